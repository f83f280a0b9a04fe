/*
 * The reply for the change-detail list, shaped for a two-level expandable list: data holds
 * totalPage and a list of date groups, and each group holds its records. ListBean extends
 * AbstractExpandableItem typed on its record class and reports TYPE_LEVEL_1 with level 0. Each
 * record reports TYPE_LEVEL_2. These are the constants BalanceDetailRcyAdapter defines for its two
 * kinds of row.
 */
package com.landalia.daolashop.business.personal.wallet.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.business.personal.wallet.adapter.BalanceDetailRcyAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * description:零钱明细（整个返回体），按日期分组
 */
public class BalanceDetailDataBean {
    private String LaDao;
    private String info;
    private String time;
    private DataBeanX data;

    /**
     * Stays null until the reply supplies data; the outer LaDao, info and time fields have no
     * getters.
     */
    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The total page count as a string; parse it before comparing it with the page string sent
         * in BalanceDetailMsgBean, and check for an empty value first, since Integer.parseInt
         * throws on it.
         */
        private String totalPage;
        private List<ListBean> list;

        public String getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 日期分组（一级）
         */
        public static class ListBean extends AbstractExpandableItem<ListBean.DataBean> implements MultiItemEntity {
            private String time;
            /**
             * This list is separate from the sub-item list kept by AbstractExpandableItem, because
             * getSubItems is not overridden here; the two must be kept in step by whoever builds
             * the groups.
             */
            private List<DataBean> data;

            public String getTime() {
                return time;
            }

            public List<DataBean> getData() {
                return data;
            }

            @Override
            public int getItemType() {
                return BalanceDetailRcyAdapter.TYPE_LEVEL_1;
            }

            /**
             * Level 0 marks the date header as the top level, and its records sit below it.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * 单条记录（二级）
             * mcdType：0充值 1提现 2商城购物 3盒子购物 4便捷支付 5会员充值 6商城退货退款 7速达退货退款 8商城退款 9盒子退款 10盒子押金
             * mcdStatus：0成功 1失败 2处理中
             */
            public static class DataBean implements MultiItemEntity, Serializable {
                private String mcdType;
                private String mcdStatus;
                private String mcdSource;
                private String mcdName;
                private String mcdTarget;
                private String amountMoney;
                private String residueBalance;
                private String createTime;
                private String updateTime;
                private String orderNumber;
                private String serialNumber;

                public String getMcdType() {
                    return mcdType;
                }

                public String getMcdStatus() {
                    return mcdStatus;
                }

                public String getMcdSource() {
                    return mcdSource;
                }

                public String getMcdName() {
                    return mcdName;
                }

                public String getMcdTarget() {
                    return mcdTarget;
                }

                public String getAmountMoney() {
                    return amountMoney;
                }

                public String getResidueBalance() {
                    return residueBalance;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                /**
                 * Records are leaves: they implement only MultiItemEntity, not the expandable
                 * base. Serializable lets a single record be passed in an Intent or Bundle extra.
                 */
                @Override
                public int getItemType() {
                    return BalanceDetailRcyAdapter.TYPE_LEVEL_2;
                }
            }
        }
    }
}
