// Replaces com.jasonxu.fuju.library.widget.banner.Banner (fuju library, not served): a banner area that reports taps.
package com.jasonxu.fuju.library.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;

/**
 * A frame for banner content. A tap on it is handed to the {@link OnBannerListener} with the
 * index of the page shown, which is the first one (0): the app gives this banner no pages of
 * its own.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setOnBannerListener(final OnBannerListener listener) {
        if (listener == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(v -> listener.OnBannerClick(0));
        }
        return this;
    }
}
