/*
 * Connects InformTheBookActivity's annotated fields and click handler to the views of its layout.
 * The one-argument constructor searches the window's decor view. Each required view is found by id
 * and cast, and the quoted field name is used in the error if a view is missing or of the wrong
 * type. The commit and back views both pass taps to target.onClick through a debouncing listener
 * and are kept so unbind can detach them. unbind works once: it clears the target's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class InformTheBookActivity_ViewBinding implements Unbinder {
  private InformTheBookActivity target;

  private View commitView;
  private View backView;

  public InformTheBookActivity_ViewBinding(InformTheBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformTheBookActivity_ViewBinding(final InformTheBookActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBookContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvBookContent'", TextView.class);
    target.mTvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'mTvSignDate'", TextView.class);
    // tv_commit is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSignPic = Utils.findRequiredViewAsType(source, R.id.iv_sign_pic, "field 'mIvSignPic'", ImageView.class);
    target.mLayoutBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'mLayoutBookContent'", LinearLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'mIvPic'", ImageView.class);
    // rly_back has no field and is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformTheBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBookContent = null;
    target.mTvSignDate = null;
    target.mTvCommit = null;
    target.mIvSignPic = null;
    target.mLayoutBookContent = null;
    target.mIvPic = null;

    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
