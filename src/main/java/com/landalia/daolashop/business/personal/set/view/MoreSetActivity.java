/*
 * Settings screen that shows the current cache size, clears the cache after confirmation, opens
 * the about page, and colors two labels by whether notifications are enabled. initBaseView builds
 * the screen once, and onClick sends each click to the confirmation dialog or to another activity.
 * Clearing runs on a background thread. That thread then posts a delayed message to a main-thread
 * Handler, which hides the loading indicator and rereads the cache size. The destroyed flag and
 * the message purge in onDestroy keep that message from touching a finished screen.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.DataCleanUtil;
import com.landalia.daolashop.util.ToastUtil;

/*
 * 更多设置
 */
public class MoreSetActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llCleanCache)
    LinearLayout llCleanCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.llAboutLandalia)
    LinearLayout llAboutLandalia;
    @BindView(R.id.tv_pust_open)
    TextView tvPustOpen;
    @BindView(R.id.tv_pust_close)
    TextView tvPustClose;

    private String TAG = this.getClass().getSimpleName();
    /**
     * Set in onDestroy and checked by the handler, because the worker thread may post its message
     * after onDestroy has already purged the queue.
     */
    private boolean destroyed = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_more;
    }

    @Override
    public void initPresenter() {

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
        // The label and the right-side text are looked up within the row view, not across the
        // whole window.
        TextView textView = (TextView) llAboutLandalia.findViewById(R.id.tvLeftValue);
        textView.setText("关于到啦网");
        TextView rightText = (TextView) llAboutLandalia.findViewById(R.id.tvRightValue);
        rightText.setVisibility(View.VISIBLE);
        llAboutLandalia.setOnClickListener(this);
        llCleanCache.setOnClickListener(this);
        getCacheSize();
        NotificationManagerCompat manager = NotificationManagerCompat.from(MyApplication.getInstance());
        // Read only once while the screen is built, so the highlighted label does not change if
        // notifications are toggled and the user returns.
        boolean isOpened = manager.areNotificationsEnabled();

        if(isOpened){
            tvPustOpen.setTextColor(getResources().getColor(R.color.landalia_orange));
            tvPustClose.setTextColor(getResources().getColor(R.color.text_gray_hint));
        }else{
            tvPustOpen.setTextColor(getResources().getColor(R.color.text_gray_hint));
            tvPustClose.setTextColor(getResources().getColor(R.color.landalia_orange));
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llCleanCache:
                // If the label reads exactly 0K, the dialog is skipped and the cache is simply
                // reported as cleared; any other text opens the confirmation.
                if ("0K".equals(tvCacheSize.getText())) {
                    ToastUtil.getInstance().showMessage("缓存已清除");
                } else {
                    //清除缓存弹出框
                    showClearCacheDialog();
                }
                break;
            case R.id.llAboutLandalia:
                intent = new Intent(this, AboutLandaliaActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_barleft:
                finish();
                break;

        }
    }

    private void showClearCacheDialog() {
        new MyCusTomDialog()
                .builder(this)
                .setMsg("确认清除缓存吗？")
                .setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("清除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button's listener is empty, so only this button starts
                        // clearing.
                        initClearCacheData();
                    }
                }).setButtonTextColor("right", getResources().getColor(R.color.landalia_orange)).show();
    }

    private void initClearCacheData() {
        // The loading indicator stays up until the handler message arrives, which is at least 500
        // ms after clearing finishes.
        showLoading("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanUtil.clearAllCache(MoreSetActivity.this); //清除缓存
                // Posted from the worker thread. The Handler runs handleMessage on the thread that
                // created it, here the main thread, because the field is initialized with the
                // activity.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            dismissLoading();
            getCacheSize();
            ToastUtil.getInstance().showMessage("清除成功");
        }
    };

    private void getCacheSize() {
        try {
            // If computing the size throws, the exception is printed and the label keeps its
            // previous text.
            tvCacheSize.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops any pending delayed message so that it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        removeActivity(TAG);
    }
}
