/*
 * Holds the share-link values that PersonalPresenter.setShareLink receives and passes to the view.
 * All four fields are strings with plain accessors and no defaults.
 */
package com.landalia.daolashop.business.main.model;

/**
 * 个人中心 分享连接参数
 */
public class ShareLinkDataBean {

    private String URL;
    private String shareRedBagTitle;
    private String ShareRedBagText;
    private String logo;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getShareRedBagTitle() {
        return shareRedBagTitle;
    }

    public void setShareRedBagTitle(String shareRedBagTitle) {
        this.shareRedBagTitle = shareRedBagTitle;
    }

    public String getShareRedBagText() {
        return ShareRedBagText;
    }

    public void setShareRedBagText(String shareRedBagText) {
        // The assignment needs no this prefix because the parameter shareRedBagText differs in
        // case from the field ShareRedBagText, so the two names do not clash.
        ShareRedBagText = shareRedBagText;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
