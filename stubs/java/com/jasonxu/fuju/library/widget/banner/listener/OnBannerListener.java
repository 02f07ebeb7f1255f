// Replaces com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener (fuju library, not served): tap callback of Banner.
package com.jasonxu.fuju.library.widget.banner.listener;

public interface OnBannerListener {

    /** @param position the index of the banner page that was tapped */
    void OnBannerClick(int position);
}
