/*
 * Shapes the all-income response for a two-level expandable list. Each date group is a first-level
 * row whose children are its income entries. A group reports TYPE_LEVEL_1 and level 0, and each
 * entry reports TYPE_LEVEL_2, which lets the adapter pick a layout per row.
 */
package com.landalia.daolashop.business.personal.income.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.business.personal.income.adapter.AllIncomeRcyAdapter;

import java.util.List;

/**
 * description:全部收益，按日期分组
 */
public class AllIncomeDataBean {
    /**
     * There is no setter, so only reflection-based parsing can fill this list; it is null if the
     * field is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 日期分组（一级）
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.DataBean> implements MultiItemEntity {
        private String time;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public List<DataBean> getData() {
            return data;
        }

        @Override
        public int getItemType() {
            return AllIncomeRcyAdapter.TYPE_LEVEL_1;
        }

        /**
         * Level 0 is the top of the hierarchy, and nothing can change it, so every group is
         * top-level.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * 单条收益（二级），yjjfType：0收入 1扣除
         */
        public static class DataBean implements MultiItemEntity {
            private String yjjfName;
            private String createIntime;
            private String yjjfType;
            /**
             * Amount as text; together with yjjfType, a type of "1" and an amount of "5.00" mean
             * 5.00 deducted.
             */
            private String profit;

            public String getYjjfName() {
                return yjjfName;
            }

            public String getCreateIntime() {
                return createIntime;
            }

            public String getYjjfType() {
                return yjjfType;
            }

            public String getProfit() {
                return profit;
            }

            @Override
            public int getItemType() {
                return AllIncomeRcyAdapter.TYPE_LEVEL_2;
            }
        }
    }
}
