/*
 * Shows a list of media files as pages in a ViewPager, each page a zoomable PhotoView with a
 * spinner over it. instantiateItem inflates a page, starts an asynchronous Glide load of the
 * file's path with rounded corners, and adds the page to the container. The Glide callback hides
 * the spinner and either shows the drawable as loaded or, when it is taller than the ImageUtils
 * render limit, shrinks it first. The page view itself is the key handed back to the pager, which
 * is what isViewFromObject compares against.
 */
package com.evlevex.tonglian.ui.mine.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.GlideRoundTransform;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.github.chrisbanes.photoview.PhotoView;
import com.jasonxu.fuju.library.util.ImageUtils;

import java.util.ArrayList;

public class  ImageScanPagerAdapter extends PagerAdapter {

    /**
     * Read on every getCount and instantiateItem call, so its size must match the positions the
     * pager asks for.
     */
    private ArrayList<MediaFile> mImageLists;
    private Activity mContext;

    public ImageScanPagerAdapter(ArrayList<MediaFile> list, Activity activity){
        mImageLists = list;
        mContext = activity;
    }

    @Override
    public int getCount() {
        return mImageLists.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View imageview = LayoutInflater.from(container.getContext()).inflate(R.layout.house_image_scan_view,container,false);
        PhotoView imageView = imageview.findViewById(R.id.image_scan);
        final ProgressBar progressBar = imageview.findViewById(R.id.loading);
        // The spinner stays up until Glide reports success or failure; both callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(false);

        Glide.with(mContext)
                .load(mImageLists.get(position).path())
                .transform(new GlideRoundTransform(10))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        progressBar.setVisibility(View.GONE);
                        // A failed load leaves the page with no image and only a short toast
                        // message.
                        Toast.makeText(mContext.getApplicationContext(),"图片加载异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        progressBar.setVisibility(View.GONE);
                        //对大图进行压缩缩放处理
                        int bitmapHeight = resource.getIntrinsicHeight();
                        int bitmapWidth = resource.getIntrinsicWidth();
                        // Only the height is checked against the limit, so a very wide but short
                        // image takes the else branch unchanged. Scaling keeps the aspect ratio:
                        // for a drawable 2000 wide and 8000 tall, needWidth is limit*2000/8000, a
                        // quarter of the limit, and needHeight is the limit itself. Multiplying
                        // before dividing keeps integer precision.
                        if (bitmapHeight > ImageUtils.getOpenglRenderLimitValue()) {
                            int needWidth = ImageUtils.getOpenglRenderLimitValue() * bitmapWidth / bitmapHeight;
                            int needHeight = ImageUtils.getOpenglRenderLimitValue();

                            Bitmap desBitmap = ImageUtils.drawable2Bitmap(resource);
                            Bitmap compressBitmap = ImageUtils.mixCompress(mContext, desBitmap, null, needHeight, needWidth);
                            // When compression returns null the page is left blank, with the
                            // spinner already hidden.
                            if (compressBitmap != null) {
                                imageView.setImageBitmap(compressBitmap);
                            }
                        } else {
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
        container.addView(imageview);
        return imageview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // so list changes reach the screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page as its key, so identity comparison is enough.
        return view == object;
    }
}
