/*
 * The reply of the card-number lookup. Only data has a getter, so LaDao, info and time cannot be
 * read, and callers reach just bankName and bankType through the nested class.
 */
package com.landalia.daolashop.business.personal.wallet.model;

/**
 * description:根据银行卡号查询到的银行信息（整个返回体）
 */
public class AddwithDrawWayDataBean {
    private String LaDao;
    private String info;
    private String time;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankName;
        private String bankType;

        public String getBankName() {
            return bankName;
        }

        public String getBankType() {
            return bankType;
        }
    }
}
