/*
 * Connects PersonalHeadPicActivity to its layout. Two fields are filled, and four clickable views
 * forward clicks to the activity's onClick, which dispatches by view id: the avatar image,
 * take-photo, album and back. With only an activity, the lookup runs from the window's decor view.
 * unbind clears the fields and listeners, and it throws if called again.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.CircleImageView;

public class PersonalHeadPicActivity_ViewBinding implements Unbinder {
  private PersonalHeadPicActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View imgHeadView;

  private View llTakePhotoView;

  private View llPhotoAlbumView;

  private View rlyBackView;

  @UiThread
  public PersonalHeadPicActivity_ViewBinding(PersonalHeadPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHeadPicActivity_ViewBinding(final PersonalHeadPicActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and used both as a click source and, after castView checks it
    // is a CircleImageView, as the mHeadPicImage field.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mHeadPicImage' and method 'onClick'");
    target.mHeadPicImage = Utils.castView(view, R.id.img_head, "field 'mHeadPicImage'", CircleImageView.class);
    imgHeadView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the camera,
    // album or preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fails at bind time, naming mTitleTv, if the title view is missing or is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
    llTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_album, "method 'onClick'");
    llPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHeadPicActivity target = this.target;
    // A second call throws. target is nulled first so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPicImage = null;
    target.mTitleTv = null;

    // Listeners are removed because the anonymous classes reference the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    llTakePhotoView.setOnClickListener(null);
    llTakePhotoView = null;
    llPhotoAlbumView.setOnClickListener(null);
    llPhotoAlbumView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
