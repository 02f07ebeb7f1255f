/*
 * Binds the three layout views that InviteFriendActivity uses to its fields, and clears them again
 * on unbind. The one-argument constructor looks them up under the window's decor view, and each
 * lookup requires its id to be present as the given view type. unbind can run only once: it drops
 * the target and nulls the three fields, and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.invitefriend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

/**
 * 邀请好友-binding
 */
public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_invite_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBackLayout = null;
        target.mRecyclerView = null;
        target.mCustomSwipeRefreshLayout = null;
    }
}
