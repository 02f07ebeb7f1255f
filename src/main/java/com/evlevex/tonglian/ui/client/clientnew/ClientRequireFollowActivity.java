/*
 * Collects a client's follow-up answers on whether they need decoration, certificate handling and
 * franchising, then submits them through the presenter. On start it reads the client id, bound
 * phone id, area and up to three industry names from the launching intent. It then asks the
 * presenter for the recommendable company labels and loads an industry tree, either from a cached
 * brand filter or from the server. Three top radio groups set mDecorate, mCertificate and mJoin
 * and show or hide the area, budget and recommendation rows; two nested radio groups control
 * whether each company label grid is shown, and tapping a grid cell toggles its position in a
 * selected-index list. The submit click validates these answers in a fixed order, builds a
 * parameter map and hands it to the presenter, whose result callback closes the screen with a
 * refresh flag.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientRequireFollowContract;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientRequireFollowPresenter;
import com.evlevex.tonglian.ui.client.dialog.SetRecommendCompanyRemindDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupIndustrySearchDialog;
import com.evlevex.tonglian.ui.mine.execute.ExecuteLabelCell;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

/**
 * 描述：需求跟进
 **/
public class ClientRequireFollowActivity extends BaseActivity implements ClientRequireFollowContract.View {
    /**
     * Request code used by start(); the caller gets EXTRA_KEY_IS_REFRESH back in the result, true
     * only after a successful submit and false when leaving through the back button.
     */
    public static final int REQUEST_CODE_REFRESH_MSG = 12;
    public static final String EXTRA_KEY_IS_REFRESH = "is_refresh";
    /**
     * Intent extra keys written by start() and read back in initData; the three code strings carry
     * industry names for levels one to three, which initFilterData matches against getName().
     */
    private static final String EXTRA_KEY_CLIENT_ID = "client_id";
    private static final String EXTRA_KEY_BIND_PHONE_ID = "bind_phone_id";
    private static final String EXTRA_KEY_CODE_STR1 = "code_str1";
    private static final String EXTRA_KEY_CODE_STR2 = "code_str2";
    private static final String EXTRA_KEY_CODE_STR3 = "code_str3";
    private static final String EXTRA_KEY_AREA = "area";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rg_decorate)
    RadioGroup mRgDecorate;
    @BindView(R.id.rg_certificate)
    RadioGroup mRgCertificate;
    @BindView(R.id.rg_jiameng)
    RadioGroup mRgJiameng;
    @BindView(R.id.etJoinIndustry)
    EditText mEtJoinIndustry;
    @BindView(R.id.et_budget)
    EditText mEtBudget;
    @BindView(R.id.etArea)
    EditText mEtArea;
    @BindView(R.id.btn_summit_next)
    Button mBtnCommit;
    @BindView(R.id.rl_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.rl_budget)
    RelativeLayout mLayoutBudget;
    @BindView(R.id.nsview)
    NestedScrollView mNsv;
    @BindView(R.id.layoutParent)
    LinearLayout mLayoutParent;
    @BindView(R.id.rg_decorate_recommend)
    RadioGroup mRgDecorateRecommend;
    @BindView(R.id.ll_decorate_company)
    LinearLayout mLayoutDecorateRecommend;
    @BindView(R.id.rg_certificate_recommend)
    RadioGroup mRgCertificateRecommend;
    @BindView(R.id.ll_certificate_company)
    LinearLayout mLayoutCertificateRecommend;
    @BindView(R.id.fitmentCompanyRecyclerView)
    RecyclerView fitmentRecyclerView;
    @BindView(R.id.verifyCompanyRecyclerView)
    RecyclerView verifyRecyclerView;

    /**
     * Created in initData; every network action goes through it, and its results come back through
     * the show*ResultView methods.
     */
    private ClientRequireFollowContract.Presenter mPresenter;

    /**
     * Answers to the three top questions: -1 means not answered, 0 means yes and 1 means no, the
     * same values sent as is_push_fitment, is_push_certificate and is_push_join.
     */
    private int mDecorate = -1, mCertificate = -1, mJoin = -1;
    private int mClientId;
    private int mBindPhoneId;
    private String mCodeStr1, mCodeStr2, mCodeStr3, mArea;
    /**
     * Selected industry codes for levels one, two and three. Any level may be null, and the whole
     * triple becomes null when the picker is cleared; a franchise yes can only be submitted with a
     * non-null third code.
     */
    private Triple<Integer, Integer, Integer> mYeTaiSelect;
    /**
     * Indexes into mIndustrySearchDates and into its second level, set by initFilterData;
     * mPosition1 stays -1 when the first name is not found, and mPosition2 is only meaningful once
     * a second-level name has matched.
     */
    private int mPosition1 = -1, mPosition2;

    private MultiSortAdapter mFitmentCompanyAdapter;
    private MultiSortAdapter mVerifyCompanyAdapter;
    /**
     * Adapter positions of toggled company labels in tap order; a position is added only when
     * absent, so each appears at most once.
     */
    private final List<Integer> mFitmentCompanySelectedIndexes = new ArrayList<>();
    private final List<Integer> mVerifyCompanySelectedIndexes = new ArrayList<>();

    private PopupIndustrySearchDialog mIndustryPopupDialog;
    /**
     * Three-level industry tree from the cached brand filter or the server, used to turn the names
     * passed in the intent into codes.
     */
    private List<BrandIndustrySearchBean> mIndustrySearchDates = new ArrayList<>();
    /**
     * One reminder dialog shared by both recommend questions; its callback is replaced each time
     * it is shown, so confirming reveals only the grid of the group that opened it.
     */
    private SetRecommendCompanyRemindDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_require_follow;
    }

    @Override
    public void initView() {
        // MyCheckChangeListener handles the three top questions and ChildCheckChangeListener the
        // two recommend questions; each listener instance tells groups apart by reference
        // comparison.
        mTvTitle.setText(getString(R.string.client_require_follow));
        mRgDecorate.setOnCheckedChangeListener(new ClientRequireFollowActivity.MyCheckChangeListener());
        mRgCertificate.setOnCheckedChangeListener(new ClientRequireFollowActivity.MyCheckChangeListener());
        mRgJiameng.setOnCheckedChangeListener(new ClientRequireFollowActivity.MyCheckChangeListener());
        mRgDecorateRecommend.setOnCheckedChangeListener(new ChildCheckChangeListener());
        mRgCertificateRecommend.setOnCheckedChangeListener(new ChildCheckChangeListener());

        //装修公司adapter
        mFitmentCompanyAdapter = new MultiSortAdapter(new MultiSupport((multiCell, position) -> {
            // A tap on a label cell toggles its position in the selection list and its selected
            // flag, then refreshes only that item with the SELECT payload for a partial rebind;
            // cells of other types ignore taps.
            if (multiCell instanceof ExecuteLabelCell) {
                if (mFitmentCompanySelectedIndexes.contains(position)) {
                    // The cast to Integer makes remove() drop the value rather than the element at
                    // that index; without it, tapping position 3 would remove the fourth entry of
                    // the list.
                    mFitmentCompanySelectedIndexes.remove((Integer) position);
                    ((ExecuteLabelCell) multiCell).setSelect(false);
                } else {
                    mFitmentCompanySelectedIndexes.add(position);
                    ((ExecuteLabelCell) multiCell).setSelect(true);
                }
                mFitmentCompanyAdapter.notifyItemChanged(position, "SELECT");
            }
        }, Glide.with(this), this));
        fitmentRecyclerView.setAdapter(mFitmentCompanyAdapter);
        // Five-column grid: label cells take one span so five fit per row, while any other cell
        // type takes all five spans and fills a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 5;
                MultiCell multiCell = mFitmentCompanyAdapter.getDataList().get(position);
                if (multiCell instanceof ExecuteLabelCell) {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        fitmentRecyclerView.setLayoutManager(layoutManager);

        //办证公司adapter
        mVerifyCompanyAdapter = new MultiSortAdapter(new MultiSupport((multiCell, position) -> {
            // Same toggle logic as the decoration grid, kept in its own selection list.
            if (multiCell instanceof ExecuteLabelCell) {
                if (mVerifyCompanySelectedIndexes.contains(position)) {
                    mVerifyCompanySelectedIndexes.remove((Integer) position);
                    ((ExecuteLabelCell) multiCell).setSelect(false);
                } else {
                    mVerifyCompanySelectedIndexes.add(position);
                    ((ExecuteLabelCell) multiCell).setSelect(true);
                }
                mVerifyCompanyAdapter.notifyItemChanged(position, "SELECT");
            }
        }, Glide.with(this), this));
        verifyRecyclerView = findViewById(R.id.verifyCompanyRecyclerView);
        verifyRecyclerView.setAdapter(mVerifyCompanyAdapter);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 5);
        layoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 5;
                MultiCell multiCell = mVerifyCompanyAdapter.getDataList().get(position);
                if (multiCell instanceof ExecuteLabelCell) {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        verifyRecyclerView.setLayoutManager(layoutManager1);

        //适配器分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        // One divider decoration instance is attached to both grids; the custom drawable replaces
        // the default only when the resource resolves to non-null.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_execute_label_horizontal);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        fitmentRecyclerView.addItemDecoration(itemDecoration);
        verifyRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before the requests below; their answers arrive later through
        // showPushListResultView and showGetIndustryDataResultView.
        mPresenter = new ClientRequireFollowPresenter(this);
        mPresenter.getPushList();

        // Missing ids fall back to 0 and are sent unchanged as user_id and binding_phone_id.
        mClientId = getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0);
        mBindPhoneId = getIntent().getIntExtra(EXTRA_KEY_BIND_PHONE_ID, 0);
        mArea = getIntent().getStringExtra(EXTRA_KEY_AREA);
        // Display text joins the non-empty names with dashes: first "A" and second "B" give "A-B",
        // and a second name without a first gives "-B". An empty extra leaves its field null, so
        // initFilterData skips that level.
        StringBuilder industry = new StringBuilder();
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CODE_STR1))) {
            mCodeStr1 = getIntent().getStringExtra(EXTRA_KEY_CODE_STR1);
            industry.append(mCodeStr1);
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CODE_STR2))) {
            mCodeStr2 = getIntent().getStringExtra(EXTRA_KEY_CODE_STR2);
            industry.append("-").append(mCodeStr2);
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_CODE_STR3))) {
            mCodeStr3 = getIntent().getStringExtra(EXTRA_KEY_CODE_STR3);
            industry.append("-").append(mCodeStr3);
        }
        if (!StringUtils.isEmpty(mArea)) {
            mEtArea.setText(mArea);
        }
        if (industry.length() > 0) {
            mEtJoinIndustry.setText(industry);
        }

        //获取行业数据
        if (StringUtils.isEmpty(UserInfoUtils.getBrandFilter(this))) {
            // Without a cached brand filter the presenter fetches the tree, and its result
            // callback calls initFilterData.
            mPresenter.getIndustryData();
        } else {
            String mFilterString = UserInfoUtils.getBrandFilter(this);
            if (!StringUtils.isEmpty(mFilterString)) {
                // Cached path: the stored JSON is parsed into the tree and resolved at once.
                mIndustrySearchDates = GsonUtils.fromJson(mFilterString,
                        new TypeToken<List<BrandIndustrySearchBean>>() {
                        });
                initFilterData();
            }
        }

    }

    /**
     * Walks the tree level by level to turn the intent's names into codes, stores them in
     * mYeTaiSelect and pre-selects the same items in the industry picker. Each level is searched
     * only when the level above matched; for names A, B, C it takes A's code, then the code of A's
     * child B, then that of B's child C. A miss at any level leaves that level and every level
     * below it null.
     */
    private void initFilterData() {
        List<BrandIndustrySearchBean> secondChildList = new ArrayList<>();
        BrandIndustrySearchBean parentItem = null;
        BrandIndustrySearchBean.ListBean2 childItem = null;
        BrandIndustrySearchBean.ListBean2.ListBean3 childItem1 = null;
        if (!StringUtils.isEmpty(mCodeStr1)) {
            // The loop does not stop at a match, so if several entries share the name, the last
            // one wins.
            for (int i = 0; i < mIndustrySearchDates.size(); i++) {
                if (mIndustrySearchDates.get(i).getName().equals(mCodeStr1)) {
                    parentItem = mIndustrySearchDates.get(i);
                    mPosition1 = i;
                }
            }
        }
        // secondChildList gets every second-level entry of the matched parent as a code-name bean;
        // below, it only serves as a non-empty check before the third level is searched.
        if (!StringUtils.isEmpty(mCodeStr2) && mPosition1 != -1
                && mIndustrySearchDates.get(mPosition1).getList() != null) {
            List<BrandIndustrySearchBean.ListBean2> chidList = mIndustrySearchDates.get(mPosition1).getList();
            for (int i = 0; i < chidList.size(); i++) {
                secondChildList.add(new BrandIndustrySearchBean(chidList.get(i).getCode(), chidList.get(i).getName()));
                if (chidList.get(i).getName().equals(mCodeStr2)) {
                    childItem = chidList.get(i);
                    mPosition2 = i;
                }
            }
        }

        // A non-null childItem means mPosition2 was set by the loop above, so the nested get()
        // reaches the matched second-level entry.
        if (!StringUtils.isEmpty(mCodeStr3) && secondChildList.size() > 0 && childItem != null
                && mIndustrySearchDates.get(mPosition1).getList().get(mPosition2).getList() != null) {
            List<BrandIndustrySearchBean.ListBean2.ListBean3> chidList1 = mIndustrySearchDates.get(mPosition1).getList().get(mPosition2).getList();
            for (int i = 0; i < chidList1.size(); i++) {
                if (chidList1.get(i).getName().equals(mCodeStr3)) {
                    childItem1 = chidList1.get(i);
                }
            }
        }
        // Codes are boxed as Integer so a level without a match stays null; submit sends code_1 to
        // code_3 only for non-null levels.
        mYeTaiSelect = new Triple<>((parentItem == null ? null : Integer.valueOf(parentItem.getCode())),
                (childItem == null ? null : Integer.valueOf(childItem.getCode())),
                (childItem1 == null ? null : Integer.valueOf(childItem1.getCode())));
        // The picker is built from a different source, the client filter's industry list. If it
        // cannot be built, the pre-selection is skipped, but mYeTaiSelect above is already set.
        initializeIndustryPopupDialog();
        if (mIndustryPopupDialog == null) {
            return;
        }
        // The picker takes a list for the third level; here it holds at most the one matched item.
        List<BrandIndustrySearchBean.ListBean2.ListBean3> selectThirdChild = new ArrayList<>();
        if (childItem1 != null) {
            selectThirdChild.add(childItem1);
        }
        mIndustryPopupDialog.initializeSelected(parentItem, childItem, selectThirdChild);
    }

    @OnClick({R.id.rly_back, R.id.etJoinIndustry, R.id.btn_summit_next})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // Leaving through back still returns RESULT_OK, with the refresh flag set to
                // false.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY_IS_REFRESH, false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.etJoinIndustry:
                // NestedScrollView clamps this large offset to its scroll range, so the form
                // scrolls to the bottom before the picker opens anchored to the industry field.
                mNsv.scrollTo(0, 100000);
                handleTypeDialog();
                break;
            case R.id.btn_summit_next:
                Map<String, Object> map = new HashMap<>();
                // Checks run in a fixed order and stop at the first failure with a toast: all
                // three answers given, not all of them no, area for a decoration yes, budget and a
                // third-level industry for a franchise yes, each visible recommend question
                // answered and each visible company grid holding a selection. For example,
                // decoration yes, certificate no and franchise no with an empty area stop at the
                // area check.
                if (mDecorate == -1) {
                    ToastUtils.showShort(this, "请收集客户装修需求！");
                    return;
                }
                if (mCertificate == -1) {
                    ToastUtils.showShort(this, "请收集客户办证需求！");
                    return;
                }
                if (mJoin == -1) {
                    ToastUtils.showShort(this, "请收集客户加盟需求！");
                    return;
                }
                // A value of 1 is no, so three no answers leave nothing to submit.
                if (mDecorate == 1 && mCertificate == 1 && mJoin == 1) {
                    ToastUtils.showShort(this, "需求全部为否，无需提交！");
                    return;
                }
                if (mDecorate == 0 && StringUtils.isEmpty(mEtArea.getText().toString())) {
                    ToastUtils.showShort(this, "请填写装修面积！");
                    return;
                }
                if (mJoin == 0) {
                    if (StringUtils.isEmpty(mEtBudget.getText().toString())) {
                        ToastUtils.showShort(this, "请填写加盟预算！");
                        return;
                    }
                    // A pick of only the first or second industry level is rejected here because
                    // getThird() is null.
                    if (StringUtils.isEmpty(mEtJoinIndustry.getText().toString()) || mYeTaiSelect == null || mYeTaiSelect.getThird() == null) {
                        ToastUtils.showShort(this, "请选择客户业态！");
                        return;
                    }
                }
                if (mLayoutDecorateRecommend.getVisibility() == View.VISIBLE
                        && mRgDecorateRecommend.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShort(this, "请选择是否线下推荐给了甲方装修公司！");
                    return;
                }
                if (fitmentRecyclerView.getVisibility() == View.VISIBLE && mFitmentCompanySelectedIndexes.isEmpty()) {
                    ToastUtils.showShort(this, "请选择已推荐装修公司！");
                    return;
                }
                if (mLayoutCertificateRecommend.getVisibility() == View.VISIBLE
                        && mRgCertificateRecommend.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShort(this, "请选择是否线下推荐给了甲方办证公司！");
                    return;
                }
                if (verifyRecyclerView.getVisibility() == View.VISIBLE && mVerifyCompanySelectedIndexes.isEmpty()) {
                    ToastUtils.showShort(this, "请选择已推荐办证公司！");
                    return;
                }
                // agent_id and AuthToken come from the stored user info; requireNonNull throws
                // NullPointerException if either is missing, before any request is made.
                map.put("user_id", mClientId);
                map.put("agent_id", Objects.requireNonNull(UserInfoUtils.getAgentId(this)));
                map.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(this)));
                map.put("is_push_fitment", mDecorate);
                map.put("is_push_certificate", mCertificate);
                map.put("is_push_join", mJoin);
                map.put("binding_phone_id", mBindPhoneId);
                // Industry codes are sent whenever a selection exists, even when the franchise
                // answer is no.
                if (mYeTaiSelect != null) {
                    if (mYeTaiSelect.getFirst() != null) {
                        map.put("code_1", mYeTaiSelect.getFirst());
                    }
                    if (mYeTaiSelect.getSecond() != null) {
                        map.put("code_2", mYeTaiSelect.getSecond());
                    }
                    if (mYeTaiSelect.getThird() != null) {
                        map.put("code_3", mYeTaiSelect.getThird());
                    }
                }
                // Area and budget are sent only for a yes answer, as the raw text of their fields.
                if (mDecorate == 0) {
                    map.put("house_area", mEtArea.getText().toString());
                }
                if (mJoin == 0) {
                    map.put("join_budget", mEtBudget.getText().toString());
                }
                // For a decoration yes, the selected labels are joined into push_fitment_id and
                // push_fitment_name; when the recommend answer is not yes, id 0 and a fixed
                // not-recommended name are sent instead.
                if (mRgDecorate.getCheckedRadioButtonId() == R.id.rb_decorate_yes) {
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes) {
                        if (mFitmentCompanySelectedIndexes.isEmpty()) {
                            ToastUtils.showShort(this, "请选择已推荐装修公司！");
                            return;
                        }
                        List<MultiCell> multiCells = mFitmentCompanyAdapter.getDataList();
                        StringBuilder fitmentCompanyIds = new StringBuilder();
                        StringBuilder fitmentCompanyNames = new StringBuilder();
                        // Labels are joined in tap order, not grid order: selected positions [3,
                        // 1] give "id3,id1" and the matching names.
                        for (Integer integer : mFitmentCompanySelectedIndexes) {
                            MultiCell tagCell = multiCells.get(integer);
                            if (tagCell instanceof ExecuteLabelCell) {
                                ExecuteLabel label = ((ExecuteLabelCell) tagCell).getLabel();
                                fitmentCompanyIds.append(label.getId());
                                fitmentCompanyNames.append(label.getLabelName());
                                // A comma follows every entry except the one at the list's last
                                // index; indexOf finds each entry's own position because positions
                                // are unique in the list.
                                if (mFitmentCompanySelectedIndexes.indexOf(integer) != mFitmentCompanySelectedIndexes.size() - 1) {
                                    fitmentCompanyIds.append(",");
                                    fitmentCompanyNames.append(",");
                                }
                            }
                        }
                        // The keys are set only if at least one selected position held a label
                        // cell.
                        if (fitmentCompanyIds.length() > 0) {
                            map.put("push_fitment_id", fitmentCompanyIds.toString());
                            map.put("push_fitment_name", fitmentCompanyNames.toString());
                        }
                    } else {
                        map.put("push_fitment_id", 0);
                        map.put("push_fitment_name", "尚未推荐");
                    }
                }
                // Same joining for certificate companies, under push_certificate_id and
                // push_certificate_name.
                if (mRgCertificate.getCheckedRadioButtonId() == R.id.rb_certificate_yes) {
                    if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                        if (mVerifyCompanySelectedIndexes.isEmpty()) {
                            ToastUtils.showShort(this, "请选择已推荐办证公司！");
                            return;
                        }
                        List<MultiCell> multiCells = mVerifyCompanyAdapter.getDataList();
                        StringBuilder verifyCompanyIds = new StringBuilder();
                        StringBuilder verifyCompanyNames = new StringBuilder();
                        for (Integer integer : mVerifyCompanySelectedIndexes) {
                            MultiCell tagCell = multiCells.get(integer);
                            if (tagCell instanceof ExecuteLabelCell) {
                                ExecuteLabel label = ((ExecuteLabelCell) tagCell).getLabel();
                                verifyCompanyIds.append(label.getId());
                                verifyCompanyNames.append(label.getLabelName());
                                if (mVerifyCompanySelectedIndexes.indexOf(integer) != mVerifyCompanySelectedIndexes.size() - 1) {
                                    verifyCompanyIds.append(",");
                                    verifyCompanyNames.append(",");
                                }
                            }
                        }
                        if (verifyCompanyIds.length() > 0) {
                            map.put("push_certificate_id", verifyCompanyIds.toString());
                            map.put("push_certificate_name", verifyCompanyNames.toString());
                        }
                    } else {
                        map.put("push_certificate_id", 0);
                        map.put("push_certificate_name", "尚未推荐");
                    }
                }
                // The presenter posts the map, and the outcome returns through
                // showPutRequireResultView.
                mPresenter.postRequire(map);
                break;
            default:
                break;
        }
    }

    /**
     * 展示可推荐的装修公司、办证公司标签
     */
    @Override
    public void showPushListResultView(Pair<List<ExecuteLabel>, List<ExecuteLabel>> pair) {
        // The pair's first list fills the decoration grid and its second the certificate grid.
        resolveLabelDates(mFitmentCompanyAdapter, pair.first, "已推荐装修公司：");
        resolveLabelDates(mVerifyCompanyAdapter, pair.second, "已推荐办证公司：");
    }

    /**
     * Wraps each label with a non-empty name in a cell and replaces the adapter's list; unnamed
     * labels are dropped, so grid positions can differ from positions in data.
     */
    private void resolveLabelDates(MultiSortAdapter rvAdapter, List<ExecuteLabel> data, String tip) {
        List<MultiCell> labels = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            ExecuteLabel label = data.get(i);
            if (!StringUtils.isEmpty(label.getLabelName())) {
                labels.add(new ExecuteLabelCell(label));
            }
        }
        rvAdapter.submitList(labels);
    }

    /**
     * 需求跟进提交结果
     */
    @Override
    public void showPutRequireResultView(BaseResponse response) {
        // The response code is compared as the string "200". Success shows a toast, returns the
        // refresh flag as true and closes; any other code shows the server message and keeps the
        // form open.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功！");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_IS_REFRESH, true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetIndustryDataResultView(BaseResponse response) {
        // The response data is serialized back to JSON and parsed again to get a typed list of
        // industry beans, which is then resolved the same way as on the cached path.
        if (response.getCode().equals("200")) {
            mIndustrySearchDates = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<BrandIndustrySearchBean>>() {
                    });
            initFilterData();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Launches for a result with REQUEST_CODE_REFRESH_MSG; the three code strings are industry
     * names for levels one to three, and any of them may be null or empty.
     */
    public static void start(Activity activity, int clientId, String codeStr1, String codeStr2,
                             String codeStr3, String area, int bindPhoneId) {
        Intent intent = new Intent();
        intent.setClass(activity, ClientRequireFollowActivity.class);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_KEY_CODE_STR1, codeStr1);
        intent.putExtra(EXTRA_KEY_CODE_STR2, codeStr2);
        intent.putExtra(EXTRA_KEY_CODE_STR3, codeStr3);
        intent.putExtra(EXTRA_KEY_AREA, area);
        intent.putExtra(EXTRA_KEY_BIND_PHONE_ID, bindPhoneId);
        activity.startActivityForResult(intent, REQUEST_CODE_REFRESH_MSG);
    }

    /**
     * 行业筛选弹框
     */
    private void initializeIndustryPopupDialog() {
        // Built once and reused after that. It parses the client filter JSON from user info and
        // takes its industry list. Any exception while parsing is caught, including the
        // NullPointerException raised when Gson returns null for a null string; it is treated like
        // an empty list, so a toast is shown and the field stays null. Every caller therefore
        // checks for null afterwards.
        if (mIndustryPopupDialog == null) {
            //加载筛选
            List<BrandIndustrySearchBean> mIndustryList = null;
            String filterJsonStr = UserInfoUtils.getClientFilter(this);
            try {
                mIndustryList = new Gson().fromJson(filterJsonStr, ClientFilter.class).getIndustry();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mIndustryList == null || mIndustryList.isEmpty()) {
                ToastUtils.showShort(this, "获取筛选条件失败");
                return;
            }
            mIndustryPopupDialog = new PopupIndustrySearchDialog(this, mIndustryList, true);
        }
    }

    private void handleTypeDialog() {
        // Makes sure the picker exists, opens it under the industry field and installs the
        // callback, which is set again on every open.
        initializeIndustryPopupDialog();
        if (mIndustryPopupDialog == null) {
            return;
        }
        mIndustryPopupDialog.showPopupWindow(mEtJoinIndustry);
        mIndustryPopupDialog.setDialogCallback(new PopupIndustrySearchDialog.OnPopupDistrictDialogCallback() {
            @Override
            public void onDismissClick() {
            }

            @Override
            public void onIndustrySelect(BrandIndustrySearchBean parentItem, BrandIndustrySearchBean.ListBean2 childTem,
                                         List<BrandIndustrySearchBean.ListBean2.ListBean3> selectThirdChild) {
                // Codes are taken per level, and only the first item of the third-level list
                // counts; for parent A, child B and third C the field shows "A-B-C" and
                // mYeTaiSelect holds their three codes.
                Integer first = parentItem == null ? null : Integer.valueOf(parentItem.getCode());
                Integer second = childTem == null ? null : Integer.valueOf(childTem.getCode());
                Integer third = selectThirdChild == null || selectThirdChild.isEmpty() ? null : Integer.valueOf(selectThirdChild.get(0).getCode());
                mYeTaiSelect = new Triple<>(first, second, third);
                StringBuilder stringBuilder = new StringBuilder();
                if (parentItem != null) {
                    stringBuilder.append(parentItem.getName());
                }
                if (childTem != null) {
                    stringBuilder.append("-").append(childTem.getName());
                }
                if (selectThirdChild != null && !selectThirdChild.isEmpty()) {
                    stringBuilder.append("-").append(selectThirdChild.get(0).getName());
                }
                mEtJoinIndustry.setText(stringBuilder);
            }

            @Override
            public void onIndustryClear() {
                // Clearing drops the whole selection, so a franchise yes fails the industry check
                // until a new pick is made.
                mYeTaiSelect = null;
                mEtJoinIndustry.setText(null);
            }
        });
    }

    /**
     * Maps each top question to 0 for yes and 1 for no and shows or hides the dependent rows; any
     * other check id, such as the -1 sent by clearCheck, changes nothing.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDecorate) {
                if (checkedId == R.id.rb_decorate_yes) {
                    mDecorate = 0;
                    mLayoutArea.setVisibility(View.VISIBLE);
                    mLayoutDecorateRecommend.setVisibility(View.VISIBLE);
                    // Going back to yes shows the company grid again only when the recommend
                    // answer is still yes, so the earlier selection is visible again.
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes
                            && fitmentRecyclerView.getVisibility() == View.GONE) {
                        fitmentRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.rb_decorate_no) {
                    mDecorate = 1;
                    // A decoration no hides the area row, the recommend row and the grid, but
                    // keeps the recommend answer and the selected positions.
                    mLayoutArea.setVisibility(View.GONE);
                    mLayoutDecorateRecommend.setVisibility(View.GONE);
                    if (fitmentRecyclerView.getVisibility() == View.VISIBLE) {
                        fitmentRecyclerView.setVisibility(View.GONE);
                    }
                }

            } else if (group == mRgCertificate) {
                if (checkedId == R.id.rb_certificate_yes) {
                    mCertificate = 0;
                    mLayoutCertificateRecommend.setVisibility(View.VISIBLE);
                    if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes
                            && verifyRecyclerView.getVisibility() == View.GONE) {
                        verifyRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.rb_certificate_no) {
                    mCertificate = 1;
                    mLayoutCertificateRecommend.setVisibility(View.GONE);
                    if (verifyRecyclerView.getVisibility() == View.VISIBLE) {
                        verifyRecyclerView.setVisibility(View.GONE);
                    }
                    // A certificate no also resets the nested question: selected labels are
                    // unmarked and refreshed, the selection list is emptied and the recommend
                    // group is unchecked. The uncheck fires ChildCheckChangeListener with -1,
                    // which matches neither of its branches.
                    if (mRgCertificateRecommend.getCheckedRadioButtonId() != -1) {
                        if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                            if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                                for (Integer integer : mVerifyCompanySelectedIndexes) {
                                    MultiCell tagCell = mVerifyCompanyAdapter.getDataList().get(integer);
                                    if (tagCell instanceof ExecuteLabelCell) {
                                        ((ExecuteLabelCell) tagCell).setSelect(false);
                                        mVerifyCompanyAdapter.notifyItemChanged(integer, "SELECT");
                                    }
                                }
                                mVerifyCompanySelectedIndexes.clear();
                            }
                        } else {
                            mVerifyCompanySelectedIndexes.clear();
                        }
                        mRgCertificateRecommend.clearCheck();
                    }
                }

            } else if (group == mRgJiameng) {
                if (checkedId == R.id.rb_jiameng_yes) {
                    mJoin = 0;
                    mLayoutBudget.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_jiameng_no) {
                    mJoin = 1;
                    mLayoutBudget.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles the two recommend questions. A yes empties the selection list and shows the reminder
     * dialog, and the company grid becomes visible only when the dialog is confirmed. A no hides
     * the grid, unmarks and refreshes the selected labels and empties the list before the final
     * add below.
     */
    private class ChildCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDecorateRecommend) {
                if (checkedId == R.id.rb_decorate_recommend_yes) {
                    if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                        mFitmentCompanySelectedIndexes.clear();
                    }
                    if (mDialog == null) {
                        mDialog = SetRecommendCompanyRemindDialog.newInstance();
                    }
                    mDialog.show(getSupportFragmentManager(), "recommend");
                    mDialog.setDialogCallback(new SetRecommendCompanyRemindDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            fitmentRecyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (checkedId == R.id.rb_decorate_recommend_no) {
                    fitmentRecyclerView.setVisibility(View.GONE);
                    if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                        for (Integer integer : mFitmentCompanySelectedIndexes) {
                            MultiCell tagCell = mFitmentCompanyAdapter.getDataList().get(integer);
                            if (tagCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) tagCell).setSelect(false);
                                mFitmentCompanyAdapter.notifyItemChanged(integer, "SELECT");
                            }
                        }
                        mFitmentCompanySelectedIndexes.clear();
                    }
                    mFitmentCompanySelectedIndexes.add(0);
                }

            } else if (group == mRgCertificateRecommend) {
                // Same flow for certificate companies, using the certificate grid and its
                // selection list.
                if (checkedId == R.id.rb_certificate_recommend_yes) {
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        mVerifyCompanySelectedIndexes.clear();
                    }
                    if (mDialog == null) {
                        mDialog = SetRecommendCompanyRemindDialog.newInstance();
                    }
                    mDialog.show(getSupportFragmentManager(), "recommend");
                    mDialog.setDialogCallback(new SetRecommendCompanyRemindDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            verifyRecyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (checkedId == R.id.rb_certificate_recommend_no) {
                    verifyRecyclerView.setVisibility(View.GONE);
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        for (Integer integer : mVerifyCompanySelectedIndexes) {
                            MultiCell tagCell = mVerifyCompanyAdapter.getDataList().get(integer);
                            if (tagCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) tagCell).setSelect(false);
                                mVerifyCompanyAdapter.notifyItemChanged(integer, "SELECT");
                            }
                        }
                        mVerifyCompanySelectedIndexes.clear();
                    }
                    mVerifyCompanySelectedIndexes.add(0);
                }
            }
        }
    }

}
