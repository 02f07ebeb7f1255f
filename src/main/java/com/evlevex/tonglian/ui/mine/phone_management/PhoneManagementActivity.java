/*
 * Shows one entry's name, status and phone numbers, taken from the bean passed in the intent, and
 * lets the user edit, delete or add numbers before submitting. initData builds mPhoneLists with
 * the main phone first, then each comma-separated number from phone_string. PhoneItemAdapter shows
 * that list and reports add, delete and edit actions back here. A delete goes to the server at
 * once, and its row is removed only when the reply has code "200". Commit sends the remaining
 * numbers plus any new one as a JSON array and closes the screen on success.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PhoneManageSearchContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;
import com.evlevex.tonglian.presenter.mine.PhoneManageSearchPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PhoneManagementActivity extends BaseActivity implements PhoneManageSearchContract.View, PhoneItemAdapter.OnItemClickListener {
    /**
     * start puts the bean under this key, and initData reads it back.
     */
    public static final String EXTRA_KEY_PHONE_MANAGE_BRAN = "phone_manage_bean";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlAddPhone)
    RelativeLayout mLayoutAddPhone;
    @BindView(R.id.edAddPhone)
    EditText mEtAddPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private PhoneItemAdapter mAdapter;
    private PhoneManageSearchContract.Presenter mPresenter;
    /**
     * The main phone, when present, sits at index 0; the other numbers follow in phone_string
     * order.
     */
    private List<PhoneBean> mPhoneLists = new ArrayList<>();
    /**
     * Maps a row position to the bean that stood there when its delete was sent. A later delete
     * for the same position replaces the stored entry.
     */
    private Map<Integer, PhoneBean> mPendingDeletes = new HashMap<>();
    private PhoneManageSeachBean mPhoneManageSeachBean;
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void start(Activity activity, PhoneManageSeachBean phoneSearchBean) {
        Intent intent = new Intent(activity, PhoneManagementActivity.class);
        intent.putExtra(EXTRA_KEY_PHONE_MANAGE_BRAN, phoneSearchBean);
        activity.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_phone_management;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.phone_management));

        mAdapter = new PhoneItemAdapter(mPhoneLists, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Spinner shown while the add request is in flight; the user can cancel it.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PhoneManageSearchPresenter(this);

        // Expects launch through start. The bean is read at once with no null check.
        mPhoneManageSeachBean = (PhoneManageSeachBean) getIntent().getSerializableExtra(EXTRA_KEY_PHONE_MANAGE_BRAN);
        if (!StringUtils.isEmpty(mPhoneManageSeachBean.getName())){
            mTvName.setText(mPhoneManageSeachBean.getName());
        }
        if (!StringUtils.isEmpty(mPhoneManageSeachBean.getStatus_name())){
            mTvStatus.setText(mPhoneManageSeachBean.getStatus_name());
        }
        if (!StringUtils.isEmpty(mPhoneManageSeachBean.getPhone())){
            mPhoneLists.add(new PhoneBean(mPhoneManageSeachBean.getPhone()));
        }
        if (!StringUtils.isEmpty(mPhoneManageSeachBean.getPhone_string())){
            // String.split drops trailing empty strings, so "a,b," gives two numbers, while "a,,b"
            // gives three, the middle one empty.
            List<String> originList = Arrays.asList(mPhoneManageSeachBean.getPhone_string().split(","));
            for (int i=0;i<originList.size();i++){
                mPhoneLists.add(new PhoneBean(originList.get(i)));
            }
        }
        mAdapter.setData(mPhoneLists);
    }

    @Override
    public void showGetResultView(BaseResponse response, int pageSize) {
    }

    @Override
    public void showAddResultView(BaseResponse response) {
        // The spinner is hidden whatever the outcome.
        hideProgressbar();
        if (response.getCode().equals("200")) {
            // On success the screen closes; on failure the server message is shown and the edits
            // stay.
            finish();
        } else {
            ToastUtils.showShort(this,response.getMsg());
        }
    }

    @Override
    public void showDeleteResultView(BaseResponse response, int position) {
        // Removed on both success and failure, so failed deletes leave no entry behind.
        PhoneBean pendingBean = mPendingDeletes.remove(position);
        if (response.getCode().equals("200")) {
            // position is the row position passed through onDeleteClick. It indexes the list as it
            // stood when the delete was requested, so the entry recorded then is removed.
            mPhoneLists.remove(pendingBean);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
            // The adapter is given the list again so the removed row disappears.
            mAdapter.setData(mPhoneLists);
            ToastUtils.showShort(this,"删除成功！");
        } else {
            ToastUtils.showShort(this,response.getMsg());
        }
    }

    @OnClick({R.id.rly_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit://向后台提交修改的手机列表
                JSONArray jsonArray = new JSONArray();
                // Index 0 is skipped when it holds the main phone, so only the other numbers are submitted. For example, a main
                // phone plus two others gives an array of two. Each submitted number must be at
                // least 11 characters long.
                if (mPhoneLists.size() > 0) {
                    for (int i=0;i<mPhoneLists.size();i++) {
                        // With no main phone, index 0 comes from phone_string and is submitted
                        // too. For example, an empty main phone and "a,b" send both numbers.
                        if (i>0 || StringUtils.isEmpty(mPhoneManageSeachBean.getPhone())){
                            // Only the length is checked. The first number under 11 characters
                            // stops the whole submit.
                            if (mPhoneLists.get(i).getPhone().length()<11){
                                ToastUtils.showShort(this,"修改后的手机号不正确!");
                                return;
                            }else {
                                jsonArray.put(mPhoneLists.get(i).getPhone());
                            }
                        }
                    }
                }

                // A new number is read only after onAddClick has made the add row visible.
                if (mLayoutAddPhone.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(mEtAddPhone.getText().toString())){
                        ToastUtils.showShort(this,"请输入新增的手机号！");
                        return;
                    }else if (mEtAddPhone.getText().toString().length()<11){
                        ToastUtils.showShort(this,"请输入正确的手机号！");
                        return;
                    }else {
                        jsonArray.put(mEtAddPhone.getText().toString());
                    }
                }

                showProgressbar();
                // Sends the entry id and the numbers as a JSON array string. The reply arrives in
                // showAddResultView.
                mPresenter.addPhone(UserInfoUtils.getUserToken(this),mPhoneManageSeachBean.getId(),jsonArray.toString());
                break;
        }
    }

    @Override
    public void onAddClick() {
        // The cap counts every listed number. For example, a main phone plus three others gives
        // size 4, so no add row is opened.
        if (mPhoneLists.size() >= 4) {
            ToastUtils.showShort(this,"最多只能添加3个手机号！");
            return;
        }
        mLayoutAddPhone.setVisibility(View.VISIBLE);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // Hides the adapter's own add control while the add row is open.
        mAdapter.setAddPhoneInVisible(false);
    }

    @Override
    public void onDeleteClick(String phone,int position) {
        // The bean is recorded before the request so the reply can remove exactly that entry.
        mPendingDeletes.put(position, mPhoneLists.get(position));
        mPresenter.deletePhone(UserInfoUtils.getUserToken(this), mPhoneManageSeachBean.getId(), phone, "delete",position);
    }

    @Override
    public void savedEdit(int position, String phoneString) {
        // Edits are written straight into the listed bean, so commit reads the edited value.
        mPhoneLists.get(position).setPhone(phoneString);
    }

    private void showProgressbar(){
        // Guarded so that repeated commits do not show the spinner twice.
        if (mProgressHud!=null&&!mProgressHud.isShowing()){
            mProgressHud.show();
        }
    }

    private void hideProgressbar(){
        if (mProgressHud!=null&&mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
    }
}
