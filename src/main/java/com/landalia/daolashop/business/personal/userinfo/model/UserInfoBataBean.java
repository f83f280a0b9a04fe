/*
 * Holds a member's profile and wallet figures as plain strings; GetUserInfoPresenter fills one
 * from a network reply and caches it as JSON.
 */
package com.landalia.daolashop.business.personal.userinfo.model;

public class UserInfoBataBean {


    /**
     * walletBalance : 28.0
     * walletCommis : 0.0
     * memNickname : 用户昵称
     * couponCount : 0
     */

    private String walletBalance;
    /**
     * When non-null, GetUserInfoPresenter registers this number as the push-notification alias.
     */
    private String memMobile;
    private String memAvatarurl;
    /**
     * Numeric values such as walletBalance, walletCommis and couponCount stay strings, so callers
     * must parse them before any arithmetic; Gson writes each field name as a JSON key, so
     * renaming a field changes the cached format.
     */
    private String walletCommis;
    private String memNickname;
    private String couponCount;

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getMemMobile() {
        return memMobile;
    }

    public void setMemMobile(String memMobile) {
        this.memMobile = memMobile;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getWalletCommis() {
        return walletCommis;
    }

    public void setWalletCommis(String walletCommis) {
        this.walletCommis = walletCommis;
    }

    public String getMemNickname() {
        return memNickname;
    }

    public void setMemNickname(String memNickname) {
        this.memNickname = memNickname;
    }
}
