/*
 * Describes one product line of an order. Identifiers, quantity, price and weight are stored as
 * strings exactly as given. A star level, text and image list hold a review being written for that
 * line. Three of the fields start with set values instead of null. The type is Serializable, so a
 * whole line can be passed in serialized form; its image list goes along only when that list and
 * its elements can be serialized.
 */
package com.landalia.daolashop.business.shop.order.model;

import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;

import java.io.Serializable;
import java.util.List;

public class ProListCommonBean implements Serializable {
    /**
     * proId : 168510297920700000
     * quantity : 1
     * proName : test侧门门头密度板3
     * price : 45
     * cadId : 1685102979207
     * weight : 0.192
     */

    private String proId;
    /**
     * Quantity, price and weight are strings, so any arithmetic must parse them first and must
     * handle null or blank values there.
     */
    private String quantity;
    private String proName;
    private String price;
    private String imageurl;
    private String cadId;
    private String weight;
    /**
     * Starts at 5 on every new instance, so a line whose level is never set reports 5, not 0.
     */
    private int slevel=5;
    private String evaluateContent;
    /**
     * Starts at 0; this class only stores the value and gives it no further meaning.
     */
    private int curChildUploadTag=0;
    /**
     * Stays null until set; no empty list is created, so readers must check for null before
     * iterating.
     */
    private List<EvaluateImgDataBean> imgList;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCadId() {
        return cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public int getCurChildUploadTag() {
        return curChildUploadTag;
    }

    public void setCurChildUploadTag(int curChildUploadTag) {
        this.curChildUploadTag = curChildUploadTag;
    }

    public List<EvaluateImgDataBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<EvaluateImgDataBean> imgList) {
        this.imgList = imgList;
    }
}
