/*
 * Shows a web page passed in the "url" intent extra inside a WebView. It also lets the page's
 * JavaScript call back into the app through an object registered under the name "android", which
 * can open product detail, close the screen or share the current page. The url field is set from
 * the intent, then updated on every link the WebView intercepts, and the share call reads it. The
 * activity adds itself to the base class's activity stack on init and removes itself by its simple
 * class name on destroy.
 */
package com.landalia.daolashop.business.shop.find.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.util.umeng.UMUtil;

public class CommonH5Activity extends BaseActivity {

    /**
     * The simple class name is the key passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.wv_common)
    WebView wvCommon;

    private String url;

    @Override
    public int getLayoutId() {
        // Translucent status and navigation bars are requested only on API 19 and above, and as a
        // side effect of supplying the layout id.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_h5_common;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initBaseView() {
        // 加入栈中
        addActivity(this);

        // All WebView setup, including the WebViewClient, happens only when an intent is present;
        // the JavaScript interface below is handled either way.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            WebSettings webSettings = wvCommon.getSettings();
            // 设置WebView属性，能够执行Javascript脚本
            webSettings.setJavaScriptEnabled(true);//设置js可用
            //设置js可以直接打开窗口，如window.open()，默认为false
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //页面支持缩放
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // 自适应屏幕
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDefaultFontSize(18);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSavePassword(true);
            webSettings.setAllowFileAccess(true);      //设置可以访问文件
            webSettings.setDatabaseEnabled(true);       //设置启用数据库
            webSettings.setAppCacheEnabled(true);
            webSettings.setGeolocationEnabled(true);    //启用定位

            webSettings.setUseWideViewPort(true);//使用宽视口
            webSettings.setLoadWithOverviewMode(true);//概述布局显示


            webSettings.setDisplayZoomControls(false);//隐藏js放大缩小网页控件

            webSettings.setSaveFormData(true);
            webSettings.setEnableSmoothTransition(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // On API 16 and above, pages loaded from file URLs may not read other file URLs or
            // content from any origin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            // On API 19 and above, the single-column layout and overview mode set earlier are
            // applied a second time.
            if (Build.VERSION.SDK_INT >= 19) {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);
            }

            if (!TextUtils.isEmpty(url)) {
               wvCommon.loadUrl(url + (url.contains("?") ? "&" : "?") + "app=Android");
            }

            //设置WebViewClient拦截页面跳转
            wvCommon.setWebViewClient(new WebViewClient() {
                //在WebView中而不是系统默认浏览器中显示页面
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every intercepted link replaces url and loads inside this WebView, and
                    // returning true stops the default handling, so share() always uses the last
                    // such link.
                    CommonH5Activity.this.url = url;
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each page start shows the loading indicator, and the matching onPageFinished
                    // dismisses it.
                    showLoading("");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissLoading();
                }
            });
        }
        // On API 17 and above the bridge object is exposed to page scripts as "android"; on older
        // versions no object is added and the named bridge is removed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wvCommon.addJavascriptInterface(new JsInteration(), "android");
        } else {
            wvCommon.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * JS调用android的方法
     */
    public class JsInteration {

        //商品详情，传递商品id(proId)和识别码(cadId)
        @JavascriptInterface
        public void toShopDetail(String proId, String CadId) {
            // The page supplies both ids, which are passed to the product detail screen as the
            // "proId" and "cadId" extras.
            Intent intent = new Intent(CommonH5Activity.this, ShopProductDetailActivity.class);
            intent.putExtra("proId", proId);
            intent.putExtra("cadId", CadId);
            startActivity(intent);
        }

        // 返回
        @JavascriptInterface
        public void back() {
            CommonH5Activity.this.finish();
        }

        // 分享 [strImg:图片地址, string:文章标题]，分享链接为当前页面地址
        @JavascriptInterface
        public void share(String strImg, String string) {
            // The link that is shared is the url field, meaning the initial intent url or the last
            // intercepted link, without the app=Android tag that was added on the first load.
            new UMUtil().shareEssay(CommonH5Activity.this, string, strImg, url);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied of child views, destroyed and nulled after super.onDestroy, and
        // the null check keeps a repeated call from failing.
        if (wvCommon != null){
            wvCommon.removeAllViews();
            wvCommon.destroy();
            wvCommon=null;
        }
        removeActivity(TAG);
    }
}
