/*
 * Connects the activity's back control through ButterKnife. The constructor finds rly_back and
 * sends its clicks to the activity's OnClick through a debouncing listener. unbind later drops the
 * listener and both references.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class NegotiationsDetailActivity_ViewBinding implements Unbinder {

  private NegotiationsDetailActivity target;
  private View rlyBackView;

  public NegotiationsDetailActivity_ViewBinding(NegotiationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NegotiationsDetailActivity_ViewBinding(final NegotiationsDetailActivity target,
      View source) {
    this.target = target;

    rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
    rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
