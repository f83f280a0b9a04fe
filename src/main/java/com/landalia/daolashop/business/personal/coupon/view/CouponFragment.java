/*
 * Shows one list of coupons, picked by useType, inside a pull-to-refresh layout. initView sets up
 * the refresh header, the RecyclerView adapter, an empty view and the item button clicks, then
 * asks CouponPresenter for coupons with the stored session id. The presenter answers through
 * getCoupon, which replaces the adapter data and stops the refresh, and through dialogDisMiss,
 * which hides the spinner and loading dialog. Pulling down drives the header text and arrow
 * through onPullEnable and reruns the same request in onRefresh. Tapping a coupon's use button
 * posts an EventBus jump event and closes the host activity.
 */
package com.landalia.daolashop.business.personal.coupon.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.personal.coupon.ICouponContract;
import com.landalia.daolashop.business.personal.coupon.adapter.CouponRcyAdapter;
import com.landalia.daolashop.business.personal.coupon.model.CouponDataBean;
import com.landalia.daolashop.business.personal.coupon.presenter.CouponPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint check is suppressed because of the int constructor; if the system recreates the
 * fragment through the empty constructor, useType keeps its default of 0.
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment implements ICouponContract.ICouponView
, SuperSwipeRefreshLayout.OnPullRefreshListener{


    private CouponPresenter presenter;

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.srl_coupon)
    SuperSwipeRefreshLayout srlCoupon;

    private boolean isRefreshing = false;
    private boolean isPullDownStatus = true;
    private int AUTO_LOAD_MORE_SIZE = 1;
    private int pageIndex = 1;
    private CouponRcyAdapter adapter;
    /**
     * 0, 1 or 2 as set by CouponActivity; sent to the presenter and adapter, and 0 also makes the
     * empty view show the follow link.
     */
    private int useType;

    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    public CouponFragment() {
    }

    public CouponFragment(int i) {
        this.useType = i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initPresenter() {
        // The presenter is made only once, even if initPresenter runs again.
        if (presenter == null){
            presenter = new CouponPresenter(this);
        }
    }

    @Override
    protected void initView() {
        srlCoupon.setOnPullRefreshListener(this);
        //设置下拉刷新的样式（可选，但如果没有Header则无法下拉）
        srlCoupon.setHeaderView(createHeaderView());
        //内容视图跟随头部一起滚动（可选）
        srlCoupon.setTargetScrollWithLayout(true);

        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list; rows arrive later through getCoupon.
        adapter = new CouponRcyAdapter(useType,new ArrayList<CouponDataBean>());
        rvCoupon.setAdapter(adapter);

        // The parent is passed only for layout params and the view is not attached here; the
        // adapter shows it whenever its data is empty.
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rvCoupon.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        ((TextView)viewEmpty.findViewById(R.id.tvStatue)).setText("没有找到任何相关优惠券");
        TextView tvBack = (TextView) viewEmpty.findViewById(R.id.tvBack);
        // Only useType 0 shows the follow link; the other lists show just the status text.
        if(useType == 0){
            tvBack.setVisibility(View.VISIBLE);
        }else {
            tvBack.setVisibility(View.GONE);
        }
        tvBack.setText("点击关注公众号领取优惠券");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showPublicQrCode();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
               switch (view.getId()){
                   case R.id.tv_coupon_use:
                       // i is the row's position in the adapter data; couStyle "0" jumps to "shop"
                       // and "1" to "box", while any other value posts nothing but still closes
                       // the activity.
                       CouponDataBean couponDataBean = (CouponDataBean) adapter.getData().get(i);
                       if("0".equals(couponDataBean.getCouStyle())){
                           EventBus.getDefault().post(new MainJumpToEventBean(0,"shop"));
                       }else if("1".equals(couponDataBean.getCouStyle())){
                           EventBus.getDefault().post(new MainJumpToEventBean(0,"box"));
                       }
                       finishActivity();
                       break;
               }
                return false;
            }
        });

        // The loading dialog shown here stays up until the presenter calls dialogDisMiss.
        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        presenter.getCoupon(jsessionid,0,useType);
    }

    /**
     * The header starts in its idle state, with the pull text, the down arrow shown and the
     * progress bar hidden; onPullEnable and onRefresh later change these same views, so it must be
     * built before those callbacks run.
     */
    private View createHeaderView() {
        //使用自定义的HeaderView
        View headerView = LayoutInflater.from(srlCoupon.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void getCoupon(List<CouponDataBean> dataBeanList) {
        // Guards against the bound layout being cleared when this callback arrives.
        if(srlCoupon != null){
          srlCoupon.setRefreshing(false);
        }
        // setNewData replaces the whole list; an empty list brings back the empty view.
        adapter.setNewData(dataBeanList);
    }

    public void showPublicQrCode() {
        View qrCodeView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_public_accounts,null);

        final MyCusTomDialog myCusTomDialog = new MyCusTomDialog().builderCustomView(getActivity(),qrCodeView);

        // Whenever the dialog is opened, a fixed plain-text string labelled "shop" is put on the
        // system clipboard.
        ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("shop", "exampleaccount");

        cm.setPrimaryClip(mClipData);

        TextView tvClose = (TextView)qrCodeView.findViewById(R.id.tvClose);
        // The dialog variable is final so the anonymous listener can dismiss it.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               myCusTomDialog.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Moves the header to its refreshing state: the arrow is hidden and the progress bar shown
        // until dialogDisMiss hides it.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        // Repeats the initial request with the same 0 argument, so a refresh reloads the same
        // list.
        presenter.getCoupon(jsessionid,0,useType);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // enable is true once the pull has gone far enough: the text changes to the release prompt
        // and the arrow turns 180 degrees, and it goes back to 0 when the pull falls short.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void finishActivity() {
        // Closes the host CouponActivity after a jump event has been posted.
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Resets both the header spinner and the refresh state, then closes the loading dialog
        // opened by showLoading.
        progressBar.setVisibility(View.GONE);
        srlCoupon.setRefreshing(false);
        dismissLoading();
    }
}
