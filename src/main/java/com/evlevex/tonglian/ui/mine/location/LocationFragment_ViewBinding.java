/*
 * Binds LocationFragment's views by id and sends clicks on the date field and the search button to
 * its OnClick. The findRequired and cast helpers throw IllegalStateException when a view is
 * missing or of the wrong type, and put the field description in the message. unbind sets every
 * bound field to null, removes both click listeners, and throws if called twice.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evlevex.tonglian.R;

public class LocationFragment_ViewBinding implements Unbinder {
    private LocationFragment target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View viewEtTime;
    private View viewTvSelect;

    public LocationFragment_ViewBinding(final LocationFragment target, View source) {
        this.target = target;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtName'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.etTime, "field 'mEtTime' and method 'OnClick'");
        target.mEtTime = Utils.castView(view, R.id.etTime, "field 'mEtTime'", EditText.class);
        viewEtTime = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
        // posts after a click, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_select_user_info, "field 'mLayoutSearch'", LinearLayout.class);
        target.mLayoutYejiUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_yeji_user_info, "field 'mLayoutYejiUserInfo'", LinearLayout.class);
        target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSelect, "method 'OnClick'");
        viewTvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LocationFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mMapView = null;
            target.mEtName = null;
            target.mEtTime = null;
            target.mLayoutSearch = null;
            target.mLayoutYejiUserInfo = null;
            target.mTextUserName = null;
            target.mTextTime = null;
            viewEtTime.setOnClickListener(null);
            viewEtTime = null;
            viewTvSelect.setOnClickListener(null);
            viewTvSelect = null;
        }
    }
}
