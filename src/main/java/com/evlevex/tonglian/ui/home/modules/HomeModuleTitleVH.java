/*
 * Binds a HomeModuleTitleCell into the header row, setting the title and description text from the
 * cell. When the list uses a HomeMoreSupport, the description is shown only while that support is
 * in edit mode.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;

import java.util.List;

/**
 *  首页模块标题ViewHolder
 */
public class HomeModuleTitleVH extends MultiVH {

    private final AppCompatTextView mDesc;
    private final AppCompatTextView mTitle;

    public HomeModuleTitleVH(View itemView, MultiSupport support) {
        super(itemView, support);
        mTitle = itemView.findViewById(R.id.title);
        mDesc = itemView.findViewById(R.id.description);
    }

    @Override
    public void bind(MultiCell cell, List<Object> payloads) {
        super.bind(cell, payloads);
        // Cells of any other type leave the views untouched.
        if (cell instanceof HomeModuleTitleCell) {
            mTitle.setText(((HomeModuleTitleCell) cell).getTitle());
            mDesc.setText(((HomeModuleTitleCell) cell).getDesc());

            // With any other support, the description keeps whatever visibility the layout or an
            // earlier bind gave it. The edit flag is read only here, so toggling it takes effect
            // on a header only after a rebind.
            if (getSupport() instanceof HomeMoreSupport) {
                mDesc.setVisibility(((HomeMoreSupport) getSupport()).isEdit() ? View.VISIBLE : View.GONE);
            }
        }
    }

}
