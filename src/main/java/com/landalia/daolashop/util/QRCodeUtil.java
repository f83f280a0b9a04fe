/*
 * Draws QR codes and CODE_128 barcodes with ZXing into ARGB bitmaps, optionally adding the barcode
 * text underneath. Both builders encode to a BitMatrix and share one conversion that turns set
 * bits into black pixels. Both return null for empty content or any encoding error.
 */
package com.landalia.daolashop.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码、条形码生成（ZXing）
 */
public class QRCodeUtil {

    private static final int QR_SIZE = 400;
    private static final int BAR_WIDTH = 600;
    private static final int BAR_HEIGHT = 160;
    private static final int TEXT_HEIGHT = 40;

    public QRCodeUtil() {
    }

    /**
     * 生成二维码，失败返回null
     */
    public Bitmap createQRImage(String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            // The UTF-8 hint makes non-ASCII content encode as bytes in that charset.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A one-module quiet zone keeps the code close to the bitmap edges while still leaving
            // a small margin.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            return toBitmap(matrix);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成CODE_128条形码，displayCode为true时在下方显示号码，失败返回null
     */
    public Bitmap creatBarcode(String content, boolean displayCode) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // With no quiet zone, the bars run to the edges of the matrix.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, BAR_WIDTH, BAR_HEIGHT, hints);
            Bitmap barcode = toBitmap(matrix);
            if (!displayCode) return barcode;
            // The text version uses a taller white canvas, with the barcode on top and a 40-pixel
            // strip below it for the number.
            Bitmap bitmap = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + TEXT_HEIGHT, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(barcode, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(TEXT_HEIGHT * 0.7f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is 28 pixels tall and centered horizontally, with its baseline 10 pixels
            // above the bottom edge, inside the 40-pixel strip.
            canvas.drawText(content, bitmap.getWidth() / 2f, bitmap.getHeight() - TEXT_HEIGHT * 0.25f, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The pixel array is row-major with index y*width+x, so a 600x160 barcode needs 96,000
        // ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
