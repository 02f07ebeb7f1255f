/*
 * Lists the user's saved shop subscriptions and lets them apply, add, edit or delete one. The list
 * is reloaded from the presenter in every onResume, so changes made on SubcribeShopActivity appear
 * on return. An empty result sends the user to that screen and closes this one. Tapping a row
 * opens MainActivity, posts a CheckProjectEvent built from the row's filters over RxBus, and
 * finishes. Deleting goes through DeleteSubcribeDialog, a progress HUD and the presenter; on
 * success the dialog closes and the list is loaded again.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.evlevex.tonglian.contract.mine.SubcribeListContract;
import com.evlevex.tonglian.event.CheckProjectEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.SubcribeListBean;
import com.evlevex.tonglian.presenter.mine.SubcribeListPresenter;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class SubcribeRecordListActivity extends BaseActivity
    implements SubcribeRecordListAdapter.ItemClickListener, SubcribeListContract.View
{
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_right)
  TextView mTvRight;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  private SubcribeRecordListAdapter mAdapter;
  /**
   * Replaced by a newly parsed list after each load and handed to the adapter with setData, so the
   * adapter rows and this list stay aligned by position.
   */
  private List<SubcribeListBean> mDatas = new ArrayList<>();
  /**
   * Kept so that showDeleteResultView can dismiss the dialog once the delete succeeds.
   */
  private DeleteSubcribeDialog mDialog;
  private KProgressHUD mProgressHud;
  private SubcribeListContract.Presenter mPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getResLayoutId()
  {
    return R.layout.activity_subcribe_record_list;
  }

  @Override
  public void initView()
  {
    mTvTitle.setText(getString(R.string.subcribe_shop));
    mTvRight.setText(getString(R.string.add_subcribe));

    // Because the HUD is cancellable, the user can close it with back before the delete result
    // arrives.
    mProgressHud = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(true);

    mAdapter = new SubcribeRecordListAdapter(this, mDatas);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setHasFixedSize(true);
    mAdapter.setItemClickListener(this);
  }

  @Override
  public void initData(Bundle savedInstanceState)
  {
    // onResume calls the presenter, so this must have run before the first onResume.
    mPresenter = new SubcribeListPresenter(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    mPresenter.getGetSubcribeList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
  }

  @OnClick({R.id.rly_back, R.id.tv_right})
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.rly_back:
        finish();
        break;

      case R.id.tv_right:
        // Opens the subscription screen with no existing subscription, whereas onEditClick passes
        // the row's bean.
        SubcribeShopActivity.start(this, null);
        break;
    }
  }

  @Override
  public void onItemClick(int position)
  {
    MainActivity.start(this);

    // Prices are sent as empty strings only when both are present and both parse to zero, for
    // example "0" and "0.00". Values such as "100" and "200", or a pair with one empty side, are
    // passed as they are.
    if (!StringUtils.isEmpty(mDatas.get(position).getPrice_start())&&!StringUtils.isEmpty(mDatas.get(position).getPrice_end()))
    {
      float priceStart = Float.valueOf(mDatas.get(position).getPrice_start());
      float priceEnd = Float.valueOf(mDatas.get(position).getPrice_end());
      if (priceStart == 0 && priceEnd == 0)
      {
        RxBus.getInstance().post(new CheckProjectEvent(true, mDatas.get(position).getDisc(),
            String.valueOf(mDatas.get(position).getBusiness_id()), mDatas.get(position).getIndustry_type(),
            mDatas.get(position).getArea_start(), mDatas.get(position).getArea_end(),"","",
            mDatas.get(position).getRoad_name()));
      } else
      {
        RxBus.getInstance().post(new CheckProjectEvent(true, mDatas.get(position).getDisc(),
            String.valueOf(mDatas.get(position).getBusiness_id()), mDatas.get(position).getIndustry_type(),
            mDatas.get(position).getArea_start(), mDatas.get(position).getArea_end(),
            mDatas.get(position).getPrice_start(), mDatas.get(position).getPrice_end(),
            mDatas.get(position).getRoad_name()));
      }
    } else
    {
      RxBus.getInstance().post(new CheckProjectEvent(true, mDatas.get(position).getDisc(),
          String.valueOf(mDatas.get(position).getBusiness_id()), mDatas.get(position).getIndustry_type(),
          mDatas.get(position).getArea_start(), mDatas.get(position).getArea_end(),mDatas.get(position).getPrice_start(),
          mDatas.get(position).getPrice_end(),
          mDatas.get(position).getRoad_name()));
    }
    finish();
  }

  @Override
  public void onEditClick(int position)
  {
    SubcribeShopActivity.start(this, mDatas.get(position));
  }

  @Override
  public void onDeleteClick(int position)
  {
    mDialog = DeleteSubcribeDialog.newInstance(mDatas.get(position).getId());
    mDialog.show(getSupportFragmentManager(), "upgrade");
    mDialog.setDialogCallback(new DeleteSubcribeDialog.DialogCallback()
    {
      @Override
      public void deleteClick(int subcribeId)
      {
        mPresenter.delete(subcribeId, UserInfoUtils.getAgentId(SubcribeRecordListActivity.this), UserInfoUtils.getUserToken(SubcribeRecordListActivity.this));
        // The HUD shown here is hidden in showDeleteResultView whatever the outcome.
        showProgressbar();
      }
    });

  }

  @Override
  public void showGetSubcribeListResultView(BaseResponse response)
  {
    // Code "200" marks success; any other code only shows the server message and leaves the
    // current rows in place.
    if (response.getCode().equals("200"))
    {
      mDatas.clear();
      // No data, or data that prints as an empty list, means there are no subscriptions yet.
      if (response.getData() == null || response.getData().toString().equals("[]"))
      {
        SubcribeShopActivity.start(this, null);
        finish();
      } else
      {
        // The untyped data is written back to JSON and then parsed with a TypeToken to get typed
        // SubcribeListBean items.
        String jsonData = GsonUtils.toJson(response.getData(), true);
        mDatas = GsonUtils.fromJson(jsonData, new TypeToken<List<SubcribeListBean>>()
        {
        });
        if (mDatas.size() > 0)
        {
          mAdapter.setData(mDatas);
        }
      }
    } else
    {
      ToastUtils.showShort(this, response.getMsg());
    }
  }

  @Override
  public void showDeleteResultView(BaseResponse response)
  {
    hideProgressbar();
    if (response.getCode().equals("200"))
    {
      // On failure the dialog stays open behind the toast, so the user can retry or cancel.
      mDialog.dismiss();
      mPresenter.getGetSubcribeList(UserInfoUtils.getAgentId(SubcribeRecordListActivity.this), UserInfoUtils.getUserToken(SubcribeRecordListActivity.this));
    } else
    {
      ToastUtils.showShort(this, response.getMsg());
    }

  }


  private void showProgressbar()
  {
    if (null != mProgressHud && !mProgressHud.isShowing())
    {
      mProgressHud.show();
    }
  }

  private void hideProgressbar()
  {
    if (null != mProgressHud && mProgressHud.isShowing())
    {
      mProgressHud.dismiss();
    }
  }
  /**
   * Opens this screen; it needs no extras.
   */
  public static void start(Context context)
  {
    Intent intent = new Intent(context, SubcribeRecordListActivity.class);
    context.startActivity(intent);
  }
}
