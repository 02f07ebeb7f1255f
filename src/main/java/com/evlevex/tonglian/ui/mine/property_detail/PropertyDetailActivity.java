/*
 * Shows a screen with a title and a vertical list driven by a MultiSortAdapter, built through the
 * BaseActivity hooks. getResLayoutId names the layout, initView sets the title and installs the
 * adapter, and initData loads nothing, so the list starts empty. The cell click listener has an
 * empty body, so tapping a cell does nothing. start opens the screen without extras.
 */
package com.evlevex.tonglian.ui.mine.property_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class PropertyDetailActivity extends BaseActivity {

    /**
     * Filled in by PropertyDetailActivity_ViewBinding by resource id; it is null before binding
     * runs and again after unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MultiSortAdapter mMultiSortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_property_detail;
    }

    @Override
    public void initView() {
        // Uses a bound field, so the view binding must be in place before initView runs or this
        // throws a NullPointerException.
        mTvTitle.setText(getString(R.string.project_more_save_tip));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // MultiSupport bundles the click listener, a Glide request manager tied to this activity's
        // lifecycle, and this activity as context.
        mMultiSortAdapter = new MultiSortAdapter(new MultiSupport(new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell cell, int itemViewType) {

            }
        }, Glide.with(this), this));
        mRecyclerView.setAdapter(mMultiSortAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The intent carries no extras, so the caller passes no data to the screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PropertyDetailActivity.class);
        context.startActivity(intent);
    }
}
