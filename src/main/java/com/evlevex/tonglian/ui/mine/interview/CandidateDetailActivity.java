/*
 * Shows one candidate's detail screen: a header with profile, phones and a status badge, a list of
 * follow-up records, and action buttons whose visibility follows flags in the loaded data. The
 * candidate id arrives as an intent extra via start. Each onResume and each pull-to-refresh asks
 * the presenter to load that id, and the reply comes back in showCandidateDetailsView, which
 * parses it into mCandidateDetailBean, rebuilds the header and replaces the follow-up list. Clicks
 * open the edit or booking screens or one of two dialogs, and the dialogs' submit callbacks send
 * requests through the presenter behind a spinner. On a 200 reply the dialog is closed and the
 * detail reloaded; mCandidateDetailBean, which every click handler but back reads, is assigned
 * only when a successful load carries data.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.CandidateDetailsContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.CandidateDetailBean;
import com.evlevex.tonglian.presenter.mine.CandidateDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.interview.dialog.InterviewGenjinDialog;
import com.evlevex.tonglian.ui.mine.interview.dialog.WorkSureDialog;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 候选人详情页
 */
public class CandidateDetailActivity extends BaseActivity implements
        CandidateDetailsContract.View, SwipeRefreshLayout.OnRefreshListener,
        InterviewGenjinDialog.OnDialogCallback, WorkSureDialog.OnDialogCallback {


    /**
     * Fields marked BindView are assigned by CandidateDetailActivity_ViewBinding, whose required
     * lookups throw if an id is missing from the layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_add_interview)
    TextView mTvAddInterview;//创建预约
    @BindView(R.id.tv_genjin)
    TextView mTvGenjin;//跟进
    /**
     * Bottom bar shown or hidden as a whole by initHeaderView, which also toggles mTvGenjin and
     * mTvAddInterview one by one when the bar is visible.
     */
    @BindView(R.id.ll_buttom)
    LinearLayout mLayoutButtom;
    @BindView(R.id.rly_right)
    RelativeLayout mLayoutEdit;//修改
    @BindView(R.id.tv_work_sure)
    TextView mTvWorkSure;//标记离职-确认入职
    @BindView(R.id.tv_work_cancel)
    TextView mTvWorkCancel;//确认入职时-取消入职

    /**
     * Created in initData; results of its requests come back through the
     * CandidateDetailsContract.View methods below.
     */
    private CandidateDetailsContract.Presenter mPresenter;
    /**
     * Spinner shown while a follow-up or work-status submit is pending and hidden when its result
     * arrives.
     */
    private KProgressHUD mProgressHud;
    private CandidateDetailAdapter mAdapter;
    //跟进dialog
    private InterviewGenjinDialog mDialog;
    /**
     * One field serves all three work dialogs; it holds the one opened last, which is the one
     * cleared and dismissed on success.
     */
    private WorkSureDialog mWorkSureDialog;

    /**
     * Inflated once in initView and filled again by initHeaderView on every load that returns
     * data.
     */
    private View mHeaderView;
    /**
     * Loading and empty-state views from the shared footer; after every 200 reply the empty view
     * is shown and the loading view hidden.
     */
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    /**
     * Candidate id from the intent extra, 0 when the extra is absent.
     */
    private int mId;
    /**
     * Set by onRefresh so the next response empties the list; cleared once a 200 response has been
     * handled.
     */
    private boolean isRefresh = true;
    /**
     * Null until a 200 response with non-empty data; a later empty response keeps the previous
     * value.
     */
    private CandidateDetailBean mCandidateDetailBean;
    private final static String EXTRA_KEY_ID = "id";

    /**
     * The same list object is given to the adapter in its constructor and in setData, so it is
     * cleared and refilled rather than replaced.
     */
    private final List<CandidateDetailBean.FollowUpBean> mDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_candidate_detail;
    }

    @Override
    public void initView() {

        // setCancellable(false) keeps the back button from dismissing the spinner while a submit
        // is pending.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        mAdapter = new CandidateDetailAdapter(mDatas, this);

        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner shows until the first response; showCandidateDetailsView turns it
        // off whatever the result code.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        //初始化header view
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_candidate_detail_header_view, null);

        View footerView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = footerView.findViewById(R.id.rly_loading);
        mEmptyView = footerView.findViewById(R.id.rly_empty);
        // The footer's end tip is restyled for this screen.
        TextView emptyTitle = footerView.findViewById(R.id.rv_with_footer_empty_title);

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
        mPresenter = new CandidateDetailsPresenter(this);
        // Reads the value written by start under the same key.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, so returning from AddCandidateActivity or AddInterviewActivity
        // shows fresh data; this relies on mPresenter and mId already being set by initData.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the coming response as a refresh so it empties the follow-up list before
        // refilling.
        isRefresh = true;
        mPresenter.loadCandidateDetails(mId, UserInfoUtils.getUserToken(this));
    }

    /**
     * Each click is routed here by the binding's listeners; every branch except back reads
     * mCandidateDetailBean.
     */
    @OnClick({R.id.rly_back, R.id.rly_right, R.id.tv_genjin, R.id.tv_add_interview, R.id.tv_work_sure, R.id.tv_work_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                // Passes the current id, first phone, name, sex and source to the edit screen.
                AddCandidateActivity.start(this, mCandidateDetailBean.getId(), mCandidateDetailBean.getPhone_1(), mCandidateDetailBean.getName(), mCandidateDetailBean.getSex(), mCandidateDetailBean.getSource());
                break;
            case R.id.tv_add_interview:
                AddInterviewActivity.start(this, mCandidateDetailBean.getPhone_1(), mCandidateDetailBean.getName(), mCandidateDetailBean.getId());
                break;
            case R.id.tv_genjin:
                //增加跟进
                mDialog = InterviewGenjinDialog.newInstance("genjin");
                mDialog.show(getSupportFragmentManager(), "genjin");
                mDialog.setDialogCallback(this);
                break;
            case R.id.tv_work_cancel:
                //取消入职
                mWorkSureDialog = WorkSureDialog.newInstance("work_cancel");
                mWorkSureDialog.show(getSupportFragmentManager(), "work_cancel");
                mWorkSureDialog.setDialogCallback(this);
                break;
            case R.id.tv_work_sure:
                // The same button means confirm hiring at status 3 and mark leaving at status 5;
                // any other status does nothing here.
                if (mCandidateDetailBean.getStatus() == 3) {
                    //确认入职
                    mWorkSureDialog = WorkSureDialog.newInstance("work_sure");
                    mWorkSureDialog.show(getSupportFragmentManager(), "work_sure");
                    mWorkSureDialog.setDialogCallback(this);
                } else if (mCandidateDetailBean.getStatus() == 5) {
                    //标记离职
                    mWorkSureDialog = WorkSureDialog.newInstance("work_leave");
                    mWorkSureDialog.show(getSupportFragmentManager(), "work_leave");
                    mWorkSureDialog.setDialogCallback(this);
                }
                break;
        }
    }

    @Override
    public void showCandidateDetailsView(BaseResponse baseResponse) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The result code is compared as the string "200"; any other code only shows the server
        // message.
        if (baseResponse.getCode().equals("200")) {
            // Null data or data printing as "[]" counts as no candidate: the list may be emptied,
            // but the header and mCandidateDetailBean keep the previous load's values.
            if (baseResponse.getData() == null || baseResponse.getData().toString().equals("[]")) {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
            } else {
                // The untyped data object is serialised to JSON and parsed again to get a typed
                // CandidateDetailBean.
                String json = GsonUtils.toJson(baseResponse.getData(), true);
                mCandidateDetailBean = GsonUtils.fromJson(json, new TypeToken<CandidateDetailBean>() {
                });
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                // The header is rebuilt before the list, so button visibility always follows the
                // newest status and flags.
                initHeaderView();
                // Cleared on every load with data, so the list holds exactly this response's
                // follow_up entries; a null follow_up leaves it empty.
                mDatas.clear();
                if (mCandidateDetailBean.getFollow_up() != null) {
                    mDatas.addAll(mCandidateDetailBean.getFollow_up());
                }
            }
            mAdapter.setData(mDatas);
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        } else {
            // Appending an empty string makes a null message show as the text "null" instead of
            // throwing.
            ToastUtils.showShort(this, baseResponse.getMsg() + "");
        }
    }

    @Override
    public void showGenjinResultView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            // On success the input is cleared, the dialog closed and the detail reloaded so the
            // new follow-up shows; on failure the dialog stays open with its input.
            mDialog.clearText();
            mDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg() + "");
        }
    }

    @Override
    public void showWorkSureResultView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            // Reloading brings the new status, which runs initHeaderView again and switches the
            // badge and work buttons.
            mWorkSureDialog.clearText();
            mWorkSureDialog.dismiss();
            onRefresh();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg() + "");
        }
    }

    /**
     * 右上编辑是否展示
     * 创建预约是否显示
     * 增加跟进是否展示
     * 根据状态是否展示
     * 状态的标记展示
     */
    private void initHeaderView() {
        // Views are looked up on each call because the same header view is refilled on every load.
        ImageView iv_header = mHeaderView.findViewById(R.id.iv_header);
        TextView tv_name = mHeaderView.findViewById(R.id.tv_name);
        TextView tv_state = mHeaderView.findViewById(R.id.tv_state);
        TextView tv_id = mHeaderView.findViewById(R.id.tv_id);
        TextView tv_phone1 = mHeaderView.findViewById(R.id.tv_phone1);
        TextView tv_source = mHeaderView.findViewById(R.id.tv_source);
        TextView tv_phone2 = mHeaderView.findViewById(R.id.tv_phone2);
        TextView tv_add_user = mHeaderView.findViewById(R.id.tv_add_user);
        TextView tv_add_time = mHeaderView.findViewById(R.id.tv_add_time);
        TextView tvCity = mHeaderView.findViewById(R.id.tvCity);

        // Avatar and name are set only when non-empty, so an empty value keeps what the previous
        // load showed.
        if (!StringUtils.isEmpty(mCandidateDetailBean.getImg())) {
            ImageManager manager = new ImageManager(CandidateDetailActivity.this);
            manager.loadCircleImage(mCandidateDetailBean.getImg(), iv_header);
        }
        if (!StringUtils.isEmpty(mCandidateDetailBean.getName())) {
            tv_name.setText(mCandidateDetailBean.getName());
        }
        // No branch hides the city again, so once shown it stays visible on later loads.
        if (!StringUtils.isEmpty(mCandidateDetailBean.getCity())) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(mCandidateDetailBean.getCity());
        }
        // For id 42 this shows "ID：42，".
        tv_id.setText("ID：" + mCandidateDetailBean.getId() + "，");

        if (!StringUtils.isEmpty(mCandidateDetailBean.getPhone_1())) {
            tv_phone1.setVisibility(View.VISIBLE);
            // Only status 2 with is_show_call other than 1 masks the number through
            // PhoneUtil.xinPhone, drops its icon and disables the view so taps do nothing; any
            // other status shows the full number enabled.
            if (mCandidateDetailBean.getStatus() == 2) {
                if (mCandidateDetailBean.getIs_show_call() == 1) {
                    tv_phone1.setText(mCandidateDetailBean.getPhone_1());
                    tv_phone1.setEnabled(true);
                } else {
                    tv_phone1.setText(PhoneUtil.xinPhone(mCandidateDetailBean.getPhone_1()));
                    tv_phone1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_phone1.setEnabled(false);
                }
            } else {
                tv_phone1.setText(mCandidateDetailBean.getPhone_1());
                tv_phone1.setEnabled(true);
            }
            // The listener always dials the full number, even when the text shown is masked.
            tv_phone1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtil.call(CandidateDetailActivity.this, mCandidateDetailBean.getPhone_1());
                }
            });
        } else {
            tv_phone1.setVisibility(View.GONE);
        }
        // Second phone follows the same masking rule as the first, using the same status and
        // is_show_call values.
        if (!StringUtils.isEmpty(mCandidateDetailBean.getPhone_2())) {
            tv_phone2.setVisibility(View.VISIBLE);
            if (mCandidateDetailBean.getStatus() == 2) {
                if (mCandidateDetailBean.getIs_show_call() == 1) {
                    tv_phone2.setText(mCandidateDetailBean.getPhone_2());
                    tv_phone2.setEnabled(true);
                } else {
                    tv_phone2.setText(PhoneUtil.xinPhone(mCandidateDetailBean.getPhone_2()));
                    tv_phone2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_phone2.setEnabled(false);
                }
            } else {
                tv_phone2.setText(mCandidateDetailBean.getPhone_2());
                tv_phone2.setEnabled(true);
            }
            tv_phone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtil.call(CandidateDetailActivity.this, mCandidateDetailBean.getPhone_2());
                }
            });
        } else {
            tv_phone2.setVisibility(View.GONE);
        }

        tv_add_user.setText("新增人：" + mCandidateDetailBean.getAgent_name());
        tv_add_time.setText("新增时间：" + mCandidateDetailBean.getCreate_time());

        // Status codes and what they show. 1 and 4 hide the badge and both work buttons. 2 is 预约中.
        // 3 shows both work buttons. 5 shows only the sure button, as 标记离职. 6 only sets the
        // badge; 7 also hides both work buttons. The header view is reused across refreshes, so any view a case leaves alone keeps
        // its state from the previous load.
        switch (mCandidateDetailBean.getStatus()) {
            case 1:
            case 4:
                tv_state.setVisibility(View.GONE);
                mTvWorkSure.setVisibility(View.GONE);
                mTvWorkCancel.setVisibility(View.GONE);
                break;
            case 2:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("预约中");
                tv_state.setBackgroundResource(R.drawable.bg_client_follow_id);
                tv_state.setTextColor(ContextCompat.getColor(this, R.color.home_orange));
                mTvWorkSure.setVisibility(View.GONE);
                break;
            case 3:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("待入职中");
                tv_state.setBackgroundResource(R.drawable.bg_to_hired);
                tv_state.setTextColor(ContextCompat.getColor(this, R.color.dialog_btn_ok));
                mTvWorkSure.setVisibility(View.GONE);
                mTvWorkSure.setVisibility(View.VISIBLE);
                mTvWorkSure.setText("确认入职");
                mTvWorkCancel.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("已入职");
                tv_state.setBackgroundResource(R.drawable.bg_to_hired);
                tv_state.setTextColor(ContextCompat.getColor(this, R.color.dialog_btn_ok));
                mTvWorkSure.setVisibility(View.VISIBLE);
                mTvWorkSure.setText("标记离职");
                mTvWorkCancel.setVisibility(View.GONE);
                break;
            case 6:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("离职");
                tv_state.setBackgroundResource(R.drawable.bg_to_hired);
                tv_state.setTextColor(ContextCompat.getColor(this, R.color.dialog_btn_ok));
                break;
            case 7:
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("取消入职");
                tv_state.setBackgroundResource(R.drawable.bg_to_hired);
                tv_state.setTextColor(ContextCompat.getColor(this, R.color.dialog_btn_ok));
                mTvWorkSure.setVisibility(View.GONE);
                mTvWorkCancel.setVisibility(View.GONE);
                break;
        }

        tv_source.setText("来源：" + mCandidateDetailBean.getSource_name());

        //底部按钮位置--跟进+增加预约
        if (mCandidateDetailBean.getStatus() == 6) {
            mLayoutButtom.setVisibility(View.GONE);
        } else {
            // Example: is_add_follow 0, is_appointment 0 and status 2 hide the bar; the same flags
            // with status 3 keep it visible with both follow and interview buttons hidden.
            if (mCandidateDetailBean.getIs_add_follow() == 0 && mCandidateDetailBean.getIs_appointment() == 0 && mCandidateDetailBean.getStatus() != 3 && mCandidateDetailBean.getStatus() != 5) {
                mLayoutButtom.setVisibility(View.GONE);

            } else {
                mLayoutButtom.setVisibility(View.VISIBLE);
                // Flag values other than 0 or 1 leave a button's visibility as the previous load
                // set it.
                if (mCandidateDetailBean.getIs_add_follow() == 1) {
                    mTvGenjin.setVisibility(View.VISIBLE);
                } else if (mCandidateDetailBean.getIs_add_follow() == 0) {
                    mTvGenjin.setVisibility(View.GONE);
                }
                if (mCandidateDetailBean.getIs_appointment() == 1) {
                    mTvAddInterview.setVisibility(View.VISIBLE);
                } else if (mCandidateDetailBean.getIs_appointment() == 0) {
                    mTvAddInterview.setVisibility(View.GONE);
                }
                // Status 5 hides both buttons even when their flags are 1.
                if (mCandidateDetailBean.getStatus() == 5) {
                    mTvGenjin.setVisibility(View.GONE);
                    mTvAddInterview.setVisibility(View.GONE);
                }
            }
        }
        // The edit button follows the edit flag of the latest load.
        if (mCandidateDetailBean.getIs_edit() == 1) {
            //编辑是否展示
            mLayoutEdit.setVisibility(View.VISIBLE);
        } else {
            mLayoutEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 跟进dialog点击提交按钮
     *
     * @param content 跟进内容
     * @param imgs    上传的图片
     * @param result  dialog选中的结果
     */
    @Override
    public void onGenjinCommitClick(String content, List<UploadmageBean> imgs, int result) {
        // user_id carries the candidate's id, not the logged-in user's; the token goes in
        // AuthToken.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", mCandidateDetailBean.getId());
        mMap.put("content", content);
        mMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        // Images are sent only when present, as a JSON array string of their img_path values, for
        // example ["a.jpg","b.jpg"].
        if (imgs.size() > 0) {
            JSONArray mArray = new JSONArray();
            for (UploadmageBean bean : imgs) {
                mArray.put(bean.getImg_path());
            }
            mMap.put("image", mArray.toString());
        }
        mPresenter.commitGenjin(mMap);
        // The spinner is shown after the request is dispatched and hidden in showGenjinResultView.
        showProgressbar();
    }

    /**
     * 确认入职，取消入职，标记离职--dialog点击提交按钮
     *
     * @param content 填写内容
     * @param imgs    上传的图片
     * @param type    dialog类型
     */
    @Override
    public void onWorkSureCommitClick(String content, List<UploadmageBean> imgs, String type) {
        // The strings match those given to WorkSureDialog.newInstance in onClick: work_sure sends
        // status 5, work_cancel sends 7, and anything else, work_leave, sends 6 with no images.
        if (type.equals("work_sure")) {//确认入职
            mPresenter.commitWorkSure(mCandidateDetailBean.getId(), 5, content, UserInfoUtils.getUserToken(this), imgs);
        } else if (type.equals("work_cancel")) {//取消入职
            mPresenter.commitWorkSure(mCandidateDetailBean.getId(), 7, content, UserInfoUtils.getUserToken(this), imgs);
        } else {//标记离职
            mPresenter.commitWorkSure(mCandidateDetailBean.getId(), 6, content, UserInfoUtils.getUserToken(this), null);
        }
        showProgressbar();
    }

    /**
     * Does nothing before initView has created the spinner or while it is already showing.
     */
    private void showProgressbar() {
        if (mProgressHud == null) {
            return;
        }
        if (!mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * Does nothing when no spinner exists or it is already hidden.
     */
    private void hideProgressbar() {
        if (mProgressHud == null) {
            return;
        }
        if (mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * The id given here is read back in initData under EXTRA_KEY_ID.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CandidateDetailActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        context.startActivity(intent);
    }
}
