/*
 * Shows one category of promotion applications as a list that supports pull-to-refresh and
 * load-more. initView builds the adapter. initData then reads the category from the arguments,
 * creates a presenter for it and starts the first refresh. The adapter's refresh and load-more
 * callbacks call the presenter, and the presenter answers through the show methods. Tapping an
 * item opens its detail screen.
 */
package com.evlevex.tonglian.ui.home.promotion.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.promotion.PromotionActivity;
import com.evlevex.tonglian.ui.home.promotion.PromotionCategory;
import com.evlevex.tonglian.ui.home.promotion.PromotionItemCell;
import com.evlevex.tonglian.ui.home.promotion.detail.PromotionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PromotionCategoryFragment extends BaseFragment implements PromotionCategoryContract.View {

    public static final String EXTRA_ARG_TAG = "PromotionCategoryFragmentExtraArgTag";
    private MultiSortAdapter mAdapter;
    private PromotionCategoryPresenter mPresenter;
    private PromotionCategory mPromotionCategory;

    public PromotionCategoryFragment() {
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_promotion;
    }

    @Override
    public void initView(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        // Only PromotionItemCell cells respond. The detail screen gets the item id, the applying
        // agent id and this category. It is started from the host activity, so the result returns
        // to that activity with PromotionActivity.REQUEST_CODE.
        recyclerView.setAdapter(mAdapter = new MultiSortAdapter(requireContext(), (cell, position) -> {
            if (cell instanceof PromotionItemCell) {
                Intent intent = new Intent(requireContext(), PromotionDetailActivity.class);
                intent.putExtra("PromotionDetailActivityExtraSourceId", ((PromotionItemCell) cell).getPromotionBean().getId());
                intent.putExtra("PromotionDetailActivityExtraAgentId", ((PromotionItemCell) cell).getPromotionBean().getApplyAgentId());
                intent.putExtra("PromotionTypeFragmentExtraArgTag", mPromotionCategory);
                requireActivity().startActivityForResult(intent, PromotionActivity.REQUEST_CODE);
            }
        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.promotionRefresh();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.promotionLoadMore();
            }

            @Override
            public boolean enableLoadMore() {
                return true;
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void initData(Bundle bundle) {
        // initData uses mAdapter, so initView must run first. Without arguments or a category
        // there is no presenter and nothing is loaded.
        Bundle args = getArguments();
        if (args == null) return;
        mPromotionCategory = (PromotionCategory) args.getSerializable(EXTRA_ARG_TAG);
        if (mPromotionCategory == null) return;
        mPresenter = new PromotionCategoryPresenter(this, mPromotionCategory);
        mAdapter.autoRefresh(true);
    }

    @Override
    public void showRefreshResult(List<PromotionBean> list) {
        // A refresh replaces the adapter's contents, while a next page goes through submitList.
        mAdapter.replaceAll(cellsFormat(list));
    }

    @Override
    public void showMoreResult(List<PromotionBean> list) {
        mAdapter.submitList(cellsFormat(list));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(requireActivity(), msg);
        // The list is emptied on any error, including a failed load-more, so pages already shown
        // are cleared too.
        mAdapter.replaceAll(new ArrayList<>());
    }

    public void refreshDates() {
        // The null check covers a call before initView has built the adapter. The refresh runs
        // again with the same category.
        if (mAdapter != null) mAdapter.autoRefresh(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a page request still running, so its result does not reach a fragment that has
        // left. There is no presenter when initData found no category.
        if (mPresenter != null) mPresenter.unSubscribe();
    }

    private List<MultiCell> cellsFormat(List<PromotionBean> list) {
        // Makes one cell per bean in the same order; list must not be null.
        List<MultiCell> mList = new ArrayList<>(list.size());
        for (PromotionBean p : list) {
            mList.add(new PromotionItemCell(p));
        }
        return mList;
    }


}
