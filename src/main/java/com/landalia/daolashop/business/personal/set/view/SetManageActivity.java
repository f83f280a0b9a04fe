/*
 * Settings hub with three rows: help center, withdrawal method management and more settings. The
 * help and more-settings rows open their activities directly. The withdrawal row first shows a
 * loading indicator, then asks the personal-material presenter for the user's info, passing the
 * session id from shared preferences. getPersonalMat then opens bank card management, or, when
 * getAutoyType() is not 3, offers a dialog that leads to real-name verification. Of the view
 * callbacks this class implements, only getPersonalMat and dialogDisMiss do anything.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.personalmaterial.IPersonalMaterialContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.PersonalMaterialPresenter;
import com.landalia.daolashop.business.personal.personalmaterial.view.RealNameApproveActivity;
import com.landalia.daolashop.business.personal.wallet.view.BankCradManagerActivity;
import com.landalia.daolashop.business.personal.wallet.view.HelpCenterActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;

/*
  * 设置管理
  */
public class SetManageActivity extends BaseActivity implements IPersonalMaterialContract.IPersonalMaterialView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llHelpCenter)
    LinearLayout llHelpCenter;
    @BindView(R.id.llWithdrawManage)
    LinearLayout llWithdrawManage;
    @BindView(R.id.llMoreSet)
    LinearLayout llMoreSet;

    private String TAG = this.getClass().getSimpleName();
    /**
     * Created in initPresenter with this activity as its view; judgeApprove uses it, so
     * initPresenter must have run before the withdrawal row is clicked.
     */
    private IPersonalMaterialContract.IPersonMaterialPresenter personMaterialPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_set;
    }

    @Override
    public void initPresenter() {
        // The null check stops a repeated initPresenter call from replacing an existing presenter.
        if (personMaterialPresenter == null) {
            personMaterialPresenter = new PersonalMaterialPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("更多设置");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);

        // All three rows use the same child ids, so each lookup is made inside its own row to
        // reach that row's label and arrow.
        TextView helpCenterLabel = llHelpCenter.findViewById(R.id.tvLeftValue);
        helpCenterLabel.setText("帮助中心");
        ImageView helpCenterArrow = llHelpCenter.findViewById(R.id.imageValue);
        helpCenterArrow.setVisibility(View.VISIBLE);

        TextView withdrawManageLabel = llWithdrawManage.findViewById(R.id.tvLeftValue);
        withdrawManageLabel.setText("提现方式管理");
        ImageView withdrawManageArrow = llWithdrawManage.findViewById(R.id.imageValue);
        withdrawManageArrow.setVisibility(View.VISIBLE);

        TextView moreSetLabel = llMoreSet.findViewById(R.id.tvLeftValue);
        moreSetLabel.setText("更多设置");
        ImageView moreSetArrow = llMoreSet.findViewById(R.id.imageValue);
        moreSetArrow.setVisibility(View.VISIBLE);

        llHelpCenter.setOnClickListener(this);
        llWithdrawManage.setOnClickListener(this);
        llMoreSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the row or title-bar id picks the action;
        // any other id does nothing here.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llHelpCenter:
                intent = new Intent(this, HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.llWithdrawManage:
                judgeApprove();
                break;
            case R.id.llMoreSet:
                intent = new Intent(this, MoreSetActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    private void judgeApprove() {
        showLoading("");
        // The loading indicator shown here is hidden only in dialogDisMiss, because getPersonalMat
        // does not hide it.
        personMaterialPresenter.sentPersonalMat(SharedPreferencesHelp.getInstance().getJessionid());
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    //是否提现所用方法
    @Override
    public void getPersonalMat(PersonalInfoDataBean infoDataBean) {
        // Only the exact string 3 opens bank card management; any other value, null included,
        // leads to the verification dialog.
        String autoType = infoDataBean.getAutoyType();
        if ("3".equals(autoType)) {
            Intent intent = new Intent(this, BankCradManagerActivity.class);
            // Passes an extra whose key and value are both setGotoWithDraw to the bank card
            // screen.
            intent.putExtra("setGotoWithDraw", "setGotoWithDraw");
            startActivity(intent);
        } else {
            new MyCusTomDialog()
                    .builder(this)
                    .setMsg("请先通过实名认证再进行提现操作")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("进行实名认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SetManageActivity.this, RealNameApproveActivity.class));
                        }
                    }).setButtonTextColor("right", getResources().getColor(R.color.red)).show();
        }


    }

    @Override
    public void modifyMaterrialSuccess(PersonalModifyMatetialDataBean dataBean, String memSex, String type) {

    }

    @Override
    public void compressImageSuccess(String result) {

    }

    @Override
    public void getLogout(String result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
