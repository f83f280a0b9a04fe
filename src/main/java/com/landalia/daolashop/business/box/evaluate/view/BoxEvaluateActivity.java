/*
 * Shows the products of a box order, passed in the intent, as a list where each row takes a score,
 * text and photos, then submits them through the presenter. Tapping a row's add-image button opens
 * a camera/album sheet; the camera path first asks for camera and storage permission. Each picked
 * photo is appended to its row as uploading, compressed and uploaded by the presenter, and
 * uploadSlots queues row/slot pairs so the later callbacks fill the right image. Submit checks
 * every row, builds one product message per row and, on success, opens EvaluateSuccessActivity.
 * EventBus registration in initBaseView is undone in onDestroy.
 */
package com.landalia.daolashop.business.box.evaluate.view;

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
import com.landalia.daolashop.business.box.evaluate.IBoxEvaluateContract;
import com.landalia.daolashop.business.box.evaluate.adapter.BoxEvaluateRcyAdapter;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateDataBean;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateMsgBean;
import com.landalia.daolashop.business.box.evaluate.presenter.BoxEvaluatePresenter;
import com.landalia.daolashop.business.eventbean.ConfirmReceivelOrderEventBean;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateSuccessActivity;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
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

/**
 * 包裹评价
 */

public class BoxEvaluateActivity extends BaseActivity implements IBoxEvaluateContract.IEvaluateView, GalleryFinal.OnHanlderResultCallback {
    /**
     * Holds the runtime simple class name and is passed to removeActivity in onDestroy, pairing
     * with addActivity(this) in initBaseView.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_evaluate_submit)
    TextView tvEvaluateSubmit;
    /**
     * Its data list is the one state read at submit and changed by every image callback, so rows
     * are addressed by adapter position.
     */
    private BoxEvaluateRcyAdapter adapter;
    /**
     * 商品集合
     */
    private List<ProListCommonBean> proList;
    /**
     * Read from the intent and sent with the submit call.
     */
    private String orderId;
    private String spId;//商家ID
    /**
     * Must exist before initBaseView runs, because the adapter is built with this presenter.
     */
    private IBoxEvaluateContract.IEvaluatePresenter presenter;
    /**
     * Only forwarded as the "flag" extra to EvaluateSuccessActivity.
     */
    private String flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initPresenter() {
        // The null check keeps one presenter if this is called again.
        if (presenter == null) {
            presenter = new BoxEvaluatePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Needed for onFinishEvent to be delivered; undone in onDestroy.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发表评价");
        titleBar.setLeftVisibility(true);
        // The back button comes through onClick as tv_barleft.
        titleBar.setLeftAction(this);
        tvEvaluateSubmit.setOnClickListener(this);
        if(getIntent()!=null){
            flag = getIntent().getStringExtra("flag");
            spId = getIntent().getStringExtra("spId");
        }
        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        View footView = LayoutInflater.from(this).inflate(R.layout.footview_evaluate, null);
        if(getIntent()!=null){
            // Unchecked cast; if the extra is missing the adapter is built with null.
            proList = (List<ProListCommonBean>) getIntent().getSerializableExtra("proList");
            orderId = getIntent().getStringExtra("orderId");
            rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
            // Turns off nested scrolling for the list.
            rvEvaluate.setNestedScrollingEnabled(false);
            adapter = new BoxEvaluateRcyAdapter(proList, presenter);
            adapter.addFooterView(footView);
            rvEvaluate.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_img:
                            // Records which product row the photo is for. The gallery callback
                            // reads this field and records the row and slot for the upload
                            // callbacks, so it must be set before photoSelect opens the picker.
                            indexPosition = position;
                            photoSelect();
                            break;
                    }
                    // Returns false for every child click.
                    return false;
                }
            });
        }
    }


    /**
     * 当前点击添加按钮的position
     */
    private int indexPosition = -1;

    /**
     * 进行中的上传对应的行和图片位置，按开始顺序排列
     */
    private final List<int[]> uploadSlots = new ArrayList<>();

    /**
     * 相机相册选择弹框
     */
    private void photoSelect() {
        // The sheet cannot be dismissed by back or outside touch, so the user must pick an item.
        new PhotoSelectionDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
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
                }).show();
    }

    /**
     * 打开相册
     */
    private void toGallery() {
        new GalleryFinalUtil(this).gallerySingle(false);
    }

    /**
     * Request code shared by toCamera and the permission listener; the listener acts only on this
     * code.
     */
    private static final int REQUEST_CODE_PERMISSION_MULTI = 100;
    // 判断授权结果监听。
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    openCamera();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_MULTI:
                    ToastUtil.getInstance().showMessage("开启相机失败");
                    break;
                default:
                    break;
            }
            // Runs after the toast for any request code; when a permission is permanently denied
            // it offers the settings screen, whose return comes back as REQUEST_CODE_SETTING.
            if (AndPermission.hasAlwaysDeniedPermission(BoxEvaluateActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(BoxEvaluateActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    /**
     * 跳转到相机界面
     */
    private void toCamera() {

        // Asks for camera and storage together; openCamera runs only from onSucceed, so the camera
        // never opens without both.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(BoxEvaluateActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Request code of the settings dialog, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * 打开相机
     */
    private void openCamera() {
        new GalleryFinalUtil(this).camera(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the return from the settings screen is handled, and only with a toast; other
        // request codes do nothing here.
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                Toast.makeText(this, "从用户设置回来", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluate_submit:
                // While Config.isUpdateImg is true, taps on submit are ignored with no message.
                if (Config.isUpdateImg) {
                    return;
                }
                submitComment();
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Each row is checked in order; the first failing row shows a toast and returns, so
        // nothing is sent unless every row passes.
        List<ProListCommonBean> productList = adapter.getData();
        if (productList != null && productList.size() > 0) {
            List<BoxEvaluateMsgBean.Product> products = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                BoxEvaluateMsgBean.Product pro = new BoxEvaluateMsgBean.Product();
                // Text is optional only when the row has no images and a score of at least 5; e.g.
                // a 5-score row with one photo goes to the else branch and needs text. Text is
                // rejected when getHasNoBiaoDianFH returns empty or isDigit is true.
                if ((productList.get(i).getImgList() == null || productList.get(i).getImgList().size() == 0) && productList.get(i).getSlevel() >= 5) {
                    // 无图且满分时评价可为空，填写了则需校验
                    if (!TextUtils.isEmpty(productList.get(i).getEvaluateContent())
                            && (TextUtils.isEmpty(RegularExpressionUtil.getHasNoBiaoDianFH(productList.get(i).getEvaluateContent()))||RegularExpressionUtil.isDigit(productList.get(i).getEvaluateContent()))) {
                        ToastUtil.getInstance().showMessage("评价内容至少包含一个汉字或英文");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(productList.get(i).getEvaluateContent())) {
                        ToastUtil.getInstance().showMessage("请填写评价");
                        return;
                    }
                    if (TextUtils.isEmpty(RegularExpressionUtil.getHasNoBiaoDianFH(productList.get(i).getEvaluateContent()))||RegularExpressionUtil.isDigit(productList.get(i).getEvaluateContent())) {
                        ToastUtil.getInstance().showMessage("评价内容至少包含一个汉字或英文");
                        return;
                    }
                }
                pro.setPid(productList.get(i).getProId());
                pro.setContent(productList.get(i).getEvaluateContent());
                // The score is sent as a string, e.g. 4 becomes "4".
                pro.setSlevel(productList.get(i).getSlevel() + "");
                // Each image id is followed by a comma, e.g. ids "a" and "b" give "a,b,"; a row
                // with no images sends "".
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
            // The loading view is closed through dialogDisMiss; an empty list never reaches this,
            // so submit does nothing.
            showLoading("");
            presenter.submitComment(products, orderId,spId);
        }
    }

    /**
     * 收到结束事件时关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean event) {
        // Delivered on the main thread.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both events are posted on every destroy, whether the page closed by back, by submit
        // success or by a finish event.
        EventBus.getDefault().post(new ConfirmReceivelOrderEventBean("confirmReceivelOrder"));
        EventBus.getDefault().post(new RefreshEventBusBean("refreshOrderList"));
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {
        // The presenter's way to close the page.
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void uploadImg(String data) {
        // data is the uploaded image id. It fills the row and slot recorded when this upload
        // started. An empty id leaves that image marked as uploading.
        int[] slot = uploadSlots.remove(0);
        // The slot is removed even when data is empty, keeping later callbacks paired with later
        // uploads. The pairing holds only if results arrive in start order: photos on row 0 then
        // row 2 queue {0,k} then {2,m}, and the first result fills row 0.
        int uploadPosition = slot[0];
        if (!TextUtils.isEmpty(data)) {
            int curChildUploadTag = slot[1];
            adapter.getData().get(uploadPosition).getImgList().get(curChildUploadTag).setImgId(data);
            adapter.getData().get(uploadPosition).getImgList().get(curChildUploadTag).setUpload(false);
            // Re-sets the row's list, then refreshes only that row, passing the row bean as
            // payload.
            adapter.getData().get(uploadPosition).setImgList(adapter.getData().get(uploadPosition).getImgList());
            adapter.notifyItemChanged(uploadPosition, adapter.getData().get(uploadPosition));
        }

    }

    @Override
    public void uploadImgFail(String response) {
        // A response equal to Config.SucceedResponseNum is ignored and does not consume a slot.
        if (!Config.SucceedResponseNum.equals(response)) {
            ToastUtil.getInstance().showMessage("图片上传失败");
            int[] slot = uploadSlots.remove(0);
            int uploadPosition = slot[0];
            int curChildUploadTag = slot[1];
            // The image stays in the row with an empty path and upload flag cleared.
            adapter.getData().get(uploadPosition).getImgList().get(curChildUploadTag).setImg("");
            adapter.getData().get(uploadPosition).getImgList().get(curChildUploadTag).setUpload(false);
            adapter.getData().get(uploadPosition).setImgList(adapter.getData().get(uploadPosition).getImgList());
            adapter.notifyItemChanged(uploadPosition, adapter.getData().get(uploadPosition));
        }
    }

    @Override
    public void deleteImg(EvaluateImgRcyAdapter imgRcyAdapter, int position, int parentPosition) {
        // The image list is taken back from the inner adapter after removal, so the row and the
        // inner list stay the same.
        imgRcyAdapter.remove(position);
        List<EvaluateImgDataBean> imgList = imgRcyAdapter.getData();
        adapter.getData().get(parentPosition).setImgList(imgList);
        adapter.notifyItemChanged(parentPosition, adapter.getData().get(parentPosition));
    }

    @Override
    public void deleteImgFail(String response) {
        if (!Config.SucceedResponseNum.equals(response)) {
            ToastUtil.getInstance().showMessage("图片上传失败");
            // Uses the last row that opened the picker and the slot stored by setCurChildUploadTag
            // in onHanlderSuccess, not uploadSlots.
            int curChildUploadTag = adapter.getData().get(indexPosition).getCurChildUploadTag();
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setImg("");
            adapter.getData().get(indexPosition).getImgList().get(curChildUploadTag).setUpload(false);
            adapter.getData().get(indexPosition).setImgList(adapter.getData().get(indexPosition).getImgList());
            adapter.notifyItemChanged(indexPosition, adapter.getData().get(indexPosition));
        }
    }

    @Override
    public void submitComment(BoxEvaluateDataBean dataBean) {
        // A null result leaves the page open with no message.
        if(dataBean!=null){
            ToastUtil.getInstance().showMessage("评价成功");
            Intent intent = new Intent(this,EvaluateSuccessActivity.class);
            // The returned num is passed on as "couponNum"; finish then runs onDestroy, which
            // posts the refresh events.
            intent.putExtra("couponNum",dataBean.getNum());
            intent.putExtra("flag",flag);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void compressImageSuccess(String result) {
        // The presenter upload call runs while holding this activity's monitor.
        synchronized (BoxEvaluateActivity.this){
            presenter.uploadImg(result);
        }
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first photo is used; a null or empty result adds nothing.
        if (resultList != null && resultList.size() > 0) {
            List<EvaluateImgDataBean> imgList = adapter.getData().get(indexPosition).getImgList();
            // A row with no list yet gets a new one before the photo is added.
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            // Added with upload flag true; uploadImg or uploadImgFail sets it back to false.
            imgList.add(new EvaluateImgDataBean(resultList.get(0).getPhotoPath(), true, ""));
            adapter.getData().get(indexPosition).setImgList(imgList);
            // The new photo's index, e.g. a row with two images gets 2; deleteImgFail reads this
            // tag.
            adapter.getData().get(indexPosition).setCurChildUploadTag(imgList.size()-1);
            // Queued before compression starts, so the slot exists by the time the upload result
            // returns.
            uploadSlots.add(new int[]{indexPosition, imgList.size() - 1});
            adapter.notifyItemChanged(indexPosition, adapter.getData().get(indexPosition));
            presenter.compressImage(resultList.get(0).getPhotoPath());
        }

    }

    /**
     * Nothing is queued on failure, since slots are only added on success.
     */
    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }


}
