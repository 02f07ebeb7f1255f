/*
 * Wraps one attached promotion image as a list cell. It keeps the folder path and the image
 * record, which PromotionImageVH joins into a load URL.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.PromotionBean;

public class PromotionImageCell implements MultiCell {
    /**
     * Image record that supplies the id, image_path and file_name.
     */
    private final PromotionBean.ImgBean mImgBean;
    /**
     * Path segment inserted between the base image URL and the file name when building the load
     * URL.
     */
    private final String mPath;

    public PromotionImageCell(String path, PromotionBean.ImgBean imgBean) {
        mPath = path;
        mImgBean = imgBean;
    }

    public PromotionBean.ImgBean getImgBean() {
        return mImgBean;
    }

    public String getPath() {
        return mPath;
    }

    @NonNull
    @Override
    public String id() {
        // Identity is the record id concatenated with its image_path, with no separator.
        return getImgBean().getId() + getImgBean().getImage_path();
    }

    @Override
    public int layoutResId() {
        return R.layout.item_promotion_apply_image;
    }

    @NonNull
    @Override
    public String content() {
        // Content is the record's toString(), so it depends on what ImgBean prints.
        return getImgBean().toString();
    }

    @NonNull
    @Override
    public MultiVH createViewHolder(@NonNull View itemView, @NonNull MultiSupport support) {
        return new PromotionImageVH(itemView, support);
    }

    @Override
    public int order() {
        return 0;
    }
}
