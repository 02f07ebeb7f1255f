/*
 * Wraps one Software entry as a row for the multi-type adapter. It carries the search keyword
 * alongside the entry so that SoftwareItemVH can highlight it, and supplies the row layout and the
 * view holder that binds it.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.model.entity.Software;

public class SoftwareItemCell implements MultiCell {
    private final Software mSoftware;
    /**
     * Null when the one-argument constructor is used; SoftwareItemVH then skips highlighting.
     */
    private String mSearchKeyword;

    public SoftwareItemCell(Software software) {
        this.mSoftware = software;
    }

    public SoftwareItemCell(Software software, String searchKeyword) {
        this.mSoftware = software;
        mSearchKeyword = searchKeyword;
    }

    public String getContent() {
        return mSoftware.getTitle();
    }

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

    @Override
    public String id() {
        return String.valueOf(mSoftware.getId());
    }

    @Override
    public String content() {
        // Title and keyword are concatenated, so the same entry formatted under a different
        // keyword yields a different content string. A null keyword appends as the text "null".
        return mSoftware.getTitle() + mSearchKeyword;
    }

    @Override
    public MultiVH createViewHolder(View itemView, MultiSupport multiSupport) {
        return new SoftwareItemVH(itemView, multiSupport);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_software_qa;
    }

    @Override
    public int order() {
        return 0;
    }

}
