/*
 * Shows the case managers for one house and lets the user chat with or phone one of them. When the
 * launching intent carries a non-empty house id, initData asks the presenter for the list, and
 * showGetCaseManagerListResultView fills the adapter. Tapping a contact stores that entry and asks
 * the presenter for the contact's chat id. The reply opens a shop or office chat room, depending
 * on the tag_from extra. Closing and pressing back both use the same slide-down exit animation.
 */
package com.evlevex.tonglian.ui.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ContactCaseManagerContract;
import com.evlevex.tonglian.model.entity.message.CaseManager;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.project.ContactCaseManagerPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.project.adapter.ContactCaseManagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 联系客户经理
 */
public class ContactCaseManagerActivity extends BaseActivity implements ContactCaseManagerAdapter.OnItemClickListener,
        ContactCaseManagerContract.View{
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String EXTRA_KEY_HOUSE_ID = "house_id";

    // ===========================================================
    // Fields
    // ===========================================================

    private ContactCaseManagerContract.Presenter mPresenter;
    private ContactCaseManagerAdapter mAdapter;
    /**
     * Entry from the most recent contact tap. showGetUserChatIdResultView reads its name, avatar
     * and phone, so it must be set before that reply arrives.
     */
    private CaseManager.ListBean mUserInfo;
    /**
     * Origin tag from the intent. Only "store" and "office" open a chat room, and any other value
     * makes a successful chat-id reply do nothing.
     */
    private String mTagFrom;

    /**
     * Filled in by ContactCaseManagerActivity_ViewBinding.
     */
    @BindView(R.id.rcy_contact_list)
    RecyclerView mListView;

    // ===========================================================
    // LifeCycle
    // ===========================================================

    @Override
    public int getResLayoutId() {
        return R.layout.activity_contact_case_manager;
    }

    @Override
    public void initView() {
        // Starts empty with zero capacity. Rows appear only after refreshAdapter is called with
        // the fetched list.
        mAdapter = new ContactCaseManagerAdapter(new ArrayList<CaseManager.ListBean>(0), this);
        mAdapter.setOnItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ContactCaseManagerPresenter(this);
        mTagFrom = getIntent().getStringExtra("tag_from");
        // With no house id, or an empty one, no request is sent and the list stays empty.
        if (getIntent().hasExtra(EXTRA_KEY_HOUSE_ID) && !StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID))) {
            LogUtils.e("house_id", getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID));
            mPresenter.getCaseManagerList(getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID), UserInfoUtils.getUserToken(this), mTagFrom);
        }
    }

    @OnClick({R.id.rly_close})
    public void onClose() {
        finish();
        overridePendingTransition(R.anim.anim_no, R.anim.push_bottom_out);
    }

    @Override
    public void showGetCaseManagerListResultView(CaseManager manager) {
        // A null or empty list leaves the rows already shown unchanged, so an empty result clears
        // nothing.
        if (manager.getList() != null && manager.getList().size() > 0) {
            mAdapter.refreshAdapter(manager.getList());
        }
    }

    @Override
    public void contactClick(CaseManager.ListBean bean) {
        mUserInfo = bean;
        // The numeric id is sent as its decimal string, for example 15 becomes "15". The presenter
        // answers through showGetUserChatIdResultView or showGetUserChatIdErrorView.
        mPresenter.getUserChatId(String.valueOf(bean.getId()), bean.getPhone(), "1", 2);
    }

    @Override
    public void showGetUserChatIdResultView(BaseResponse response) {
        // The code is compared as the string "200". Any other code shows the server's own message
        // instead.
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                Gson gson = new Gson();
                // Serializing the untyped data back to JSON and parsing it again turns it into a
                // ChatUserOnlyId.
                ChatUserOnlyId searchUserInfo = gson.fromJson(gson.toJson(response.getData()).toString(), ChatUserOnlyId.class);
                // A null or empty only_id ends here without any message to the user.
                if (searchUserInfo.getOnly_id() != null && !StringUtils.isEmpty(searchUserInfo.getOnly_id())) {
                    // If the id equals the user's own stored chat id, a toast is shown in place of
                    // opening a chat.
                    if (!searchUserInfo.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this))) {
                        if (mTagFrom.equals("store")) {
                            // The house id is read again from the intent and passed to the chat
                            // room along with the contact's details.
                            ChatRoomActivity.startForShop(this, searchUserInfo.getOnly_id(), mUserInfo.getName(), mUserInfo.getHead_portrait(), mUserInfo.getPhone(), getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID));
                        }else if (mTagFrom.equals("office")) {
                            ChatRoomActivity.startForOffice(this, searchUserInfo.getOnly_id(), mUserInfo.getName(), mUserInfo.getHead_portrait(), mUserInfo.getPhone(), getIntent().getStringExtra(EXTRA_KEY_HOUSE_ID));
                        }
                    } else {
                        ToastUtils.showShort(this, "自己无法跟自己聊天");
                    }
                }
            } else {
                ToastUtils.showShort(this, "无法咨询");
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetUserChatIdErrorView(String msg) {
        ToastUtils.showShort(this, "无法咨询");
    }

    @Override
    public void callClick(String phone) {
        // An empty phone number is ignored, so no call is attempted.
        if (!StringUtils.isEmpty(phone)) {
            PhoneUtil.call(this, phone);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the base handling so that back uses the same exit animation as onClose.
        overridePendingTransition(R.anim.anim_no, R.anim.push_bottom_out);
    }

    // ===========================================================
    // Static methods
    // ===========================================================

    /**
     * 启动页面
     * @param context
     * @param houseID
     * @param tagFrom
     */
    public static void start(Context context, String houseID, String tagFrom) {
        // initData reads both extras back under these same keys.
        Intent intent = new Intent(context, ContactCaseManagerActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseID);
        intent.putExtra("tag_from", tagFrom);
        context.startActivity(intent);
    }

}
