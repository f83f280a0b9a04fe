/*
 * Form screen for adding a new delivery address or editing or deleting one passed in as an
 * AddressManagerDataBean extra. Saving takes two steps: a save button validates the form with
 * judgeDateIsRight, then calls presenter.setLocation with the city and with the area joined to the
 * detail text. The location callback getLocation then sends every form value through
 * setNewlyAddressData. Results return through getNewlyAddressDataSuccess or
 * deleteAddressDataSuccess, which post EventBus events and close the screen. The dataBean field,
 * set once in initView, decides between edit and add mode throughout.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.eventbean.UpdateAddressEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.INewlyAddedAddressContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.NewlyAddedAddressPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.customview.popwindow.addresspopwin.IPopwinSaveAddressListener;
import com.landalia.daolashop.customview.popwindow.addresspopwin.PopWindowAddress;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewlyAddedAddressActivity extends BaseActivity implements View.OnClickListener, IPopwinSaveAddressListener, INewlyAddedAddressContract.INewlyAddedAddressView {

    /**
     * These fields are set by NewlyAddedAddressActivity_ViewBinding, so they cannot be private,
     * and they are null again after that binder's unbind.
     */
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.editDetailAddress)
    EditText editDetailAddress;

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhone)
    EditText editPhone;

    @BindView(R.id.cbDefault)
    CheckBox cbDefault;

    /**
     * Non-null only when the intent carried an address; it puts the title bar's save action and
     * the delete button in place and makes getLocation send "edit" with this address's id.
     */
    private AddressManagerDataBean dataBean;//地址数据

    private INewlyAddedAddressContract.INewlyAddedAddressPresenter presenter;

    /**
     * Simple class name, handed to removeActivity in onDestroy; unrelated to the source-page tag
     * below.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Read from the "tag" extra; only the value "order" changes behaviour, by posting a newly
     * added address back on EventBus.
     */
    private String tag;//来源页面标记

    @Override
    public int getLayoutId() {
        return R.layout.activity_newly_added_address;
    }

    @Override
    public void initPresenter() {
        // The null check keeps a repeated initPresenter call from replacing a presenter that may
        // have a request in flight.
        if (presenter == null) {
            presenter = new NewlyAddedAddressPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        // Registers this screen; onDestroy removes it again by TAG.
        addActivity(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("编辑地址");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                dataBean = (AddressManagerDataBean) getIntent().getExtras().getSerializable("AddressManagerDataBean");
            }
            // In edit mode the title bar's right button becomes the save action, and the bottom
            // bar shows delete instead of save.
            if (dataBean != null) {
                titleBar.setRightVisibility(true);
                titleBar.setRightTitle("保存");
                titleBar.setRightAction(this);
                titleBar.setRightBackGroundDrawable(getResources().getDrawable(R.drawable.shape_bg_radius2_stroke_white));
                tvDelete.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            }
            // The "tvSave" extra is checked after the edit-mode block, so it wins and shows the
            // save button in place of delete even when an address was passed.
            if ("tvSave".equals(getIntent().getStringExtra("tvSave"))) {
                tvDelete.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
            }

            tag = getIntent().getStringExtra("tag");
        }

        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvArea.setOnClickListener(this);

        //回显数据
        if (dataBean != null) {
            tvProvince.setText(dataBean.getAdProvince());
            tvCity.setText(dataBean.getAdCity());
            tvArea.setText(dataBean.getAdArea());
            editDetailAddress.setText(dataBean.getAdDetail());
            editName.setText(dataBean.getAdUser());
            editPhone.setText(dataBean.getAdMobile());

            // An adDefault of "0" marks the default address: the box is shown checked and disabled
            // so it cannot be cleared here. The drawable and colour are set by hand because the
            // change listener is attached only below.
            if ("0".equals(dataBean.getAdDefault())) {//默认地址
                cbDefault.setChecked(true);
                cbDefault.setEnabled(false);
                cbDefault.setButtonDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                cbDefault.setTextColor(getResources().getColor(R.color.landalia_orange));
            } else {
                cbDefault.setChecked(false);
            }
        }
        // Only restyles the box; the checked state itself is read at submit time in getLocation.
        cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    cbDefault.setButtonDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                    cbDefault.setTextColor(getResources().getColor(R.color.landalia_orange));
                } else {//取消选择
                    cbDefault.setButtonDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                    cbDefault.setTextColor(getResources().getColor(R.color.text_gray_deep));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts an UpdateAddressEventBean with an empty string on every destroy, whether the
        // screen saved, deleted or was simply left.
        EventBus.getDefault().post(new UpdateAddressEventBean(""));
        //移除当前的
        removeActivity(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Title-bar taps reach this switch because initView passes this listener to
            // setLeftAction and setRightAction.
            case R.id.tv_barleft://返回
                finish();
                break;
            case R.id.tv_barright://保存
                saveAddressData();
                break;
            case R.id.tvSave:
                // The bottom save button does not require dataBean, so it works in add mode. The
                // lookup query joins area and detail with no separator: area "A" and detail "B"
                // give ("city", "AB").
                if (judgeDateIsRight()) {
                    presenter.setLocation(tvCity.getText().toString().trim(), tvArea.getText().toString().trim() + editDetailAddress.getText().toString().trim());
                }
                break;
            case R.id.tvProvince://选择省
                setPopWinData(tvProvince);
                break;

            case R.id.tvCity://城市
                setPopWinData(tvCity);
                break;

            case R.id.tvArea://地区
                setPopWinData(tvArea);
                break;

            case R.id.tvDelete://删除该地址
                showDialogMsg();
                break;
        }
    }

    /**
     * 显示删除地址的弹窗
     */
    private void showDialogMsg() {
        // The positive button shows a loading dialog and asks the presenter to delete the current
        // address by id; success arrives in deleteAddressDataSuccess. The negative button has an
        // empty listener.
        new MyCusTomDialog().builder(this)
                .setTitle("确认删除收货地址吗？")
                .setPositiveButton("删除地址", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调删除地址接口
                        showLoading("删除中...");
                        presenter.deleteAddress(dataBean.getAdId());
                    }
                }).setNegativeButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 保存地址数据
     */
    private void saveAddressData() {
        // The title-bar save also requires dataBean, so in add mode it sends nothing.
        if (judgeDateIsRight() && dataBean != null) {
            presenter.setLocation(tvCity.getText().toString().trim(), tvArea.getText().toString().trim() + editDetailAddress.getText().toString().trim());
        }
    }

    /**
     * 判断输入的是否正确
     */
    private boolean judgeDateIsRight() {
        // Checks run in a fixed order and only the first failure is shown as a toast; true is
        // returned only when every check passes.
        boolean isRight = false;
        String tempAddress = editDetailAddress.getText().toString().trim();
        tempAddress = tempAddress.replace("-", "");//去掉连字符，检查特殊字符时连字符不算在内

        // Province, city and area are checked untrimmed; they are filled only from the stored
        // address or the popup.
        if (!TextUtils.isEmpty(tvProvince.getText().toString()) && !TextUtils.isEmpty(tvCity.getText().toString()) && !TextUtils.isEmpty(tvArea.getText().toString())) { //判断省市区
            // The emptiness test is on untrimmed text, so a detail of only spaces passes here but
            // fails the 2-character length check further down.
            if (TextUtils.isEmpty(editDetailAddress.getText().toString())) {//地址不能为空
                ToastUtil.getInstance().showMessage(getString(R.string.must_address));
            } else if (TextUtils.isEmpty(editName.getText().toString().trim())) {//姓名不能为空
                ToastUtil.getInstance().showMessage(getString(R.string.must_name));
            } else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                ToastUtil.getInstance().showMessage(getString(R.string.must_phone));
            } else if (editPhone.getText().toString().trim().length() < 11) {
                ToastUtil.getInstance().showMessage(getString(R.string.phone_length_error));
            } else if (!RegularExpressionUtil.VerificationPhone(editPhone.getText().toString().trim())) {
                ToastUtil.getInstance().showMessage(getString(R.string.register_getsecuritycode_phone_error));
            } else if (!RegularExpressionUtil.isContainSpecialChat(tempAddress)) {
                ToastUtil.getInstance().showMessage(getString(R.string.address_detail_special));
            } else if (!RegularExpressionUtil.isContainSpecialChat(editName.getText().toString().trim())) {
                ToastUtil.getInstance().showMessage(getString(R.string.nick_name_special));
            } else if (editDetailAddress.getText().toString().trim().length() < 2 || editDetailAddress.getText().toString().trim().length() > 60) {
                ToastUtil.getInstance().showMessage(getString(R.string.address_char));
            } else if (editName.getText().toString().trim().length() < 2) {
                ToastUtil.getInstance().showMessage(getString(R.string.name_char));
            } else if (editName.getText().toString().trim().length() > 10) {
                ToastUtil.getInstance().showMessage(getString(R.string.name_char_more));
            } else {
                isRight = true;
            }
        } else {
            ToastUtil.getInstance().showMessage(getString(R.string.must_p_c_a));
        }
        return isRight;
    }

    /**
     * 显示省市区选择弹窗
     */
    private void setPopWinData(TextView textView) {
        // Each call builds a new popup with this activity as both context and listener; the chosen
        // values come back through popSaveData, which sets all three fields together.
        PopWindowAddress popWindowAddress = new PopWindowAddress(this, this);
        if (popWindowAddress != null && popWindowAddress.isShowing()) {
            popWindowAddress.dismiss();
        } else {
            // The keyboard is closed first so it does not overlap the popup, which is placed at
            // the bottom of the window.
            hideSoftInput();
            popWindowAddress.showAtLocation(findViewById(R.id.llAddress), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏软输入框
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used because any of the three edit fields may hold focus.
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void popSaveData(String proviceName, String cityName, String districtName) {
        tvProvince.setText(proviceName);
        tvCity.setText(cityName);
        tvArea.setText(districtName);
    }

    @Override
    public void finishActivity() {
        // Presenter callbacks that let it close the screen or clear the loading dialog.
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void getNewlyAddressDataSuccess(String editOrSave, AddressManagerDataBean dataBean) {
        // editOrSave echoes the mode sent from getLocation; for other values only the refresh
        // event and finish below run.
        if ("edit".equals(editOrSave)) {
            ToastUtil.getInstance().showMessage("编辑成功");
        } else if ("save".equals(editOrSave)) {
            ToastUtil.getInstance().showMessage("新增成功");
            //从订单页面过来时，把新地址发回去
            if ("order".equals(tag)) {
                // Posts the bean passed to this callback, which shadows the field, so the order
                // page receives the saved address.
                EventBus.getDefault().post(dataBean);
            }
        }
        // Posted in both modes so listeners reload; onDestroy then posts UpdateAddressEventBean
        // too.
        EventBus.getDefault().post(new RefreshEventBusBean("refresh"));
        finish();
    }

    @Override
    public void deleteAddressDataSuccess() {
        ToastUtil.getInstance().showMessage("删除成功");
        // Same refresh event as after saving, so listing screens reload after a delete.
        EventBus.getDefault().post(new RefreshEventBusBean("refresh"));
        finish();
    }

    @Override
    public void getLocation(LatLng location) {
        // The loading dialog is cleared later through dialogDisMiss.
        showLoading("");
        // An address passed in is sent as "edit" with its id, a new one as "save" with an empty id.
        // The default flag is "0" when checked and "1" otherwise. With no location, latitude and
        // longitude go as empty strings.
        presenter.setNewlyAddressData(dataBean != null ? "edit" : "save", dataBean != null ? dataBean.getAdId() : "", editName.getText().toString().trim(), editPhone.getText().toString().trim(),
                tvProvince.getText().toString(), tvCity.getText().toString(), tvArea.getText().toString(),
                editDetailAddress.getText().toString().trim(), String.valueOf(cbDefault.isChecked() ? 0 : 1), location == null ? "" : location.latitude + "",
                location == null ? "" : location.longitude + "");
    }

    @Override
    public void getLocationFailed() {
        // In this path no save request is sent, and the form stays open for correction.
        ToastUtil.getInstance().showMessage("请填写正确的详细地址");
    }
}
