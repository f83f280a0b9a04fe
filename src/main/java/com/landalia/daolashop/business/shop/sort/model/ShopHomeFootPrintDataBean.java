package com.landalia.daolashop.business.shop.sort.model;

import java.util.List;

/**
 * One page of the footprint list shown on the shop home.
 */
public class ShopHomeFootPrintDataBean {

    private String totalPage;
    private List<FootPrintBean> footPrint;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<FootPrintBean> getFootPrint() {
        return footPrint;
    }

    public void setFootPrint(List<FootPrintBean> footPrint) {
        this.footPrint = footPrint;
    }
}
