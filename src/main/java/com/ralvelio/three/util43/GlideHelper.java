/*
 * Thin wrappers over Glide that bind a URL or Uri to an ImageView with preset request options.
 * These options cover placeholders, disk caching, circle or centre crops, rounded corners and a
 * colour filter. Several methods build two RequestOptions and apply them one after the other, so
 * later options are merged over earlier ones. setGlideUri is the only method that checks for a
 * null context and catches exceptions from Glide.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelio.three.R;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideHelper {

    /**
     * 加载原图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Uses Glide's default options: no placeholder, no error image and the default cache
        // strategy.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载原图
     */
    public static void loadImage(Context context, String url, int defaultId, ImageView imageView) {
        // The same resource is shown while loading and on failure. DiskCacheStrategy.ALL caches
        // both the source and the transformed result.
        RequestOptions options = new RequestOptions().placeholder(defaultId).error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadShadowImage(Context context, String url, ImageView imageView) {
        RequestOptions pictureOption = new RequestOptions().placeholder(R.color.white).error(R.color.white);
        // Filters the bitmap with the fixed ARGB colour given, on top of a white placeholder and a
        // white error image.
        RequestOptions options = RequestOptions.bitmapTransform(new ColorFilterTransformation(0x7900CCCC))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(pictureOption).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // The default avatar resource is shown while loading and when the URL fails.
        RequestOptions options = new RequestOptions().centerCrop().circleCrop()
                .placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadCornerImage(Context context, String url, ImageView imageView, int cornerSize) {
        RequestOptions pictureOption = new RequestOptions().centerCrop().circleCrop().placeholder(R.color.white).error(R.color.white);
        // The RoundedCornersTransformation gets a radius of cornerSize and a margin of 10.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 10, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(pictureOption).apply(options).into(imageView);
    }

    /**
     * 图片圆角,可类比图片加裁剪样式后再设置圆角,加载原图
     */
    public static void centerCropAndRoundCornerImg(Context context, String url, ImageView imageView, int roundSize) {
        // Applies GlideRoundTransform with the context and roundSize, and sets no placeholder or
        // cache options.
        RequestOptions roundOption = new RequestOptions().transform(new GlideRoundTransform(context, roundSize));
        Glide.with(context).load(url).apply(roundOption).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundCornerImage_2(Context context, String url, ImageView imageView, int defaultId, int cornerSize) {
        // Same as loadCornerImage except that the caller chooses the placeholder and error image.
        RequestOptions pictureOption = new RequestOptions().centerCrop().circleCrop().placeholder(defaultId).error(defaultId);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 10, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(pictureOption).apply(options).into(imageView);
    }

    //根据Uri显示图片
    public static void setGlideUri(Context context, ImageView imageView, Uri uri) {
        // With a null context the call does nothing. Any exception Glide throws synchronously is
        // printed and swallowed.
        try {
            if (context != null) {
                // Skipping the memory cache makes each call decode again. dontAnimate shows the
                // result without a transition.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .centerCrop()
                        .error(R.mipmap.morentouxiang)
                        .placeholder(R.mipmap.morentouxiang)
                        .centerCrop();

                // The corners have a fixed radius of 45 and no margin, and are applied after the
                // options above.
                RequestOptions options2 = RequestOptions
                        .bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).asBitmap().load(uri).apply(options).apply(options2).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
