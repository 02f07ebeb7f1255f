package com.evlevex.tonglian.common.manager;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideCircleTransform;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;

/**
 * Image access entity
 */
public class ImageManager {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    /**
     * Every request is started with Glide.with(mContext), which ties it to this context. Requests
     * from an Activity context stop with that Activity, while an application context keeps them
     * running for the app's lifetime.
     */
    private Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    /**
     * Convert a resource image id to specific uri.
     *
     * @param resourceId The resource id of an image, must be valid and 'R. drawable. xxx is preferred'
     * @return Formatted uri with resource
     */
    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * Load image from url with Glide.
     *
     * @param url       url
     * @param imageView ImageView
     */
    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_default_pic)
                .error(R.drawable.ic_default_pic)
                .transform(new GlideRoundTransform(4)) //圆角 并裁剪
                .into(imageView);
    }
    /**
     * Load image from url with Glide.
     *
     * @param url       url
     * @param imageView ImageView
     */
    public void loadUrlImage2( String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_default_pic)
                .error(R.drawable.ic_default_pic)
                .transform(new GlideRoundTransform(4))      //裁剪
                .into(imageView);
    }

    /**
     * Load image from url with Glide.
     *
     * @param url       url
     * @param imageView ImageView
     */
    public void loadUrlImage3( String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))      //裁剪
                .into(imageView);
    }


    /**
     * No placeholder is set, unlike the other url loaders, so the view shows nothing while loading
     * and only shows ic_default_pic on failure.
     */
    public void loadUrlImage5( String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.ic_default_pic)
                .transform(new GlideRoundTransform(4))      //裁剪
                .into(imageView);
    }

    /**
     * Load image from url with Glide.
     *
     * @param url       url
     * @param imageView ImageView
     */
    public void loadUrlImage4( String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.icon_head)
                .error(R.drawable.icon_head)
                .transform(new GlideRoundTransform(4))      //裁剪
                .into(imageView);
    }

    /**
     * Load image stored at a resource id with Glide.
     *
     * @param resourceId Resource id
     * @param imageView  ImageView
     */
    public void loadResImage(int resourceId, ImageView imageView) {
        Glide.with(mContext)
                .load(resourceIdToUri(resourceId))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))//裁剪
                .into(imageView);
    }

    /**
     * Load gif image stored at a resource id with Glide.
     *
     * @param resourceId Resource id
     * @param imageView  ImageView
     */
    public void loadResGifImage(int resourceId, ImageView imageView) {
        Glide.with(mContext)
                .asGif()
                .load(resourceIdToUri(resourceId))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Load image stored at a local file url Glide.
     *
     * @param fileUrl   file url
     * @param imageView ImageView
     */
    public void loadLocalImage(String fileUrl, ImageView imageView) {
        Glide.with(mContext)
                .load("file://" + fileUrl)
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))
                .into(imageView);
    }

    /**
     * Load circle image stored at the provided URL into the provided ImageView with Glide.
     *
     * @param imageURL  The URL where we can load the image from.
     * @param imageView The ImageView we want to load the image into.
     */
    public void loadCircleImage(String imageURL, ImageView imageView) {
        Glide.with(mContext)
                .load(imageURL)
                .placeholder(R.drawable.icon_head)
                .error(R.drawable.icon_head)
                .transform(new GlideRoundTransform(4))
                .transform(new GlideCircleTransform(mContext))  //转圆形
                .into(imageView);
    }

    /**
     * Load circle image stored at a resource id with Glide.
     *
     * @param resourceId Resource id
     * @param imageView  ImageView
     */
    public void loadCircleResImage(int resourceId, ImageView imageView) {
        Glide.with(mContext)
                .load(resourceIdToUri(resourceId))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }

    /**
     * Load image stored at a resource id with Glide.
     *
     * @param resourceId Resource id
     * @param imageView  ImageView
     */
    public void loadCircleResImage2(int resourceId, ImageView imageView) {
        Glide.with(mContext)
                .load(resourceIdToUri(resourceId))
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))
                .into(imageView);
    }

    /**
     * Load circle image stored at a local file url Glide.
     *
     * @param fileUrl   file url
     * @param imageView ImageView
     */
    public void loadCircleLocalImage(String fileUrl, ImageView imageView) {
        Glide.with(mContext)
                .load("file://" + fileUrl)
                .placeholder(R.color.font_black_6)
                .error(R.color.font_black_6)
                .transform(new GlideRoundTransform(4))
                .transform(new GlideCircleTransform(mContext))
                .into(imageView);
    }
}
