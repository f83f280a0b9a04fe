/*
 * Turns an image file into a Base64 JPEG. On a new background thread it decodes the file
 * downsampled by powers of two, rotates it upright from its EXIF orientation, and then lowers the
 * JPEG quality step by step toward 200 KB. The result, or a fixed error message, is posted to the
 * callback on the main thread.
 */
package com.landalia.daolashop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩并转成Base64（后台线程压缩，主线程回调）
 */
public class ImageFactory {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    public interface ImageCompressToBase64CallBack {
        void compressSuccess(String base64);

        void compressErr(String msg);
    }

    public static void compressImageToBase64(final String filePath, final ImageCompressToBase64CallBack callBack) {
        // The Handler is bound to the main looper, so both callbacks run on the UI thread even
        // though the work runs on the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String base64 = compress(filePath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.compressSuccess(base64);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.compressErr("图片处理失败");
                        }
                    });
                }
            }
        }).start();
    }

    private static String compress(String filePath) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Example: for a 4000x3000 image, 4000/1 and 4000/2 are both above 1280, while 4000/4 =
        // 1000 is not, so sampleSize is 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) throw new IllegalStateException("decode failed");
        int degree = readDegree(filePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotation happens after downsampling, so the matrix works on the smaller bitmap, and
            // filtering smooths the rotated result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 down to no lower than 10, so the output may still exceed 200
        // KB at quality 10.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static int readDegree(String filePath) {
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
