/*
 * Holds one picture attached to a product review: its local path, whether an upload is in
 * progress, and the id the server returned for it.
 */
package com.landalia.daolashop.business.shop.evaluate.model;

public class EvaluateImgDataBean {
    private String img;//图片路径
    private boolean isUpload = false;//是否正在上传中
    private String imgId;//上传成功后获取的图片id

    public EvaluateImgDataBean(){

    }

    /**
     * The review page builds entries with upload true and an empty id when a photo is picked, then
     * fills in the id later.
     */
    public EvaluateImgDataBean(String img, boolean isUpload, String imgId) {
        this.img = img;
        this.isUpload = isUpload;
        this.imgId = imgId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
