/*
 * Shows a ranked list of people, each row with an avatar, name, phone and performance figure,
 * optionally followed by one footer view after the data rows. The first three rows get medal icons
 * in place of a rank number. The type string passed to the constructor decides whether performance
 * appears as given or with a styled "/人" suffix. The data list is held by reference: append and
 * empty change it in place, and every change triggers a full notifyDataSetChanged. A click on a
 * row reports that row's position to the listener.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.MonthDataRankListBean;

import java.util.List;

public class MonthDataRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's list object, not a copy, so appendAdapter and emptyAdapter change the
     * caller's list; it must be mutable and non-null, since getItemCount reads its size
     * unconditionally.
     */
    private List<MonthDataRankListBean> mDataList;
    private Activity mContext;
    /**
     * When non-null, exactly one extra row is counted after the data rows and rendered as this
     * view.
     */
    private View mFooterView;
    /**
     * The value "1" shows performance unchanged; any other value adds a styled "/人" suffix. It
     * must be non-null, because equals is called on it during binding.
     */
    private String mType;
    private OnItemClickListener mItemClickListener;
    private ImageManager mImageManager;

    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public MonthDataRankListAdapter(Activity context, List<MonthDataRankListBean> list, String type, OnItemClickListener itemClickListener) {
        mDataList = list;
        mContext = context;
        mType = type;
        mItemClickListener = itemClickListener;
        mImageManager = new ImageManager(context);
    }

    /**
     * getItemCount already counts the footer once it is assigned, so the last index is the
     * footer's slot. For example, 5 data rows give a count of 6, and the insertion is reported at
     * position 5.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 更新RecyclerView显示内容
     */
    public void refreshAdapter(List<MonthDataRankListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * 在原来的基础上增加显示内容
     */
    public void appendAdapter(List<MonthDataRankListBean> list) {
        // The rows are appended to the same list object held since the constructor or the last
        // refreshAdapter, so that list must accept addAll.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    // 清空原数据
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 判断是不是最后一个position
     */
    @Override
    public int getItemViewType(int position) {
        // With no footer, every position is a data row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, only the final index (data size) is the footer; all earlier indexes map
        // directly into mDataList.
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The footer holder wraps the single mFooterView instance rather than an inflated layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_month_data_rank_list_view, parent, false);
        return new DataListVH(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // An empty list binds nothing. A footer, if present, still appears because its holder
        // needs no binding.
        if (mDataList != null && mDataList.size() > 0) {
            // The footer position is skipped here, so mDataList.get(position) is only reached for
            // indexes below the data size.
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH dataListVH = (DataListVH) holder;
                    MonthDataRankListBean bean = mDataList.get(position);
                    // With three or more rows, positions 0, 1 and 2 show the first, second and
                    // third medal and hide the number. Later rows show the 1-based rank, so
                    // position 3 displays "4".
                    if (mDataList.size() >= 3) {
                        if (position == 0) {
                            dataListVH.mIvTop.setImageResource(R.drawable.icon_first);
                            dataListVH.mIvTop.setVisibility(View.VISIBLE);
                            dataListVH.mTvNumber.setVisibility(View.GONE);
                        } else if (position == 1) {
                            dataListVH.mIvTop.setImageResource(R.drawable.icon_second);
                            dataListVH.mIvTop.setVisibility(View.VISIBLE);
                            dataListVH.mTvNumber.setVisibility(View.GONE);
                        } else if (position == 2) {
                            dataListVH.mIvTop.setImageResource(R.drawable.icon_third);
                            dataListVH.mIvTop.setVisibility(View.VISIBLE);
                            dataListVH.mTvNumber.setVisibility(View.GONE);
                        } else {
                            dataListVH.mIvTop.setVisibility(View.GONE);
                            dataListVH.mTvNumber.setVisibility(View.VISIBLE);
                            dataListVH.mTvNumber.setText(String.valueOf(position + 1));

                        }
                    } else {
                        // With fewer than three rows, the number is always hidden and a medal is
                        // always shown: two rows get first and second, and a single row gets
                        // first.
                        dataListVH.mTvNumber.setVisibility(View.GONE);
                        dataListVH.mIvTop.setVisibility(View.VISIBLE);
                        if (mDataList.size() == 2) {
                            if (position == 0) {
                                dataListVH.mIvTop.setImageResource(R.drawable.icon_first);
                            } else if (position == 1) {
                                dataListVH.mIvTop.setImageResource(R.drawable.icon_second);
                            }
                        } else if (mDataList.size() == 1) {
                            dataListVH.mIvTop.setImageResource(R.drawable.icon_first);
                        }
                    }

                    // A missing or empty image address falls back to the bundled default head
                    // drawable, so the avatar is set on every bind.
                    if (!StringUtils.isEmpty(bean.getImg())) {
                        mImageManager.loadCircleImage(bean.getImg(), dataListVH.mIvHeader);
                    } else {
                        mImageManager.loadResImage(R.drawable.icon_head, dataListVH.mIvHeader);
                    }
                    dataListVH.mTvName.setText(bean.getName());
                    dataListVH.mTvPhone.setText(bean.getPhone());

                    if (mType.equals("1")) {
                        dataListVH.mTvPerformance.setText(bean.getPerformance());
                    } else {
                        // The span covers the last two characters, which are exactly the appended
                        // "/人". For example, "12/人" has length 4, so the span runs from 2 to 4 and
                        // leaves "12" unstyled.
                        SpannableString spannableString = new SpannableString(bean.getPerformance() + "/人");
                        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.MonthData_TextAppearance), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        dataListVH.mTvPerformance.setText(spannableString);
                    }
                    initEvent(dataListVH, position);
                }
            }
        }
    }

    /**
     * A new listener is set on each bind, so the captured position always belongs to the row most
     * recently bound into this holder.
     */
    private void initEvent(DataListVH dataListVH, int position) {

        dataListVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed to the constructor must be non-null, or a tap throws here.
                mItemClickListener.clickItem(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The footer adds exactly one to the data count.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created and reused on every
     * bind.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvNumber;
        ImageView mIvHeader;
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvPerformance;
        LinearLayout mLinearLayout;
        ImageView mIvTop;

        public DataListVH(@NonNull View itemView) {
            super(itemView);
            mTvNumber = itemView.findViewById(R.id.tv_number);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mTvPerformance = itemView.findViewById(R.id.tv_performance);
            mLinearLayout = itemView.findViewById(R.id.ll_list_item);
            mIvTop = itemView.findViewById(R.id.iv_top);
        }
    }

    /**
     * Receives the index of the tapped data row within the data list.
     */
    public interface OnItemClickListener {
        void clickItem(int position);
    }

    /**
     * Holds the footer view; onBindViewHolder never touches it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }


}
