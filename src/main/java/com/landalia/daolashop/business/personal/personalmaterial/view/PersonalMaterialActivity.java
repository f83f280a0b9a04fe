/*
 * Shows and edits the signed-in member's profile: avatar, sex, nickname, phone, pay password,
 * real-name status and third-party binding. It loads the profile through PersonalMaterialPresenter
 * with the session id and draws it in getPersonalMat. Edits go back through modifyMaterrial with a
 * type code, and each success triggers a user-info refresh. Child screens report their changes as
 * EventBus events. Those events update the cached payPassword, autonymType, qq and weChat fields,
 * which are passed as extras the next time those screens open. The avatar flow runs photo dialog,
 * then camera (after a permission check) or gallery, then onHanlderSuccess, compressImage,
 * compressImageSuccess, modifyMaterrial type "1".
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jpush.android.api.JPushInterface;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.eventbean.ModifyNameEventBean;
import com.landalia.daolashop.business.eventbean.SetupDoneEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.IPersonalMaterialContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.PersonalMaterialPresenter;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.bean.CommonDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.PhotoSelectionDialog;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.gallery.GalleryFinalUtil;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 个人中心信息界面
 */

public class PersonalMaterialActivity extends BaseActivity implements View.OnClickListener,
        IPersonalMaterialContract.IPersonalMaterialView ,
        GetUserInfoPresenter.IGetUserInfoData,GalleryFinal.OnHanlderResultCallback {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.tvWomen)
    TextView tvWomen;
    @BindView(R.id.tvRightValue)
    TextView tvRightValue;
    @BindView(R.id.imageHead)
    ImageView imageHead;
    @BindView(R.id.llModifyNickName)
    LinearLayout llModifyNickName;
    @BindView(R.id.llAddressManage)
    LinearLayout llAddressManage;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.llPhoneNum)
    LinearLayout llPhoneNum;
    @BindView(R.id.llLoginCode)
    LinearLayout llLoginCode;
    @BindView(R.id.llPayCode)
    LinearLayout llPayCode;
    @BindView(R.id.llRealNameConfirm)
    LinearLayout llRealNameConfirm;
    @BindView(R.id.llThirdPartyLogin)
    LinearLayout llThirdPartyLogin;
    @BindView(R.id.tvExitLogin)
    TextView tvExitLogin;

    /**
     * Passed to removeActivity in onDestroy, pairing with the addActivity(this) call in
     * initBaseView.
     */
    private String TAG = getClass().getSimpleName();
    private IPersonalMaterialContract.IPersonMaterialPresenter presenter;
    private String nickName;
    private Bitmap bitmap;
    /**
     * These four flags start as empty strings so the extras sent to child screens have a value
     * before the profile loads; getPersonalMat and onSetupDoneEvent overwrite them.
     */
    private String payPassword = "";
    private String autonymType = "";
    private String qq = "";
    private String weChat = "";
    /**
     * Local path of the last picked photo; it is set in onHanlderSuccess before compression
     * starts.
     */
    private String photoPath = "";

    /**
     * Request code for the system settings dialog shown after a permanent denial; onActivityResult
     * matches on it.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    /**
     * Tags the combined camera and storage request so permissionListener only reacts to this
     * request.
     */
    private static final int REQUEST_CODE_PERMISSION_MULTI = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_material;
    }


    /**
     * Creates the presenter once, then asks for the profile by session id; the answer arrives in
     * getPersonalMat.
     */
    @Override
    public void initPresenter() {
        if(presenter ==null){
            presenter = new PersonalMaterialPresenter(this);
        }
        showLoading("");
        presenter.sentPersonalMat(SharedPreferencesHelp.getInstance().getJessionid());
    }

    /**
     * Registering with EventBus here is what lets child screens' events reach onSendDateEvent and
     * onSetupDoneEvent; onDestroy must unregister it.
     */
    @Override
    public void initBaseView() {
        addActivity(this);
        EventBus.getDefault().register(this);
        initView();
        tvExitLogin.setOnClickListener(this);

    }

    /**
     * Each row layout reuses the child ids tvLeftValue, tvRightValue and imageValue, so labels are
     * set through row.findViewById rather than the bound tvRightValue field, which acts as the
     * nickname text. The right-hand texts set here are placeholders that stay until getPersonalMat
     * or an event replaces them.
     */
    private void initView() {
        titleBar.setTitle("我的资料");
        titleBar.setLeftVisibility(true);
        // With the activity as the title bar's left action, its back button arrives in onClick as
        // tv_barleft.
        titleBar.setLeftAction(this);

        ((TextView)llAddressManage.findViewById(R.id.tvLeftValue)).setText("收货地址管理");
        ((ImageView)llAddressManage.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);

        ((TextView)llPhoneNum.findViewById(R.id.tvLeftValue)).setText("手机号码");
        ((TextView)llPhoneNum.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);

        ((TextView)llLoginCode.findViewById(R.id.tvLeftValue)).setText("登录密码");
        ((ImageView)llLoginCode.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);

        ((TextView)llPayCode.findViewById(R.id.tvLeftValue)).setText("支付密码");
        ((TextView)llPayCode.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
        ((TextView)llPayCode.findViewById(R.id.tvRightValue)).setText("未设置");

        ((TextView)llRealNameConfirm.findViewById(R.id.tvLeftValue)).setText("实名认证");
        ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
        ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setText("未认证");

        ((TextView)llThirdPartyLogin.findViewById(R.id.tvLeftValue)).setText("第三方账号");
        ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
        ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setTextColor(ContextCompat.getColor(this,R.color.blue));
        ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setText("未绑定QQ或微信");

        // The activity handles every row click itself in onClick, switching on the view id.
        tvMan.setOnClickListener(this);
        tvWomen.setOnClickListener(this);
        llModifyNickName.setOnClickListener(this);
        llHead.setOnClickListener(this);
        llAddressManage.setOnClickListener(this);
        llPhoneNum.setOnClickListener(this);
        llLoginCode.setOnClickListener(this);
        llPayCode.setOnClickListener(this);
        llRealNameConfirm.setOnClickListener(this);
        llThirdPartyLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The logout result is handled in getLogout.
            case R.id.tvExitLogin:
                showLoading("");
                presenter.logout();
                break;
            case R.id.llHead:
                photoSelect();
                break;
            case R.id.tvMan://性别："0"表示男，"1"表示女

                showLoading("");
                // Arguments are session id, type, nickname, avatar, sex. Type "2" sends only the
                // sex, so tapping tvMan sends ("2", null, null, "0"). Nicknames use type "0" and
                // avatars use type "1" elsewhere.
                presenter.modifyMaterrial(SharedPreferencesHelp.getInstance().getJessionid(),
                        "2",
                        null,
                        null,
                        "0");


                break;
            case R.id.tvWomen:
                showLoading("");
                presenter.modifyMaterrial(SharedPreferencesHelp.getInstance().getJessionid(),
                        "2",
                        null,
                        null,
                        "1");
                break;
            case R.id.llModifyNickName:
                Intent intentNick = new Intent(PersonalMaterialActivity.this,ModifyNickNameActivity.class);
                // The nickname screen gets the name currently shown. A new name returns as a
                // ModifyNameEventBean, not as an activity result.
                intentNick.putExtra("nickName",tvRightValue.getText().toString());
                startActivity(intentNick);
                break;

            case R.id.llAddressManage:

                startActivity(new Intent(PersonalMaterialActivity.this,AddressManagerActivity.class));
                break;

            case R.id.llPhoneNum://更改手机号：只提示
                ToastUtil.getInstance().showMessage(getString(R.string.notice_phone));
                break;

            case R.id.llLoginCode: //修改密码

                startActivity(new Intent(PersonalMaterialActivity.this,CheckPasswordActivity.class));

                break;

            case R.id.llPayCode://支付密码

                Intent intent = new Intent(PersonalMaterialActivity.this, SetPaywordActivity.class);
                // The cached flag lets the next screen know whether a pay password exists. A
                // change comes back through onSetupDoneEvent under tag "payPassword".
                intent.putExtra("payPassword",payPassword);
                startActivity(intent);


                break;

            case R.id.llRealNameConfirm: //实名认证
                Intent intentApprove = new Intent(PersonalMaterialActivity.this, RealNameApproveActivity.class);
                // Any new status returns as a SetupDoneEventBean tagged "autonymType".
                intentApprove.putExtra("autonymType",autonymType);
                startActivity(intentApprove);

                break;
            case R.id.llThirdPartyLogin://第三方登陆

                Intent intentAuth = new Intent(this,ThirdPartyBoundActivity.class);
                // Both binding flags go along; a new binding returns tagged "thirdPartyBind".
                intentAuth.putExtra("weChat",weChat);
                intentAuth.putExtra("qq",qq);
                startActivity(intentAuth);
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * The selected sex tab is also disabled, so tapping the current sex sends no request. For
     * example, setTvState(tvMan, true, white) marks man chosen and unclickable, while tvWomen
     * stays enabled in pink.
     */
    private void setTvState(TextView tv,boolean select,int color){
        tv.setSelected(select);
        tv.setEnabled(!select);
        tv.setTextColor(getResources().getColor(color));
    }

    /**
     * 选择头像
     */
    private void photoSelect() {
        // The dialog can only be left by picking an item. Camera goes through the permission check
        // in toCamera; album opens the gallery directly.
        new PhotoSelectionDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(getString(R.string.personal_hend_item_camera), PhotoSelectionDialog.SheetItemColor.Red,
                        new PhotoSelectionDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                               toCamera();
                            }
                        }).addSheetItem(getString(R.string.personal_hend_item_album), PhotoSelectionDialog.SheetItemColor.Red,
                new PhotoSelectionDialog.OnSheetItemClickListener() {  //选择文件
                    @Override
                    public void onClick(int which) {
                        toGallery();
                    }

                }).show();
    }

    private void toGallery() {
        // GalleryFinalUtil is given this activity, which implements the GalleryFinal result
        // callback handled in onHanlderSuccess.
        new GalleryFinalUtil(PersonalMaterialActivity.this).gallerySingle(true);
    }

    private void toCamera() {
        // Asks for the camera and storage permission groups together under request code 100. The
        // outcome goes to permissionListener.
        AndPermission.with(PersonalMaterialActivity.this).requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(Permission.CAMERA,Permission.STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // Runs only on a repeat request after an earlier refusal, and explains the
                        // need before the system prompt appears.
                        AndPermission.rationaleDialog(PersonalMaterialActivity.this, rationale).show();
                    }
                })
                .start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI: {
                    // The camera opens only after both permission groups are granted.
                    openCamera();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI: {
                    ToastUtil.getInstance().showMessage("开启相机失败");
                    break;
                }
            }
            // If the user chose never to be asked again, the only way back is system settings.
            // That dialog uses code 300, so its return lands in onActivityResult.
            if (AndPermission.hasAlwaysDeniedPermission(PersonalMaterialActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(PersonalMaterialActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    private void openCamera(){
        // Same GalleryFinal path as toGallery, so the captured photo also ends in
        // onHanlderSuccess.
        new GalleryFinalUtil(PersonalMaterialActivity.this).camera(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Only the return from the permission settings screen is recognised here; other
            // request codes fall through without action.
            case REQUEST_CODE_SETTING: {
                Toast.makeText(PersonalMaterialActivity.this, "从用户设置回来", Toast.LENGTH_LONG).show();
                break;
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to registered subscribers, so unregistering here stops it
        // from holding the finished activity.
        EventBus.getDefault().unregister(this);
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
        removeActivity(TAG);
    }

    /**
     * Runs on the main thread because it shows a loading dialog and calls the presenter, which
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDateEvent(ModifyNameEventBean eventBean){
        nickName = eventBean.getName();
        showLoading("");
        // Type "0" with only the nickname filled; the saved nickName is shown later by
        // modifyMaterrialSuccess.
        presenter.modifyMaterrial(SharedPreferencesHelp.getInstance().getJessionid(),
                "0",
                nickName,
                null,
                null);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetupDoneEvent(SetupDoneEventBean eventBean){
        // The tag names the child screen that finished and the state carries its result.
        switch (eventBean.getTag()){
            case "payPassword":
                payPassword = eventBean.getState();
                // Only "1" switches the pay row to its icon; any other state updates the cached
                // flag but leaves the row as it is.
                if("1".equals(eventBean.getState())){
                    ((TextView)llPayCode.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                    ((ImageView)llPayCode.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
                }
                 break;
            case "autonymType":
                autonymType = eventBean.getState();
                // "3" is treated as verified; every other state shows the failure text.
                if("3".equals(eventBean.getState())){
                    ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                    ((ImageView)llRealNameConfirm.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
                }else{
                    ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                    ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setText("认证失败");
                    ((ImageView)llRealNameConfirm.findViewById(R.id.imageValue)).setVisibility(View.GONE);
                }
                break;
            case "thirdPartyBind":
                String state = eventBean.getState();
                // The flag that matches the bound account is set to "1". Any other state shows the
                // bind prompt but leaves both flags unchanged.
                if("WECHAT".equals(state)||"QQ".equals(state)){
                    ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                    ((ImageView)llThirdPartyLogin.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
                    if("WECHAT".equals(state)){
                        weChat = "1";
                    }else if("QQ".equals(state)){
                        qq = "1";
                    }
                }else{
                    ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                    ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setText("绑定微信QQ快速登录");
                    ((ImageView)llThirdPartyLogin.findViewById(R.id.imageValue)).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    /**
     * A null bean changes nothing, so the placeholders from initView remain.
     */
    @Override
    public void getPersonalMat(PersonalInfoDataBean dataBean) {
        if(dataBean !=null){
            GlideImageLoader.getInstance().showGlideCircleImage(dataBean.getMemAvatarurl(),
                    getResources().getDrawable(R.drawable.touxiang),
                    imageHead);

            // Any sex other than "0", including null, is drawn and stored as "1". The stored value
            // is what modifyMaterrialSuccess later redraws from.
            if("0".equals(dataBean.getMemSex())){
                SharedPreferencesHelp.getInstance().setMemSex("0");
                setTvState(tvMan,true,R.color.white);
                setTvState(tvWomen,false,R.color.pink);
            }else{
                SharedPreferencesHelp.getInstance().setMemSex("1");
                setTvState(tvMan,false,R.color.blue);
                setTvState(tvWomen,true,R.color.white);
            }

            // An empty nickname keeps whatever text is already shown rather than blanking it.
            if(!TextUtils.isEmpty(dataBean.getMemNickname())){
                tvRightValue.setText(dataBean.getMemNickname());
            }
            ((TextView)llPhoneNum.findViewById(R.id.tvRightValue)).setText(dataBean.getMemMobile());
            payPassword = dataBean.getPayPassword();
            autonymType = dataBean.getAutoyType();
            qq = dataBean.getQq();
            weChat = dataBean.getWeChat();

            // Only "0" and "1" change the pay row; other values leave its current look.
            if("0".equals(dataBean.getPayPassword())){
                ((TextView)llPayCode.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                ((ImageView)llPayCode.findViewById(R.id.imageValue)).setVisibility(View.GONE);
            }else if("1".equals(dataBean.getPayPassword())){
                ((TextView)llPayCode.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                ((ImageView)llPayCode.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
            }


            // Same mapping as in onSetupDoneEvent: "0" is not verified, "3" is verified, anything
            // else is failed.
            if("0".equals(dataBean.getAutoyType())){
                ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setText("未认证");
                ((ImageView)llRealNameConfirm.findViewById(R.id.imageValue)).setVisibility(View.GONE);
            }else if("3".equals(dataBean.getAutoyType())){
                ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                ((ImageView)llRealNameConfirm.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
            }else{
                ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                ((TextView)llRealNameConfirm.findViewById(R.id.tvRightValue)).setText("认证失败");
                ((ImageView)llRealNameConfirm.findViewById(R.id.imageValue)).setVisibility(View.GONE);
            }

            // One bound account is enough to show the bound icon.
            if("1".equals(dataBean.getQq())
                    ||"1".equals(dataBean.getWeChat())){
                ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setVisibility(View.GONE);
                ((ImageView)llThirdPartyLogin.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
            }else{
                ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
                ((TextView)llThirdPartyLogin.findViewById(R.id.tvRightValue)).setText("绑定微信QQ快速登录");
                ((ImageView)llThirdPartyLogin.findViewById(R.id.imageValue)).setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void modifyMaterrialSuccess(PersonalModifyMatetialDataBean dataBean,String memSex,String type) {
        // Only sex changes pass a memSex. Nickname and avatar updates pass it empty, so the stored
        // sex is kept, and the tabs are redrawn from SharedPreferences in every case. For example,
        // after tapping tvWomen, memSex "1" is stored and tvWomen becomes the selected, disabled
        // tab.
        if(!TextUtils.isEmpty(memSex)){
            SharedPreferencesHelp.getInstance().setMemSex(memSex);
        }
        if("0".equals(SharedPreferencesHelp.getInstance().getMemSex())){
            setTvState(tvMan,true,R.color.white);
            setTvState(tvWomen,false,R.color.pink);
        }else{
            setTvState(tvMan,false,R.color.blue);
            setTvState(tvWomen,true,R.color.white);
        }
        // After an avatar upload, the server URL replaces the local file preview shown in
        // onHanlderSuccess.
        if("1".equals(type)){
            GlideImageLoader.getInstance().showGlideCircleImage(dataBean.getData().getMemAvatarurl(),
                    getResources().getDrawable(R.drawable.touxiang),
                    imageHead);
        }

        // nickName is only set by onSendDateEvent and is shown here only when a nickname change
        // ("0") succeeds.
        if("0".equals(type) && !TextUtils.isEmpty(nickName)){
            tvRightValue.setText(nickName);
        }
        // Every successful edit ends by reloading the user info with the session id.
        showLoading("");
        new GetUserInfoPresenter(this).getUserInfo(SharedPreferencesHelp.getInstance().getJessionid());

    }

    @Override
    public void compressImageSuccess(String result) {
        showLoading("");
        // The compressed image result goes in the avatar slot, with type "1".
        presenter.modifyMaterrial(SharedPreferencesHelp.getInstance().getJessionid(),
                "1",
                null,
                result,
                null);
    }

    @Override
    public void getLogout(String result) {
        // An empty response is ignored silently, with no toast either way.
        if(!TextUtils.isEmpty(result)){
            CommonDataBean dataBean = new Gson().fromJson(result,CommonDataBean.class);
            // Success is judged by the response code field compared to Config.SucceedResponseNum.
            if(Config.SucceedResponseNum.equals(dataBean.getLaDao())){
                // Clearing the session id, account, sex and cached profile logs the device out
                // locally. Removing the push alias stops pushes addressed to this member.
                SharedPreferencesHelp.getInstance().setPersonageInfo("");
                SharedPreferencesHelp.getInstance().setJsessionid("");
                SharedPreferencesHelp.getInstance().setAccount("");
                SharedPreferencesHelp.getInstance().setMemSex("");
                JPushInterface.deleteAlias(this,1);
                ToastUtil.getInstance().showMessage("退出登录成功");
                // Tells the main screen to switch to index 0 before this screen closes.
                EventBus.getDefault().post(new MainJumpToEventBean(0));
                finishActivity();
            }else{
                ToastUtil.getInstance().showMessage("退出登录失败");
            }
        }
    }

    @Override
    public void getUserInfoData(UserInfoBataBean userInfo) {

    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first photo is used; an empty or null list does nothing.
        if(resultList!=null && resultList.size()>0){
            photoPath = resultList.get(0).getPhotoPath();
            GlideImageLoader.getInstance().showGlideCircleImage("file://"+photoPath,
                    getResources().getDrawable(R.drawable.touxiang),
                    imageHead);
            showLoading("");
            // Compression finishes in compressImageSuccess, which starts the upload.
            presenter.compressImage(photoPath);
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }
}
