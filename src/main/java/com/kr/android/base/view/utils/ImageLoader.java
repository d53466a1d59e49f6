package com.kr.android.base.view.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images as bitmaps through Glide. A size of Integer.MIN_VALUE keeps the original size.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Loads on the calling thread, which must not be the main thread; null on failure.
     */
    public static Bitmap getBitmap(Context context, String uri, int width, int height) {
        try {
            // get() blocks until the load ends. Any failure, an interruption included, is logged
            // and returns null.
            return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            Log.e(TAG, "cannot load " + uri, e);
            return null;
        }
    }

    /**
     * Loads in the background and reports the bitmap, or null on failure, on the main thread.
     */
    public static void loadWithListener(Context context, String uri, int width, int height, LoadListener listener) {
        // Glide requires into() on the main thread. The listener gets exactly one call per load:
        // the bitmap, or null.
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoaded(null);
            }

            // Clearing is not passed on to the listener. No view holds the bitmap here, so there
            // is nothing to reset.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Receives the result of {@link #loadWithListener}.
     */
    public interface LoadListener {
        void onLoaded(Bitmap bitmap);
    }
}
