/*
 * Holds shared string constants: the response code that marks success, error codes with their
 * meanings, and a page address built from HttpUrl.server when this class initializes.
 */
package com.landalia.daolashop.config;

public class Config {

    public static boolean isUpdateImg = false;

    // 成功的编号
    public static String SucceedResponseNum = "100000";
    /**
     * Codes are String objects, so compare them with equals, not ==.
     */
    public static String Dala_Error_Code_100001 = "100001";//登入状态失效
    public static String Dala_Error_Code_100002 = "100002";//版本有更新
    public static String Dala_Error_Code_100005 = "100005";
    public static String Dala_Error_Code_100006 = "100006";//返回类型错误

    public static String Dala_Error_Code_200000 = "200000";//联系服务器错误

    public static String Dala_Error_Code_300001 = "300001";//联系支付宝服务器错误

    public static String Dala_Error_Code_400000 = "400000";//缓存错误

    public static String Dala_Error_Code_100013 = "100013";//请进行实名认证

    /** 盒子部分 **/

    public static final String ADDRESS_BOX = HttpUrl.server + "landalia_weimall/boxPage/toBoxPosition";


    // 错误页面的链接
    public static final String ERROR_URL="android_error.html";

}
