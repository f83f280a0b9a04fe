/*
 * Shows a web page in a WebView and closes when the title bar's left button is pressed.
 * JavaScript, DOM storage and geolocation are enabled. Every link is loaded in the same view, and
 * the shared loading dialog shows while a page starts and hides when it finishes. onDestroy
 * destroys the WebView before the base class unbinds it.
 */
package com.landalia.daolashop.business.box.find.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * 速达店位置: a WebView page under a title bar. It loads the "url" extra, or Config.ADDRESS_BOX
 * when there is none.
 */
public class AddressH5Activity extends BaseActivity {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.wvCommon)
    WebView wvCommon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_h5;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("速达店位置");
        titleBar.setLeftAction(this);

        WebSettings webSettings = wvCommon.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Without a custom WebViewClient, tapped links would leave this view for an outside
        // browser, and there would be no start and finish hooks for the dialog.
        wvCommon.setWebViewClient(new WebViewClient() {
            //在WebView中而不是系统默认浏览器中显示页面
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // showLoading reuses BaseActivity's single dialog, so redirects that start several
                // pages only refresh it; onPageFinished hides it.
                showLoading("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
        String url = getIntent() != null ? getIntent().getStringExtra("url") : null;
        // An empty string counts as missing, so it also falls back to Config.ADDRESS_BOX.
        wvCommon.loadUrl(TextUtils.isEmpty(url) ? Config.ADDRESS_BOX : url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, because the base class unbinds and nulls the bound
        // fields; the reverse order would find wvCommon already null.
        if (wvCommon != null) {
            wvCommon.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy; it touches only the registry, which needs no bound view.
        removeActivity(TAG);
    }
}
