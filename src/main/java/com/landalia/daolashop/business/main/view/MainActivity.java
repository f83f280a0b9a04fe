/*
 * Hosts the app's main screen: two bottom tab bars, one for the shop set and one for the box set,
 * each with home, find, personal and cart tabs over fragments stacked in fl_body. Startup in
 * initBaseView registers with EventBus, checks the stored session, builds the fragments, wires the
 * clicks, prunes stored messages and asks presenters for the app version and the advert. Every tab
 * change goes through switchShopFragment or switchBoxFragment, which hide all fragments, show one,
 * mark the tab and recolor the status bar; CHECKED_TAG records the active set and CHECKED_STATE
 * the tab index. Version data can lead to an update dialog, a storage permission request and then
 * UpdateService, and EventBus events clear the login or jump to a tab.
 */
package com.landalia.daolashop.business.main.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.eventbean.LoginInterceptEventBean;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.main.ISplashContract;
import com.landalia.daolashop.business.main.model.AdvertisingDataBean;
import com.landalia.daolashop.business.main.model.AppVersionDataBean;
import com.landalia.daolashop.business.main.presenter.GetAppVersionPresenter;
import com.landalia.daolashop.business.main.presenter.SplashPresenter;
import com.landalia.daolashop.business.main.view.fragment.PersonalFragment;
import com.landalia.daolashop.business.main.view.fragment.box.BoxCartFragment;
import com.landalia.daolashop.business.main.view.fragment.box.BoxFindFragment;
import com.landalia.daolashop.business.main.view.fragment.box.BoxHomeFragment;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartFragment;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopFindFragment;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopHomeFragment;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.dialog.UpdateVersionDialog;
import com.landalia.daolashop.service.UpdateService;
import com.landalia.daolashop.util.TimeUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        GetUserInfoPresenter.IGetUserInfoData,
        GetAppVersionPresenter.IGetAppVersionData,ISplashContract.ISplashView{
    /**
     * Views of the shop tab bar: an icon and a label per tab plus the clickable row for each;
     * llShop is the control that swaps this bar for the box bar.
     */
    @BindView(R.id.iv_tab_shop)
    ImageView ivTabShop;
    @BindView(R.id.iv_tab_home_shop)
    ImageView ivTabHomeShop;
    @BindView(R.id.tv_tab_home_shop)
    TextView tvTabHomeShop;
    @BindView(R.id.iv_tab_find_shop)
    ImageView ivTabFindShop;
    @BindView(R.id.tv_tab_find_shop)
    TextView tvTabFindShop;
    @BindView(R.id.iv_tab_my_shop)
    ImageView ivTabMyShop;
    @BindView(R.id.tv_tab_my_shop)
    TextView tvTabMyShop;
    @BindView(R.id.iv_tab_cart_shop)
    ImageView ivTabCartShop;
    @BindView(R.id.tv_tab_cart_shop)
    TextView tvTabCartShop;
    @BindView(R.id.ll_home_shop)
    LinearLayout llHomeShop;
    @BindView(R.id.ll_find_shop)
    LinearLayout llFindShop;
    @BindView(R.id.ll_my_shop)
    LinearLayout llMyShop;
    @BindView(R.id.ll_cart_shop)
    LinearLayout llCartShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Views of the box tab bar, laid out like the shop bar; llBox swaps back to the shop bar.
     */
    @BindView(R.id.iv_tab_home_box)
    ImageView ivTabHomeBox;
    @BindView(R.id.tv_tab_home_box)
    TextView tvTabHomeBox;
    @BindView(R.id.iv_tab_find_box)
    ImageView ivTabFindBox;
    @BindView(R.id.tv_tab_find_box)
    TextView tvTabFindBox;
    @BindView(R.id.iv_tab_my_box)
    ImageView ivTabMyBox;
    @BindView(R.id.tv_tab_my_box)
    TextView tvTabMyBox;
    @BindView(R.id.iv_tab_cart_box)
    ImageView ivTabCartBox;
    @BindView(R.id.tv_tab_cart_box)
    TextView tvTabCartBox;
    @BindView(R.id.ll_home_box)
    LinearLayout llHomeBox;
    @BindView(R.id.ll_find_box)
    LinearLayout llFindBox;
    @BindView(R.id.ll_my_box)
    LinearLayout llMyBox;
    @BindView(R.id.ll_cart_box)
    LinearLayout llCartBox;
    @BindView(R.id.ll_box)
    LinearLayout llBox;
    /**
     * Container that holds every fragment at once; only visibility changes when switching tabs.
     */
    @BindView(R.id.fl_body)
    FrameLayout flBody;
    @BindView(R.id.iv_tab_box)
    ImageView ivTabBox;
    @BindView(R.id.tv_tab_box)
    TextView tvTabBox;
    /**
     * Outer layouts of the two bars; setAnimation shows one and hides the other.
     */
    @BindView(R.id.ll_tab_shop)
    LinearLayout llTabShop;
    @BindView(R.id.ll_tab_box)
    LinearLayout llTabBox;
    /**
     * Holds "MainActivity" and is the key passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Indexed by tab position: 0 home, 1 find, 2 personal, 3 cart, for the shop set.
     */
    private ArrayList<BaseFragment> shopFragments;
    /**
     * Same index layout as shopFragments; slot 2 holds the very same PersonalFragment instance.
     */
    private ArrayList<BaseFragment> boxFragments;
    /**
     * Index 0 to 3 of the tab last selected; read back by onMainJumpToEvent when its index is
     * negative.
     */
    private int CHECKED_STATE;
    /**
     * Either "shop" or "box", written by the two switch methods; null until initFragment runs its
     * first switch.
     */
    private String CHECKED_TAG;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        // Registers this activity with the base class list; onDestroy removes it under TAG.
        addActivity(this);
        // When launched with a non-empty "splash" extra, that value is opened as the url of
        // CommonH5Activity on top of this screen.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("splash"))) {
            Intent intent = new Intent(this, CommonH5Activity.class);
            intent.putExtra("url", getIntent().getStringExtra("splash"));
            startActivity(intent);
        }
        // Registered before any tab or presenter work so the Subscribe handlers below can receive
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getUserInfo();
        initFragment();
        initView();
        disposeDbMsg();
        // Both presenters below run in the background of this loading view; dialogDisMiss hides
        // it.
        showLoading("");
        new GetAppVersionPresenter(this).getAppVersion("1");
        new SplashPresenter(this).getAdvertising();
    }

    /**
     * Builds both fragment lists and adds them to fl_body in one transaction, then shows shop home
     * as the first tab.
     */
    private void initFragment() {
        if (shopFragments == null) {
            shopFragments = new ArrayList<>();
        }
        if (boxFragments == null) {
            boxFragments = new ArrayList<>();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The screen always opens on shop tab 0.
        int currentTabPosition = 0;
        ShopHomeFragment shopHomeFragment = new ShopHomeFragment();
        ShopFindFragment shopFindFragment = new ShopFindFragment();
        PersonalFragment personalFragment = new PersonalFragment();
        ShopCartFragment shopCartFragment = new ShopCartFragment(false);
        BoxHomeFragment boxHomeFragment = new BoxHomeFragment();
        BoxFindFragment boxFindFragment = new BoxFindFragment();
        BoxCartFragment boxCartFragment = new BoxCartFragment();
        Bundle bundle = new Bundle();
        // The box cart gets an isDetail=false argument, while the shop cart receives false through
        // its constructor.
        bundle.putBoolean("isDetail", false);
        boxCartFragment.setArguments(bundle);
        shopFragments.add(shopHomeFragment);
        shopFragments.add(shopFindFragment);
        shopFragments.add(personalFragment);
        shopFragments.add(shopCartFragment);
        boxFragments.add(boxHomeFragment);
        boxFragments.add(boxFindFragment);
        boxFragments.add(personalFragment);
        boxFragments.add(boxCartFragment);
        // Seven fragments are added, not eight: the shared PersonalFragment is added once under
        // the tag "personalFragment" and is reached from both lists at index 2.
        transaction.add(R.id.fl_body, shopFragments.get(0), "shopHomeFragment")
                .add(R.id.fl_body, shopFragments.get(1), "shopFindFragment")
                .add(R.id.fl_body, shopFragments.get(2), "personalFragment")
                .add(R.id.fl_body, shopFragments.get(3), "shopCartFragment")
                .add(R.id.fl_body, boxFragments.get(0), "boxHomeFragment")
                .add(R.id.fl_body, boxFragments.get(1), "boxFindFragment")
                .add(R.id.fl_body, boxFragments.get(3), "boxCartFragment")
                .commit();
        // Runs after commit; the hide and show transaction it starts is queued behind this add
        // transaction, so all seven exist before they are hidden.
        switchShopFragment(currentTabPosition,0);
    }

    /**
     * Both bars, including their swap controls, route clicks to onClick.
     */
    private void initView() {
        llHomeShop.setOnClickListener(this);
        llFindShop.setOnClickListener(this);
        llMyShop.setOnClickListener(this);
        llCartShop.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llHomeBox.setOnClickListener(this);
        llFindBox.setOnClickListener(this);
        llMyBox.setOnClickListener(this);
        llCartBox.setOnClickListener(this);
        llBox.setOnClickListener(this);
    }

    /**
     * Home and find switch directly; personal and cart go through judgeLoginState; the two swap
     * controls animate the bars and reset to tab 0 of the other set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_shop:
                CHECKED_STATE = 0;
                switchShopFragment(0,CHECKED_STATE);
                break;
            case R.id.ll_find_shop:
                CHECKED_STATE = 1;
                switchShopFragment(1,CHECKED_STATE);
                break;
            case R.id.ll_my_shop:
                judgeLoginState(2,true);
                break;
            case R.id.ll_cart_shop:
                judgeLoginState(3,true);
                break;
            case R.id.ll_shop:
                // Shop swap control: the shop bar leaves, the box bar enters, and box home is
                // shown; CHECKED_STATE is not changed here.
                setAnimation(llTabShop,R.anim.in_to_following,View.GONE);
                setAnimation(llTabBox,R.anim.out_to_head,View.VISIBLE);
                switchBoxFragment(0,0);
                break;
            case R.id.ll_home_box:
                CHECKED_STATE = 0;
                switchBoxFragment(0,CHECKED_STATE);
                break;
            case R.id.ll_find_box:
                CHECKED_STATE = 1;
                switchBoxFragment(1,CHECKED_STATE);
                break;
            case R.id.ll_my_box:
                judgeLoginState(2,false);
                break;
            case R.id.ll_cart_box:
                judgeLoginState(3,false);
                break;
            // Box swap control: the reverse of the shop case, landing on shop home.
            case R.id.ll_box:
                setAnimation(llTabShop,R.anim.out_to_head,View.VISIBLE);
                setAnimation(llTabBox,R.anim.in_to_following,View.GONE);
                switchShopFragment(0,0);
                break;
            default:
                break;
        }
    }

    /**
     * Gates the personal and cart tabs on a stored session id; with an empty one LoginActivity
     * starts instead and no fragment switch happens. CHECKED_STATE is set first in both cases, so
     * a later jump event with a negative index shows this tab, for example cart index 3 after
     * login.
     */
    private void judgeLoginState(int index, boolean isShop) {
        CHECKED_STATE = index;
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            if (isShop) {
                switchShopFragment(index, CHECKED_STATE);
            } else {
                switchBoxFragment(index, CHECKED_STATE);
            }
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    /**
     * Parameters shadow the fields of the same names; any tag other than "shop" or "box" marks
     * nothing.
     */
    private void showSelectTab(int CHECKED_STATE,String CHECKED_TAG) {
        if ("shop".equals(CHECKED_TAG)) {
            setShopSelected(CHECKED_STATE);
        } else if ("box".equals(CHECKED_TAG)) {
            setBoxSelected(CHECKED_STATE);
        }
    }

    /**
     * Hides every fragment of both sets, shows the one at position, then marks the tab given by
     * CHECKED_STATE and sets the status bar for position; position must be 0 to 3 or get throws
     * IndexOutOfBoundsException.
     */
    private void switchShopFragment(int position,int CHECKED_STATE) {
        CHECKED_TAG = "shop";
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragment(ft);
        // commitAllowingStateLoss lets a switch triggered by an event after the state is saved go
        // through instead of throwing IllegalStateException.
        ft.show(shopFragments.get(position)).commitAllowingStateLoss();
        showSelectTab(CHECKED_STATE,CHECKED_TAG);
        setStatusBar(position);
    }

    /**
     * Same steps as switchShopFragment applied to boxFragments, tagging the set as "box".
     */
    private void switchBoxFragment(int position,int CHECKED_STATE) {
        CHECKED_TAG = "box";
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragment(ft);
        ft.show(boxFragments.get(position)).commitAllowingStateLoss();
        showSelectTab(CHECKED_STATE,CHECKED_TAG);
        setStatusBar(position);
    }

    /**
     * Position 1, the find tab of either set, gets a white status bar with dark icons; every other
     * position gets the orange bar.
     */
    private void setStatusBar(int position) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                if (position == 1) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.white));
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Dark status bar icons exist only from API 23, so older devices keep the
                        // white bar with default icons.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.landalia_orange));
                    if (Build.VERSION.SDK_INT >= 23) {
                        // setSystemUiVisibility replaces the whole flag set, so writing
                        // LAYOUT_STABLE here also drops the light status bar flag set for the find
                        // tab.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all four icon and label pairs, then selects the pair for index; an index outside 0 to
     * 3 leaves none selected.
     */
    private void setShopSelected(int index) {
        ivTabHomeShop.setSelected(false);
        tvTabHomeShop.setSelected(false);
        ivTabFindShop.setSelected(false);
        tvTabFindShop.setSelected(false);
        ivTabMyShop.setSelected(false);
        tvTabMyShop.setSelected(false);
        ivTabCartShop.setSelected(false);
        tvTabCartShop.setSelected(false);
        switch (index) {
            case 0:
                ivTabHomeShop.setSelected(true);
                tvTabHomeShop.setSelected(true);
                break;
            case 1:
                ivTabFindShop.setSelected(true);
                tvTabFindShop.setSelected(true);
                break;
            case 2:
                ivTabMyShop.setSelected(true);
                tvTabMyShop.setSelected(true);
                break;
            case 3:
                ivTabCartShop.setSelected(true);
                tvTabCartShop.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Box bar counterpart of setShopSelected with the same index meaning.
     */
    private void setBoxSelected(int index) {
        ivTabHomeBox.setSelected(false);
        tvTabHomeBox.setSelected(false);
        ivTabFindBox.setSelected(false);
        tvTabFindBox.setSelected(false);
        ivTabMyBox.setSelected(false);
        tvTabMyBox.setSelected(false);
        ivTabCartBox.setSelected(false);
        tvTabCartBox.setSelected(false);
        switch (index) {
            case 0:
                ivTabHomeBox.setSelected(true);
                tvTabHomeBox.setSelected(true);
                break;
            case 1:
                ivTabFindBox.setSelected(true);
                tvTabFindBox.setSelected(true);
                break;
            case 2:
                ivTabMyBox.setSelected(true);
                tvTabMyBox.setSelected(true);
                break;
            case 3:
                ivTabCartBox.setSelected(true);
                tvTabCartBox.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Hides every non-null entry of both lists; the shared PersonalFragment is hidden through each
     * list.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        int i;
        for (i = 0; i < shopFragments.size(); i++) {
            if (shopFragments.get(i) != null) {
                transaction.hide(shopFragments.get(i));
            }
        }
        for (i = 0; i < boxFragments.size(); i++) {
            if (boxFragments.get(i) != null) {
                transaction.hide(boxFragments.get(i));
            }
        }
    }

    /**
     * Loads the animation from the application context and forces a 300 ms duration; a view sent
     * to GONE is also disabled so it takes no clicks.
     */
    private void setAnimation(LinearLayout llView,int res,int isVisible) {
        Animation animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), res);
        animation.setDuration(300);
        if(isVisible==View.GONE){
            llView.setEnabled(false);
        }
        llView.setAnimation(animation);
        llView.setVisibility(isVisible);
    }

    /**
     * Asks the presenter for user info with the stored session id; the reply arrives in
     * getUserInfoData.
     */
    private void getUserInfo(){
        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        new GetUserInfoPresenter(this).getUserInfo(jsessionid);
    }

    /**
     * A null reply is treated as an invalid login and clears the stored account; a non-null reply
     * is not used here.
     */
    @Override
    public void getUserInfoData(UserInfoBataBean userInfo) {
        if(userInfo==null){
            clearUserInfo();
        }
    }

    /**
     * Compares the installed versionCode with the number the server puts in appStatus and offers
     * an update only when the server value is higher, for example installed 12 and appStatus "13".
     */
    @Override
    public void getVersionData(AppVersionDataBean dataBean) {
        if(dataBean!=null){
            // Stays 0 if the package lookup fails, so any positive server number then counts as
            // newer.
            int versionCode = 0;
            PackageManager packageManager = getPackageManager();
            try {
                PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                versionCode = packInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if(!TextUtils.isEmpty(dataBean.getAppStatus())&&versionCode<Integer.parseInt(dataBean.getAppStatus())){
                // The description uses "+" where the dialog needs line breaks.
                String replace = dataBean.getAppDesc().replace("+", "\n");
                // Stored for goUpdate, which runs later after the permission result.
                updateUrl = dataBean.getAppUrl();
                // Only "0" means optional; any other value, including null, opens the dialog as
                // forced.
                if("0".equals(dataBean.getIsForceUpdate())){
                    showUpdateDialog(dataBean.getAppUrl(),replace,false);
                }else{
                    showUpdateDialog(dataBean.getAppUrl(),replace,true);
                }
            }
        }
    }

    /**
     * Builds the update dialog; outside touches do not cancel it, and its setup button closes it
     * and moves on to the storage permission request.
     */
    private void showUpdateDialog(String url, String dialogContext, boolean forceUpdate) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this, R.style.NormalDialogStyle,forceUpdate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContext(dialogContext);
        dialog.setOnClickSetupListener(new UpdateVersionDialog.OnClickSetupListener() {
            @Override
            public void onClickSetup(View view) {
                dialog.dismiss();
                judgePermissions();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consumes every key, back included, so the dialog cannot be dismissed by keys.
                return true;
            }
        });
        dialog.show();
    }

    //下载更新
    private String updateUrl;
    /**
     * Starts UpdateService with the app name resource id and the url saved by getVersionData.
     */
    private void goUpdate() {
        Intent updateIntent = new Intent(this, UpdateService.class);
        updateIntent.putExtra("app_name", R.string.app_name);
        updateIntent.putExtra("downurl", updateUrl);
        startService(updateIntent);
    }

    private static final int REQUEST_CODE_PERMISSION_MULTI = 100; // 多个权限。
    /**
     * Requests storage permission under code 100; results go to permissionListener, and if a
     * rationale is needed the library's default rationale dialog is shown.
     */
    private void judgePermissions(){
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(Permission.STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(MainActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Handles only request code 100: success starts the download, failure shows a toast; other
     * codes are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    goUpdate();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    ToastUtil.getInstance().showMessage("读写权限授权失败，无法下载新版本");
                    break;
                default:
                    break;
            }
            // When the user chose never to be asked again, a dialog leading to the system settings
            // is shown under the same request code.
            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_PERMISSION_MULTI).show();
            }
        }
    };

    //处理消息：删除超过7天的
    private void disposeDbMsg(){
        // A message more than 7 days old is taken out of the list passed to update; the others
        // keep their stored date. Messages with an empty time are left as they are.
        List<MessageBean> dbList = MessageManagerFactory.getInstance().queryAll();
        // Messages are first collected and then removed in one removeAll, so the list is not
        // changed while it is being walked.
        List<MessageBean> deleteList = new ArrayList<>();
        for(int i=0;i<dbList.size();i++){
            if(!TextUtils.isEmpty(dbList.get(i).getCurrentTime())){
                // The day count must exceed 7, so a message exactly 7 days old stays.
                if(TimeUtil.pastDayNum(dbList.get(i).getCurrentTime())>7){
                    deleteList.add(dbList.get(i));
                }
            }
        }
        dbList.removeAll(deleteList);
        // The filtered list, not the deleted messages, is what is handed to the manager's update.
        MessageManagerFactory.getInstance().update(dbList);
    }

    /**
     * Saves the advert image and link to shared preferences for later reads; a null reply leaves
     * the stored values unchanged.
     */
    @Override
    public void getAdvertising(AdvertisingDataBean dataBean) {
        if(dataBean!=null){
            SharedPreferencesHelp.getInstance().setAdImage(dataBean.getAppAdvImage());
            SharedPreferencesHelp.getInstance().setAdUrl(dataBean.getAppAdvUrl());
        }
    }
    /**
     * Presenter callback that hides the loading view shown during startup.
     */
    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }
    /**
     * Delivered on the main thread; clears the stored login in the same way as a null user info
     * reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInterceptEvent(LoginInterceptEventBean eventBean){
        clearUserInfo();
    }
    /**
     * Emptying the session id makes judgeLoginState send the personal and cart tabs to
     * LoginActivity until a new login.
     */
    private void clearUserInfo() {
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setAccount("");
        Log.e("aa", "--登录被拦截---clearUserInfo---");
    }
    /**
     * Index zero or more with a tag opens that tab in the named set; with an empty tag it uses the
     * set in CHECKED_TAG; a negative index reopens CHECKED_STATE in the current set. In both
     * non-negative branches the CHECKED_STATE field is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainJumpToEvent(MainJumpToEventBean eventBean){
        if(eventBean.getIndex()>=0){
            if(!TextUtils.isEmpty(eventBean.getTag())){
                // Showing the shop set means the shop bar animates in and the box bar out, the
                // reverse of the box branch.
                if("shop".equals(eventBean.getTag())){
                    setAnimation(llTabShop,R.anim.out_to_head,View.VISIBLE);
                    setAnimation(llTabBox,R.anim.in_to_following,View.GONE);
                    switchShopFragment(eventBean.getIndex(),eventBean.getIndex());
                }else if("box".equals(eventBean.getTag())){
                    setAnimation(llTabShop,R.anim.in_to_following,View.GONE);
                    setAnimation(llTabBox,R.anim.out_to_head,View.VISIBLE);
                    switchBoxFragment(eventBean.getIndex(),eventBean.getIndex());
                }
            }else {
                if ("shop".equals(CHECKED_TAG)) {
                    setAnimation(llTabShop,R.anim.out_to_head,View.VISIBLE);
                    setAnimation(llTabBox,R.anim.in_to_following,View.GONE);
                    switchShopFragment(eventBean.getIndex(),eventBean.getIndex());
                } else if ("box".equals(CHECKED_TAG)) {
                    setAnimation(llTabShop,R.anim.in_to_following,View.GONE);
                    setAnimation(llTabBox,R.anim.out_to_head,View.VISIBLE);
                    switchBoxFragment(eventBean.getIndex(),eventBean.getIndex());
                }
            }
        }else{
            // A negative index, for example index -1 after a login started from the cart tab,
            // shows tab CHECKED_STATE, here 3, again in whichever set was active.
            if ("shop".equals(CHECKED_TAG)) {
                setAnimation(llTabShop,R.anim.out_to_head,View.VISIBLE);
                setAnimation(llTabBox,R.anim.in_to_following,View.GONE);
                switchShopFragment(CHECKED_STATE,CHECKED_STATE);
            } else if ("box".equals(CHECKED_TAG)) {
                setAnimation(llTabShop,R.anim.in_to_following,View.GONE);
                setAnimation(llTabBox,R.anim.out_to_head,View.VISIBLE);
                switchBoxFragment(CHECKED_STATE,CHECKED_STATE);
            }
        }
    }
    /**
     * Unregisters from EventBus and empties both fragment lists; lists that are already empty keep
     * their reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(shopFragments!=null&&shopFragments.size()!=0){
            shopFragments.clear();
            shopFragments = null;
        }
        if(boxFragments!=null&&boxFragments.size()!=0){
            boxFragments.clear();
            boxFragments = null;
        }
        removeActivity(TAG);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long time = 0;

    /**
     * Back must be pressed twice within 2000 ms to exit: a press at 5000 ms shows the toast, one
     * at 6500 ms exits, one at 7500 ms shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - time > 2000) {
                ToastUtil.getInstance().showMessage("再按一次退出");
                time = System.currentTimeMillis();
            } else {
                MyApplication.getInstance().exitApp();
            }
            // Back is consumed in both cases, so the activity is never finished by the default
            // back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
