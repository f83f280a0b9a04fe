package com.landalia.daolashop.business.shop.evaluate.model;

import java.util.List;

/**
 * Request body for deleting uploaded review photos by their ids.
 */
public class EvaluateDeleteImgMsgBean {

    private List<Fid> fids;

    public List<Fid> getFids() {
        return fids;
    }

    public void setFids(List<Fid> fids) {
        this.fids = fids;
    }

    /**
     * One uploaded photo id.
     */
    public static class Fid {

        private String fid;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }
    }
}
