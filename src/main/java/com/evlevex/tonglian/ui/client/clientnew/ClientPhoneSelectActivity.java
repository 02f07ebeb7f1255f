/*
 * Lets the user pick which phone number of a client to send a code to: the client's own number in
 * a header row, and the numbers bound to that client in the list below. The list is fetched
 * through the presenter on every resume, parsed into ClientPhoneBean, and used to refill both the
 * header and the adapter. Picking an entry clears every other check mark and opens GetSmsActivity
 * with that phone and user id, through a voucher path or a booking path chosen by the "from"
 * extra. Adding a related client goes through a dialog, and the server reply either reloads the
 * list or, when add_type is 0, offers to create a new client. The screen closes with RESULT_OK on
 * a request-code-11 result that carries data, or on a refresh event from the bus.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.SelectClientPhoneContract;
import com.evlevex.tonglian.event.RefreshCheckVoucherListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.AddRelateClientBean;
import com.evlevex.tonglian.model.newentity.client.ClientPhoneBean;
import com.evlevex.tonglian.presenter.client.clientnew.SelectClientPhonePresenter;
import com.evlevex.tonglian.ui.client.dialog.AddRelateClientDialog;
import com.evlevex.tonglian.ui.client.dialog.RelateClientRemindDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.GetSmsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity itself is the listener for row clicks, presenter results and the callbacks of both
 * dialogs.
 */
public class ClientPhoneSelectActivity extends BaseActivity implements ClientPhoneSelectListAdapter.ItemClickListener, SelectClientPhoneContract.View, AddRelateClientDialog.OnDialogCallback, RelateClientRemindDialog.OnDialogCallback {

    @BindView(R.id.rly_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private ClientPhoneSelectListAdapter mAdapter;
    private SelectClientPhoneContract.Presenter mPresenter;
    /**
     * Starts empty so the adapter has a list before the first load; after a load it points at the
     * same list object the adapter shows, so click positions index the rows on screen.
     */
    private List<ClientPhoneBean.UserInfoBean> mDatas = new ArrayList<>();

    private int mVoucherType;
    /**
     * Set only when the launch carries voucher_type, that is, on the startVertify path; otherwise
     * it stays null.
     */
    private String mPayIds;

    private ClientPhoneBean mClientBeans;
    public static final String EXTRA_KEY_USER_ID = "user_id";
    private View mHeaderView;
    /**
     * mType keeps 0 unless a "type" extra is present; mRequestId and mUserId default to 0 when
     * their extras are missing.
     */
    private int mType, mUserId, mRequestId;
    /**
     * Chooses which GetSmsActivity entry point a pick opens; a value other than "from_voucher" or
     * "from_look_book" opens nothing.
     */
    private String mFrom;
    private AddRelateClientDialog mAddRelateClientDialog;
    private RelateClientRemindDialog mRemindDialog;
    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_phone_select;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.select_client_phone));
        mAdapter = new ClientPhoneSelectListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setItemClickListener(this);

        // Inflated with a null parent, so the header's root layout_* attributes are not applied;
        // the adapter shows it above the list rows.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_select_client_phone_header, null);
        mAdapter.setHeaderView(mHeaderView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRequestId = getIntent().getIntExtra("requestId", 0);
        mFrom = getIntent().getStringExtra("from");
        mUserId = getIntent().getIntExtra(EXTRA_KEY_USER_ID, 0);
        if(getIntent().hasExtra("type")) {
            mType = getIntent().getIntExtra("type", 0 );
        }
        // payIds is read only together with voucher_type, so booking launches leave mPayIds null
        // and mVoucherType at 0.
        if (getIntent().hasExtra("voucher_type")) {
            mVoucherType = getIntent().getIntExtra("voucher_type", 0);
            mPayIds = getIntent().getStringExtra("payIds");
        }
        mPresenter = new SelectClientPhonePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once refetches the list each time the user comes back
        // from another screen, such as after adding a client.
        mPresenter.loadPhoneList(UserInfoUtils.getUserToken(this), mUserId);
    }

    @OnClick({R.id.rly_back, R.id.tv_add_client})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_add_client:
                // A new dialog is created on each tap; the field keeps the latest one so
                // onCommitClick can dismiss it.
                mAddRelateClientDialog = AddRelateClientDialog.newInstance();
                mAddRelateClientDialog.setDialogCallback(this);
                mAddRelateClientDialog.show(getSupportFragmentManager(), "add_phone");
                break;
        }
    }

    @Override
    public void showListResultView(BaseResponse response) {
        // The response code is compared as the string "200"; any other code is ignored without a
        // message.
        if (response.getCode().equals("200")) {
            // An empty array ("[]" as text) skips parsing, so the previously shown header and rows
            // stay as they were.
            if (!response.getData().toString().equals("[]")) {
                // Round-tripping the untyped data through JSON turns it into a typed
                // ClientPhoneBean.
                mClientBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ClientPhoneBean>() {
                });
                if(mClientBeans .getUser_info() != null) {
                    // The header is reset to unchecked on every load, so a pick from an earlier
                    // visit is not shown as still selected.
                    mClientBeans.getUser_info().setCheck(false);
                    setHeaderView();
                }
                if(mClientBeans .getUser_bind_list() != null) {
                    mDatas = mClientBeans.getUser_bind_list();
                    mAdapter.setData(mDatas);
                }
            }
        }
    }

    @Override
    public void showAddRelateResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            AddRelateClientBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AddRelateClientBean>() {
            });
            // add_type 0 opens the reminder dialog that offers to create a new client; any other
            // value counts as success and reloads the list so the new number appears.
            if(bean.getAdd_type() == 0) {
                mRemindDialog = RelateClientRemindDialog.newInstance();
                mRemindDialog.setDialogCallback(this);
                mRemindDialog.show(getSupportFragmentManager(), "remind");
            } else {
                ToastUtils.showShort(this, "关联客户成功！");
                mPresenter.loadPhoneList(UserInfoUtils.getUserToken(this), mUserId);
            }

        } else {
            // On failure the server's message is shown as it is.
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    private void setHeaderView() {
        TextView mTvPhone = mHeaderView.findViewById(R.id.tv_phone);
        if(!(mClientBeans.getUser_info().getUser_phone() == null  || StringUtils.isEmpty(mClientBeans.getUser_info().getUser_phone()))) {
            mTvPhone.setText(mClientBeans.getUser_info().getUser_phone());
        }
        // mCheckBox is only assigned here, so it exists only after a load that returned user_info.
        mCheckBox = mHeaderView.findViewById(R.id.cb_select);
        mCheckBox.setChecked(mClientBeans.getUser_info().isCheck());
        // A tap always sets the header as checked instead of toggling it, and clears every bound
        // row, so exactly one entry stays marked.
        mCheckBox.setOnClickListener(v ->{
            mClientBeans.getUser_info().setCheck(true);
            mCheckBox.setChecked(true);
            for (int i = 0; i < mDatas.size(); i ++) {
                mDatas.get(i).setCheck(false);
            }
            mAdapter.setData(mDatas);

            if(mFrom.equals("from_voucher")) {
                GetSmsActivity.startVertify(this, mRequestId, mPayIds, mFrom, mVoucherType, mClientBeans.getUser_info().getUser_phone(), mClientBeans.getUser_info().getUser_id());
            } else if(mFrom.equals("from_look_book")) {
                GetSmsActivity.start(this, mRequestId,  mClientBeans.getUser_info().getUser_phone(), mClientBeans.getUser_info().getUser_id(), mFrom, mType);
            }
        });
    }


    /**
     * Unchecks the header, then marks only the tapped row; for example position 2 in a list of
     * four leaves rows 0, 1 and 3 unchecked and row 2 checked.
     */
    @Override
    public void onItemClick(int position) {
        // Testing user_info first also means mCheckBox was set by setHeaderView before it is used
        // here.
        if(mClientBeans.getUser_info() != null && mClientBeans.getUser_info().isCheck()) {
            mClientBeans.getUser_info().setCheck(false);
            mCheckBox.setChecked(false);
        }
        for (int i = 0; i < mDatas.size(); i ++) {
            mDatas.get(i).setCheck(false);
            if(i == position) {
                mDatas.get(i).setCheck(true);
            }
        }
        mAdapter.setData(mDatas);
        if (mFrom.equals("from_voucher")) {
            GetSmsActivity.startVertify(this, mRequestId, mPayIds, mFrom, mVoucherType, mDatas.get(position).getUser_phone(), mDatas.get(position).getUser_id());
        } else if (mFrom.equals("from_look_book")) {
            GetSmsActivity.start(this, mRequestId, mDatas.get(position).getUser_phone(), mDatas.get(position).getUser_id(), mFrom, mType);
        }
    }

    @Override
    public void onCommitClick(String phone) {
        // The dialog is closed before the request is sent; the reply arrives in
        // showAddRelateResultView.
        mAddRelateClientDialog.dismiss();
        mPresenter.addRelateUser(mUserId, phone, UserInfoUtils.getUserToken(this));
    }
///添加新客户
    @Override
    public void onClickAddRemind() {
        // Closes the reminder before opening the add-client screen, so it is not showing when the
        // user comes back.
        mRemindDialog.dismiss();
        AddClientActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with non-null data is passed on: the returned phone goes back to
        // this screen's caller along with mType, and this screen closes.
        if (requestCode == 11 && data != null) {
            String phone = data.getStringExtra("phone");
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("phone", phone);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Any RefreshCheckVoucherListEvent whose flag is true closes this screen with RESULT_OK
        // and no data; events are handled on the main thread because they call finish.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())            // UI线程处理
                .doOnNext(o -> {
                    if (o instanceof RefreshCheckVoucherListEvent) {
                        if (((RefreshCheckVoucherListEvent) o).getIsRefresh()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    //看预约
    public static void start(Activity activity, int requestId, int userId, String from, int type) {
        Intent intent = new Intent(activity, ClientPhoneSelectActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra(EXTRA_KEY_USER_ID, userId);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        // Uses request code 11, so the caller's onActivityResult can tell booking results apart
        // from the voucher path's 161.
        activity.startActivityForResult(intent,11);
    }
    //验证凭证
    public static void startVertify(Activity activity, int requestId, int userId, String payIds, String from, int voucherType, String phone) {
        Intent intent = new Intent(activity, ClientPhoneSelectActivity.class);
        intent.putExtra("requestId", requestId);
        intent.putExtra(EXTRA_KEY_USER_ID, userId);
        intent.putExtra("payIds", payIds);
        intent.putExtra("from", from);
        intent.putExtra("voucher_type", voucherType);
        intent.putExtra("phone", phone);
        // Request code 161 marks results from the voucher path for the calling activity.
        activity.startActivityForResult(intent, 161);
    }
}
