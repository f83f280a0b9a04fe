/*
 * Shows the review form for the products of one order and drives its photo and submit flow. The
 * product rows arrive in the intent and feed the list adapter. Tapping a row's add button stores
 * that row in indexPosition, lets the user take or choose a photo, and adds a pending picture to
 * the row. The presenter then compresses and uploads it, and its callbacks update that same row.
 * Config.isUpdateImg, which this class resets but never sets, is checked before switching rows or
 * submitting. Submit checks every row's text, builds request beans, and shows a loading dialog
 * until the presenter answers.
 */
package com.landalia.daolashop.business.shop.evaluate.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.ConfirmReceivelOrderEventBean;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.shop.evaluate.IEvaluateContract;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDataBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateMsgBean;
import com.landalia.daolashop.business.shop.evaluate.presenter.EvaluatePresenter;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.PhotoSelectionDialog;
import com.landalia.daolashop.util.RegularExpressionUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.gallery.GalleryFinalUtil;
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

public class EvaluateActicity extends BaseActivity implements IEvaluateContract.IEvaluateView, GalleryFinal.OnHanlderResultCallback {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_evaluate_submit)
    TextView tvEvaluateSubmit;
    /**
     * This is the key passed to removeActivity when the page is destroyed, paired with addActivity
     * at startup.
     */
    private String TAG = getClass().getSimpleName();
    private EvaluatePresenter presenter;
    private EvaluateRcyAdapter adapter;
    /**
     * These are the rows from the intent. Each row also stores the user's text, star level and
     * picture list, which submit reads back through adapter.getData().
     */
    private List<ProListCommonBean> proList;
    private int indexPosition = -1;//记录点击的是哪个商品下的item
    private String orderId;
    private String flag;//区别作用标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new EvaluatePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        Config.isUpdateImg = false;//新页面开始时没有正在上传的图片
        // Registering lets onFinishEvent close this page. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发表评价");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvEvaluateSubmit.setOnClickListener(this);
        if (getIntent() != null) {
            // The flag is not used here. It is only forwarded to the success page.
            flag = getIntent().getStringExtra("flag");
        }
        // Keeps the soft keyboard hidden when the page first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View footView = LayoutInflater.from(this).inflate(R.layout.footview_evaluate, null);
        if (getIntent() != null) {
            // This is an unchecked cast of a serialized extra. The same row list is passed to the
            // adapter and then mutated in place by every callback below.
            proList = (List<ProListCommonBean>) getIntent().getSerializableExtra("proList");
            orderId = getIntent().getStringExtra("orderId");
            rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
            rvEvaluate.setNestedScrollingEnabled(false);
            adapter = new EvaluateRcyAdapter(proList, presenter);
            adapter.addFooterView(footView);
            rvEvaluate.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    switch (view.getId()) {
                        case R.id.iv_add_img://添加图片
                            if (!Config.isUpdateImg) {//图片正在上传时不切换商品
                                // The position is the product row index. It stays the target of
                                // every later photo, upload and failure callback until another add
                                // tap is accepted.
                                indexPosition = position;
                                photoSelect();
                            }
                            break;

                    }
                    // Only the add-image child id is handled, and the listener always returns
                    // false.
                    return false;
                }
            });

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluate_submit://点击发表评价
                // Submission is ignored, with no message, while the flag marks an upload in
                // progress.
                if (!Config.isUpdateImg) {//图片是否正在更新上传，不是才执行评论方法
                    submitComment();
                }
                break;
            // This is the title bar's back button, wired by setLeftAction(this).
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    //提交评论
    private void submitComment() {
        // With an empty or null list nothing is sent and no message appears. Otherwise the first
        // row that fails a check shows a toast and stops the whole submit.
        List<ProListCommonBean> productList = adapter.getData();
        if (productList != null && productList.size() > 0) {
            List<EvaluateMsgBean.Product> products = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                EvaluateMsgBean.Product pro = new EvaluateMsgBean.Product();
                //无图片且满五星时评价内容可不填，有图片或低于五星时必须填写
                if ((productList.get(i).getImgList() == null || productList.get(i).getImgList().size() == 0) && productList.get(i).getSlevel() >= 5) {
                    // Text is optional here, but if the user typed any, it must pass the same
                    // check as the required case. For example, five stars with no pictures and
                    // empty text passes, while four stars with empty text stops at the
                    // required-text branch.
                    if (!TextUtils.isEmpty(productList.get(i).getEvaluateContent())) {
                        if (TextUtils.isEmpty(RegularExpressionUtil.getHasNoBiaoDianFH(productList.get(i).getEvaluateContent())) || RegularExpressionUtil.isDigit(productList.get(i).getEvaluateContent())) {
                            ToastUtil.getInstance().showMessage("评价内容至少包含一个汉字或英文");
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(productList.get(i).getEvaluateContent())) {
                        ToastUtil.getInstance().showMessage("请填写评价");
                        return;
                    }
                    // Text is rejected when getHasNoBiaoDianFH returns empty for it or when
                    // isDigit holds for it.
                    if (TextUtils.isEmpty(RegularExpressionUtil.getHasNoBiaoDianFH(productList.get(i).getEvaluateContent())) || RegularExpressionUtil.isDigit(productList.get(i).getEvaluateContent())) {
                        ToastUtil.getInstance().showMessage("评价内容至少包含一个汉字或英文");
                        return;
                    }
                }
                pro.setPid(productList.get(i).getProId());
                pro.setContent(productList.get(i).getEvaluateContent());
                // The star level is sent as a string, so 4 becomes "4".
                pro.setSlevel(productList.get(i).getSlevel() + "");
                // Picture ids are joined with a trailing comma, so ids a and b give "a,b,". A row
                // with no pictures sends "", and an entry whose id is still "" adds just a comma.
                StringBuffer sb = new StringBuffer();
                if (productList.get(i).getImgList() != null) {
                    for (EvaluateImgDataBean bean : productList.get(i).getImgList()) {
                        sb.append(bean.getImgId() + ",");
                    }
                }
                pro.setFids(sb.toString());
                pro.setCadId(productList.get(i).getCadId());
                products.add(pro);
            }
            // The loading dialog is dismissed through dialogDisMiss when the presenter's request
            // finishes.
            showLoading("");
            presenter.submitComment(SharedPreferencesHelp.getInstance().getJessionid(), products, orderId);
        }
    }

    /**
     * 选择照相或者相册
     */
    private void photoSelect() {
        // The sheet cannot be dismissed by tapping outside it. The camera item asks for
        // permissions first, while the album item opens the picker directly.
        new PhotoSelectionDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(getString(R.string.personal_hend_item_camera),
                        PhotoSelectionDialog.SheetItemColor.Red, new PhotoSelectionDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                toCamera();
                            }
                        }).addSheetItem(getString(R.string.personal_hend_item_album),
                PhotoSelectionDialog.SheetItemColor.Red, new PhotoSelectionDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toGallery();
                    }
                })
                .show();
    }

    /**
     * 前往选择相册
     */
    private void toGallery() {
        // The result arrives in onHanlderSuccess, which uses only the first photo returned.
        new GalleryFinalUtil(this).gallerySingle(false);
    }

    /**
     * 拍照
     */
    private void toCamera() {
        // Camera and storage are requested together under REQUEST_CODE_PERMISSION_MULTI.
        // permissionListener opens the camera only for that code.
        AndPermission.with(this).requestCode(REQUEST_CODE_PERMISSION_MULTI).permission(Permission.CAMERA, Permission.STORAGE).callback(permissionListener)
                // rationale作用：当用户拒绝过权限申请，但未选中“不再提醒”时，该接口会起作用，指导用户去打开对应的权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 使用一个Dialog询问用户是否继续授权。
                        AndPermission.rationaleDialog(EvaluateActicity.this, rationale).show();

                    }
                }).start();
    }


    private static final int REQUEST_CODE_PERMISSION_MULTI = 100;
    /**
     * This is the request code for the settings dialog, which onActivityResult matches when the
     * user comes back from settings.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    // 权限申请回调监听。
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    openCamera();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    ToastUtil.getInstance().showMessage("开启相机失败");
                    break;
            }

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(EvaluateActicity.this, deniedPermissions)) {
                // The settings dialog is shown only when a denied permission is marked as never to
                // be asked again.
                AndPermission.defaultSettingDialog(EvaluateActicity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    // 用户从设置点击返回时触发。
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Only the return from settings is handled. Other request codes do nothing here.
        switch (requestCode) {
            case REQUEST_CODE_SETTING: {
                Toast.makeText(this, "从用户设置回来", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    private void openCamera() {//调用系统照相
        new GalleryFinalUtil(this).camera(false);
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Appends a placeholder picture, marked as uploading with an empty id, to the row at
        // indexPosition. It records the placeholder's index as the row's current upload slot,
        // redraws the row, and then starts compression. For example, a row with two pictures gets
        // a third at index 2, and curChildUploadTag becomes 2.
        if (resultList != null && resultList.size() > 0) {
            List<EvaluateImgDataBean> imgList = adapter.getData().get(indexPosition).getImgList();
            // A row with no list yet gets a new one, which is stored back on the row below.
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            imgList.add(new EvaluateImgDataBean(resultList.get(0).getPhotoPath(), true, ""));

            adapter.getData().get(indexPosition).setImgList(imgList);
            adapter.getData().get(indexPosition).setCurChildUploadTag(imgList.size() - 1);
            // Passing the row as a payload limits the redraw to this one item.
            adapter.notifyItemChanged(indexPosition, adapter.getData().get(indexPosition));

            presenter.compressImage(resultList.get(0).getPhotoPath());
        }


    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    @Override
    public void compressImageSuccess(String result) {
        // Locks on the activity only while the upload call is made. The upload itself completes
        // later through uploadImg or uploadImgFail.
        synchronized (this) {
            presenter.uploadImg(result);
        }

    }

    @Override
    public void uploadImg(String data) {

        // An empty id is ignored, so that picture keeps its uploading mark and empty id.
        if (!TextUtils.isEmpty(data)) {
            // Relies on indexPosition still pointing at the row that started this upload. Taps on
            // add buttons are ignored while an upload runs.
            int curChildUploadTag = adapter.getData().get(indexPosition).getCurChildUploadTag();
            // The returned id goes into the slot recorded when the photo was added, and that
            // slot's uploading mark is cleared.
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setImgId(data);
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setUpload(false);
            adapter.getData().get(indexPosition).setImgList(adapter.getData().get(indexPosition).getImgList());
            adapter.notifyItemChanged(indexPosition, adapter.getData().get(indexPosition));
        }

    }

    @Override
    public void uploadImgFail(String ladao) {
        // Any code other than Config.SucceedResponseNum is treated as a failure. The entry is kept
        // with an empty path and its uploading mark cleared, so submit still walks over it.
        if (!Config.SucceedResponseNum.equals(ladao)) {
            ToastUtil.getInstance().showMessage("图片上传失败");
            int curChildUploadTag = adapter.getData().get(indexPosition).getCurChildUploadTag();
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setImg("");
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setUpload(false);
            adapter.getData().get(indexPosition).setImgList(adapter.getData().get(indexPosition).getImgList());
            adapter.notifyItemChanged(indexPosition, adapter.getData().get(indexPosition));
        }

    }

    @Override
    public void deleteImg(String ladao, EvaluateImgRcyAdapter imgRcyAdapter, int position, int parentPosition) {
        // Removes the picture from the sub-adapter and copies that adapter's list back into the
        // parent row so both agree. The LaDao code is not checked.
        imgRcyAdapter.remove(position);
        List<EvaluateImgDataBean> imgList = imgRcyAdapter.getData();
        adapter.getData().get(parentPosition).setImgList(imgList);
        adapter.notifyItemChanged(parentPosition, adapter.getData().get(parentPosition));
    }

    @Override
    public void deleteImgFail(String ladao) {

    }

    @Override
    public void submitComment(EvaluateDataBean dataBean) {
        // A null result leaves the page open. The loading dialog has already been closed by the
        // presenter's onFinish.
        if (dataBean != null) {
            ToastUtil.getInstance().showMessage("评价成功");
            Intent intent = new Intent(this, EvaluateSuccessActivity.class);
            // The success page compares this count with "0" to choose its message.
            intent.putExtra("couponNum", dataBean.getNum());
            intent.putExtra("flag", flag);
            startActivity(intent);
            finish();
        }

    }

    // 收到关闭事件时结束当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean event) {
        // The success page posts this event when the user leaves it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both events are posted every time the page is destroyed, whether or not a review was
        // sent, so order screens listening for them can update.
        EventBus.getDefault().post(new ConfirmReceivelOrderEventBean("confirmReceivelOrder"));
        EventBus.getDefault().post(new RefreshEventBusBean("refreshOrderList"));
        // Unregistering after the posts means this page no longer receives events once it is gone.
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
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
