/*
 * Displays one agreement request: a header with its id, status, time, remark, submitter and
 * agreement number, and below it a list of its log entries. The id arrives through start as an
 * intent extra. Each onResume and each swipe calls onRefresh, which asks the presenter for details
 * using that id and the user token. The response comes back in showDetailsView, which parses it
 * into mDetailBean, fills the header and replaces the adapter's rows. The return button is shown
 * only for status 1 and opens ReturnBrokerageAgreementActivity with the loaded request's id.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrokerageAgreementDetailsContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrokerageAgreementDetail;
import com.evlevex.tonglian.presenter.mine.BrokerageAgreementDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class BroerageAgreementDetailActivity extends BaseActivity implements BrokerageAgreementDetailsContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String EXTRA_KEY_ID = "id";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_reback)
    TextView mTvReturn;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private BrokerageAgreementDetailAdapter mAdapter;
    private BrokerageAgreementDetailsContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    private View mHeaderView;

    private int mId;
    /**
     * True at first and after each onRefresh; the next successful response clears mDatas once and
     * resets this flag, so a reload replaces the log rows instead of appending to them.
     */
    private boolean isRefresh = true;
    private BrokerageAgreementDetail mDetailBean;

    /**
     * Handed to the adapter at construction and refilled in place on each response.
     */
    private final List<BrokerageAgreementDetail.LogDataDTO> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brokerage_agreement_detail;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.brokerage_agreement_request_detail));
        /* 初始化ProgressDialog */
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);

        mAdapter = new BrokerageAgreementDetailAdapter(mDatas, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the spinner immediately; showDetailsView stops it when a response arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Inflated once and refilled by initHeaderView on every successful load.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_brokerage_agreement_detail_header_view, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) footerView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) footerView.findViewById(R.id.rly_empty);
        TextView emptyTitle = (TextView) footerView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(footerView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        emptyTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        emptyTitle.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setFooterView(footerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new BrokerageAgreementDetailsPresenter(this);
        // Falls back to 0 when the intent carries no id; this must run before onResume, since
        // onRefresh uses mPresenter.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the details each time the screen returns to the foreground,
        // such as after ReturnBrokerageAgreementActivity closes.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.loadDetails(mId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back,R.id.tv_reback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.tv_reback:
                // Depends on mDetailBean being loaded; the button only becomes visible in
                // initHeaderView, which runs after mDetailBean is set.
                ReturnBrokerageAgreementActivity.start(this,mDetailBean.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetailsView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // Success is the string code "200"; a null data field, or one whose toString is "[]",
        // counts as no details. Example: a refresh returning 3 log entries leaves 3 rows, and a
        // second refresh clears the list first, so it again shows 3, not 6.
        if (response.getCode().equals("200")) {
            if (response.getData()!= null && !response.getData().toString().equals("[]")){
                // Round-trips the payload through JSON text so the untyped response data becomes a
                // typed BrokerageAgreementDetail.
                mDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<BrokerageAgreementDetail>() {});
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }

                initHeaderView();
                if (mDetailBean.getLogData()!= null){
                    mDatas.addAll(mDetailBean.getLogData());
                }

            }else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
            }

            // The footer's end tip is shown after every successful load, whether or not any rows
            // arrived.
            mAdapter.setData(mDatas,mDetailBean);
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }else {
            // Non-200 responses only show the server message; the list and header keep their
            // previous contents.
            ToastUtils.showShort(this,response.getMsg() + "");
        }
    }

    private void initHeaderView() {
        TextView tvRequestId = (TextView) mHeaderView.findViewById(R.id.tvRequestID);
        TextView tvStatus = (TextView) mHeaderView.findViewById(R.id.tvStatus);
        TextView tvCommitTime = (TextView) mHeaderView.findViewById(R.id.tvCommitTime);
        TextView tvRemark = (TextView) mHeaderView.findViewById(R.id.tvRemark);
        TextView tvCommitPeople = (TextView) mHeaderView.findViewById(R.id.tvCommitPeople);
        ImageView ivStatus = (ImageView) mHeaderView.findViewById(R.id.ivStatus);
        TextView textNumber = (TextView) mHeaderView.findViewById(R.id.textNumber);
        TextView tvNumber = (TextView) mHeaderView.findViewById(R.id.tvNumber);

        tvRequestId.setText("申请ID：" + mDetailBean.getId());
        tvStatus.setText("状态：" + mDetailBean.getStatusName());
        // Status 4 is drawn blue and any other status orange.
        if (mDetailBean.getStatus() == 4) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.home_orange));
        }
        // Empty fields are set to "" rather than skipped, so values from an earlier load do not
        // linger in the reused header.
        if (!StringUtils.isEmpty(mDetailBean.getCreateTime())) {
            tvCommitTime.setText(mDetailBean.getCreateTime());
        }else {
            tvCommitTime.setText("");
        }
        if (!StringUtils.isEmpty(mDetailBean.getRemark())) {
            tvRemark.setText(mDetailBean.getRemark());
        }else {
            tvRemark.setText("");
        }
        if (!StringUtils.isEmpty(mDetailBean.getAgentName())) {
            tvCommitPeople.setText(mDetailBean.getAgentName());
        }else {
            tvCommitPeople.setText("");
        }

        if (mDetailBean.getStatus() == 1){
            mTvReturn.setVisibility(View.VISIBLE);
        }else {
            mTvReturn.setVisibility(View.GONE);
        }

        // Status 0 hides both the agreement-number label and its value; any other status shows
        // them, left blank when there is no number.
        if (mDetailBean.getStatus() != 0) {
            textNumber.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mDetailBean.getAgreementNo())) {
                tvNumber.setText(mDetailBean.getAgreementNo());
            } else {
                tvNumber.setText("");
            }
        } else {
            textNumber.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRebackResultView(BaseResponse response) {
    }

    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * The id passed here is what initData reads back under EXTRA_KEY_ID.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, BroerageAgreementDetailActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        context.startActivity(intent);
    }
}
