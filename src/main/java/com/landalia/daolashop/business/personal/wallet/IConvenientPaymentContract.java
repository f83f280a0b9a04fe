/*
 * A single presenter call produces payment code images that the view receives as Bitmaps through
 * two separate callbacks, getConvenientPaymentEwm and getConvenientPaymentBar.
 */
package com.landalia.daolashop.business.personal.wallet;

import android.graphics.Bitmap;

import com.landalia.daolashop.base.IBasePresenterView;

public interface IConvenientPaymentContract {

    interface ConvenientPaymentPresenter{
        void setConvenientPaymentCode();
    }

    interface ConvenientPaymentView extends IBasePresenterView{
        void getConvenientPaymentEwm(Bitmap bitmap);
        void getConvenientPaymentBar(Bitmap bitmap);
    }
}
