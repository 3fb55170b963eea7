package com.lorsatix.cardplus.tw.view.uiutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Images the bank sends: inline (bank icons, in Base64) or at an address (card faces and logos). */
public class BitmapLoadUtil {
    public interface OnBitmapLoadListener {
        /** The image, or null when it could not be had. */
        void onLoad(Bitmap bitmap);
    }

    /** A Base64-encoded image; null when the text is not one. */
    public static Bitmap decodeBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Fetches the image at url and hands it to the listener on the main thread. */
    public static void loadBitmap(Context context, String url, OnBitmapLoadListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoad(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoad(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
