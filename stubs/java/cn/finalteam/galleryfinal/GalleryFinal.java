// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): picks one photo through the system gallery or camera (via GalleryPickActivity) and reports its file path.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /** 从系统相册选一张 */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, GalleryPickActivity.MODE_GALLERY);
    }

    /** 用系统相机拍一张 */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, GalleryPickActivity.MODE_CAMERA);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback cb, int mode) {
        if (coreConfig == null) {
            if (cb != null) cb.onHanlderFailure(code, "请先初始化GalleryFinal");
            return;
        }
        requestCode = code;
        callback = cb;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, GalleryPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GalleryPickActivity.EXTRA_MODE, mode);
        intent.putExtra(GalleryPickActivity.EXTRA_CROP, config != null && config.isCrop() && config.isCropSquare());
        context.startActivity(intent);
    }

    static void deliverSuccess(List<PhotoInfo> list) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) cb.onHanlderSuccess(requestCode, list);
    }

    static void deliverFailure(String msg) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) cb.onHanlderFailure(requestCode, msg);
    }
}
