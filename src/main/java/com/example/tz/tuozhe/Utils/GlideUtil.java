/*
 * Loads pictures with Glide and rounds their corners. displayRoundImage attaches a RoundTransform,
 * which redraws the decoded bitmap through a clamped shader into a bitmap of the same size with
 * rounded corners. Its id includes the radius, so Glide caches each radius separately.
 */
package com.example.tz.tuozhe.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtil {

    //圆角图片，radius为圆角半径（px）
    public static void displayRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new RoundTransform(context, radius)).into(imageView);
    }

    private static class RoundTransform extends BitmapTransformation {
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            // Reuses a pooled bitmap of the source size when one is free; the requested outWidth
            // and outHeight are not used.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Draws the whole source into a rectangle the size of the bitmap, with corners of
            // radius pixels in both directions; a 100 by 100 source with radius 10 gets a 10 pixel
            // curve at each corner.
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundTransform" + radius;
        }
    }
}
