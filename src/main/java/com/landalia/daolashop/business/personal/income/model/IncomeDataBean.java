/*
 * Read-only summary filled by parsing; both values stay text and are null if absent.
 */
package com.landalia.daolashop.business.personal.income.model;

/**
 * description:收益中心数据（邀请人数、总收益）
 */
public class IncomeDataBean {
    private String population;
    private String totalIncome;

    public String getPopulation() {
        return population;
    }

    public String getTotalIncome() {
        return totalIncome;
    }
}
