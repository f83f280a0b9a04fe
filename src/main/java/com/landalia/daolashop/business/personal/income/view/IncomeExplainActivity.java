/*
 * Shows the income explanation page that the all-income screen's title bar opens. It sets the
 * title, wires the back action and registers itself with the base activity.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.view.View;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * 收益说明activity
 */

public class IncomeExplainActivity extends BaseActivity{

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_explain_income;
    }

    /**
     * Left empty because this page makes no requests.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initBaseView() {
        addActivity(this);

        //返回按钮
        titleBar.setTitle("收益说明");
        titleBar.setLeftVisibility(true);
        // The back action routes to onClick, which finishes the screen on the left bar id.
        titleBar.setLeftAction(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initBaseView.
        removeActivity(TAG);
    }
}
