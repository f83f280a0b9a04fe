/*
 * Data part of the share-product response, which both presenters hand to their view's shareProduct
 * callback: an image, two title strings and a URL, all kept as strings exactly as parsed.
 */
package com.landalia.daolashop.business.shop.detail.model;

public class ShareProductDataBean {

    private String pic;
    private String dtitle;
    private String url;
    private String mtitle;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }
}
