/*
 * Started service that downloads an installer package from the downurl extra into the app's
 * download folder and shows progress in one notification. onStartCommand ignores new starts while
 * a download runs, sets up the channel and notification, then enqueues an OkHttp call on the
 * client shared by OkGo. The network callback writes the file on a background thread and posts
 * every notification change to the main thread through handler. On success, finished builds an
 * install intent, attaches it to the notification and starts it; on failure, the notification
 * shows an error. Both ends clear downloading and stop the service.
 */
package com.landalia.daolashop.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包（extras：app_name 应用名的字符串资源id，downurl 安装包地址），
 * 通知栏显示进度，下载完成后打开安装界面
 */
public class UpdateService extends Service {

    /**
     * Channel id and notification id; each update to the same id replaces the single notification.
     */
    private static final String CHANNEL_ID = "update";
    private static final int NOTIFY_ID = 1001;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the start of a download until finished or failed; it is read and written only on
     * the main thread.
     */
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String downUrl = intent == null ? null : intent.getStringExtra("downurl");
        // A start during a download is dropped and the running download continues; a start with no
        // url stops the service if nothing is running.
        if (downloading || TextUtils.isEmpty(downUrl)) {
            if (!downloading) stopSelf();
            return START_NOT_STICKY;
        }
        downloading = true;
        // app_name is a string resource id, and without it the app's own name is used.
        String appName = getString(intent.getIntExtra("app_name", R.string.app_name));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26, and low importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
        }
        // It alerts only the first time, so the many progress updates stay silent.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(appName)
                .setContentText(getString(R.string.update_downloading))
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFY_ID, builder.build());
        // The file name is fixed, so each download overwrites the previous one.
        download(downUrl, new File(getDownloadDir(), "daolashop.apk"));
        return START_NOT_STICKY;
    }

    private File getDownloadDir() {
        // Uses the external app folder when available, or else a folder in internal storage;
        // mkdirs does nothing when the folder exists.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(getFilesDir(), "download");
        dir.mkdirs();
        return dir;
    }

    private void download(String url, final File apk) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the callback on an OkHttp worker thread, which is why all notification work
        // is posted to handler.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status counts as a failure.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed();
                    return;
                }
                FileOutputStream out = null;
                try {
                    InputStream in = body.byteStream();
                    out = new FileOutputStream(apk);
                    // contentLength is -1 when unknown, and then no progress is shown until the
                    // download is done.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        if (total > 0) {
                            // Integer percent, so 4 MB of 10 MB gives 40; a notification is posted
                            // only when the whole percent changes, which keeps updates to about
                            // 100.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                progress(percent);
                            }
                        }
                    }
                    out.close();
                    response.close();
                    // finished runs on the main thread after the file has been closed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finished(apk);
                        }
                    });
                } catch (IOException e) {
                    // The file stream is closed on error before the failure is reported.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                    failed();
                }
            }
        });
    }

    private void progress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                builder.setProgress(100, percent, false);
                notificationManager.notify(NOTIFY_ID, builder.build());
            }
        });
    }

    private void failed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // setProgress(0, 0, false) removes the progress bar.
                builder.setProgress(0, 0, false)
                        .setSmallIcon(android.R.drawable.stat_notify_error)
                        .setContentText(getString(R.string.update_download_failed));
                notificationManager.notify(NOTIFY_ID, builder.build());
                ToastUtil.getInstance().showMessage(R.string.update_download_failed);
                downloading = false;
                stopSelf();
            }
        });
    }

    private void finished(File apk) {
        Intent install = getInstallIntent(apk);
        // FLAG_IMMUTABLE exists from API 23, and recent platform levels reject a PendingIntent
        // without a mutability flag.
        int piFlags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        builder.setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(getString(R.string.update_download_done))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, install, piFlags));
        notificationManager.notify(NOTIFY_ID, builder.build());
        // The installer opens right away, and the auto-cancel notification can open it again
        // later.
        startActivity(install);
        downloading = false;
        stopSelf();
    }

    private Intent getInstallIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 file URIs cannot be shared with other apps, so a FileProvider content
            // URI is used and read access is granted; the authority must match a provider declared
            // for this package.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a Service rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
