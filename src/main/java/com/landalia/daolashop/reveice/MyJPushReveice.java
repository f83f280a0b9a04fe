/*
 * Handles JPush broadcast intents by dispatching on the action string. Custom messages are turned
 * into a MessageBean and handed to the message store, notification taps open MainActivity with the
 * push extras, and the other actions are only logged. The store factory is created on the first
 * onReceive and reused, so processCustomMessage depends on onReceive having set it. Any exception
 * while handling an intent is caught and logged, so the receiver itself never throws.
 */
package com.landalia.daolashop.reveice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.message.model.MessageDataBean;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReveice extends BroadcastReceiver {
    private static final String TAG = "MyJPushReveice";
    /**
     * Set lazily in onReceive before any handling, because processCustomMessage calls update on it
     * without a null check.
     */
    private DaoManagerFactory factory;
    @Override
    public void onReceive(final Context context, Intent intent) {

        if (factory == null) {
            factory = new MessageManagerFactory();
        }

        try {
            // getExtras returns null when the intent has no extras; the bundle calls below would
            // then throw, and the catch at the end logs it.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //自定义消息透传
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // All push extras are copied so MainActivity can read the notification's data.
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver context, which is not
                // an Activity; CLEAR_TOP reuses an existing MainActivity by finishing the
                // activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Also catches failures raised inside processCustomMessage, such as malformed EXTRA
            // JSON, so in that case nothing is stored.
            Log.e(TAG, "[MyReceiver] Failed to handle " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the int and boolean keys with their own typed
        // getters, since getString on those would return null. The EXTRA JSON is expanded into one
        // line per top-level field.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON, any fields already appended stay in the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 将推送消息保存到本地数据库
    private void processCustomMessage(Context context, Bundle bundle) {
        // Starts from an empty bean; keys that are absent from the bundle leave the matching
        // fields unset.
        MessageBean messageBean = new MessageBean();
        Set<String> msgKeys = bundle.keySet();
        for(String key : msgKeys){
            Log.i(TAG, "Key=" + key + ", content=" + bundle.getString(key));
            if(key.equals("cn.jpush.android.EXTRA")){
                String content = bundle.getString(key);
                if(!TextUtils.isEmpty(content)) {
                    // Gson maps the EXTRA JSON onto MessageDataBean, whose id, product, type, page
                    // link and time fields are copied across. A parse error propagates up to
                    // onReceive's catch.
                    MessageDataBean dataBean = new Gson().fromJson(content, MessageDataBean.class);
                    messageBean.setMid(dataBean.getMid());
                    messageBean.setProductId(dataBean.getProductId());
                    messageBean.setType(dataBean.getType());
                    messageBean.setHtmlUrl(dataBean.getHtmlUrl());
                    messageBean.setCurrentTime(dataBean.getCurrentTime());
                }
            }else if(key.equals("cn.jpush.android.TITLE")){
                messageBean.setTitle(bundle.getString(key));
            }else if(key.equals("cn.jpush.android.MESSAGE")){
                messageBean.setContent(bundle.getString(key));
            }
        }
        // Tags the message with the mobile number from the stored profile JSON. When no profile is
        // stored, the user stays unset.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getPersonageInfo())) {

            UserInfoBataBean userInfoBataBean = new Gson().fromJson(SharedPreferencesHelp.getInstance().getPersonageInfo(), UserInfoBataBean.class);
            if (userInfoBataBean != null) {
                String user = userInfoBataBean.getMemMobile();
                messageBean.setUser(user);
            }
        }
        // Runs after every bundle key has been read, so the stored bean is complete.
        factory.update(messageBean);
    }
}
