/*
 * Gives BaseFragment a fixed layout and nothing more: newInstance only constructs it, and the view
 * and data hooks do no work, so the screen shows exactly what that layout declares.
 */
package com.evlevex.tonglian.ui.project;

import android.os.Bundle;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

public class ProjectSearchEmptyFragment extends BaseFragment {

    public static ProjectSearchEmptyFragment newInstance() {
        return new ProjectSearchEmptyFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_project_search_empty_view;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
