/*
 * Template for screens: onCreate fixes the order of layout, view binding, initPresenter and
 * initBaseView, so a subclass can use its bound views and its presenter inside initBaseView. It
 * owns one loading dialog created on first use, and it forwards the registry calls to
 * MyApplication.
 */
package com.landalia.daolashop.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.common.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Activity的基类：setContentView -> ButterKnife绑定 -> initPresenter -> initBaseView
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MyApplication ac;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = MyApplication.getInstance();
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initBaseView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initBaseView();

    /**
     * Empty default; a subclass overrides it only when it passes itself as a click listener, as
     * the title bars do.
     */
    @Override
    public void onClick(View v) {
    }

    public void showLoading(String msg) {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // One dialog is reused: a repeat call only swaps the text and shows the dialog if it is
        // hidden.
        loadingDialog.setTextContent(msg, false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加入Activity登记表（退出应用时统一关闭）
     */
    public void addActivity(Activity activity) {
        MyApplication.getInstance().addActivity(activity);
    }

    /**
     * 按类名从登记表移除
     */
    public void removeActivity(String simpleClassName) {
        MyApplication.getInstance().removeActivity(simpleClassName);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window is not left
        // attached.
        dismissLoading();
        if (unbinder != null) {
            // Unbinding nulls the bound view fields; the Unbinder is then cleared so unbind is
            // never called a second time.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
