/*
 * Shows a fixed web page inside the activity, under a title bar whose left button closes the
 * screen. initBaseView sets up the title bar, configures the WebView and starts the load. The
 * WebView gets JavaScript, narrow-column layout, UTF-8 default text, app cache and the default
 * cache mode. The inner client keeps every followed link inside the same WebView. The activity
 * calls addActivity on setup and calls removeActivity with its simple class name in onDestroy.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;

/*
 * 关于到啦网
 */
public class AboutLandaliaActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.wv_about_landalia)
    WebView wvAboutLandalia;

    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_landalia_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("关于到啦网");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);

        WebSettings ws = wvAboutLandalia.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);
        // LOAD_DEFAULT is a static constant read through the instance, and it lets the normal
        // cache rules choose between cache and network.
        ws.setCacheMode(ws.LOAD_DEFAULT);
        wvAboutLandalia.setWebViewClient(new InPageWebViewClient());
        wvAboutLandalia.loadUrl("http://shop.example");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    private class InPageWebViewClient extends WebViewClient {
        // 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the load was handled here, so it does not also
            // load the URL itself.
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
