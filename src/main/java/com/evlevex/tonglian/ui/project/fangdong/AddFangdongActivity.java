/*
 * Lets the user create a landlord entry for a house or edit an existing one, then submits it
 * through EditFangdongContract.Presenter. The "fangdong" extra selects edit mode. In that mode
 * initView sets the edit title and shows the read-only creator row, and initData copies the passed
 * AddFangdongBean into the form and locks the phone field. The role is picked from a bottom popup
 * whose list reports back through onFangdongRoleItemClick, which stores the choice in mRoleType.
 * On commit the form is checked and packed into a one-element JSON array; showEditResultView then
 * hides the spinner and closes the screen on code "200".
 */
package com.evlevex.tonglian.ui.project.fangdong;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.EditFangdongContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;
import com.evlevex.tonglian.presenter.project.EditFangdongPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @discription 添加房东
 */
public class AddFangdongActivity extends BaseActivity implements CustomPopWindow.ViewInterface,
        RoleTypePopListAdapter.RoleTypeItemClickListener, EditFangdongContract.View {
    private CustomPopWindow mPopWindow;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etRemark)
    EditText mEtRemark;
    @BindView(R.id.tvRole)
    TextView mTvRole;
    @BindView(R.id.rlInputPeople)
    RelativeLayout mLayoutInputPeople;
    @BindView(R.id.etInputPeople)
    EditText mEtInputPeople;
    //房东角色类型：0房东角色类型未选择，1-大房东，2-二房东，3-转租客
    private int mRoleType;
    /**
     * Read from the "house_id" extra in initData, 0 when absent, and sent as house_id with every
     * commit.
     */
    private int mHouseId;
    /**
     * Non-null only in edit mode. Its id marks the submit as an update, and its phone is sent
     * instead of the phone field's text.
     */
    private AddFangdongBean mFangDongMsg;
    private KProgressHUD mProgressHud;
    private EditFangdongContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Not cancellable, so the spinner stays until a result arrives; within this class only
        // showEditResultView hides it.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
        if (getIntent().hasExtra("fangdong")) {
            mTitleTv.setText(getString(R.string.project_edit_fangdong));
            mLayoutInputPeople.setVisibility(View.VISIBLE);
            // The creator row is display-only in edit mode; its text is never sent.
            mEtInputPeople.setFocusable(false);
        } else {
            mTitleTv.setText(getString(R.string.project_add_fangdong));
        }

        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in the order name, phone, role. The first failure shows a toast and
                // returns before the spinner appears, so nothing is sent. The handler also uses
                // mPresenter and mHouseId, which initData sets.
                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showShort(AddFangdongActivity.this, "请输入房东称呼！");
                    return;
                } else if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShort(AddFangdongActivity.this, "请输入房东手机号！");
                    return;
                } else if (mRoleType == 0) {
                    ToastUtils.showShort(AddFangdongActivity.this, "请选择房东角色！");
                    return;
                }
                showProgressbar();
                Map<String, Object> params = new HashMap<>();
                params.put("AuthToken", UserInfoUtils.getUserToken(AddFangdongActivity.this));
                params.put("house_id", mHouseId);
                // Example in add mode: name "A", phone "123", role 2 and a blank remark give
                // landlord_phone as a one-element array whose object holds phone "123", name "A"
                // and landlord_role 2, sent with house_id and AuthToken. An edit also puts the
                // bean's id into the object.
                JSONArray jsonArray = new JSONArray();
                JSONObject attrObject = new JSONObject();
                try {
                    if (mFangDongMsg != null) {
                        //有传入数据证明是编辑房东
                        attrObject.put("id", mFangDongMsg.getId());
                        // In edit mode the phone field was filled from the bean and made
                        // unfocusable, so the bean's phone is what gets sent. If it is empty, the
                        // phone key is left out.
                        if (!StringUtils.isEmpty(mFangDongMsg.getPhone())) {
                            attrObject.put("phone", mFangDongMsg.getPhone());
                        }
                    } else {
                        attrObject.put("phone", mEtPhone.getText().toString());
                    }
                    attrObject.put("name", mEtName.getText().toString());
                    attrObject.put("landlord_role", mRoleType);
                    // A blank remark leaves the key out instead of sending an empty string.
                    if (!StringUtils.isEmpty(mEtRemark.getText().toString())) {
                        attrObject.put("remark", mEtRemark.getText().toString());
                    }
                    jsonArray.put(attrObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The array travels as one JSON string, not as nested map values.
                params.put("landlord_phone", jsonArray.toString());
                mPresenter.commitFangdong(params);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new EditFangdongPresenter(this);
        mHouseId = getIntent().getIntExtra("house_id", 0);
        if (getIntent().hasExtra("fangdong")) {
            // The cast relies on the sender putting an AddFangdongBean as a Serializable, as
            // EditFangDongActivity.actionButton does.
            mFangDongMsg = (AddFangdongBean) getIntent().getSerializableExtra("fangdong");
            mEtPhone.setFocusable(false);
            if (!StringUtils.isEmpty(mFangDongMsg.getName())) {
                mEtName.setText(mFangDongMsg.getName());
            }
            if (!StringUtils.isEmpty(mFangDongMsg.getPhone())) {
                mEtPhone.setText(mFangDongMsg.getPhone());
            }
            if (!StringUtils.isEmpty(mFangDongMsg.getCreator_agent_name())) {
                mEtInputPeople.setText(mFangDongMsg.getCreator_agent_name());
            } else {
                mEtInputPeople.setText("");
                mEtInputPeople.setHint("");
            }
            mRoleType = mFangDongMsg.getLandlord_role();
            // Values outside 1 to 3 leave mTvRole with its layout text but keep mRoleType as
            // received. A 0 therefore still blocks commit until a role is picked.
            switch (mRoleType) {
                case 1:
                    mTvRole.setText("大房东");
                    break;
                case 2:
                    mTvRole.setText("二房东");
                    break;
                case 3:
                    mTvRole.setText("转租客");
                    break;
                default:
                    break;
            }
            if (!StringUtils.isEmpty(mFangDongMsg.getRemark())) {
                mEtRemark.setText(mFangDongMsg.getRemark());
            }
        }
    }

    /**
     * rly_back closes the screen without saving; tvRole opens the role picker.
     */
    @OnClick({R.id.rly_back, R.id.tvRole})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvRole:
                showRoleTypePopView();
                break;

        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_fangdong;
    }

    public void showRoleTypePopView() {
        // Stops repeated taps from stacking a second popup over one that is already showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // This inflated copy only measures the content height so the popup can be sized to fit.
        // The Builder is given the layout id, not this view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        int popupHeight = contentView.getMeasuredHeight();

        //创建并显示popWindow
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, popupHeight)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Full width and measured height, anchored to the bottom of the content root, with the
        // background dimmed to half.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the popup's list with the role names from R.array.fangdong_role_type. Taps come back
     * through onFangdongRoleItemClick with both the role number and its name.
     */
    private void handlePopUpWindowList(View contentView) {

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        RoleTypePopListAdapter adapter = new RoleTypePopListAdapter();
        adapter.setData(Arrays.asList(getResources().getStringArray(R.array.fangdong_role_type)));
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    @Override
    public void onFangdongRoleItemClick(int roleType, String roleName) {
        // mPopWindow is set here because the role list exists only inside the popup that
        // showRoleTypePopView created.
        mPopWindow.dismiss();
        /**
         *房东角色类型：0房东角色类型未选择，1-大房东，2-二房东，3-转租客
         */
        mTvRole.setText(roleName);
        mRoleType = roleType;
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless.
     */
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
     * 数据返回处理
     *
     * @param baseResponse
     */
    @Override
    public void showEditResultView(BaseResponse baseResponse) {
        hideProgressbar();
        if (baseResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功！");
            finish();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showGetLandlordPhoneList(BaseResponse baseResponse) {

    }
}
