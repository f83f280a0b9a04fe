/*
 * Fragment counterpart of BaseActivity: onCreateView inflates getLayoutResource, binds the views,
 * then calls initPresenter and initView before returning the view. A single loading dialog is
 * created on demand against the host activity. onDestroyView hides that dialog and releases the
 * bindings.
 */
package com.landalia.daolashop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalia.daolashop.common.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类：inflate -> ButterKnife绑定 -> initPresenter -> initView
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
        return view;
    }

    protected abstract int getLayoutResource();

    protected abstract void initPresenter();

    protected abstract void initView();

    public void showLoading(String msg) {
        // Skipped when the fragment is detached or its activity is finishing, since the dialog
        // needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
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

    @Override
    public void onDestroyView() {
        // Cleanup belongs in onDestroyView, not onDestroy, because the view and its bindings can
        // be destroyed while the fragment itself lives on in the back stack.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
