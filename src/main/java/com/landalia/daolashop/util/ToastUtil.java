/*
 * Shows toasts from any thread by posting onto the main looper and reusing one Toast. A new
 * message therefore replaces the current text instead of queueing another toast. Text messages
 * that are null or empty are dropped; resource-id messages are posted without a check. All
 * creation uses the application instance from MyApplication as context.
 */
package com.landalia.daolashop.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.daolashop.application.MyApplication;

public class ToastUtil {
    /**
     * Created by getInstance with the same double-checked locking used in ShareInviteUtil.
     */
    private static ToastUtil instance;
    /**
     * Created by whichever overload runs first, then reused; it is read and written only while
     * holding synObj.
     */
    private Toast toast = null;
    private Object synObj = new Object();
    /**
     * Bound to the main looper, so callers on background threads can still show toasts.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to LENGTH_SHORT.
     */
    public void showMessage(final String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public void showMessage(final int msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public void showMessage(final CharSequence msg,final int duration) {
        // Null or empty text posts nothing.
        if (!TextUtils.isEmpty(msg)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (synObj) {
                        if (toast != null) {
                            // Reusing the toast updates its text and duration, then shows it
                            // again.
                            toast.setText(msg);
                            toast.setDuration(duration);
                        } else {
                            toast = Toast.makeText(MyApplication.getInstance(), msg, duration);
                            // Centring is applied only when the toast is first created; later
                            // messages reuse that view.
                            // Text toasts have no view from API 30 on.
                            TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
                            if( v != null)v.setGravity(Gravity.CENTER);
                        }
                        toast.show();
                    }
                }
            });
        }
    }

    /**
     * When this overload creates the shared toast, no centring is applied, and since later calls
     * reuse that toast, the text stays uncentred for both overloads.
     */
    public void showMessage(final int id,final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (synObj) {
                    if (toast != null) {
                        toast.setText(id);
                        toast.setDuration(duration);
                    } else {
                        toast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), id, duration);
                    }
                    toast.show();
                }
            }
        });
    }
}
