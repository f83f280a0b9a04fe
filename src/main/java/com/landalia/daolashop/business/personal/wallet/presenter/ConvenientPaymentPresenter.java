/*
 * Fetches a payment code string from the server and renders it twice, as a barcode and as a QR
 * code, for the view to display. One request is posted with the stored session id. On success the
 * same data string feeds both private helpers, and each helper builds its own QRCodeUtil and
 * pushes one Bitmap to the view. The dialog closes when the request finishes, whatever the
 * outcome.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import android.graphics.Bitmap;

import com.landalia.daolashop.business.personal.wallet.IConvenientPaymentContract;
import com.landalia.daolashop.common.bean.CommonDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.JsonBaseCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.QRCodeUtil;
import com.lzy.okgo.model.Response;

/**
 * description:便捷支付
 */
public class ConvenientPaymentPresenter implements IConvenientPaymentContract.ConvenientPaymentPresenter {

    private IConvenientPaymentContract.ConvenientPaymentView view;

    public ConvenientPaymentPresenter(IConvenientPaymentContract.ConvenientPaymentView view) {
        this.view = view;
    }

    @Override
    public void setConvenientPaymentCode() {
        NetRequest.getInstance().postNetBase(HttpUrl.GET_EASY_PAY_CODE, null, SharedPreferencesHelp.getInstance().getJessionid(),
                false, new JsonBaseCallback<CommonDataBean>(){
                    @Override
                    public void onSuccess(Response<CommonDataBean> response) {
                        // The barcode is built first, with false for displayCode, and then the QR
                        // code is built from the same string; the view receives the two bitmaps in
                        // that order.
                        creatBarcode(response.body().getData(), false);
                        createQRImage(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dialogDisMiss();
                    }
                });

    }

    /**
     * 生成条形码
     * @param content
     * @param displayCode
     */
    private void creatBarcode(String content, boolean displayCode) {
        QRCodeUtil qrCodeUtil=new QRCodeUtil();
        Bitmap barCodeBmp=qrCodeUtil.creatBarcode(content,displayCode);
        view.getConvenientPaymentBar(barCodeBmp);
    }

    /**
     * 生成二维码
     */
    private void createQRImage(String content) {
        // Each image gets a new util instance, so the two renders share no state.
        QRCodeUtil qrCodeUtil=new QRCodeUtil();
        Bitmap qrCodeBmp=qrCodeUtil.createQRImage(content);
        view.getConvenientPaymentEwm(qrCodeBmp);
    }


}
