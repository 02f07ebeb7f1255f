/*
 * Shows the detail of one monthly property list, either for a single store (type "1") or for an
 * office (type "2"), and lets the user confirm it or open a row for editing. The screen reads its
 * id, type, check month and states from the launch intent, builds a DetailAdapter over mDatas, and
 * fetches the detail through the presenter on every resume. The presenter's results arrive in
 * showPropertyDetailResultView and showConfirmPropertyResultView, which refill mDatas, attach the
 * approval timeline as the adapter's footer, or close the screen. Edit taps come back from the
 * adapter into editClick, which opens AddPropertyActivity.
 */
package com.evlevex.tonglian.ui.mine.property_list.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PropertyDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CheckTimeLineBean;
import com.evlevex.tonglian.model.newentity.mine.InventoryArrBean;
import com.evlevex.tonglian.model.newentity.mine.PropertyDetail;
import com.evlevex.tonglian.model.newentity.mine.PropertyOfficeDetailBean;
import com.evlevex.tonglian.model.newentity.mine.PropertyStoreDetailListBean;
import com.evlevex.tonglian.presenter.mine.PropertyDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.property_list.AddPropertyActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 名    称: 财产清单详情
 */
public class DetailActivity extends BaseActivity implements PropertyDetailContract.View, DetailAdapter.ItemClickListener {
    public static final String EXTRA_KEY_ID = "store_or_office_id";
    public static final String EXTRA_KEY_DATE = "check_date";
    public static final String EXTRA_KEY_STATE = "state";
    /**
     * Rows shown by DetailAdapter, which holds this same list instance. It is therefore cleared
     * and refilled in place and then the adapter is notified.
     */
    private List<PropertyStoreDetailListBean> mDatas = new ArrayList<>();
    private DetailAdapter mAdapter;
    private PropertyDetailContract.Presenter mPresenter;
    private View mFooterView;
    private String mCheckMonth;
    private int mId;
    private String mType;
    /**
     * Parent list state from the intent. Here "1" hides the confirm button, and the adapter
     * receives it to decide when edit buttons show.
     */
    private String mParentState;
    /**
     * Numeric list state. A value of 3 hides the confirm button for office lists.
     */
    private int mState;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText("财产清单");
        // Both the type and parent_state extras are compared with equals below, so they must be
        // present. start always puts them.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mType = getIntent().getStringExtra("type");
        mCheckMonth = getIntent().getStringExtra(EXTRA_KEY_DATE);
        mParentState=getIntent().getStringExtra("parent_state");
        //财产清单状态
        mState=getIntent().getIntExtra(EXTRA_KEY_STATE,0);
        // Store lists never show confirm. Office lists hide it when the state is 3 or the parent
        // state is "1", and otherwise keep the layout's own visibility.
        if (mType.equals("1")) {
            mTvConfirm.setVisibility(View.GONE);
        } else {
            if (mState==3){
                mTvConfirm.setVisibility(View.GONE);
            }else if (mParentState.equals("1")){
                mTvConfirm.setVisibility(View.GONE);
            }
        }
        mAdapter = new DetailAdapter(this, mDatas, mType,mParentState,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // One cancellable spinner serves both the load request and the confirm request. The show
        // and hide helpers check isShowing, so repeated calls do nothing extra.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new PropertyDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressbar();
        // Reloading on every resume also refreshes the rows after returning from
        // AddPropertyActivity.
        mPresenter.getPropertyDetail(mCheckMonth, mId, mType, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Sends the confirm request. Its result later hides the spinner in
                // showConfirmPropertyResultView.
                mPresenter.confirmProperty(mId, mCheckMonth, UserInfoUtils.getUserToken(this));
                showProgressbar();
                break;
        }
    }

    @Override
    public void showPropertyDetailResultView(BaseResponse response) {
        hideProgressbar();
        // Any code other than "200" leaves the current rows untouched and only shows the server
        // message.
        if (response.getCode().equals("200")) {
            mDatas.clear();
            if (mType.equals("1")) {//门店
                // The untyped payload is turned back into JSON and parsed into the store bean. A
                // store list always becomes exactly one row.
                PropertyStoreDetailListBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PropertyStoreDetailListBean>() {
                });
                mDatas.add(bean);
                mAdapter.notifyDataSetChanged();
                if (bean.getCheck_time_line() != null) {
                    setFooterViewData(bean.getCheck_time_line());
                }

            } else if (mType.equals("2")) {//办公室
                PropertyOfficeDetailBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<PropertyOfficeDetailBean>() {
                });

                // Office rows are appended in order: each store's own row, then the type "3"
                // summary row, then the office public property row. This puts the office row last
                // whenever office_info is present.
                if (bean.getStore_list() != null) {
                    mDatas.addAll(bean.getStore_list());
                    // 展示门店汇总页面
                    getStoreAllNumber(bean);
                }
                if (bean.getOffice_info() != null) {
                    PropertyStoreDetailListBean bean1 = new PropertyStoreDetailListBean();
                    bean1.setStore_name("办公室公共财产");
                    bean1.setSignature_img(bean.getOffice_info().getSignature_img());
                    bean1.setSignature_time(bean.getOffice_info().getSignature_time());
                    bean1.setAgent_name(bean.getOffice_info().getAgent_name());
                    if (bean.getOffice_info().getList() != null) {
                        bean1.setStore_info(bean.getOffice_info().getList());
                        // The date and store id come from the first entry, when the list holds one.
                        if (!bean.getOffice_info().getList().isEmpty()) {
                            bean1.setDate(bean.getOffice_info().getList().get(0).getDate());
                            bean1.setStore_id(bean.getOffice_info().getList().get(0).getStore_id());
                        }
                    }
                    // Type "2" marks this built row as office property. The adapter labels it that
                    // way and editClick opens it in office mode.
                    bean1.setType("2");
                    mDatas.add(mDatas.size(), bean1);
                }

                // The footer is attached after the rows are notified. Each successful load
                // inflates a fresh footer with a new timeline adapter.
                mAdapter.notifyDataSetChanged();
                if (bean.getCheck_time_line() != null) {
                    setFooterViewData(bean.getCheck_time_line());
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showConfirmPropertyResultView(BaseResponse response) {
        hideProgressbar();
        // On success the screen closes. On failure it stays open and shows the message.
        if (response.getCode().equals("200")) {
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * Builds a type "3" summary row that totals inventory and last-month counts across all stores,
     * grouped by set_id. The first pass keeps one clone per distinct set_id in first-seen order,
     * and the second pass zeroes each one and adds every matching store entry. For example, if
     * store A has set 5 with 2 and 1 and store B has set 5 with 3 and 4, the summary gets one set
     * 5 entry with 5 and 5. Every store's getStore_info must be non-null.
     */
    private void getStoreAllNumber(PropertyOfficeDetailBean bean) {
        //门店汇总
        PropertyStoreDetailListBean bean1 = new PropertyStoreDetailListBean();
        List<InventoryArrBean> list = new ArrayList<>();
        bean1.setStore_name("门店汇总");
        bean1.setType("3");
        //汇总所有商品
        for (int i = 0; i < bean.getStore_list().size(); i++) {
            for (int j = 0; j < bean.getStore_list().get(i).getStore_info().size(); j++) {
                InventoryArrBean inventory = bean.getStore_list().get(i).getStore_info().get(j);
                boolean isHasKey = false;
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getSet_id() == inventory.getSet_id()) {
                        isHasKey = true;
                        break;
                    }
                }
                if (!isHasKey) {
                    list.add(inventory.clone());
                }
            }
        }
        //所有商品赋值为0
        for (int i = 0; i < list.size(); i++) {
            InventoryArrBean inventoryArrBean = list.get(i);
            inventoryArrBean.setInventory_num(0);
            inventoryArrBean.setLast_month_num(0);
            //每个商品数据累加
            for (int j = 0; j < bean.getStore_list().size(); j++) {
                for (int k = 0; k < bean.getStore_list().get(j).getStore_info().size(); k++) {
                    if (bean.getStore_list().get(j).getStore_info().get(k).getSet_id() == inventoryArrBean.getSet_id()) {
                        InventoryArrBean inventoryArrBean1 = bean.getStore_list().get(j).getStore_info().get(k);
                        int inventory_num = inventoryArrBean.getInventory_num();
                        int last_month_num = inventoryArrBean.getLast_month_num();
                        inventoryArrBean.setInventory_num(inventory_num + inventoryArrBean1.getInventory_num());
                        inventoryArrBean.setLast_month_num(last_month_num + inventoryArrBean1.getLast_month_num());
                        // The remark is blanked on every summed entry, so no single store's remark
                        // appears in the summary.
                        inventoryArrBean.setRemark("");
                    }
                }
            }
        }
        bean1.setStore_info(list);
        mDatas.add(mDatas.size(), bean1);
    }

    private void setFooterViewData(List<CheckTimeLineBean> list) {
        // Inflated with no parent so the adapter can attach it as its final item.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_property_detail_checkline, null);
        mAdapter.setFooterView(mFooterView);
        RecyclerView recyclerView = mFooterView.findViewById(R.id.recyclerViewCheckList);
        CheckProcessListAdapter adapter = new CheckProcessListAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void editClick(int position) {
        // position comes from the adapter at bind time and indexes mDatas directly. The footer
        // never calls this because it has no edit button.
        PropertyStoreDetailListBean bean = mDatas.get(position);
        PropertyDetail detail = new PropertyDetail();
        detail.setDate(bean.getDate());
        detail.setStore_name(bean.getStore_name());
        detail.setSignature_img(bean.getSignature_img());
        detail.setInv_id(bean.getInv_id());
        detail.setInventoryArr(bean.getStore_info());
        // Only rows typed "2" open the editor in office mode. Null, "1" and "3" all open it in
        // store mode.
        if (mDatas.get(position).getType() != null) {
            if (mDatas.get(position).getType().equals("2")) {
                AddPropertyActivity.start(this, "2", detail, "edit");
            } else {
                AddPropertyActivity.start(this, "1", detail, "edit");
            }
        } else {
            AddPropertyActivity.start(this, "1", detail, "edit");
        }
    }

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
     * Launch helper that puts all five extras initView reads. The literal keys "type" and
     * "parent_state" must match the strings used in initView.
     */
    public static void start(Context context, String type, int id, String checkDate ,String parentState,int state) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_DATE, checkDate);
        intent.putExtra("parent_state", parentState);
        intent.putExtra(EXTRA_KEY_STATE, state);
        context.startActivity(intent);
    }

}
