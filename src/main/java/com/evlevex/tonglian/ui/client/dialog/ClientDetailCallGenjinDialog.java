/*
 * Records the outcome of a client call in a dialog that the user cannot dismiss with back presses
 * or outside taps. The user types follow-up text, or, when enabled, a description of the business
 * type, and picks at most one tag from a flow layout. The user can also answer decoration and
 * certificate need questions and pick recommended companies from two grids. onCreate reads the
 * tags from the arguments and asks the presenter for the company lists, which come back through
 * showPushListResultView and fill both grids. The host must call the industry and requirement
 * setters before the view is built, since initView reads those flags once. Pressing confirm
 * validates the active branch and passes params, flags and an optional recommendation map to
 * OnDialogCallback.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientCallFollowContract;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.client.ClientDetailGenjinTag;
import com.evlevex.tonglian.presenter.client.clientnew.ClientCallFollowPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.mine.execute.ExecuteLabelCell;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of ClientCallFollowContract; the presenter reports useful data only
 * through showPushListResultView, while the loading and error callbacks at the end leave the
 * dialog unchanged.
 */
public class ClientDetailCallGenjinDialog extends BaseFragmentDialog implements ClientCallFollowContract.View {

    /**
     * Key under which newInstance stores the tag list and onCreate reads it back.
     */
    public static final String EXTRA_KEY_COMMON_TAG = "key_common_tags";

    private EditText mEtGenjin;
    private EditText mEtIndustry;

    private TextView mTvConfirm;
    private RadioGroup mRadioGroupFollow;

    private TagFlowLayout mFlowTagCommon;
    private TagAdapter<ClientDetailGenjinTag> mCommonTagAdapter;

    /**
     * Puts the tag list into the fragment arguments so it is restored with the fragment; the cast
     * needs the passed list to be Serializable at runtime, as ArrayList is, or it throws
     * ClassCastException. The list becomes the flow layout data, and its positions are what the
     * tag select listener indexes into.
     */
    public static ClientDetailCallGenjinDialog newInstance(List<ClientDetailGenjinTag> genjinTags) {
        ClientDetailCallGenjinDialog dialog = new ClientDetailCallGenjinDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_KEY_COMMON_TAG, (Serializable) genjinTags);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument mGenjinTags keeps its empty default list, so no tag can be chosen
        // and the normal follow-up commit always stops at the tag check.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_COMMON_TAG)) {
            this.mGenjinTags = (List<ClientDetailGenjinTag>) getArguments().getSerializable(EXTRA_KEY_COMMON_TAG);
        }

        // setCancelable(false) means back presses and outside taps do not dismiss the dialog.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);

        // The presenter is created and getPushList started before onCreateView runs; its result is
        // delivered to showPushListResultView, which needs the two adapters that initView creates.
        mPrensenter = new ClientCallFollowPresenter(this);

        mPrensenter.getPushList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_detail_call_genjin,
                container, false);
        initView(view);
        return view;
    }

    /**
     * Receives the confirm result; while it is null a confirm press does nothing at all, not even
     * the validation toasts.
     */
    private OnDialogCallback mCallback;

    /**
     * Sent as follow_id with every commit that carries params; set through setCallPosition.
     */
    private int mFollowId;
    /**
     * Recomputed on every tag selection change; when true, confirm skips all text and tag checks
     * and the callback receives null params.
     */
    private boolean mIsCloseDialog; // 是否关闭对话框

    /**
     * True when the selected tag's getFree() equals 1; reset to false whenever the selection is
     * cleared.
     */
    private boolean mIsFree;

    //是否选择了行业选项
    private boolean mIsIndustry = false;

    //是否显示行业选项
    private boolean mIsmIsIndustryButtonEnable = false;

    //是否显示装修/办证需求选项
    private boolean mIsRequireEnable = false;

    /**
     * Binds views and wires every listener; mIsmIsIndustryButtonEnable and mIsRequireEnable are
     * read here only once, so changing them after the view exists has no effect on it.
     */
    private void initView(View view) {
        mEtGenjin = (EditText) view.findViewById(R.id.etGenjin);
        mTvConfirm = view.findViewById(R.id.tvCommit);
        mFlowTagCommon = view.findViewById(R.id.flow_tag_common);
        // Each tag is drawn with item_store_type_view showing only its name; the adapter is built
        // on mGenjinTags, and the select listener reads the tags from that list by position.
        mCommonTagAdapter = new TagAdapter<ClientDetailGenjinTag>(mGenjinTags) {
            @Override
            public View getView(FlowLayout parent, int position, ClientDetailGenjinTag data) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_type_view, parent, false);
                TextView tvName = view.findViewById(R.id.tv_type_name);
                tvName.setText(data.getName());
                return view;
            }
        };
        mFlowTagCommon.setAdapter(mCommonTagAdapter);
        // At most one tag can be selected, so the loop below runs once, or not at all when the
        // user deselects.
        mFlowTagCommon.setMaxSelectCount(1);
        // Resets the three derived values before reading the selection, so an empty selection
        // leaves tag id -1, not free and not closing. For example, selecting a tag named 未打通 with
        // labels_id 5 gives mSelectCommonTagId 5 and mIsCloseDialog true.
        mFlowTagCommon.setOnSelectListener(selectPosSet -> {
            Iterator<Integer> iterator = selectPosSet.iterator();
            mSelectCommonTagId = -1;
            mIsFree = false;
            mIsCloseDialog = false;
            while (iterator.hasNext()) {
                int position = iterator.next();
                mSelectCommonTagId = mGenjinTags.get(position).getLabels_id();
                mIsFree = mGenjinTags.get(position).getFree() == 1;
                mIsCloseDialog = mGenjinTags.get(position).getName().equals("未打通") || mGenjinTags.get(position).getName().equals("取消拨打");
            }
        });
        // The industry radio group is wired only when enabled; otherwise mIsIndustry stays false
        // and mEtIndustry stays null, and confirm never takes the industry branch.
        if (mIsmIsIndustryButtonEnable) {
            initialWithIndustry(view);
        }

        // Checks run in a fixed order and stop at the first failure with a toast, leaving the
        // dialog open and its state as it was.
        mTvConfirm.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mCallback != null) {

                    // A fresh map is built on each press, so a failed attempt leaves nothing
                    // behind for the next one.
                    Map<String, Object> params = new HashMap<>();

                    params.put("type", "0");
                    params.put("follow_id", mFollowId);

                    // Industry mode sends the typed text with is_yt 1, no tag, no recommendation
                    // map and pre-rent false; the tag selection is not checked on this path.
                    if (mIsIndustry) {
                        if (StringUtils.isEmpty(mEtIndustry.getText().toString())) {
                            ToastUtils.showShort(getActivity(), "请填写具体业态");
                        } else {
                            params.put("content", mEtIndustry.getText().toString());
                            params.put("is_yt", 1);
                            mCallback.onCallGenjinCommitClick(params, mTvConfirm, mIsFree, mIsCloseDialog, null, false);
                        }
                    } else {
                        if (!mIsCloseDialog) {
                            // The trim check also rejects text made only of spaces, such as three
                            // blanks.
                            if (StringUtils.isEmpty(mEtGenjin.getText().toString()) || mEtGenjin.getText().toString().trim().isEmpty()) {
                                ToastUtils.showShort(getActivity(), "请填写跟进内容");
                            } else if (mSelectCommonTagId == -1) {
                                ToastUtils.showShort(getActivity(), "请选择客户普通标签");
                            } else {
                                params.put("content", mEtGenjin.getText().toString());
                                params.put("is_yt", 0);
                                params.put("labels_id", mSelectCommonTagId);

                                // With the requirement section disabled, the else branch below
                                // commits without a recommendation map.
                                if (mIsRequireEnable) {
                                    // Leaving both questions unanswered is accepted and sends no
                                    // map. Answering only one is rejected by the checks below, so
                                    // a map is sent only when both have answers. The last argument
                                    // is true only when the selected tag's labels_id is 3.
                                    if (mDecorate == -1 && mCertificate == -1) {
                                        mCallback.onCallGenjinCommitClick(
                                                params,
                                                mTvConfirm,
                                                mIsFree,
                                                mIsCloseDialog,
                                                null,
                                                mSelectCommonTagId == 3);
                                    }

                                    else {
                                        Map<String, Object> recommendMap = new HashMap<>();
                                        // is_push_fitment carries mDecorate, which the checkboxes
                                        // set to 0 for yes and 1 for no.
                                        if (mDecorate != -1) {
                                            recommendMap.put("is_push_fitment",
                                                    mDecorate);
                                            // Only ticking decoration yes makes this layout
                                            // visible in this class. While it is shown, the
                                            // recommend question must be answered, and when the
                                            // company grid is visible at least one company must be
                                            // picked.
                                            if (mLayoutDecorateRecommend.getVisibility() == View.VISIBLE) {
                                                if (mRgDecorateRecommend.getCheckedRadioButtonId() == -1) {
                                                    ToastUtils.showShort(getActivity(), "请选择是否线下推荐给了甲方装修公司！");
                                                    return;
                                                }

                                                else {
                                                    if (fitmentRecyclerView.getVisibility() == View.VISIBLE) {
                                                        if (mFitmentCompanySelectedIndexes.isEmpty()) {
                                                            ToastUtils.showShort(getActivity(), "请选择已推荐装修公司！");
                                                            return;
                                                        }
                                                    }
                                                }
                                            }

                                            // A decoration answer without a certificate answer is
                                            // rejected, which keeps the two answers paired.
                                            if (mCertificate == -1) {
                                                ToastUtils.showShort(getActivity(), "请选择是否有办证需求！");
                                                return;
                                            }
                                        }

                                        // Runs the same checks for the certificate side. By this
                                        // point the decoration side has already passed whenever it
                                        // was answered.
                                        if (mCertificate != -1) {
                                            recommendMap.put("is_push_certificate", mCertificate);
                                            if (mLayoutCertificateRecommend.getVisibility() == View.VISIBLE) {
                                                if (mRgCertificateRecommend.getCheckedRadioButtonId() == -1) {
                                                    ToastUtils.showShort(getActivity(), "请选择是否线下推荐给了甲方办证公司！");
                                                    return;
                                                }

                                                else {
                                                    if (mRgCertificateRecommend.getVisibility() == View.VISIBLE) {
                                                        if (verifyRecyclerView.getVisibility() == View.VISIBLE) {
                                                            if (mVerifyCompanySelectedIndexes.isEmpty()) {
                                                                ToastUtils.showShort(getActivity(), "请选择已推荐办证公司！");
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (mDecorate == -1) {
                                                ToastUtils.showShort(getActivity(), "请选择是否有装修需求！");
                                                return;
                                            }
                                        }

                                        // Company fields are added only for a decoration yes
                                        // answer; a no answer leaves just is_push_fitment in the
                                        // map.
                                        if (mCbDecorateYes.isChecked()) {
                                            if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes) {
                                                if (mFitmentCompanySelectedIndexes.isEmpty()) {
                                                    // An empty selection here ends the press silently,
                                                    // with no toast and no callback.
                                                    return;
                                                }
                                                List<MultiCell> multiCellList = mFitmentCompanyAdapter.getDataList();
                                                StringBuilder idsResult = new StringBuilder();
                                                StringBuilder namesResult = new StringBuilder();

                                                // Joins ids and names in the order the companies
                                                // were tapped, with a comma after every entry except
                                                // the last. For example, indexes [4, 1] holding
                                                // labels with ids 12 and 7 give push_fitment_id
                                                // "12,7" and the names in the same order.
                                                for (Integer integer : mFitmentCompanySelectedIndexes) {
                                                    MultiCell multiCell = multiCellList.get(integer);

                                                    if (multiCell instanceof ExecuteLabelCell) {
                                                        ExecuteLabel label =
                                                                ((ExecuteLabelCell) multiCell).getLabel();
                                                        idsResult.append(label.getId());
                                                        namesResult.append(label.getLabelName());
                                                        if (mFitmentCompanySelectedIndexes.indexOf(integer) != mFitmentCompanySelectedIndexes.size() - 1) {
                                                            idsResult.append(",");
                                                            namesResult.append(",");
                                                        }
                                                    }
                                                }

                                                // The keys are added only when at least one id was
                                                // appended, that is, when some selected position
                                                // held an ExecuteLabelCell.
                                                if (idsResult.length() > 0) {
                                                    recommendMap.put("push_fitment_id",
                                                            idsResult.toString());
                                                    recommendMap.put("push_fitment_name",
                                                            namesResult.toString());
                                                }
                                            } else {
                                                // A no answer to the recommend question sends id 0
                                                // together with a fixed name.
                                                recommendMap.put("push_fitment_id", 0);
                                                recommendMap.put("push_fitment_name", "尚未推荐");
                                            }
                                        }

                                        // Mirrors the decoration block for certificate companies,
                                        // filling push_certificate_id and push_certificate_name
                                        // from the certificate grid.
                                        if (mCbCertificateYes.isChecked()) {
                                            if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                                                if (mVerifyCompanySelectedIndexes.isEmpty()) {
                                                    return;
                                                }
                                                List<MultiCell> multiCellList = mVerifyCompanyAdapter.getDataList();
                                                StringBuilder idsResult = new StringBuilder();
                                                StringBuilder namesResult = new StringBuilder();

                                                for (Integer integer : mVerifyCompanySelectedIndexes) {
                                                    MultiCell multiCell = multiCellList.get(integer);
                                                    if (multiCell instanceof ExecuteLabelCell) {
                                                        ExecuteLabel label =
                                                                ((ExecuteLabelCell) multiCell).getLabel();
                                                        idsResult.append(label.getId());
                                                        namesResult.append(label.getLabelName());
                                                        if (mVerifyCompanySelectedIndexes.indexOf(integer) != mVerifyCompanySelectedIndexes.size() - 1) {
                                                            idsResult.append(",");
                                                            namesResult.append(",");
                                                        }
                                                    }
                                                }

                                                if (idsResult.length() > 0) {
                                                    recommendMap.put("push_certificate_id",
                                                            idsResult.toString());
                                                    recommendMap.put("push_certificate_name",
                                                            namesResult.toString());
                                                }
                                            } else {
                                                recommendMap.put("push_certificate_id", 0);
                                                recommendMap.put("push_certificate_name", "尚未推荐");
                                            }
                                        }

                                        // Both requirement answers are present here; the map is
                                        // sent alongside params, with pre-rent again tied to
                                        // labels_id 3.
                                        mCallback.onCallGenjinCommitClick(
                                                params,
                                                mTvConfirm,
                                                mIsFree,
                                                mIsCloseDialog,
                                                recommendMap,
                                                mSelectCommonTagId == 3);
                                    }
                                } else {
                                    mCallback.onCallGenjinCommitClick(
                                            params,
                                            mTvConfirm,
                                            mIsFree,
                                            mIsCloseDialog,
                                            null,
                                            mSelectCommonTagId == 3);
                                }
                            }
                        } else {
                            // A closing tag sends null params, no map and pre-rent false, so the
                            // callback gets only the flags; typed text is neither checked nor
                            // sent.
                            mCallback.onCallGenjinCommitClick(
                                    null,
                                    mTvConfirm,
                                    mIsFree,
                                    mIsCloseDialog,
                                    null,
                                    false);
                        }
                    }
                }
            }
        });

        //是否显示装修/办证需求选项
        if (mIsRequireEnable) {
            // Set once here. The rbFollow branch of the industry group applies the same choice
            // again when the user switches back to follow-up mode.
            view.findViewById(R.id.ll_require).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_require).setVisibility(View.GONE);
        }

        // These lookups run after the confirm listener is attached, but that listener reads them
        // only on a later click, by which time they are assigned.
        mLayoutDecorateRecommend = (LinearLayout) view.findViewById(R.id.ll_decorate_company);
        mRgDecorateRecommend = (RadioGroup) view.findViewById(R.id.rg_decorate_recommend);
        fitmentRecyclerView = (RecyclerView) view.findViewById(R.id.fitmentCompanyRecyclerView);
        mLayoutCertificateRecommend = (LinearLayout) view.findViewById(R.id.ll_certificate_company);
        mRgCertificateRecommend = (RadioGroup) view.findViewById(R.id.rg_certificate_recommend);
        verifyRecyclerView = (RecyclerView) view.findViewById(R.id.verifyCompanyRecyclerView);
        mCbDecorateYes = (CheckBox) view.findViewById(R.id.rb_decorate_yes);
        mCbDecorateNo = (CheckBox) view.findViewById(R.id.rb_decorate_no);
        mCbCertificateYes = (CheckBox) view.findViewById(R.id.rb_certificate_yes);
        mCbCertificateNo = (CheckBox) view.findViewById(R.id.rb_certificate_no);

        // Each box gets its own listener instance, but all four share the same fields; the
        // listener compares the button id to decide which pair it updates.
        mCbDecorateYes.setOnCheckedChangeListener(new MyCheckChangeListener());
        mCbDecorateNo.setOnCheckedChangeListener(new MyCheckChangeListener());
        mCbCertificateYes.setOnCheckedChangeListener(new MyCheckChangeListener());
        mCbCertificateNo.setOnCheckedChangeListener(new MyCheckChangeListener());
        // Each group controls whether its company grid is shown and resets that grid's selection
        // list when its answer changes.
        mRgDecorateRecommend.setOnCheckedChangeListener(new ChildCheckChangeListener());
        mRgCertificateRecommend.setOnCheckedChangeListener(new ChildCheckChangeListener());

        // Tapping a label cell toggles its index in mFitmentCompanySelectedIndexes and its select
        // flag, then refreshes only that item with the "SELECT" payload; other cell types are
        // ignored. Indexes are adapter positions, so tapping position 2 twice first adds 2 and
        // then removes it.
        mFitmentCompanyAdapter = new MultiSortAdapter(new MultiSupport((multiCell, index) -> {
            if (multiCell instanceof ExecuteLabelCell) {
                if (mFitmentCompanySelectedIndexes.contains(index)) {
                    mFitmentCompanySelectedIndexes.remove(Integer.valueOf(index));
                    ((ExecuteLabelCell) multiCell).setSelect(false);
                } else {
                    mFitmentCompanySelectedIndexes.add(index);
                    ((ExecuteLabelCell) multiCell).setSelect(true);
                }
                mFitmentCompanyAdapter.notifyItemChanged(index, "SELECT");
            }
        }, Glide.with(this), getActivity()));

        fitmentRecyclerView.setAdapter(mFitmentCompanyAdapter);

        // Three columns: each label cell takes one span, and any other cell spans the full row of
        // 3.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell multiCell = mFitmentCompanyAdapter.getDataList().get(position);
                if (multiCell instanceof ExecuteLabelCell) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        fitmentRecyclerView.setLayoutManager(layoutManager);

        // Uses the same toggle logic as the fitment grid, with its own index list so the two
        // selections stay apart.
        mVerifyCompanyAdapter = new MultiSortAdapter(new MultiSupport((multiCell, index) -> {
            if (multiCell instanceof ExecuteLabelCell) {
                if (mVerifyCompanySelectedIndexes.contains(index)) {
                    mVerifyCompanySelectedIndexes.remove(Integer.valueOf(index));
                    ((ExecuteLabelCell) multiCell).setSelect(false);
                } else {
                    mVerifyCompanySelectedIndexes.add(index);
                    ((ExecuteLabelCell) multiCell).setSelect(true);
                }
                mVerifyCompanyAdapter.notifyItemChanged(index, "SELECT");
            }
        }, Glide.with(this), getActivity()));

        verifyRecyclerView.setAdapter(mVerifyCompanyAdapter);

        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell multiCell = mVerifyCompanyAdapter.getDataList().get(position);
                if (multiCell instanceof ExecuteLabelCell) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        verifyRecyclerView.setLayoutManager(layoutManager);

        // One decoration object is added to both lists; if the drawable cannot be loaded, the
        // default divider of DividerItemDecoration is kept.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        Drawable horizontalDrivable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_execute_label_horizontal);
        if (horizontalDrivable != null) {
            itemDecoration.setDrawable(horizontalDrivable);
        }

        fitmentRecyclerView.addItemDecoration(itemDecoration);
        verifyRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Shows the radio group that switches between follow-up entry and industry entry, and keeps
     * mIsIndustry in step with the visible section; the confirm handler reads mIsIndustry to
     * choose its branch.
     */
    private void initialWithIndustry(View view) {
        mRadioGroupFollow = (RadioGroup) view.findViewById(R.id.radioGroupFollow);
        mRadioGroupFollow.setVisibility(View.VISIBLE);
        mEtIndustry = (EditText) view.findViewById(R.id.etIndustry);
        mRadioGroupFollow.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbIndustry:
                    // Industry mode hides the follow-up area and does not touch ll_require.
                    view.findViewById(R.id.rlGenjin).setVisibility(View.GONE);
                    view.findViewById(R.id.rlIndustry).setVisibility(View.VISIBLE);
                    mIsIndustry = true;
                    break;

                case R.id.rbFollow:
                    view.findViewById(R.id.rlGenjin).setVisibility(View.VISIBLE);
                    if (mIsRequireEnable) {
                        view.findViewById(R.id.ll_require).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.ll_require).setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.rlIndustry).setVisibility(View.GONE);
                    mIsIndustry = false;
                    break;
            }
        });
    }

    /**
     * Must be called before the view is created, because initView reads this flag only once.
     */
    public void setIsIndustryButtonEnable(boolean isIndustryButtonEnable) {
        mIsmIsIndustryButtonEnable = isIndustryButtonEnable;
    }

    /**
     * Must be called before the view is created; initView uses it to show or hide ll_require, and
     * confirm uses it to decide whether the requirement checks run.
     */
    public void setIsRequireEnable(boolean isRequireEnable) {
        mIsRequireEnable = isRequireEnable;
    }

    public boolean getIsIndustry() {
        return mIsIndustry;
    }

    /**
     * The value is stored as mFollowId and sent unchanged as follow_id on commit.
     */
    public void setCallPosition(int position) {
        mFollowId = position;
    }

    /**
     * Uses mEtGenjin directly, so it must be called only after onCreateView has run; before that
     * the field is null.
     */
    public void clearText() {
        mEtGenjin.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    private RecyclerView fitmentRecyclerView;
    private MultiSortAdapter mFitmentCompanyAdapter;
    private RecyclerView verifyRecyclerView;
    private MultiSortAdapter mVerifyCompanyAdapter;
    /**
     * Hold adapter positions in tap order; submitList in resolveLabelDates does not reset them.
     */
    private final List<Integer> mFitmentCompanySelectedIndexes = new ArrayList<>();
    private final List<Integer> mVerifyCompanySelectedIndexes = new ArrayList<>();

    private LinearLayout mLayoutDecorateRecommend;
    private RadioGroup mRgDecorateRecommend;
    private LinearLayout mLayoutCertificateRecommend;
    private RadioGroup mRgCertificateRecommend;
    private CheckBox mCbDecorateYes;
    private CheckBox mCbDecorateNo;
    private CheckBox mCbCertificateYes;
    private CheckBox mCbCertificateNo;
    /**
     * -1 means unanswered, 0 yes and 1 no; MyCheckChangeListener writes these values and confirm
     * reads them.
     */
    private int mDecorate = -1;
    private int mCertificate = -1;
    /**
     * -1 when no tag is selected; otherwise the labels_id of the chosen tag, where 3 sets pre-rent
     * in the callback.
     */
    private int mSelectCommonTagId = -1;
    private List<ClientDetailGenjinTag> mGenjinTags = new ArrayList<>();
    private SetRecommendCompanyRemindDialog mDialog;

    private ClientCallFollowContract.Presenter mPrensenter;

    /**
     * pushLabels.first fills the decoration company grid and pushLabels.second the certificate
     * grid; both adapters come from initView, so they must exist when this is called.
     */
    @Override
    public void showPushListResultView(@NonNull Pair<List<ExecuteLabel>,
            List<ExecuteLabel>> pushLabels) {
        resolveLabelDates(mFitmentCompanyAdapter, pushLabels.first, "已推荐装修公司：");
        resolveLabelDates(mVerifyCompanyAdapter, pushLabels.second, "已推荐办证公司：");
    }

    /**
     * Wraps each label that has a non-empty name in an ExecuteLabelCell and submits the list.
     * Labels with empty names are dropped, so a position in the grid can differ from the same
     * label's position in labels.
     */
    private void resolveLabelDates(@NonNull MultiSortAdapter adapter,
                                   @NonNull List<ExecuteLabel> labels,
                                   @Nullable String prefix) {
        List<MultiCell> multiCells = new ArrayList<>(labels.size());
        for (int i = 0 ; i < labels.size() ; ++i) {
            ExecuteLabel label = labels.get(i);
            if (!StringUtils.isEmpty(label.getLabelName())) {
                multiCells.add(new ExecuteLabelCell(label));
            }
        }
        adapter.submitList(multiCells);
    }

    /**
     * params is null when a closing tag was chosen. recommendParams is null unless both
     * requirement questions were answered. preRent is true only when labels_id is 3 on the
     * follow-up path.
     */
    public interface OnDialogCallback {
        void onCallGenjinCommitClick(Map<String, Object> params,
                                     TextView tvCommit,
                                     boolean isFree,
                                     boolean isCloseDialog,
                                     @Nullable Map<String, Object> recommendParams,
                                     boolean preRent);
    }

    /**
     * clearCheck on a group calls this with id -1, which matches neither branch, so the resets
     * done by MyCheckChangeListener trigger nothing further here.
     */
    private class ChildCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDecorateRecommend) {
                if (checkedId == R.id.rb_decorate_recommend_yes) {
                    // Choosing yes drops any earlier indexes, including the 0 stored by a no
                    // answer, and shows the grid.
                    if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                        mFitmentCompanySelectedIndexes.clear();
                    }
                    fitmentRecyclerView.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_decorate_recommend_no) {
                    fitmentRecyclerView.setVisibility(View.GONE);
                    // Deselects and refreshes every picked cell, then stores 0 so the list is not
                    // empty. On confirm, a no answer takes the id-0 branch and does not read this
                    // list.
                    if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                        for (Integer integer : mFitmentCompanySelectedIndexes) {
                            MultiCell multiCell =
                                    mFitmentCompanyAdapter.getDataList().get(integer);
                            if (multiCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) multiCell).setSelect(false);
                                mFitmentCompanyAdapter.notifyItemChanged(integer, "SELECT");
                            }
                        }
                        mFitmentCompanySelectedIndexes.clear();
                    }
                    mFitmentCompanySelectedIndexes.add(0);
                }
            } else if (group == mRgCertificateRecommend) {
                if (checkedId == R.id.rb_certificate_recommend_yes) {
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        mVerifyCompanySelectedIndexes.clear();
                    }
                    verifyRecyclerView.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_certificate_recommend_no) {
                    verifyRecyclerView.setVisibility(View.GONE);
                    if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                        for (Integer integer : mVerifyCompanySelectedIndexes) {
                            MultiCell multiCell =
                                    mVerifyCompanyAdapter.getDataList().get(integer);
                            if (multiCell instanceof ExecuteLabelCell) {
                                ((ExecuteLabelCell) multiCell).setSelect(false);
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

    /**
     * Makes each yes/no checkbox pair act as a single choice that can also be cleared completely.
     * Unchecking the partner box re-enters this listener for that box, and the reset to -1 there
     * runs only when both boxes are off, so the value set here survives.
     */
    private class MyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.rb_decorate_yes) {
                // setChecked with the box's current state does not fire the listener again, so
                // this call does not loop.
                mCbDecorateYes.setChecked(isChecked);
                if (mCbDecorateYes.isChecked()) {
                    if (mCbDecorateNo.isChecked()) {
                        mCbDecorateNo.setChecked(false);
                    }

                    mDecorate = 0;

                    // The layout is shown after the partner box has been unchecked, because that
                    // nested call hides it; reversing the order would leave it hidden.
                    mLayoutDecorateRecommend.setVisibility(View.VISIBLE);
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes) {
                        fitmentRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        fitmentRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (!mCbDecorateYes.isChecked() && !mCbDecorateNo.isChecked()) {
                        mDecorate = -1;
                    }

                    // Unticking yes hides the recommend layout, deselects any picked companies and
                    // clears the radio group, so a later yes starts with the recommend question
                    // unanswered.
                    mLayoutDecorateRecommend.setVisibility(View.GONE);
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() != -1) {
                        if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes) {
                            if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                                for (Integer integer : mFitmentCompanySelectedIndexes) {
                                    MultiCell multiCell =
                                            mFitmentCompanyAdapter.getDataList().get(integer);
                                    if (multiCell instanceof ExecuteLabelCell) {
                                        ((ExecuteLabelCell) multiCell).setSelect(false);
                                        mFitmentCompanyAdapter.notifyItemChanged(integer, "SELECT");
                                    }
                                }
                                mFitmentCompanySelectedIndexes.clear();
                            }
                        } else {
                            mFitmentCompanySelectedIndexes.clear();
                        }
                        mRgDecorateRecommend.clearCheck();
                    }
                }
            } else if (buttonView.getId() == R.id.rb_decorate_no) {
                mCbDecorateNo.setChecked(isChecked);
                if (mCbDecorateNo.isChecked()) {
                    // mDecorate is set before yes is unticked, and the nested call for the yes box
                    // keeps the value because the no box is already checked.
                    mDecorate = 1;
                    if (mCbDecorateYes.isChecked()) {
                        mCbDecorateYes.setChecked(false);
                    }

                    mLayoutDecorateRecommend.setVisibility(View.GONE);
                    if (mRgDecorateRecommend.getCheckedRadioButtonId() != -1) {
                        if (mRgDecorateRecommend.getCheckedRadioButtonId() == R.id.rb_decorate_recommend_yes) {
                            if (!mFitmentCompanySelectedIndexes.isEmpty()) {
                                for (Integer integer : mFitmentCompanySelectedIndexes) {
                                    MultiCell multiCell =
                                            mFitmentCompanyAdapter.getDataList().get(integer);
                                    if (multiCell instanceof ExecuteLabelCell) {
                                        ((ExecuteLabelCell) multiCell).setSelect(false);
                                        mFitmentCompanyAdapter.notifyItemChanged(integer, "SELECT");
                                    }
                                }
                                mFitmentCompanySelectedIndexes.clear();
                            }
                        } else {
                            mFitmentCompanySelectedIndexes.clear();
                        }
                        mRgDecorateRecommend.clearCheck();
                    }
                } else {
                    if (!mCbDecorateYes.isChecked() && !mCbDecorateNo.isChecked()) {
                        mDecorate = -1;
                    }
                    mLayoutDecorateRecommend.setVisibility(View.GONE);
                }
            } else if (buttonView.getId() == R.id.rb_certificate_yes) {
                // The certificate boxes follow the same steps as the decoration pair, storing 0
                // for yes and 1 for no in mCertificate.
                if (buttonView.getId() == R.id.rb_certificate_yes) {
                    mCbCertificateYes.setChecked(isChecked);
                    if (mCbCertificateYes.isChecked()) {
                        if (mCbCertificateNo.isChecked()) {
                            mCbCertificateNo.setChecked(false);
                        }

                        mCertificate = 0;

                        mLayoutCertificateRecommend.setVisibility(View.VISIBLE);
                        if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                            verifyRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            verifyRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (!mCbCertificateYes.isChecked() && !mCbCertificateNo.isChecked()) {
                            mCertificate = -1;
                        }
                        mLayoutCertificateRecommend.setVisibility(View.GONE);
                        if (mRgCertificateRecommend.getCheckedRadioButtonId() != -1) {
                            if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                                if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                                    for (Integer integer : mVerifyCompanySelectedIndexes) {
                                        MultiCell multiCell =
                                                mVerifyCompanyAdapter.getDataList().get(integer);
                                        if (multiCell instanceof ExecuteLabelCell) {
                                            ((ExecuteLabelCell) multiCell).setSelect(false);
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
                }
            } else if (buttonView.getId() == R.id.rb_certificate_no) {
                if (buttonView.getId() == R.id.rb_certificate_no) {
                    mCbCertificateNo.setChecked(isChecked);
                    if (mCbCertificateNo.isChecked()) {
                        if (mCbCertificateYes.isChecked()) {
                            mCbCertificateYes.setChecked(false);
                        }

                        mCertificate = 1;

                        mLayoutCertificateRecommend.setVisibility(View.GONE);
                        if (mRgCertificateRecommend.getCheckedRadioButtonId() != -1) {
                            if (mRgCertificateRecommend.getCheckedRadioButtonId() == R.id.rb_certificate_recommend_yes) {
                                if (!mVerifyCompanySelectedIndexes.isEmpty()) {
                                    for (Integer integer : mVerifyCompanySelectedIndexes) {
                                        MultiCell multiCell =
                                                mVerifyCompanyAdapter.getDataList().get(integer);
                                        if (multiCell instanceof ExecuteLabelCell) {
                                            ((ExecuteLabelCell) multiCell).setSelect(false);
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
                    } else {
                        if (!mCbCertificateYes.isChecked() && !mCbCertificateNo.isChecked()) {
                            mCertificate = -1;
                        }
                        mLayoutCertificateRecommend.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The loading, network error and token callbacks from the presenter are accepted but leave the
     * dialog unchanged.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String loadingMessage) {

    }

    @Override
    public void showNetErrorView(String errorMessage) {

    }

    @Override
    public void showTokenInvalidView(String invalidMessage,
                                     int invalidCode,
                                     String operateType) {

    }
}
