/*
 * Lists refund requests under review, one card per TuikuanCheckBean, with an optional trailing
 * footer counted the same way as in TuikuanCheckUserAdapter. onBindViewHolder sends data rows to
 * initView. initView fills the text fields, picks the refund type label, and nests up to three
 * lists: the review log, the attached pictures and, at stage 4, transfer screenshots. The status
 * passed in controls the visible parts: stage 4 shows screenshots and hides the review button,
 * stages 1 and 2 show the button, and other stages show neither. User actions go out through
 * ItemClickListener with the position the card was bound at.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.TuikuanCheckBean;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenListImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuikuanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_FOOTER = 1;
  private static final int TYPE_NORMAL = 2;
  private View mFooterView;
  private Context mContext;
  private List<TuikuanCheckBean> mDataList;
  /**
   * Review stage of the page that owns this adapter. initView compares it against 1, 2 and 4.
   */
  private int mStatus;
  private ItemClickListener mListener;

  public TuikuanListAdapter(Context context, List<TuikuanCheckBean> dataList, int status,
      ItemClickListener mClickListener) {
    this.mContext = context;
    this.mDataList = dataList;
    this.mStatus = status;
    this.mListener = mClickListener;
  }

  /**
   * Replaces the list reference instead of copying into the old list, so a later emptyAdapter
   * clears the newly supplied list.
   */
  public void setData(List<TuikuanCheckBean> dataList) {
    this.mDataList = dataList;
    notifyDataSetChanged();
  }

  public void emptyAdapter() {
    mDataList.clear();
    notifyDataSetChanged();
  }

  public void setFooterView(View footerView) {
    mFooterView = footerView;
    // mFooterView is assigned first, so getItemCount()-1 is the footer slot; for example, 5
    // refunds put the footer at index 5.
    notifyItemInserted(getItemCount() - 1);
  }

  @Override
  public int getItemViewType(int position) {
    if (mFooterView == null) {
      return TYPE_NORMAL;
    }
    // Reached only with a footer present. The last index, equal to mDataList.size(), is the
    // footer.
    if (position == getItemCount() - 1) {
      return TYPE_FOOTER;
    }
    return TYPE_NORMAL;
  }

  @Override
  public int getItemCount() {
    if (mFooterView != null) {
      return mDataList.size() + 1;
    } else {
      return mDataList.size();
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (mFooterView != null && viewType == TYPE_FOOTER) {
      return new FooterVH(mFooterView);
    }
    View itemView =
        LayoutInflater.from(mContext).inflate(R.layout.listitem_tuikuan_check_view, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The early return also skips the footer row, which needs no binding.
    if (mDataList == null || mDataList.size() <= 0) return;

    int itemType = getItemViewType(position);

    if (itemType == TYPE_NORMAL) {
      if (holder instanceof ViewHolder) {

        ViewHolder mHolder = (ViewHolder) holder;
        initView(mHolder, position);
        initEvent(mHolder, position);
      }
    }
  }

  private void initView(final ViewHolder mHolder, final int position) {

    final TuikuanCheckBean dataBean = mDataList.get(position);

    // Maps the bean's refund type code, 0 through 5, to its display label.
    switch (dataBean.getType()) {
      case 1:
        mHolder.tvType.setText("意向金转定");
        break;
      case 2:
        mHolder.tvType.setText("退保管金");
        break;
      case 3:
        mHolder.tvType.setText("保管金转定");
        break;
      case 4:
        mHolder.tvType.setText("退中介费");
        break;
      case 5:
        mHolder.tvType.setText("退案场费");
        break;
      case 0:
        mHolder.tvType.setText("退意向金");
    }

    // Each line is a fixed label followed by the bean's value, and the amount carries a unit
    // suffix.
    mHolder.tvTuikuanId.setText("退款ID：" + dataBean.getId());
    mHolder.tvCommitTime.setText("提交时间：" + dataBean.getCreate_time());
    mHolder.tvCommitUser.setText("提交人：" + dataBean.getAgent_name());
    mHolder.tvTuikuanMoney.setText("退款金额：" + dataBean.getRefund_money() + "元");
    mHolder.tvShoukuanId.setText("收款ID：" + dataBean.getPay_log_id());
    mHolder.tvShopAddress.setText("商铺地址：" + dataBean.getHouse_address());
    mHolder.tvShopId.setText("商铺ID：" + dataBean.getHouse_id());
    mHolder.tvShoukuanTime.setText("收款提交时间：" + dataBean.getPay_create_time());
    mHolder.tvBank.setText("收款卡开户行：" + dataBean.getBank());
    mHolder.tvBankUser.setText("收款卡户名：" + dataBean.getName());
    mHolder.tvBankNumber.setText("收款卡卡号：" + dataBean.getCard_no());
    mHolder.tvShoukuanNumber.setText("退款凭证编号：" + dataBean.getReceipt_number());
    mHolder.tvOther.setText("其他说明：" + dataBean.getRemark());

    // Stage 4 cards are read-only: the review button is hidden and the transfer-screenshot block
    // is shown.
    if (mStatus == 4) {
      mHolder.tvCommitCheck.setVisibility(View.GONE);
      mHolder.mLayoutCheckedLog.setVisibility(View.VISIBLE);
      mHolder.mLayoutTransferShot.setVisibility(View.VISIBLE);

      ArrayList<MediaFile> transferMedias = new ArrayList<>();
      // Each screenshot URL is the base image host, then the bean's file path, then the image
      // name, laid out three per row. When there are none, the label says so and the grid's
      // adapter is removed, so a recycled card shows no earlier screenshots.
      if (dataBean.getTransfer_image_array() != null && dataBean.getTransfer_image_array().size() > 0) {
        mHolder.mTvTransferShot.setText("退款截图：");

        for (int i = 0; i < mDataList.get(position).getTransfer_image_array().size(); i++) {
          String imgUrl =
              ApiHostManager.getInstance().getBaseImageUrl()
                  + dataBean.getFile_path()
                  + dataBean.getTransfer_image_array().get(i).getImg_name();
          transferMedias.add(new MediaFileImp(imgUrl));
        }

        CheckOpenListImageAdapter transferImageAdapter =
            new CheckOpenListImageAdapter(mContext, transferMedias);
        GridLayoutManager transferManager = new GridLayoutManager(mContext, 3);
        transferManager.setOrientation(GridLayoutManager.VERTICAL);
        mHolder.mRcScreenShot.setLayoutManager(transferManager);
        mHolder.mRcScreenShot.setAdapter(transferImageAdapter);
      } else {
        mHolder.mTvTransferShot.setText("退款截图：无");
        mHolder.mRcScreenShot.setAdapter(null);
      }
    } else {
      mHolder.mLayoutCheckedLog.setVisibility(View.VISIBLE);
      mHolder.mLayoutTransferShot.setVisibility(View.GONE);

      // Only stages 1 and 2 let the user submit a review. The click reports the bound position to
      // the listener.
      if (mStatus == 1 || mStatus == 2) {
        mHolder.tvCommitCheck.setVisibility(View.VISIBLE);
        mHolder.tvCommitCheck.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mListener.check(position);
              }
            });
      } else {
        mHolder.tvCommitCheck.setVisibility(View.GONE);
      }
    }
    // 查看审核日志
    TuikuanCheckUserAdapter adapter =
        new TuikuanCheckUserAdapter(mContext, mDataList.get(position).getCheck_log());
    // A new log adapter and layout manager are built on every bind, so a recycled card never keeps
    // the previous refund's log. The log adapter holds the bean's own check-log list.
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mHolder.mLayoutCheckedLog.setLayoutManager(layoutManager);
    mHolder.mLayoutCheckedLog.setAdapter(adapter);

    // Picture URLs are built the same way as the screenshot URLs. With no images the list stays
    // empty, and the grid still gets an adapter.
    ArrayList<MediaFile> medias = new ArrayList<>();
    if (dataBean.getImage_array() != null && dataBean.getImage_array().size() > 0) {
      for (int i = 0; i < mDataList.get(position).getImage_array().size(); i++) {

        String imgUrl =
            ApiHostManager.getInstance().getBaseImageUrl()
                + dataBean.getFile_path()
                + dataBean.getImage_array().get(i).getImg_name();

        medias.add(new MediaFileImp(imgUrl));
      }
    }

    final CheckOpenListImageAdapter imageAdapter =
        new CheckOpenListImageAdapter(mContext, medias, true, 14);

    // Three columns in vertical order, matching the screenshot grid.
    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
    manager.setOrientation(GridLayoutManager.VERTICAL);
    mHolder.mRecyclerViewPic.setLayoutManager(manager);
    mHolder.mRecyclerViewPic.setAdapter(imageAdapter);

    // The callback passes both the row position and how many more pictures the image grid allows.
    imageAdapter.setItemAddPicClickListener(
        new CheckOpenListImageAdapter.ItemClickListener() {
          @Override
          public void itemAddPicClick(int remainCount) {
            // Forwards only when a listener was supplied. Here and in the card click below, the
            // position is the value captured when the card was bound.
            if (mListener != null) {
              mListener.continueAddPic(position, remainCount);
            }
          }
        });

    // A tap anywhere on the card asks the listener to open that refund's details.
    mHolder.mLayoutParent.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mListener != null) {
              mListener.toDetailClick(position);
            }
          }
        });
  }

  /**
   * Called after initView for each data row. It has no body, so every listener on a card is set in
   * initView.
   */
  private void initEvent(final ViewHolder mHolder, final int position) {}

  private static class FooterVH extends RecyclerView.ViewHolder {
    public FooterVH(View itemView) {
      super(itemView);
    }
  }

  /**
   * Holds the views of one refund card. They are looked up once, when the holder is created, so
   * binding does no view lookups.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvType, tvTuikuanId, tvCommitTime, tvCommitUser, tvTuikuanMoney;
    TextView tvShoukuanId, tvShopAddress, tvShopId, tvShoukuanTime, tvBank;
    TextView tvBankUser, tvBankNumber, tvShoukuanNumber, tvOther, tvCommitCheck;
    /**
     * Nested lists for the attached pictures, the review log and the transfer screenshots, in that
     * order.
     */
    RecyclerView mRecyclerViewPic, mLayoutCheckedLog, mRcScreenShot;
    RelativeLayout mLayoutTransferShot;
    TextView mTvTransferShot;
    LinearLayout mLayoutParent;

    public ViewHolder(View itemView) {
      super(itemView);

      tvType = itemView.findViewById(R.id.tv_tuikuan_type);
      tvTuikuanId = itemView.findViewById(R.id.tv_tuikuan_id);
      tvCommitTime = itemView.findViewById(R.id.tv_commit_time);
      tvCommitUser = itemView.findViewById(R.id.tv_commit_user);
      tvTuikuanMoney = itemView.findViewById(R.id.tv_tuikuan_money);

      tvShoukuanId = itemView.findViewById(R.id.tv_shoukuan_id);
      tvShopAddress = itemView.findViewById(R.id.tv_address);
      tvShopId = itemView.findViewById(R.id.tv_shop_id);
      tvShoukuanTime = itemView.findViewById(R.id.tv_shoukuan_submit_time);
      tvBank = itemView.findViewById(R.id.tv_bank);
      tvBankUser = itemView.findViewById(R.id.tv_bank_username);
      tvBankNumber = itemView.findViewById(R.id.tv_bank_number);
      tvShoukuanNumber = itemView.findViewById(R.id.tv_tuikuan_number);
      tvOther = itemView.findViewById(R.id.tv_other);
      mRecyclerViewPic = itemView.findViewById(R.id.recyclerView);
      tvCommitCheck = itemView.findViewById(R.id.tv_check);
      mLayoutCheckedLog = itemView.findViewById(R.id.recyclerView_check);
      mLayoutTransferShot = itemView.findViewById(R.id.rl_transfer_screenshot);
      mRcScreenShot = itemView.findViewById(R.id.rc_transfer_image);
      mTvTransferShot = itemView.findViewById(R.id.tv_transfer);
      mLayoutParent = itemView.findViewById(R.id.ll_parent);
    }
  }

  /**
   * Callbacks that the hosting screen implements. Each one receives the adapter position of the
   * card as it was when bound.
   */
  public interface ItemClickListener {

    void check(int position);

    /**
     * remainCount is passed through from the picture grid's add-picture tap.
     */
    void continueAddPic(int position, int remainCount);

    void toDetailClick(int position);
  }
}
