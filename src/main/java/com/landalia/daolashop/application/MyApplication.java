/*
 * Sets up the process-wide libraries once in onCreate, then serves as a shared holder that screens
 * reach through the static getInstance. It keeps a registry of open activities, which exitApp
 * finishes together before killing the process. It also keeps one lazily built Baidu location
 * client that carries at most one listener at a time, and three fields for a WeChat payment whose
 * result still has to be queried. getInstance returns null until onCreate has run, so callers rely
 * on the framework creating the Application before any activity.
 */
package com.landalia.daolashop.application;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.util.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * 应用入口：数据库、网络、地图定位、推送、分享、图片选择的初始化；Activity登记表；微信支付的待查询订单
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate and static, so code without a Context can still reach the application.
     */
    private static MyApplication instance;

    /**
     * 打开的Activity，退出应用时统一关闭
     */
    private List<Activity> activityList = new ArrayList<>();

    private LocationClient locationClient;
    /**
     * The single listener currently attached to locationClient, kept so that a new registration or
     * stopLocation can detach it.
     */
    private BDLocationListener locationListener;

    /**
     * 微信支付：weChatPayPending为true表示还要向服务器查询order_id的支付结果
     */
    private boolean weChatPayPending;
    /**
     * Order whose payment result is still to be queried while weChatPayPending is true; callers
     * set and read it only through the plain accessors below.
     */
    private String order_id;
    private String pay_money;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other initializer runs, so anything they trigger can already use
        // getInstance.
        instance = this;
        DaoManagerFactory.createDaoManager();
        // HTTP client shared by OkGo requests: connecting gives up after 15 seconds, reading or
        // writing after 30.
        OkGo.getInstance().init(this)
                .setOkHttpClient(new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build());
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.init(this);
        // 第三方平台的key（设置项）
        PlatformConfig.setWeixin(System.getProperty("daolashop.wechat.appid", "YOUR_WECHAT_APP_ID"),
                System.getProperty("daolashop.wechat.secret", "YOUR_WECHAT_APP_SECRET"));
        // As with the WeChat pair above, each id and key is read from a JVM system property and
        // falls back to the literal default when that property is unset.
        PlatformConfig.setQQZone(System.getProperty("daolashop.qq.appid", "YOUR_QQ_APP_ID"),
                System.getProperty("daolashop.qq.appkey", "YOUR_QQ_APP_KEY"));
        UMShareAPI.get(this);
        // The gallery picker loads its images through the shared Glide loader and uses the default
        // theme.
        GalleryFinal.init(new CoreConfig.Builder(this, GlideImageLoader.getInstance(), ThemeConfig.DEFAULT).build());
    }

    /**
     * An activity already in the list is skipped, so calling this twice for one instance leaves a
     * single entry.
     */
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 按类名移除
     */
    public void removeActivity(String simpleClassName) {
        // Removing through the iterator lets the list shrink during the loop; every listed
        // activity whose simple class name matches is dropped, so two open instances of one screen
        // both go.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClass().getSimpleName().equals(simpleClassName)) {
                iterator.remove();
            }
        }
    }

    /**
     * 关闭全部登记的Activity并结束进程
     */
    public void exitApp() {
        // Iterates over a copy, so the loop is unaffected by any change made to activityList while
        // it runs.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
        // The process is killed right after the finish calls, without waiting for those activities
        // to be destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 开始定位（bd09ll坐标，带城市等地址信息）
     */
    public void registerLocationListener(BDLocationListener listener) {
        // The client and its option are built on the first call only, and later calls reuse them;
        // bd09ll asks for BD-09 latitude and longitude, and setIsNeedAddress adds the address
        // fields such as city to each result.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
        }
        // Detaches the previous listener so only the newest caller receives location results.
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationListener = listener;
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    /**
     * Detaches and forgets the listener and stops the client but keeps the client object, so the
     * next registerLocationListener reuses it without rebuilding the option; before the first
     * registration this does nothing.
     */
    public void stopLocation() {
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            locationClient.stop();
        }
    }

    public boolean isWeChatPayPending() {
        return weChatPayPending;
    }

    public void setWeChatPayPending(boolean weChatPayPending) {
        this.weChatPayPending = weChatPayPending;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
