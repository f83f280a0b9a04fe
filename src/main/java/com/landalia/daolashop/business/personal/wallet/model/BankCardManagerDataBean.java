/*
 * The reply listing saved withdrawal methods. data is a list directly rather than a nested object,
 * and it is the only field with a getter.
 */
package com.landalia.daolashop.business.personal.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * description:提现方式列表（整个返回体）
 */
public class BankCardManagerDataBean {
    private String LaDao;
    private String info;
    private String time;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type：0银行卡 1微信 2支付宝
     */
    public static class DataBean implements Serializable {
        /**
         * Uses the same name as the id sent by BankCardDeleteMsgBean and PassWordPayMsgBean. Being
         * Serializable, an entry can be passed whole in an Intent extra.
         */
        private String bankId;
        private String bankName;
        private String bankCard;
        private String bankType;
        /**
         * The type is a string code, so compare it with "0", "1" or "2" as text, not as a number.
         */
        private String type;
        private String createTime;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankType() {
            return bankType;
        }

        public String getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
