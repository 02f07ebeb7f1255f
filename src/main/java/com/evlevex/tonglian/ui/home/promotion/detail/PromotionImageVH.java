/*
 * Shows one promotion image. It builds a URL from the host manager's base image URL, the cell's
 * path and the image's file name, then loads it with the Glide instance provided by MultiSupport.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

public class PromotionImageVH extends MultiVH {
    private final AppCompatImageView mImage;

    public PromotionImageVH(@NonNull View itemView, @NonNull MultiSupport support) {
        super(itemView, support);
        mImage = itemView.findViewById(R.id.aivPromotion);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        if (cell instanceof PromotionImageCell) {
            PromotionImageCell imageCell = (PromotionImageCell) cell;

            // The three parts are concatenated with no separator added, so any slashes must
            // already be present. Example: base "B/", path "p/" and file "x.jpg" give "B/p/x.jpg".
            String url = String.format("%s%s%s", ApiHostManager.getInstance().getBaseImageUrl(), imageCell.getPath(), imageCell.getImgBean().getFile_name());
            getSupport().getGlide().load(url).into(mImage);
        }
    }

}
