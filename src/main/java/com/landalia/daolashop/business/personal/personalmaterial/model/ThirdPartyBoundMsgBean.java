/*
 * Payload for binding a third-party account. It holds a type, the third party's unique id, and its
 * avatar address and nickname, all as strings with plain accessors and no checks.
 */
package com.landalia.daolashop.business.personal.personalmaterial.model;

public class ThirdPartyBoundMsgBean {
    /**
     * thirdType	第三方类型
     * unionId	第三方ID（唯一标识）
     * memAvatarurl	第三方的头像地址
     * memNickName	第三方的昵称
     */
    private String thirdType;
    private String unionId;
    private String memAvatarurl;
    /**
     * Spelled memNickName here, with a capital N, while the profile beans use memNickname.
     */
    private String memNickName;

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getMemAvatarurl() {
        return memAvatarurl;
    }

    public void setMemAvatarurl(String memAvatarurl) {
        this.memAvatarurl = memAvatarurl;
    }

    public String getMemNickName() {
        return memNickName;
    }

    public void setMemNickName(String memNickName) {
        this.memNickName = memNickName;
    }
}
