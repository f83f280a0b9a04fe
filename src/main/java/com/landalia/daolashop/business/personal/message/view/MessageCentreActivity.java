/*
 * Shows the signed-in user's locally stored messages in a list and lets the user open them or mark
 * them read. initBaseView parses the profile JSON from shared preferences, queries the message
 * store with the getMemMobile value and fills the adapter. A tap on a row navigates by message
 * type, then flags that row read in both the adapter and the store. The title bar's right button
 * opens a popup that can mark every loaded message read, and backgroundAlpha dims the window while
 * the popup is open.
 */
package com.landalia.daolashop.business.personal.message.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.personal.message.adapter.MessageRcyAdapter;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.popwindow.MessagePopupwindow;
import com.landalia.daolashop.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageCentreActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    /**
     * Holds the simple class name, "MessageCentreActivity", which onDestroy passes to
     * removeActivity.
     */
    private String TAG = this.getClass().getSimpleName();
    private MessagePopupwindow popupwindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_centre_message;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Starts with an empty list, so the empty view shows unless setNewData later supplies stored
     * messages.
     */
    private MessageRcyAdapter adapter;

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("消息中心");
        titleBar.setLeftVisibility(true);
        // This activity is passed as both title bar actions; onClick below handles the tv_barleft
        // and tv_barright ids.
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(true);
        titleBar.setRightDrawableLeft(R.drawable.gengduo);
        titleBar.setRightAction(this);

        popupwindow = new MessagePopupwindow(this);

        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageRcyAdapter(new ArrayList<MessageBean>());
        rvMessage.setAdapter(adapter);

        // Inflated against the list's parent with attachToRoot false, so it takes the parent's
        // layout params but is added only by the adapter, as its empty view.
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) rvMessage.getParent(), false);
        adapter.setEmptyView(viewEmpty);

        TextView tvNoData = (TextView) viewEmpty.findViewById(R.id.tvStatue);
        tvNoData.setText("暂无消息");

        TextView tvBack = (TextView) viewEmpty.findViewById(R.id.tvBack);
        tvBack.setVisibility(View.GONE);

        // Keeps its initial value when no profile JSON is stored or Gson returns null; otherwise
        // it takes getMemMobile from the parsed bean.
        String user = "";
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getPersonageInfo())) {
            Gson gson = new Gson();
            UserInfoBataBean userInfoBataBean = gson.fromJson(SharedPreferencesHelp.getInstance().getPersonageInfo(), UserInfoBataBean.class);

            if (userInfoBataBean != null) {
                user = userInfoBataBean.getMemMobile();
            }
        }

        // The row click listener is attached only when this query returns at least one message; on
        // a null or empty result the list keeps its empty view and rows get no tap handling.
        List<MessageBean> list = MessageManagerFactory.getInstance().queryAllorder(user);
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageBean messageBean = (MessageBean) adapter.getData().get(position);
                    String type = messageBean.getType();
                    // Type "1" opens the coupon screen, "2" opens the web screen only when htmlUrl
                    // is non-empty, and "3" shows a toast; any other type opens nothing, but the
                    // row is still marked read below.
                    if ("1".equals(type)) {//优惠券
                        startActivity(new Intent(MessageCentreActivity.this, CouponActivity.class));
                    } else if ("2".equals(type)) {//网页
                        if (!TextUtils.isEmpty(messageBean.getHtmlUrl())) {
                            Intent intentCommon = new Intent(MessageCentreActivity.this, CommonH5Activity.class);
                            intentCommon.putExtra("url", messageBean.getHtmlUrl());
                            startActivity(intentCommon);
                        }
                    } else if ("3".equals(type)) {//系统消息
                        ToastUtil.getInstance().showMessage("已读");
                    }
                    //更新到本地数据库
                    messageBean.setIsRead(true);
                    // Redraws only the tapped row, passing the bean as the change payload.
                    adapter.notifyItemChanged(position, messageBean);
                    // Only the tapped row is written back (by its Mid), so other accounts' messages
                    // in the table stay.
                    MessageManagerFactory.getInstance().update(messageBean);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tv_barright:
                TextView rightTextView = titleBar.getRightTextView();
                if (popupwindow != null) {
                    popupwindow.showAsDropDown(rightTextView);
                    // Dims the window to half opacity while the popup is open; the dismiss
                    // listener below sets it back to 1.
                    backgroundAlpha(0.5f);
                    // The dismiss listener is set again on each tap of the right button, replacing
                    // the previous one.
                    popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });

                    // Marks every loaded message read, stores each row (by its Mid) and redraws all
                    // rows. It then dismisses the popup, which fires the dismiss listener and
                    // restores alpha.
                    popupwindow.setPopItemClickListener(new MessagePopupwindow.IPopItemClickListener() {
                        @Override
                        public void readClick() {
                            //所有的消息已读
                            if (adapter != null) {
                                List<MessageBean> list = adapter.getData();
                                if (list != null && list.size() > 0) {
                                    // Each message is written to the store one at a time, and the
                                    // whole list is redrawn once after the loop.
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).setIsRead(true);
                                        MessageManagerFactory.getInstance().update(list.get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            popupwindow.dismiss();
                        }
                    });
                }
                break;
        }
    }


    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the restoring call with 1f, and is
        // never cleared here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addActivity in initBaseView; the removal is keyed by TAG.
        removeActivity(TAG);
    }
}
