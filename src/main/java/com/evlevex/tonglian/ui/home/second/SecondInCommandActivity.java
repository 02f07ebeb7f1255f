/*
 * Shows the store's current deputy agent, when it was last updated and by whom, and lets the user
 * replace it. initData creates the presenter and fetches the current record, and the commit button
 * opens EditSecondCommandDialog. The dialog's confirmation sends agent id, store id and token to
 * the presenter. A "200" reply to the edit starts a fresh fetch, so the labels refresh from the
 * server, and any other reply shows the server's message as a toast. onCreate re-attaches the
 * callback to a dialog that the fragment manager restored under the "dialog" tag, because the
 * callback is not part of the dialog's saved state.
 */
package com.evlevex.tonglian.ui.home.second;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.SecondInCommandContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.StoreBean;
import com.evlevex.tonglian.presenter.home.SecondInCommandPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/*
 * 二把手
 * */
public class SecondInCommandActivity extends BaseActivity implements SecondInCommandContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_update_time)
    TextView mTvTime;
    @BindView(R.id.tv_update_user)
    TextView mTvUpdateUser;
    private SecondInCommandContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_second_in_command;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag must match the one passed to show() in onClick, or a restored dialog would not
        // be found and would stay without a callback.
        Object restored = getSupportFragmentManager().findFragmentByTag("dialog");
        if (restored instanceof EditSecondCommandDialog) {
            attachDialogCallback((EditSecondCommandDialog) restored);
        }
    }

    private void attachDialogCallback(EditSecondCommandDialog dialog) {
        // The lambda reads mPresenter only when confirm is tapped, not when it is attached.
        dialog.setDialogCallback(agentId -> {
            Map<String, Object> params = new HashMap<>();
            params.put("agent_id", agentId);
            params.put("store_id", UserInfoUtils.getStoreId(this));
            params.put("AuthToken", UserInfoUtils.getUserToken(this));

            mPresenter.editSecondInCommand(params);
        });
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.second_in_command));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the first fetch, and also before any dialog confirmation can call it.
        mPresenter = new SecondInCommandPresenter(this);

        mPresenter.getSecondInCommand(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                EditSecondCommandDialog dialog = EditSecondCommandDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "dialog");
                // Attaching right after show() is enough, because the callback is read only when
                // the user taps confirm.
                attachDialogCallback(dialog);
                break;
        }
    }

    @Override
    public void showEditCommitResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            //重新获取二把手
            mPresenter.getSecondInCommand(UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showGetSecondInCommandResultView(BaseResponse baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            // Data that prints as "[]" means the store has no deputy record, so the labels keep
            // their current text.
            if (!baseResponse.getData().toString().equals("[]")) {
                // The generic data object is turned back into JSON and parsed again to convert it
                // into a StoreBean.
                StoreBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<StoreBean>() {
                });
                // Each label is set only when its own field is non-empty, so an empty value leaves
                // that label's previous text in place.
                if (!StringUtils.isEmpty(bean.getDeputy_agent_name())) {
                    mTvCurrent.setText(String.format("当前二把手：%s", bean.getDeputy_agent_name()));
                }
                if (!StringUtils.isEmpty(bean.getDeputy_update_time())) {
                    mTvTime.setText(String.format("更新时间：%s", bean.getDeputy_update_time()));
                }
                if (!StringUtils.isEmpty(bean.getDeputy_operation_name())) {
                    mTvUpdateUser.setText(String.format("更新人：%s", bean.getDeputy_operation_name()));
                }
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }
}
