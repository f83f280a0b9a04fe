/*
 * Implements the withdraw presenter contract, and both of its methods, loading bank card data and
 * sending a withdrawal, return without doing anything.
 */
package com.landalia.daolashop.business.personal.wallet.presenter;

import com.landalia.daolashop.business.personal.wallet.IWithdrawContract;

public class WithdrawPresenter implements IWithdrawContract.IWithdrawPresenter{
    @Override
    public void getBankcardData(String jsessionid) {

    }

    @Override
    public void sendWithdraw(String jsessionid, String bankId, String amount) {

    }
}
