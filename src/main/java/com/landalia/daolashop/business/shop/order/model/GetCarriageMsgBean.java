/*
 * Holds the inputs of a carriage query: the district code, an int flag and the weight as text.
 */
package com.landalia.daolashop.business.shop.order.model;

/**
 * Request body of the carriage query: district is the address's syNum.
 */
public class GetCarriageMsgBean {

    private String district;
    /**
     * As an int, flag starts at 0 when never set, so unlike the two String fields it never holds
     * null.
     */
    private int flag;
    private String weight;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
