/*
 * Lets the user pick extra collection records to submit together with a default record, then opens
 * the next step. initData reads the payment id, order id and origin tag from the Intent and asks
 * the presenter for the list. showListResultView fills the fixed header from the default record
 * and fills the adapter rows from the other records. Taps on a row's checkbox flip that row's
 * check flag in the shared mDatas list. On commit the default id and the checked ids are joined
 * into one comma-separated string. If any record has source 2, the presenter first loads invalid
 * books; otherwise ReceiptOfPaymentAdjustActivity opens directly.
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.SelectCollectContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.InformInvalidBooks;
import com.evlevex.tonglian.model.newentity.client.SelectCollectBean;
import com.evlevex.tonglian.presenter.client.clientnew.SelectCollectPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SelectCollectActivity extends BaseActivity implements SelectCollectContract.View, SelectCollectListAdapter.ItemClickListener {

    @BindView(R.id.rly_collect_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private SelectCollectContract.Presenter mPresenter;
    /**
     * Starts empty so initView can build the adapter before any data arrives. showListResultView
     * later swaps in other_data, and from then on this is the same list object the adapter holds,
     * so check changes made here show up when the list redraws.
     */
    private List<SelectCollectBean.DataBean> mDatas = new ArrayList<SelectCollectBean.DataBean>();
    private SelectCollectListAdapter mAdapter;
    private View mHeaderView;
    /**
     * Stays null until a list reply with code 200 and a non-empty payload has been parsed; commit
     * does nothing while it, or its default record, is null.
     */
    private SelectCollectBean mCollectBeans;
    private boolean mIsContainAdjust; //是否含调整入账
    //由哪个页面跳过来的
    private String mFrom;
    private int mPayId; //付款id
    private int mOederId; //订单id
    private static final String EXTRA_KEY_PAY_ID = "key_pay_id";
    private static final String EXTRA_KEY_ORDER_ID = "key_order_id";
    private static final String EXTRA_KEY_FROM = "from";

    /**
     * payId and order_id are used for the list request; from is later compared with
     * "from_client_progress" to choose the screen that follows.
     */
    public static void start(Activity context, int payId,int order_id,String from) {
        Intent intent = new Intent(context, SelectCollectActivity.class);
        intent.putExtra(EXTRA_KEY_PAY_ID, payId);
        intent.putExtra(EXTRA_KEY_ORDER_ID, order_id);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_collect;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.select_collect));
        mAdapter = new SelectCollectListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setItemClickListener(this);
        // Inflated without a parent, so layout params on the header's root element are not
        // applied; the adapter shows this view at position 0.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_select_collect_header, null);

        // With a header set, every data row sits one adapter position lower than its index in
        // mDatas.
        mAdapter.setHeaderView(mHeaderView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra reads as 0.
        mPayId = getIntent().getIntExtra(EXTRA_KEY_PAY_ID, 0);
        mOederId = getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_FROM);
        mPresenter = new SelectCollectPresenter(this);
        // The reply is delivered to showListResultView.
        mPresenter.loadCollectList(UserInfoUtils.getUserToken(this), mPayId, mOederId);

    }
    @OnClick({R.id.rly_back, R.id.tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.tv_commit:
                // Nothing can be submitted until the list has loaded with a default record.
                if(null == mCollectBeans || null == mCollectBeans.getDefault_data()){
                    break;
                }
                // The default id always comes first, then each checked row's id; for example,
                // default 5 with rows 7 and 9 checked gives "5,7,9".
                StringBuilder builder = new StringBuilder();
                if(null != mCollectBeans){
                    builder.append(mCollectBeans.getDefault_data().getId());
                    if(mCollectBeans.getDefault_data().getSource() == 2){ //含调整入账
                        mIsContainAdjust = true;
                    }
                }

               // Every row is scanned. A checked row adds its id, and any row with source 2 sets
               // mIsContainAdjust, whether it is checked or not. Once set, the flag is not cleared
               // again in this activity.
               for(int i = 0;i < mDatas.size();i++){
                    if(mDatas.get(i).isCheck()){
                        builder.append(",");
                        builder.append(mDatas.get(i).getId());
                    }
                   if(!mIsContainAdjust) {
                       if (mDatas.get(i).getSource() == 2) {
                           mIsContainAdjust = true;
                       }
                   }

                }
               // With an adjusted entry, the presenter loads the invalid books for these ids, and
               // showInvalidBookListResultView then picks the next screen.
               if(mIsContainAdjust){
                   mPresenter.loadInvalidBookList(UserInfoUtils.getUserToken(this),builder.toString());
               }else{
                   // Without an adjusted entry, the adjustment screen opens at once with the id
                   // string and the default id, and this picker closes.
                   ReceiptOfPaymentAdjustActivity.startProgress(this,builder.toString(),mCollectBeans.getDefault_data().getId(),
                           mFrom,0);
                   finish();

               }

                break;

        }

    }

    @Override
    public void onItemClick(int position) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == position) {
                mDatas.get(i).setCheck(!mDatas.get(i).isCheck());
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showListResultView(BaseResponse response) {
        // Only code "200" is handled; any other code leaves the screen unchanged.
        if(response.getCode().equals("200")){
            // An empty payload is detected by its toString being "[]", and in that case nothing is
            // parsed.
            if(!response.getData().toString().equals("[]")){
              // The untyped payload is serialised to JSON and read back, which turns it into a
              // SelectCollectBean.
              mCollectBeans = (SelectCollectBean) GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<SelectCollectBean>() {
                    });
                 if(mCollectBeans.getDefault_data() != null){
                     setHeaderView(mCollectBeans.getDefault_data());
                 }
                if(mCollectBeans.getOther_data() != null){
                    // mDatas is reassigned and passed to the adapter, so both share this list from
                    // here on.
                    mDatas = mCollectBeans.getOther_data();
                    mAdapter.setData(mDatas);
                }

            }


        }

    }

    @Override
    public void showInvalidBookListResultView(BaseResponse response,String ids) {
              // Only a "200" reply leads anywhere; for other codes the picker stays open.
              if(response.getCode().equals("200")){
                  if(!response.getData().toString().equals("[]")){
                      List<InformInvalidBooks> Books = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<InformInvalidBooks>>() {
                      });
                      // When a book list was parsed, InformInvalidActivity opens with the ids and
                      // the default id. Otherwise, and also for a "[]" payload, the adjustment
                      // screen opens only when the origin is "from_client_progress".
                      if(Books != null){
                          InformInvalidActivity.start(this,ids,mCollectBeans.getDefault_data().getId(),mFrom);
                      }else{
                          if(mFrom.equals("from_client_progress")){
                              ReceiptOfPaymentAdjustActivity.startProgress(this,ids,mCollectBeans.getDefault_data().getId(),
                                      mFrom,0);
                          }

                      }

                  }else{
                                  if(mFrom.equals("from_client_progress")){
                                      ReceiptOfPaymentAdjustActivity.startProgress(this,ids,mCollectBeans.getDefault_data().getId(),
                                              mFrom,0);
                                  }

                          }

                  // After any "200" reply the picker closes, whichever screen (if any) was opened.
                  finish();

              }

    }

    //头部布局
    private void setHeaderView(SelectCollectBean.DataBean data) {
        // The default record is always part of the submission, so its checkbox is shown checked
        // and cannot be changed.
        CheckBox checkBox = (CheckBox) mHeaderView.findViewById(R.id.cb_select);
        checkBox.setChecked(true);
        checkBox.setEnabled(false);
        TextView collectId = (TextView) mHeaderView.findViewById(R.id.tv_collect_id);
        collectId.setText("收款ID：" + data.getId());
        TextView collectMoney = (TextView) mHeaderView.findViewById(R.id.tv_collect_money);
        collectMoney.setText("入账金额：" + data.getMoney()+"元");
        TextView commitTime = (TextView) mHeaderView.findViewById(R.id.tv_commit_time);
        commitTime.setText("提交时间：" + data.getCreate_time());
        TextView collectTime = (TextView) mHeaderView.findViewById(R.id.tv_collect_time);
        collectTime.setText("入账时间：" + data.getIncome_time());
        TextView type = (TextView) mHeaderView.findViewById(R.id.tv_type);
        // Maps the numeric type code to its label; a code not listed leaves the text as inflated.
        switch (data.getType()) {
            case 10:
                type.setText("类型：意向金");
                break;
            case 20:
                type.setText("类型：定金");
                break;
            case 30:
                type.setText("类型：保管金");
                break;

            case 40:
                type.setText("类型：押金");
                break;
            case 60:
                type.setText("类型：进场费");
                break;
            case 50:
                type.setText("类型：租金");
                break;
            case 70:
                type.setText("类型：转让费");
                break;
            case 80:
                type.setText("类型：其他");
                break;
            case 90:
                type.setText("类型：佣金");
                break;
            case 91:
                type.setText("类型：中介费");
                break;
            case 92:
                type.setText("类型：案场费");
                break;

        }
        TextView bargainId = (TextView) mHeaderView.findViewById(R.id.tv_bargain_id);
        bargainId.setText("对应成交报告ID：" + data.getBargain_id());
        TextView commitPeople = (TextView) mHeaderView.findViewById(R.id.tv_commit_people);
        commitPeople.setText("提交人："+data.getName());
        TextView source = (TextView) mHeaderView.findViewById(R.id.tv_source);
        // Source 2 is shown as an adjusted entry, and every other value as a normal entry.
        if(data.getSource() == 2){
            source.setText("来源：调整入账");
        }else{
            source.setText("来源：正常入账");
        }

    }
}
