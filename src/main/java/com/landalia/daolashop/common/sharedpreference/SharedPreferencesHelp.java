/*
 * Persists app-wide values in one SharedPreferences file through a lazily created singleton, so
 * every caller shares one preferences handle. Each setter opens an editor, writes one key and
 * commits synchronously. Each getter reads its key back with a fixed default when the key is
 * absent. Personal info is the only value stored transformed: it is encrypted through DesUtil on
 * write and decrypted on read, and an empty value deletes its key.
 */
package com.landalia.daolashop.common.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.util.DesUtil;

public class SharedPreferencesHelp {

    private static final String FILE_NAME = "landalia";
    /**
     * Resolved when the singleton is constructed, so MyApplication.getInstance() must already
     * return the application before the first getInstance() call here.
     */
    private SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
    /**
     * Shared by all setters; each setter assigns a fresh editor before writing, so no pending edit
     * carries over between calls.
     */
    private SharedPreferences.Editor editor;

    private static SharedPreferencesHelp instance;

    public static SharedPreferencesHelp getInstance() {
        // The unsynchronized test skips locking once the instance exists, and the second test
        // inside the lock stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (SharedPreferencesHelp.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHelp();
                }
            }
        }
        return instance;
    }

    public void setJsessionid(String jsessionid) {
        editor = sharedPreferences.edit();
        editor.putString("jsessionid", jsessionid);
        editor.commit();
    }

    public String getJessionid() {
        return sharedPreferences.getString("jsessionid", "");
    }

    public void setPersonageInfo(String value) {
        if (!TextUtils.isEmpty(value)) {
            editor = sharedPreferences.edit();
            String userInfoValue = "";
            try {
                // If encryption throws, the empty initial value is stored instead, so the key
                // stays present but holds no usable data.
                userInfoValue = DesUtil.getInstance().encrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("userInfoValue", userInfoValue);
            editor.commit();
        } else {
            // Null or empty input removes the key rather than storing an empty value.
            sharedPreferences.edit().remove("userInfoValue").commit();
        }
    }

    public String getPersonageInfo() {
        String userInfoValue = sharedPreferences.getString("userInfoValue", "");
        try {
            // The missing-key default is passed to decrypt as well; if decryption throws, the
            // stored text is returned as read, not decrypted.
            userInfoValue = DesUtil.getInstance().decrypt(userInfoValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoValue;
    }

    public void setAccount(String account) {
        editor = sharedPreferences.edit();
        editor.putString("account", account);
        editor.commit();
    }

    public String getAccount() {
        return sharedPreferences.getString("account", "");
    }

    public void setMemSex(String memSex) {
        editor = sharedPreferences.edit();
        editor.putString("memSex", memSex);
        editor.commit();
    }

    public String getMemSex() {
        return sharedPreferences.getString("memSex", "");
    }

    public void setIsFirstToApp(Boolean isFirstToApp) {
        editor = sharedPreferences.edit();
        // putBoolean takes a primitive, so a null argument throws NullPointerException on
        // unboxing; setPastDate has the same rule for its Long.
        editor.putBoolean("isFirstToApp", isFirstToApp);
        editor.commit();
    }

    public Boolean getIsFirstToApp() {
        // Returns false until a value has been stored.
        return sharedPreferences.getBoolean("isFirstToApp", false);
    }


    public void setSpId(String spId) {
        editor = sharedPreferences.edit();
        editor.putString("spId", spId);
        editor.commit();
    }

    public String getSpId() {
        return sharedPreferences.getString("spId", "");
    }

    public void setPastDate(Long longDate) {
        editor = sharedPreferences.edit();
        editor.putLong("longDate", longDate);
        editor.commit();
    }

    public Long getPastDate() {
        return sharedPreferences.getLong("longDate", 0);
    }

    public void setAdImage(String adImage) {
        editor = sharedPreferences.edit();
        editor.putString("adImage", adImage);
        editor.commit();
    }

    public String getAdImage() {
        return sharedPreferences.getString("adImage", "");
    }

    public void setAdUrl(String adUrl) {
        editor = sharedPreferences.edit();
        editor.putString("adUrl", adUrl);
        editor.commit();
    }


    public String getAdUrl() {
        return sharedPreferences.getString("adUrl", "");
    }

}
