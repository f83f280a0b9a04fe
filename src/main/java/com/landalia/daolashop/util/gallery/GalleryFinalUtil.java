/*
 * Starts GalleryFinal's single-photo picker or its camera for the wrapped Activity. Both use the
 * same crop setting, and each has its own fixed request code so their results can be told apart.
 */
package com.landalia.daolashop.util.gallery;

import android.app.Activity;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

/**
 * 选一张照片或拍照，结果回调给Activity（需实现GalleryFinal.OnHanlderResultCallback）；crop为true时裁成正方形（头像）
 */
public class GalleryFinalUtil {

    public static final int REQUEST_CODE_CAMERA = 1000;
    public static final int REQUEST_CODE_GALLERY = 1001;

    private Activity activity;

    public GalleryFinalUtil(Activity activity) {
        this.activity = activity;
    }

    public void gallerySingle(boolean crop) {
        // The cast throws ClassCastException at call time if the Activity does not implement the
        // callback.
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, getConfig(crop), (GalleryFinal.OnHanlderResultCallback) activity);
    }

    public void camera(boolean crop) {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, getConfig(crop), (GalleryFinal.OnHanlderResultCallback) activity);
    }

    private FunctionConfig getConfig(boolean crop) {
        return new FunctionConfig.Builder()
                .setEnableCrop(crop)
                .setCropSquare(crop)
                .build();
    }
}
