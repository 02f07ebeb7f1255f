/*
 * Turns a list of BrandRelateUserBean into rows that show a name, a dash-prefixed position and a
 * four-column grid of areas, with an optional footer view as the last row. The list passed in is
 * held rather than copied, so the owner changes it and then calls setData. Taps on a row or on its
 * area grid go to onItemClick, and taps on the bind-status label go to onUnBindClick, each with
 * the data position. When a footer is set, the item count is the data size plus one.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BrandRelateUserBean;

import java.util.Arrays;
import java.util.List;

public class BrandRelateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;// 脚布局
    private static final int TYPE_NORMAL = 2;// 正常布局

    /**
     * When this is null, no footer row is added and every position is a data row.
     */
    private View mFooterView;
    private Context mContext;
    private OnItemClickListener mListener;
    private List<BrandRelateUserBean> mDataList;

    public BrandRelateListAdapter(Context mContext, List<BrandRelateUserBean> list, OnItemClickListener listener) {
        this.mContext = mContext;
        this.mDataList = list;
        mListener = listener;
    }

    /**
     * Keeps the given reference and redraws every row.
     */
    public void setData(List<BrandRelateUserBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the list the adapter holds, which is the caller's own instance, so the caller's data
     * is emptied as well.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // The footer is assigned first, so getItemCount already includes it and count minus one is
        // the footer's position; with no users, that position is 0.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The single footer view is wrapped as it is, so only one footer holder can exist.
            return new FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_brand_relate_view, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is empty; the footer is never bound here, because its
        // content is set by the owner.
        if (mDataList != null && mDataList.size() > 0) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ViewHolder mHolder = (ViewHolder) holder;
                    initView(mHolder, position);
                    initEvent(mHolder, position);
                }
            }
        }
    }

    private void initView(ViewHolder mHolder, int position) {
        BrandRelateUserBean bean = mDataList.get(position);
        if (!StringUtils.isEmpty(bean.getUser_name())) {
            mHolder.tvName.setText(bean.getUser_name());
        } else {
            mHolder.tvName.setText("");
        }
        if (!StringUtils.isEmpty(bean.getPosition())) {
            // The position text is prefixed with "-" and is cleared when empty, because recycled
            // rows keep their old text.
            mHolder.tvPosition.setText("-" + bean.getPosition());
        } else {
            mHolder.tvPosition.setText("");
        }
        if (!StringUtils.isEmpty(bean.getArea())) {
            mHolder.recyclerView.setVisibility(View.VISIBLE);
            // If the area text contains a comma it is split on commas, otherwise on "、". For
            // example, "A,B" gives [A, B], "A、B" gives [A, B] and "A" gives [A].
            List<String> areaList = Arrays.asList(bean.getArea().split("、"));
            if (bean.getArea().contains(",")) {
                areaList = Arrays.asList(bean.getArea().split(","));
            } else {
                areaList = Arrays.asList(bean.getArea().split("、"));
            }

            // A new grid adapter and layout manager are created on every bind, with four areas per
            // grid row.
            RelateAreaListAdapter adapter = new RelateAreaListAdapter(mContext, areaList);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            mHolder.recyclerView.setLayoutManager(manager);
            mHolder.recyclerView.setHasFixedSize(true);
            mHolder.recyclerView.setAdapter(adapter);
        } else {
            mHolder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Splits on commas only; for example, "a,b" gives [a, b].
     */
    public static String[] splitStr(String str) {
        return str.split(",");
    }

    /**
     * Each bind installs new listeners that capture the position at bind time.
     */
    private void initEvent(ViewHolder mHolder, final int position) {
        mHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });

        mHolder.recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });

        // Treats a single tap as a click and leaves all other gestures unrecognized.
        final GestureDetector tapDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        mHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A single tap on the area grid calls performClick, which runs the listener set
                // just above and reaches onItemClick. Returning false leaves the event to the
                // grid's own touch handling.
                if (tapDetector.onTouchEvent(event)) {
                    v.performClick();
                }
                return false;
            }
        });

        mHolder.mTvBindStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onUnBindClick(position);
            }
        });
    }

    /**
     * Looks up the row's views once, when the row is inflated, and keeps them for reuse.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView recyclerView;
        RelativeLayout mLayout;
        TextView mTvBindStatus;
        TextView tvPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerViewArea);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_item);
            mTvBindStatus = (TextView) itemView.findViewById(R.id.tv_bind_status);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    /**
     * Implemented by the owning screen; both positions are indexes into the data list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onUnBindClick(int position);
    }
}
