/*
 * Loads remote images into ImageViews through Glide from one shared instance, either as they are
 * or center-cropped and drawn as a circle. The same drawable is shown while loading and after a
 * failure.
 */
package com.landalia.daolashop.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片加载（Glide），占位图同时作为失败图；也是GalleryFinal的图片加载器
 */
public class GlideImageLoader implements ImageLoader {

    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    public void showGlideCommonImage(String url, Drawable placeholder, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public void showGlideCircleImage(String url, Drawable placeholder, final ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The decoded bitmap is wrapped in a circular drawable instead of being
                        // set directly. setCircular clips it to a circle whose diameter is the
                        // bitmap's shorter side.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
