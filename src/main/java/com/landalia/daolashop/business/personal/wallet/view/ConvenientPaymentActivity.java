/*
 * Shows a payment barcode image and a second code image (ivErweima), fetched through the
 * presenter, while the screen is forced to full brightness. initPresenter and each tap on
 * tvClickUpdate show a loading dialog and ask the presenter for the codes. The presenter delivers
 * the bitmaps through getConvenientPaymentBar and getConvenientPaymentEwm and hides the dialog
 * through dialogDisMiss. onDestroy hands brightness back to the system setting.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.wallet.IConvenientPaymentContract;
import com.landalia.daolashop.business.personal.wallet.presenter.ConvenientPaymentPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * ================================================
 * 便捷支付界面
 * ================================================
 */

public class ConvenientPaymentActivity extends BaseActivity implements View.OnClickListener, IConvenientPaymentContract.ConvenientPaymentView {
    @BindView(R.id.ivBarCode)
    ImageView ivBarCode;
    @BindView(R.id.ivErweima)
    ImageView ivErweima;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tvClickUpdate)
    TextView tvClickUpdate;

    private IConvenientPaymentContract.ConvenientPaymentPresenter presenter;
    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_convenient_payment;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ConvenientPaymentPresenter(this);
        }
        showLoading("");
        presenter.setConvenientPaymentCode();
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // screenBrightness runs from 0 to 1, so 1 is full brightness, and it applies only to this
        // window.
        setWindowBrightness(1);
        initView();
    }

    /**
     * The changed params take effect only once they are passed back through setAttributes.
     */
    private void setWindowBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    private void initView() {
        titleBar.setTitle("便捷支付");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvClickUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_barleft:
                this.finish();
                break;
            // Every tap shows the dialog and requests new codes; repeated taps are not held back
            // while one request is pending.
            case R.id.tvClickUpdate:
                showLoading("");
                presenter.setConvenientPaymentCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A negative value drops this window's override, so the system brightness preference
        // applies again.
        setWindowBrightness(-1);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }


    @Override
    public void getConvenientPaymentBar(Bitmap bitmapBar) {

        // A null bitmap changes nothing, so after a failed refresh the previous code stays on
        // screen. The white background is set only together with a real image.
        if (bitmapBar != null) {
            ivBarCode.setBackgroundColor(getResources().getColor(R.color.white));
            ivBarCode.setImageBitmap(bitmapBar);
        }
    }

    @Override
    public void getConvenientPaymentEwm(Bitmap bitmapEwm) {
        if (bitmapEwm != null) {
            ivErweima.setBackgroundColor(getResources().getColor(R.color.white));
            ivErweima.setImageBitmap(bitmapEwm);
        }
    }

}
