// Stand-in for the Baidu location SDK (com.baidu.location): location request options.
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "gcj02";
    private boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
