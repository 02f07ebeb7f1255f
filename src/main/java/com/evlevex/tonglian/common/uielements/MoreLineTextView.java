/*
 * Text view that starts limited to three lines. Each click toggles between three lines and no
 * limit, and the expanded state is a flag that only the click listener changes.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行文字折叠显示：默认最多显示3行，点击展开全部，再点击收起
 */
public class MoreLineTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public MoreLineTextView(Context context) {
        this(context, null);
    }

    public MoreLineTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle instead of 0 keeps the theme's default TextView appearance.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MoreLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                // Integer.MAX_VALUE removes the line limit in practice.
                setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
