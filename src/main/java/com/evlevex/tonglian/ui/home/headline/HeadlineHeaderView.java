/*
 * A RelativeLayout that inflates listitem_headline_top_news into itself from every constructor.
 * Its child views can therefore be found on a new instance at once, as HeadLineFragment does when
 * it builds its list header.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evlevex.tonglian.R;

public class HeadlineHeaderView extends RelativeLayout {

    public HeadlineHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeadlineHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadlineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.listitem_headline_top_news, this);
    }
}
