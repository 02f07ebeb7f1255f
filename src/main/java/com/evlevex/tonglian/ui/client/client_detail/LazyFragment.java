/*
 * Calls onFirstLoad on the first onResume after the fragment's view is created. onDestroyView
 * resets the flags, so a recreated view loads once more. Subclasses override onFirstLoad and must
 * keep the super calls.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import androidx.annotation.CallSuper;

import com.evlevex.tonglian.ui.common.base.BaseFragment;

public abstract class LazyFragment extends BaseFragment {

    private boolean isLoaded = false;
    private boolean isHidden = false;

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded || isHidden) {
            return;
        }
        isLoaded = true;
        onFirstLoad();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
        isHidden = false;
    }

    public void onFirstLoad() {
    }
}
