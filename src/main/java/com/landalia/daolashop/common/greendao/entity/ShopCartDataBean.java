/*
 * Holds one shop-cart item as a greenDAO entity; ShopCartDataBeanDao maps its eleven fields to
 * columns in declaration order. equals and hashCode use only cartId, productId, productCount,
 * productPrice and cadId. A locally stored copy therefore matches a server copy regardless of id,
 * selection, edit state, name, picture or spec info.
 */
package com.landalia.daolashop.common.greendao.entity;

import java.io.Serializable;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 商城购物车（也是SHOP_CART_LIST返回的data元素），本地保存一份
 */
@Entity
public class ShopCartDataBean implements Serializable {

    /**
     * Fixed so that Java serialization does not derive the version from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null on new items; the DAO fills it in after insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String cartId;
    private String productId;
    private String productName;
    private String productPrice;
    private String productCount;
    private String picPath;
    private String specInfo;
    private String cadId;
    // 服务器不返回，默认选中
    private boolean isSelected = true;
    /**
     * Local edit state; defaults to false and is stored in IS_EDIT.
     */
    private boolean isEdit;

    /**
     * The DAO's readEntity calls this with cursor columns in exactly this argument order, so
     * reordering parameters breaks loading.
     */
    public ShopCartDataBean(Long id, String cartId, String productId, String productName, String productPrice, String productCount, String picPath, String specInfo, String cadId, boolean isSelected, boolean isEdit) {
        this.id = id;
        this.cartId = cartId;
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productCount = productCount;
        this.picPath = picPath;
        this.specInfo = specInfo;
        this.cadId = cadId;
        this.isSelected = isSelected;
        this.isEdit = isEdit;
    }

    /**
     * Keeps isSelected true and isEdit false.
     */
    public ShopCartDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCartId() {
        return this.cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return this.productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCount() {
        return this.productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSpecInfo() {
        return this.specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getCadId() {
        return this.cadId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * 按同步到服务器的内容比较（cartId, productId, productCount, productPrice, cadId），本地id和选中、编辑状态不算
     */
    @Keep
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and other entity types.
        if (!(o instanceof ShopCartDataBean)) return false;
        ShopCartDataBean other = (ShopCartDataBean) o;
        // Unlike the box cart, this compares cadId and has no spId; null equals null, and the
        // strings are compared exactly.
        return TextUtils.equals(cartId, other.cartId)
                && TextUtils.equals(productId, other.productId)
                && TextUtils.equals(productCount, other.productCount)
                && TextUtils.equals(productPrice, other.productPrice)
                && TextUtils.equals(cadId, other.cadId);
    }

    @Keep
    @Override
    public int hashCode() {
        // Hashes the same five fields as equals in the same order, so equal beans give equal
        // hashes; a null field adds 0.
        int result = 17;
        result = 31 * result + (cartId == null ? 0 : cartId.hashCode());
        result = 31 * result + (productId == null ? 0 : productId.hashCode());
        result = 31 * result + (productCount == null ? 0 : productCount.hashCode());
        result = 31 * result + (productPrice == null ? 0 : productPrice.hashCode());
        result = 31 * result + (cadId == null ? 0 : cadId.hashCode());
        return result;
    }
}
