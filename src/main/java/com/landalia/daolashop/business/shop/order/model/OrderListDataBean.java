/*
 * Describes one page of the order list reply: a totalPage count and the OrderListBean cards on
 * that page. Each card carries the order's id, type, spId, state, creation time, a product name,
 * totals, an image url and its product lines. The product lines use ProListCommonBean, the same
 * item type that OrderDetailDataBean uses. All scalars are strings, so totalPage must be parsed
 * before it is compared with a page number.
 */
package com.landalia.daolashop.business.shop.order.model;

import java.util.List;

/**
 * One page of shop and box orders; totalPage is numeric.
 */
public class OrderListDataBean {

    /**
     * If this is parsed with Integer.parseInt, null or empty text throws, so readers should guard
     * the parse.
     */
    private String totalPage;
    /**
     * Can be null when the reply leaves it out, because the bean adds no default list.
     */
    private List<OrderListBean> orderList;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order card: orderType "0" shop, "1" box (spId set for box orders).
     */
    public static class OrderListBean {

        private String orderId;
        private String orderType;
        private String spId;
        private String scState;
        private String createtime;
        /**
         * proName, imageurl and proList all describe products, but the bean does not tie proName
         * to any entry of proList.
         */
        private String proName;
        private String totalQuantity;
        private String totalPrice;
        private String imageurl;
        private List<ProListCommonBean> proList;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getScState() {
            return scState;
        }

        public void setScState(String scState) {
            this.scState = scState;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public List<ProListCommonBean> getProList() {
            return proList;
        }

        public void setProList(List<ProListCommonBean> proList) {
            this.proList = proList;
        }
    }
}
