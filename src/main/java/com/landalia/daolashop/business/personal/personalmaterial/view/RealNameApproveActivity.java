/*
 * Real-name verification screen that either collects a name and ID number or shows data already
 * submitted, depending on the "autonymType" extra. Input is checked locally, then sent through
 * RealNameApprovePresenter together with the stored session id. The presenter answers through
 * getRealNameApprove and getRealNameData. The result is shown on BaseShowStatueActivity, and the
 * new status is posted on EventBus so other screens can update. The screen registers with EventBus
 * in initBaseView and unregisters in onDestroy, and it closes itself when a FinishEventBean
 * arrives.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.SetupDoneEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.IRealNameApproveContrcat;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.RealNameApprovePresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameApproveActivity extends BaseActivity implements IRealNameApproveContrcat.IRealNameApproveView {
    /**
     * Simple class name, passed to removeActivity in onDestroy, which pairs with addActivity(this)
     * in initBaseView.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @BindView(R.id.layout_realname)
    LinearLayout layoutRealname;

    @BindView(R.id.et_input_realname)
    EditText etInputRealname;
    @BindView(R.id.et_input_idcard)
    EditText etInputIdcard;

    @BindView(R.id.tv_put_approve)
    TextView tvPutApprove;

    @BindView(R.id.layout_realname_data)
    RelativeLayout layoutRealnameData;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;

    private RealNameApprovePresenter presenter;

    /**
     * Status string from the launching intent; only "0" and "3" change which layout is visible.
     */
    private String autonymType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_name_real;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only once, so calling this again keeps the existing instance.
        if (presenter == null) {
            presenter = new RealNameApprovePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Must stay paired with unregister in onDestroy. Without registration, onFinishEvent never
        // fires.
        EventBus.getDefault().register(this);

        titleBar.setTitle(getString(R.string.real_name_approve));
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        // For any status other than "0" or "3", or with no extra at all, neither layout's
        // visibility is touched here and the XML defaults stay in effect.
        if (getIntent() != null) {
            autonymType = getIntent().getStringExtra("autonymType");
            if ("0".equals(autonymType)) { //状态：0 未实名，3 已提交审核
                layoutRealname.setVisibility(View.VISIBLE);
                layoutRealnameData.setVisibility(View.GONE);
            } else if ("3".equals(autonymType)) {
                layoutRealname.setVisibility(View.GONE);
                layoutRealnameData.setVisibility(View.VISIBLE);
                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                // The request for data already submitted goes out only if the presenter exists
                // when this runs; otherwise the data views stay unfilled.
                if (presenter != null) {
                    // The loading indicator shown here is meant to be closed through
                    // dialogDisMiss.
                    showLoading("");
                    presenter.getRealNameData(jsessionid);
                }
            }
        }

        tvPutApprove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_put_approve:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: non-empty name, non-empty ID, ID length, then ID format. All checks use
                // trimmed text.
                if (!TextUtils.isEmpty(etInputRealname.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(etInputIdcard.getText().toString().trim())) {
                        // Length bounds are inclusive. For example, an 18-character ID passes and
                        // goes on to the format check, while a 14-character ID stops here.
                        if (etInputIdcard.getText().toString().trim().length() >= 15 && etInputIdcard.getText().toString().trim().length() <= 20) {
                            if (RegularExpressionUtil.verifyIDCard(etInputIdcard.getText().toString().trim())) {
                                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                                showLoading("");
                                // The session id and the trimmed name and ID are sent together;
                                // the answer comes back in getRealNameApprove.
                                presenter.realNameApprove(jsessionid, etInputRealname.getText().toString().trim(), etInputIdcard.getText().toString().trim());
                            } else {
                                ToastUtil.getInstance().showMessage("身份证号码格式错误");
                            }
                        } else {
                            ToastUtil.getInstance().showMessage("身份证号长度有误，请检查");
                        }
                    } else {
                        ToastUtil.getInstance().showMessage("请输入身份证号");
                    }
                } else {
                    ToastUtil.getInstance().showMessage("请输入汉字姓名");
                }
                break;
            // The title bar's left action is this activity, so its back button is handled here and
            // just closes the screen.
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * 跳转到提交完成页面
     */
    @Override
    public void getRealNameApprove(String ladao, String info) {
        Intent intent = new Intent(RealNameApproveActivity.this, BaseShowStatueActivity.class);
        intent.putExtra("title", "实名认证");
        // Success means the response code equals Config.SucceedResponseNum; any other code,
        // including null, takes the failure branch.
        if (Config.SucceedResponseNum.equals(ladao)) {
            intent.putExtra("statue", "succeed");
            intent.putExtra("info", "实名认证已提交");
            intent.putExtra("tvDescription", getString(R.string.approve_succeed_msg));
            intent.putExtra("tvBack", "complete");
            startActivity(intent);
            // Status "3" is posted so listening screens show the submission as pending review; the
            // failure branch posts "4".
            EventBus.getDefault().post(new SetupDoneEventBean("autonymType", "3"));
            finishActivity();
        } else {
            intent.putExtra("statue", "failed");
            // On failure the server's info text is shown, and no description or back-label extras
            // are set.
            intent.putExtra("info", info);
            startActivity(intent);
            EventBus.getDefault().post(new SetupDoneEventBean("autonymType", "4"));
            finishActivity();
        }
    }


    @Override
    public void getRealNameData(RealNameApproveStateDataBean bean) {
        // A null bean leaves the name and ID views as they are.
        if (bean!=null){
            tvRealname.setText(bean.getRealName());
            tvIdcard.setText(bean.getIdCard());
        }
    }

    /**
     * Delivered on the main thread, so finishing the activity from here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean event) {
        finishActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }
}
