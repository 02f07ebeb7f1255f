/*
 * A bottom-sheet style dialog fragment that collects three yes/no answers about a client through
 * radio groups and lets the user pick a three-level industry category from a pop-up list. Radio
 * changes write 0 or 1 into mDecorate, mCertificate and mJoin, and the commit button hands just
 * these three values to OnDialogCallback once none is still -1. Tapping an industry field sets
 * mPopType and opens a CustomPopWindow, and getChildView fills its RecyclerView from the level
 * list that matches mPopType. An item click stores the name and code for that level and clears
 * every deeper level. It then builds the next level's list from the nested getList() children of
 * the first-level list passed in the arguments, so the levels must be picked in order.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.ui.client.clientnew.JoinIndustryTypePopListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情“添加跟进”-客户需求弹窗
 */
public class ClientRequireGenjinDialog extends BaseFragmentDialog implements CustomPopWindow.ViewInterface, JoinIndustryTypePopListAdapter.ItemClickListener {

    /**
     * Argument keys written by newInstance; onCreate reads back only the industry list, under
     * EXTRA_KEY_LIST.
     */
    private static final String EXTRA_KEY_LIST = "industry_list";
    private static final String EXTRA_KEY_CODE1 = "code1";
    private static final String EXTRA_KEY_CODE2 = "code2";
    private static final String EXTRA_KEY_CODE3 = "code3";
    private static final String EXTRA_KEY_CODE_STR1 = "code_str1";
    private static final String EXTRA_KEY_CODE_STR2 = "code_str2";
    private static final String EXTRA_KEY_CODE_STR3 = "code_str3";

    private OnDialogCallback mCallback;

    /**
     * Each answer holds -1 until its radio group reports one of its two known buttons, and commit
     * is refused while any of the three is still -1.
     */
    private int mDecorate = -1;  //0是已装修,1是未装修
    private int mCertificate = -1; //证件状态：0已有，1没有
    private int mJoin = -1;  //是否加盟：0是，1否

    private TextView mTvConfirm;
    private LinearLayout mLayout;

    /**
     * List 1 is replaced by the argument list in onCreate, while lists 2 and 3 are rebuilt from
     * the children of the currently chosen parent; each serves as the adapter data for its level's
     * pop-up.
     */
    private List<BrandIndustrySearchBean> mBrandIndustrySearchBeans1 = new ArrayList<>();
    private List<BrandIndustrySearchBean> mBrandIndustrySearchBeans2 = new ArrayList<>();
    private List<BrandIndustrySearchBean> mBrandIndustrySearchBeans3 = new ArrayList<>();
    /**
     * Selected category code per level, where 0 means nothing is picked; the click listener checks
     * these before it opens the level 2 or level 3 pop-up.
     */
    private int mCode1;
    private int mCode2;
    private int mCode3;
    /**
     * Starting at -1 makes the first level-1 pick always count as a new position, so list 2 is
     * built; mPosition2 is later used to index list1[mPosition1].getList().
     */
    private int mPosition1 = -1;   //这个用于一级分类接口请求的数据是有二级的分类的，所以我需要记录下一级分类点击后下标
    private int mPosition2;  //这个用于二级分类接口请求的数据是有三级的分类的，所以我需要记录下二级分类点击后下标
    private int mPosition3;
    private CustomPopWindow mPopWindow;
    private static final String POP_TYPE_JOIN_INDUSTRY1 = "join_industry1";
    private static final String POP_TYPE_JOIN_INDUSTRY2 = "join_industry2";
    private static final String POP_TYPE_JOIN_INDUSTRY3 = "join_industry3";
    /**
     * Set by the click listener just before showPopView, and read by both getChildView and
     * onJoinIndustryItemClick, so it must be non-null by the time the pop-up inflates.
     */
    private String mPopType;  //利用这个属性去判断 哪一个弹窗
    private KProgressHUD mProgressHud;

    RadioGroup mRgDecorate;
    RadioGroup mRgCertificate;
    RadioGroup mRgJiameng;
    EditText mEtJionIndustry1;
    EditText mEtJionIndustry2;
    EditText mEtJionIndustry3;

    /**
     * The list is cast to Serializable, so the caller's List implementation must be serializable
     * (ArrayList is), otherwise the cast throws ClassCastException.
     */
    public static ClientRequireGenjinDialog newInstance(List<BrandIndustrySearchBean> mList, int code1, int code2, int code3, String codeStr1, String codeStr2, String codeStr3) {
        ClientRequireGenjinDialog fragment = new ClientRequireGenjinDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_LIST, (Serializable) mList);
        args.putInt(EXTRA_KEY_CODE1, code1);
        args.putInt(EXTRA_KEY_CODE2, code2);
        args.putInt(EXTRA_KEY_CODE3, code3);
        args.putString(EXTRA_KEY_CODE_STR1, codeStr1);
        args.putString(EXTRA_KEY_CODE_STR2, codeStr2);
        args.putString(EXTRA_KEY_CODE_STR3, codeStr3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);

        // getArguments() must be non-null here, so instances have to come from newInstance; a null
        // list under the key would make later level-1 clicks fail.
        mBrandIndustrySearchBeans1 = (List<BrandIndustrySearchBean>) getArguments().getSerializable(EXTRA_KEY_LIST);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_detail_require_genjin, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        mProgressHud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        mLayout = view.findViewById(R.id.ll_request);
        mTvConfirm = view.findViewById(R.id.tvCommit);

        mRgDecorate = view.findViewById(R.id.rg_decorate);
        mRgCertificate = view.findViewById(R.id.rg_certificate);
        mRgJiameng = view.findViewById(R.id.rg_jiameng);
        mEtJionIndustry1 = view.findViewById(R.id.etJoinIndustry1);
        mEtJionIndustry2 = view.findViewById(R.id.etJoinIndustry2);
        mEtJionIndustry3 = view.findViewById(R.id.etJoinIndustry3);


        // The three groups share one listener class, which tells them apart by comparing against
        // these fields, so the fields must be assigned before any check event fires.
        mRgDecorate.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgCertificate.setOnCheckedChangeListener(new MyCheckChangeListener());
        mRgJiameng.setOnCheckedChangeListener(new MyCheckChangeListener());

        // Every click routes through MyClickListener, which switches on the view id.
        mEtJionIndustry1.setOnClickListener(new MyClickListener());
        mEtJionIndustry2.setOnClickListener(new MyClickListener());
        mEtJionIndustry3.setOnClickListener(new MyClickListener());

        mTvConfirm.setOnClickListener(new MyClickListener());

        view.findViewById(R.id.ivClose).setOnClickListener(new MyClickListener());
    }

    public void clearSelect() {
        mRgDecorate.clearCheck();
        mRgCertificate.clearCheck();
        mRgJiameng.clearCheck();
    }

    /**
     * 展示底部弹窗显示对应操作
     */
    private void showPopView() {
        // Prevents a second pop-up from stacking when a field is tapped while one is already
        // showing.
        if (mPopWindow != null && mPopWindow.isShowing()) return;
        // This copy is inflated only to measure its height; the builder inflates its own view from
        // the resource id, and that view is filled in getChildView.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(popView);
        mPopWindow = new CustomPopWindow.Builder(getActivity())
                .setView(R.layout.layout_popupwindow_buttom).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, popView.getMeasuredHeight()).setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this).create();
        mPopWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // The ViewInterface callback registered through setViewOnclickListener(this); layoutResId
        // is not checked because only one pop-up layout is used.
        handlePopUpJoinIndustryList(view);
    }


    /**
     * 设置弹窗中加盟业态类型的recycleView
     */
    private void handlePopUpJoinIndustryList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        /* 设置列 */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter is made per pop-up. If mPopType matches none of the three types, the
        // adapter is given no data.
        JoinIndustryTypePopListAdapter joinTypeAdapter = new JoinIndustryTypePopListAdapter();
        if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY1)) {  //加盟业态弹框（第一个框）
            joinTypeAdapter.setData(mBrandIndustrySearchBeans1, POP_TYPE_JOIN_INDUSTRY1);
        } else if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY2)) {  //加盟业态弹框（第二个框）
            joinTypeAdapter.setData(mBrandIndustrySearchBeans2, POP_TYPE_JOIN_INDUSTRY2);
        } else if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY3)) {  //加盟业态弹框（第三个框）
            joinTypeAdapter.setData(mBrandIndustrySearchBeans3, POP_TYPE_JOIN_INDUSTRY3);
        }
        joinTypeAdapter.setItemClickListener(this);
        recyclerView.setAdapter(joinTypeAdapter);
        joinTypeAdapter.notifyDataSetChanged();
    }


    /**
     * 加盟业态列表点击回调
     */
    @Override
    public void onJoinIndustryItemClick(String content, int code, int position) {
        mPopWindow.dismiss();
        // A new level-1 pick makes any level-2 or level-3 choice stale, so the text, code and list
        // of each deeper level are wiped.
        if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY1)) {
            if (!StringUtils.isEmpty(mEtJionIndustry2.getText().toString())) {
                mEtJionIndustry2.setText("");
                mCode2 = 0;
                mBrandIndustrySearchBeans2.clear();
            }
            if (!StringUtils.isEmpty(mEtJionIndustry3.getText().toString())) {
                mEtJionIndustry3.setText("");
                mCode3 = 0;
                mBrandIndustrySearchBeans3.clear();
            }

            mEtJionIndustry1.setText(content);
            mCode1 = code;
            // For example, picking item 3 first moves mPosition1 from -1 to 3 and fills list 2
            // with item 3's children. Picking item 3 again while list 2 still holds entries and
            // level 2 is empty skips the rebuild.
            if (position != mPosition1 || mBrandIndustrySearchBeans2.isEmpty()) {
                //点击另外一个类型，或二级分类数据已被清空，需要重新填充
                mPosition1 = position;

                //二级分类有旧数据且未被选中时清空
                if (mBrandIndustrySearchBeans2 != null && mBrandIndustrySearchBeans2.size() > 0 && StringUtils.isEmpty(mEtJionIndustry2.getText().toString())) {
                    mBrandIndustrySearchBeans2.clear();
                }

                //三级分类有旧数据且未被选中时清空
                if (mBrandIndustrySearchBeans3 != null && mBrandIndustrySearchBeans3.size() > 0 && StringUtils.isEmpty(mEtJionIndustry3.getText().toString())) {
                    mBrandIndustrySearchBeans3.clear();
                }

                // The children are copied as new beans holding only code and name, without their
                // nested lists; level 3 therefore reads grandchildren straight from list 1 through
                // mPosition1 and mPosition2.
                if (mBrandIndustrySearchBeans1.get(mPosition1).getList() != null) {
                    for (int i = 0; i < mBrandIndustrySearchBeans1.get(mPosition1).getList().size(); i++) {
                        mBrandIndustrySearchBeans2.add(new BrandIndustrySearchBean(mBrandIndustrySearchBeans1.get(mPosition1).getList().get(i).getCode(), mBrandIndustrySearchBeans1.get(mPosition1).getList().get(i).getName()));
                    }
                }
            }
        } else if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY2)) {
            // A new level-2 pick invalidates any level-3 choice.
            if (!StringUtils.isEmpty(mEtJionIndustry3.getText().toString())) {
                mEtJionIndustry3.setText("");
                mCode3 = 0;
                mBrandIndustrySearchBeans3.clear();
            }

            mEtJionIndustry2.setText(content);
            mCode2 = code;
            //重新填充三级分类前清空旧数据
            if (mBrandIndustrySearchBeans3 != null && mBrandIndustrySearchBeans3.size() > 0 && StringUtils.isEmpty(mEtJionIndustry3.getText().toString())) {
                mBrandIndustrySearchBeans3.clear();
            }

            mPosition2 = position;
            // mPosition1 must already index list 1, which the mCode1 guard in the click listener
            // ensures. List 2 was copied in the same order as list1[mPosition1].getList(), so
            // mPosition2 lines up with it.
            if (mBrandIndustrySearchBeans1.get(mPosition1).getList().get(mPosition2).getList() != null) {
                for (int i = 0; i < mBrandIndustrySearchBeans1.get(mPosition1).getList().get(mPosition2).getList().size(); i++) {
                    mBrandIndustrySearchBeans3.add(new BrandIndustrySearchBean(mBrandIndustrySearchBeans1.get(mPosition1).getList().get(mPosition2).getList().get(i).getCode(), mBrandIndustrySearchBeans1.get(mPosition1).getList().get(mPosition2).getList().get(i).getName()));
                }
            }

        } else if (mPopType.equals(POP_TYPE_JOIN_INDUSTRY3)) {
            // Level 3 has no children, so it only records the choice.
            mEtJionIndustry3.setText(content);
            mCode3 = code;
            mPosition3 = position;
        }
    }


    /**
     * Maps each group's yes button to 0 and its no button to 1. Any other id, including the -1
     * reported when a group is cleared, leaves the stored value unchanged.
     */
    private class MyCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group == mRgDecorate) {
                if (checkedId == R.id.rb_decorate_yes) {
                    mDecorate = 0;
                } else if (checkedId == R.id.rb_decorate_no) {
                    mDecorate = 1;
                }
            } else if (group == mRgCertificate) {
                if (checkedId == R.id.rb_certificate_yes) {
                    mCertificate = 0;
                } else if (checkedId == R.id.rb_certificate_no) {
                    mCertificate = 1;
                }
            } else if (group == mRgJiameng) {
                if (checkedId == R.id.rb_jiameng_yes) {
                    mJoin = 0;
                } else if (checkedId == R.id.rb_jiameng_no) {
                    mJoin = 1;
                }
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.etJoinIndustry1:  //选择加盟业态（第一层）
                    mPopType = POP_TYPE_JOIN_INDUSTRY1;
                    showPopView();
                    break;
                case R.id.etJoinIndustry2:  //选择加盟业态（第二层）
                    // A zero mCode1 means no level-1 pick yet, so the user is asked to choose the
                    // parent category first.
                    if (mCode1 == 0) {
                        ToastUtils.showShort(getActivity(), "请先选择业态父类目！");
                        return;
                    }
                    mPopType = POP_TYPE_JOIN_INDUSTRY2;
                    showPopView();
                    break;
                case R.id.etJoinIndustry3:  //选择加盟业态（第三层）
                    // Level 3 needs both ancestors chosen.
                    if (mCode1 == 0 || mCode2 == 0) {
                        ToastUtils.showShort(getActivity(), "请先选择业态父类目！");
                        return;
                    }
                    mPopType = POP_TYPE_JOIN_INDUSTRY3;
                    showPopView();
                    break;

                case R.id.tvCommit:
                    // All three radio answers are required; the toast asks the user to collect the
                    // client's needs.
                    if (mDecorate == -1 || mCertificate == -1 || mJoin == -1) {
                        ToastUtils.showShort(getActivity(), "请收集客户需求！");
                        return;
                    }
                    // Commit does not dismiss the dialog, so the caller decides when to close it,
                    // and the callback receives only the three radio values.
                    if (mCallback != null) {
                        mCallback.onRequireGenjinCommitClick(mDecorate, mCertificate, mJoin);
                    }

                    break;

                case R.id.ivClose:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * The callback lives only in this field and not in the arguments, so a fragment recreated by
     * the system has none until this is called again.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallback {
        /**
         * Each argument is 0 for yes or 1 for no, following the field comments above.
         */
        void onRequireGenjinCommitClick(int decorate, int certificate, int join);
    }

    /**
     * The isShowing checks make repeated show or hide calls no-ops.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) mProgressHud.show();
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) mProgressHud.dismiss();
    }

}
