/*
 * Lets the user pick which of their phone numbers is the default, add numbers up to a limit of
 * three, delete numbers, and confirm a number back to the caller through OnDialogCallback. The
 * class acts as the View of an AddPhonePresenter. initView seeds the list with the locally stored
 * phone and asks the presenter for the server list. The presenter's results arrive in the show
 * methods, which change the shared mPhoneDatas list and refresh the adapter. The adapter reports
 * taps and deletes through onItemClick and delete. Confirm sends the flagged default number, or
 * the stored phone if none is flagged.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddPhoneContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;
import com.evlevex.tonglian.presenter.project.AddPhonePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;
import com.jasonxu.fuju.library.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情隐号弹框
 */
public class ProjectDetailYinhaoDialog extends BaseFragmentDialog implements AddPhoneContract.View, PhoneListAdapter.CheckItemClickListener {
    public static final String EXTRA_KEY_FROM = "from_tag";
    private RecyclerView mRecyclerView;
    private PhoneListAdapter mAdapter;
    private AddPhoneContract.Presenter mPresenter;
    private RelativeLayout mLayoutAddPhone;
    private EditText mEtPhone;
    private TextView mTvAddFinish;
    private TextView mTvAddPhone;

    /**
     * Shared with the adapter. Every change is followed by refreshData, so the adapter's rows stay
     * in step with this list.
     */
    private List<PhoneBean> mPhoneDatas = new ArrayList<>();
    /**
     * Captured at construction. Confirm falls back to this value when no entry has is_default 1.
     */
    private String mBindPhone = UserInfoUtils.getUserPhone(AppApplication.getInstance());

    private String mFromTag;
    private OnDialogCallback mCallback;

    public static ProjectDetailYinhaoDialog newInstance() {

        return new ProjectDetailYinhaoDialog();
    }

    /**
     * The tag is kept in a field and decides which callback overload the confirm button calls.
     */
    public static ProjectDetailYinhaoDialog newInstance(String from) {

        ProjectDetailYinhaoDialog dialog = new ProjectDetailYinhaoDialog();
        dialog.setFromTag(from);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the dialog title so only the custom layout shows.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_project_detail_yinhao, container, false);

        initView(view);

        return view;
    }


    private void initView(View view) {
        // Cleared first so a re-created view does not repeat entries. After this, index 0 always
        // holds the locally stored phone.
        mPhoneDatas.clear();
        mPresenter = new AddPhonePresenter(this);
        PhoneBean bean = new PhoneBean();
        bean.setPhone(UserInfoUtils.getUserPhone(AppApplication.getInstance()));
        mPhoneDatas.add(bean);
        mAdapter = new PhoneListAdapter(mPhoneDatas, this);
        mRecyclerView = view.findViewById(R.id.rlPhoneList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The request is asynchronous. The server list is appended after the local entry in
        // showGetPhoneListView.
        mPresenter.getPhoneList(UserInfoUtils.getAgentId(AppApplication.getInstance()), UserInfoUtils.getUserToken(AppApplication.getInstance()));


        mLayoutAddPhone = view.findViewById(R.id.rlAddPhone);
        mEtPhone = view.findViewById(R.id.edAddPhone);
        mTvAddFinish = view.findViewById(R.id.tvAddFinish);
        mTvAddPhone = view.findViewById(R.id.tvAddPhone);
        TextView tvCancle = view.findViewById(R.id.tvCancle);
        TextView mTvConfirm = view.findViewById(R.id.tvCommit);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop does not stop at the first match, so the last flagged entry wins. If
                // none is flagged, mBindPhone keeps its earlier value.
                for (PhoneBean bean : mPhoneDatas) {
                    if (bean.getIs_default() == 1) {
                        mBindPhone = bean.getPhone();
                    }
                }

                // A non-empty tag selects the three-argument overload. mCallback must be set
                // through setDialogCallback before confirm is tapped.
                if (!StringUtils.isEmpty(mFromTag)) {
                    mCallback.onCallCommitClick(mBindPhone,mTvConfirm,mFromTag);
                }else{
                    mCallback.onCallCommitClick(mBindPhone,mTvConfirm);
                }

            }
        });
        mTvAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count includes the local entry at index 0. For example, the local phone plus
                // two server numbers makes 3, so adding is refused.
                if (mPhoneDatas.size() >= 3) {
                    ToastUtils.showShort(getActivity(),"最多可添加三个手机号");
                } else {
                    mTvAddPhone.setVisibility(View.GONE);
                    mLayoutAddPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvAddFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                // The number is checked locally before any network call. A valid number is passed
                // on and comes back with the result in showAddResultView.
                if (!CheckUtils.isMobileNO(phone)) {
                    ToastUtils.showShort(getActivity(),"请输入正确的手机号");
                } else {
                    mPresenter.commitPhone(UserInfoUtils.getAgentId(AppApplication.getInstance()), UserInfoUtils.getUserToken(AppApplication.getInstance()), phone);
                }
            }
        });
    }

    @Override
    public void showAddResultView(BaseResponse response, String phone) {

        // The code is compared as the string "200". On success the number is appended locally
        // rather than reloading the whole list.
        if (response.getCode().equals("200")) {
            if (response.getData().toString() != null || response.getData().toString().equals("新增成功")) {
                PhoneBean bean = new PhoneBean();
                bean.setPhone(phone);
                mPhoneDatas.add(bean);
            }
            mAdapter.refreshData(mPhoneDatas);
            ToastUtils.showShort(getActivity(), "新增成功");
            // Clears the input and swaps the form back to the add button, so the next add starts
            // fresh.
            mEtPhone.setText("");
            mLayoutAddPhone.setVisibility(View.GONE);
            mTvAddPhone.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    /**
     * The result of setting a default is not used, because the local flags were already changed
     * before the request.
     */
    @Override
    public void setDefaultPhoneResultView(BaseResponse response) {

    }

    @Override
    public void showGetPhoneListView(BaseResponse<List<PhoneBean>> response) {
        // Whether the response succeeds, fails or is empty, if no entry is flagged, index 0
        // becomes the default and is sent to the server. Example: local phone plus server entries
        // A(0) and B(0) has no default, so the local phone at index 0 is flagged. Index 0 always
        // exists because initView adds it.
        boolean isDefaultSet = false;

        if (response.getCode().equals("200")) {
            if (response.getData() != null && response.getData().size() > 0) {
                mPhoneDatas.addAll(response.getData());
                if (mPhoneDatas.size() > 0) {

                    for (int i = 0; i < mPhoneDatas.size(); i++) {
                        if (mPhoneDatas.get(i).getIs_default() == 1) {
                            isDefaultSet = true;
                            break;
                        }
                    }
                }
            }
        } else {
            ToastUtils.showLong(getActivity(),response.getMsg());

        }
        if (isDefaultSet == false) {
            mPhoneDatas.get(0).setIs_default(1);
            mPresenter.setDefaultPhone(UserInfoUtils.getAgentId(AppApplication.getInstance()), mPhoneDatas.get(0).getPhone(), UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }

        mAdapter.refreshData(mPhoneDatas);
    }

    @Override
    public void showDeletePhoneListView(BaseResponse response, int position) {
        // The position came back from delete through the presenter. It is an index into
        // mPhoneDatas, so it must match the adapter row.
        if (response.getCode().equals("200")) {
            mPhoneDatas.remove(position);
            mAdapter.refreshData(mPhoneDatas);
        }
    }

    @Override
    public void onItemClick(String phone, int position) {
        // All flags are cleared first so exactly one entry is the default after the tap.
        if (mPhoneDatas.size() > 0) {
            for (PhoneBean b : mPhoneDatas) {
                b.setIs_default(0);
            }
        }
        mPhoneDatas.get(position).setIs_default(1);
        mAdapter.refreshData(mPhoneDatas);
        mPresenter.setDefaultPhone(UserInfoUtils.getAgentId(AppApplication.getInstance()), phone, UserInfoUtils.getUserToken(AppApplication.getInstance()));
    }

    @Override
    public void delete(PhoneBean bean, int position) {
        // The position travels with the request so showDeletePhoneListView can remove the matching
        // entry.
        mPresenter.deletePhone(UserInfoUtils.getAgentId(AppApplication.getInstance()), bean.getPhone(), "delete", UserInfoUtils.getUserToken(AppApplication.getInstance()), position);
    }

    public void setFromTag(String from){
        mFromTag = from;
    }

    public void setDialogCallback(OnDialogCallback back){
        mCallback = back;
    }

    /**
     * These four callbacks are empty, so token errors, network errors and loading states show
     * nothing in this dialog.
     */
    @Override
    public void showTokenInvalidView(String message, int errCode, String operateType) {

    }

    @Override
    public void showNetErrorView(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Confirm calls only one of the two overloads, depending on whether a from tag was set.
     */
    public interface OnDialogCallback{
        /**
         * 页面回调
         *
         * @param bindPhone 手机号
         */
        void onCallCommitClick(String bindPhone,TextView view);

        /**
         * 页面回调
         *
         * @param bindPhone 手机号
         * @param fromTag   来自哪个界面
         */
        void onCallCommitClick(String bindPhone,TextView view, String fromTag);
    }
}
