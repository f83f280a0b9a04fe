/*
 * Builds every server endpoint URL once, when the class is first loaded, by concatenating static
 * fields. A base server address is taken from urlAddress at index curAddress unless the
 * daolashop.server system property supplies one. url then appends the platform interface path, and
 * each endpoint adds either the in.do or into.do query prefix plus a numeric LaDao code. Fields
 * initialize in textual order, so each initializer can only read fields declared above it. Because
 * these are plain non-final statics, reassigning curAddress or server afterwards does not rebuild
 * any URL already composed.
 */
package com.landalia.daolashop.config;

/**
 * 接口配置文件
 */
public class HttpUrl {

    // 访问地址中枢
    public static int curAddress = 0;

    /**
     * Candidate base addresses selected by curAddress; the nine entries give valid indexes 0 to 8.
     * Each ends with a slash because paths are appended with no separator, and a value given
     * through the system property needs the same trailing slash. The default argument
     * urlAddress[curAddress] is evaluated even when the property is set, so an index outside 0 to
     * 8 throws ArrayIndexOutOfBoundsException during class initialization, which surfaces as
     * ExceptionInInitializerError.
     */
    public static String[] urlAddress = {
            "http://203.0.113.1/",//线上
            "http://203.0.113.2:8080/",//开发
            "http://10.8.8.164:8081/",
            "http://10.8.8.153:8080/",
            "http://10.8.8.142:8080/",
            "http://10.8.8.152:8080/",
            "http://10.8.8.154:8080/",
            "http://10.8.8.176:8080/",
            "http://10.8.8.180:8080/",//本地设备
    };

    // 服务器地址：系统属性 daolashop.server 可替换上面的地址
    public static String server = System.getProperty("daolashop.server", urlAddress[curAddress]);

    /**
     * Shared prefix for the interface endpoints. For example, with no property and curAddress 0,
     * LOGIN becomes urlAddress[0] + "landalia_platform/LaDaoInterfaceTwo/" + "in.do?LaDao=" +
     * "10000". describe and loginup_describe are declared after this line but before every
     * endpoint field, so they are already assigned when those fields read them.
     */
    public static String url = server + "landalia_platform/LaDaoInterfaceTwo/";
    // 公用连接的段尾
    public static String describe = "in.do?LaDao=";

    // 需要登入的连接段尾
    public static String loginup_describe = "into.do?LaDao=";

    /**
     * Separate base for two payment requests: UNIFIEDORDER and QUERY_WECHAT_ORDER append codes
     * 10041 and 10042 to this instead of to url, so they resolve under payTwo rather than
     * LaDaoInterfaceTwo.
     */
    public static String weChatPay = server + "landalia_platform/payTwo/in.do?LaDao=";

    /**
     * Ends at in.do with no LaDao query, unlike the other in.do addresses, giving one fixed
     * callback address under CallBackTwo.
     */
    public static String notify_url=server + "landalia_platform/CallBackTwo/in.do";

    //加入我们地址
    public static String jionus_url=server + "landalia_platform/joinus.html";

    //服务协议地址
    public static String service_clause_url=server + "landalia_platform/serviceContract.html";

    /* 用户部分 */
    //用户登入连接
    public static String LOGIN = url + describe + "10000";
    //第三方登入
    public static String THIRD_PARTY_LOGIN = url + describe + "10001";
    //注册连接
    public static String REGISTER = url + describe + "10002";
    /**
     * Built on describe, so it resolves under in.do, the prefix kept for requests that need no
     * login.
     */
    public static String THIRD_PARTY_REGISTER = url + describe + "10003";
    /**
     * Example: with curAddress 0 and no property set, this is urlAddress[0] followed by
     * landalia_platform/LaDaoInterfaceTwo/in.do?LaDao=10004.
     */
    public static String INVITE_REGISTER = url + describe + "10004";//邀请注册
    /**
     * Uses loginup_describe, so the request goes to into.do, the prefix its own comment reserves
     * for logged-in calls.
     */
    public static String LOGOUT = url + loginup_describe + "10005";
    /**
     * Code 10009 is public like 10000 to 10004, while 10005 and 10008 near it need a login; the
     * prefix is chosen per endpoint, not by code range.
     */
    public static String LOGIN_BIND = url + describe + "10009";
    /* 获取个人用户信息 */
    public static String GET_USER_INFO = url + loginup_describe + "10010";
    /* 获取个人详细信息*/
    public static String GET_PERSON_INFO = url + loginup_describe + "10020";
    /**
     * Declared after 10020 although its code is 10008; position does not change its value, which
     * depends only on url and loginup_describe.
     */
    public static String UPDATE_USER_INFO = url + loginup_describe + "10008";
    /* 获取短信验证码 */
    public static String GET_SECURITY_CODE = url + describe + "10006";
    /**
     * Uses describe, so it is reachable without logging in.
     */
    public static String CHECK_PHONE_NO = url + describe + "10007";
    /**
     * Like GET_SECURITY_CODE and FORGET_USER_PWD, it uses describe, so all three resolve under
     * in.do.
     */
    public static String VERITY_SECURITY_CODE = url + describe + "10022";
    //忘记密码
    public static String FORGET_USER_PWD = url + describe + "10023";
    //验证密码正确性
    public static String CHECK_PASSWORD = url + loginup_describe + "10016";
    //设置支付密码,修改支付密码
    public static String SET_PAY_PWD = url + loginup_describe + "10017";
    //实名认证
    public static String REAL_NAME_VALIDATE = url + loginup_describe + "10018";
    //查询实名状态
    public static String REAL_NAME_VALIDATE_STATE = url + loginup_describe + "10019";
    /* 收货地址 */
    //获取地址列表
    public static String GET_DELIVERY_ADDRESSLIST = url + loginup_describe + "10011";
    //设置默认收货地址
    public static String SET_DEFAULT_ADDRESS = url + loginup_describe + "10014";
    //新增编辑收货地址
    public static String ADD_EDIT_DEFAULT_ADDRESS = url + loginup_describe + "10012";
    //删除收货地址
    public static String DELETE_DEFAULT_ADDRESS = url + loginup_describe + "10013";
    //绑定第三方登入
    public static String BIND_THE_THIRD = url + loginup_describe + "10015";
    //获取扫码支付二维码
    public static String GET_EASY_PAY_CODE = url + loginup_describe + "10024";

    //获取余额变动信息明细
    public static String GET_BALANCE_DETAIL = url + loginup_describe + "10025";
    //提现
    public static String WITH_DRAW_MONEY = url + loginup_describe + "10028";
    //充值
    public static String RECHARGE_TO_ACCOUNT = url + loginup_describe + "10027";
    //微信充值统一下单
    public static String UNIFIEDORDER = weChatPay + "10041";
    //查询微信充值订单结果
    public static String QUERY_WECHAT_ORDER = weChatPay + "10042";
    // 提现方式列表
    public static String DRAW_MONEY_LIST = url + loginup_describe + "10029";

    //删除提现方式
    public static String DELETE_WITH_DRAW_WAY = url + loginup_describe + "10033";
    //绑定银行卡账户
    public static String BAND_BAND_CARD = url + loginup_describe + "10030";
    //根据银行卡卡号查询所属银行卡信息接口
    public static String SEARCH_BANK_CARD_INFO = url + loginup_describe + "10034";
    //获取用户收益信息接口
    public static String GET_USER_INCOME = url + loginup_describe + "10035";
    //获取用户收益信息明细接口
    public static String GET_USER_INCOME_DETAIL = url + loginup_describe + "10036";
    //获取邀请用户连接
    public static String GET_INVITE_URL = url + loginup_describe + "10037";

    //获取用户优惠券列表
    public static String GET_USER_COUPON_LIST = url + loginup_describe + "10038";

    //开机广告图
    public static String GET_AD = url + describe + "10043";

    /* 商城页部分 */
    //商城首页数据
    public static String GET_SHOP_HOME_LIST = url + describe + "11000";
    //商城首页分类推荐商品
    public static String GET_SHOP_HOME_FOOTPRINT_LIST = url + describe + "11001";
    //获取购物车列表
    public static String SHOP_CART_LIST = url + loginup_describe + "11005";
    //增加购物车团购商品
    public static String ADD_SHOP_CART = url + loginup_describe + "11006";
    //同步购物车团购商品
    public static String REMOVE_SHOP_CART = url + loginup_describe + "11007";
    //商品详情页面中的增加购物车
    public static String SHOP_DETAIL_ADD_CART=url+loginup_describe+"11020";

    /* 商品列表部分 */
    //获取商品主分类和子分类列表
    public static String SHOP_LIST = url + describe + "11008";
    //商品主分类和子分类商品获取
    public static String SHOP_PRODUCT_DETAIL = url + describe + "11009";

    /* 热卖商品部分 */
    public static String SHOP_HOT_PRODUCTS = url + describe + "11003";
    //热卖商品多个详单页面
    public static String HOT_PRODUCTS_DETAIL = url + describe + "11004";


    /* 商品评价部分 */
    //按商品ID获取商品评论
    public static String SHOP_PRODUCT_COMMENT = url + describe + "11010";
    /* 商城部分 */
    //创建商城支付订单
    public static String SHOP_CREATE_PAY_ORDER = url + loginup_describe + "11011";
    //获取运费
    public static String SHOP_GET_CARRIAGE = url + describe + "11013";

    /* 订单部分 */
    //获取订单获取商品信息
    public static String SHOP_ORDER_GET_GOODS = url + loginup_describe + "11012";
    //商城订单获取详情
    public static String SHOP_ORDER_DETAIL = url + loginup_describe + "11025";
    //商城待评价订单列表
    public static String SHOP_BOX_ORDER_LIST = url + loginup_describe + "11024";

    //点击支付订单
    public static String CONFIRM_PAY_ORDER = url + loginup_describe + "11015";
    //支付订单之后返回的数据
    public static String PAY_ORDER = url + loginup_describe + "11016";

    //取消订单
    public static String SHOP_CANCEL_ORDER = url + loginup_describe + "11014";


    /* 商城评论部分 */
    //买家随意昵称上传图片功能
    public static String EVALUATE_IMG_UPLOAD = url + describe + "11017";
    //商城评论图片删除
    public static String EVALUATE_IMG_DELETE = url + describe + "11018";
    //商城评论提交
    public static String EVALUATE_COMMIT = url + loginup_describe + "11019";

    /* 商城的分享的部分 */
    public static String SHOP_SHARE_PRODUCT=url+loginup_describe+"11022";

    //商城发现的部分
    public static String SHOP_FIND = url + describe + "11026";

    /* 系统消息部分 */
    //获取app最新版本信息
    public static String GET_APP_VERSION = url + describe + "10021";

    /* 商圈部分 */
    //商圈商户分类列表
    public static String SHOP_SORT_CIRCLE = url + describe + "11002";

    /********** 盒子部分 ***********/

    // 未登入获取盒子首页列表
    public static String BOX_HOME_DATA_NO_LOGIN = url + describe + "12000";

    // 登入获取盒子首页列表
    public static String BOX_HOME_DATA_LOGIN = url + loginup_describe + "12001";

    // 获取盒子购物车数据
    public static String BOX_CART_LIST = url + loginup_describe + "12005";
    // 增加盒子购物车
    public static String ADD_BOX_CART = url + loginup_describe + "12006";
    // 移除盒子中的商品
    public static String REMOVE_BOX_CART = url + loginup_describe + "12007";
    // 盒子商品详情
    public static String BOX_PRODUCT_DETAIL = url + describe + "12009";

    // 获取盒子热门商品
    public static String BOX_HOT_PRODUCTS = url + describe + "12003";
    // 获取盒子搜索商品
    public static String BOX_SEARCH_PRODUCTS_LIST = url + describe + "12004";
    // 获取盒子分类商品
    public static String BOX_LIST = url + describe + "12008";
    // 获取订单详情
    public static String BOX_ORDER_DETAIL = url + loginup_describe + "12021";
    // 取消订单
    public static String BOX_CANCEL_ORDER = url + loginup_describe + "12012";

    //盒子评论提交
    public static String BOX_EVALUATE_COMMIT = url + loginup_describe + "12019";
    //买家随意昵称上传图片功能
    public static String BOX_EVALUATE_IMG_UPLOAD = url + describe + "12017";

    // 生成支付订单
    public static String BOX_CREATE_PAY_ORDER = url + loginup_describe + "12011";
    // 获取盒子地址
    public static String BOX_VALIDATE_ADDRESS = url + describe + "12013";

    // 支付订单
    public static String BOX_CONFIRM_PAY_ORDER = url + loginup_describe + "12014";

    // 购买商品支付商品
    public static String BOX_PAY_ORDER = url + loginup_describe + "12015";

    // 盒子商品分享连接获取
    public static String BOX_SHARE_PRODUCT = url + loginup_describe + "12020";
    // 获取盒子的商品评论
    public static String BOX_PRODUCT_COMMENT = url + describe + "12010";

    // 获取盒子的发现的内容
    public static String BOX_FIND = url + describe + "12022";

    // 获取盒子选择地点列表
    public static String BOX_SELECT_LOCATION = url + describe + "12002";
}
