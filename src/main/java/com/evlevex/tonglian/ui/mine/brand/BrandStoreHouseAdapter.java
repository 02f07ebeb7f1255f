/*
 * Shows brand records as list rows, with an optional footer view as one extra row after the data.
 * getItemCount and getItemViewType both treat the last position as the footer whenever one is set,
 * so onBindViewHolder reads rows from the data list only at positions below that footer index.
 * Each bound row builds its display strings from several nullable bean fields, loads the logo, and
 * wires a click on the row layout back to the registered listener. The data list is held by
 * reference: refreshAdapter swaps it, while appendAdapter and emptyAdapter change the list object
 * the adapter already holds.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.BrandStoreHouseListBean;
import com.jasonxu.fuju.library.widget.RoundImageView;

import java.util.List;

/**
 * Mixes two view types: data rows inflated from a layout, and the single footer view supplied by
 * the caller.
 */
public class BrandStoreHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes that callers make to this list show up in the rows after the
     * next notify call.
     */
    private List<BrandStoreHouseListBean> mDataList;
    private Activity mContext;
    private OnItemClickListener mItemClickListener;

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * When non-null it takes one extra position at the end of the list, and that position is never
     * bound to data.
     */
    private View mFooterView;

    private ImageManager mImageManage;

    public interface OnItemClickListener {
        void onItemClick(BrandStoreHouseListBean clientBean);
    }

    public BrandStoreHouseAdapter(final Activity context, List<BrandStoreHouseListBean> datalist, OnItemClickListener listener, boolean isAddBrand) {
        this.mDataList = datalist;
        this.mContext = context;
        this.mItemClickListener = listener;
        mImageManage = new ImageManager(context);
    }

    /**
     * Once the footer is set, getItemCount already includes it, so getItemCount() - 1 is the
     * footer's own index; for 5 data rows, position 5 is reported as inserted.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Replaces the held reference instead of copying, so later appends go into the list passed
     * here.
     */
    public void refreshAdapter(List<BrandStoreHouseListBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Adds into the list object currently held, which may be the caller's own list.
     */
    public void appendAdapter(List<BrandStoreHouseListBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }


    /**
     * With a footer and 4 data rows, getItemCount is 5, so position 4 is TYPE_FOOTER and positions
     * 0 to 3 are TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * The footer holder wraps the same View instance each time, so only one footer holder is
     * expected at a time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_brand_store_house_view, parent, false);
        DataListVH dataListVH = new DataListVH(layout);
        return dataListVH;
    }

    /**
     * Nothing is bound when the data list is empty. The footer position is skipped because its
     * view type is not TYPE_NORMAL, so mDataList.get(position) is only reached for positions
     * inside the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    final DataListVH dataListVH = (DataListVH) holder;
                    final BrandStoreHouseListBean clientBean = mDataList.get(position);

                    String name = clientBean.getBrand_name();

                    // The abbreviation is appended in full-width parentheses, for example name
                    // "Alpha" and abbreviation "A" give "Alpha（A）".
                    if (!StringUtils.isEmpty(clientBean.getBrand_abbreviation())) {
                        String abbr = "（" + clientBean.getBrand_abbreviation() + "）";

                        name = name + abbr;
                    }

                    if (!StringUtils.isEmpty(name)) {
                        dataListVH.mTvName.setText(name);
                    } else {
                        dataListVH.mTvName.setText("");
                    }

                    // Joins up to three code strings with "/", skipping empty ones; codes "X",
                    // empty, "Z" give "X/Z", while a missing first code leaves a leading "/".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!StringUtils.isEmpty(clientBean.getCode_1_str())) {
                        stringBuilder.append(clientBean.getCode_1_str());
                    }

                    if (!StringUtils.isEmpty(clientBean.getCode_2_str())) {
                        stringBuilder.append("/");
                        stringBuilder.append(clientBean.getCode_2_str());
                    }

                    if (!StringUtils.isEmpty(clientBean.getCode_3_str())) {
                        stringBuilder.append("/");
                        stringBuilder.append(clientBean.getCode_3_str());
                    }

                    if (!StringUtils.isEmpty(stringBuilder.toString())) {
                        dataListVH.mTvIndustry.setText(stringBuilder.toString());
                    } else {
                        dataListVH.mTvIndustry.setText("");
                    }

                    dataListVH.mTvId.setText("ID：" +clientBean.getId());

                    // Builds the description in three parts: grade, then the consume range, then
                    // the area range, with each later part prefixed by a full-width comma.
                    StringBuilder stringBuilder1 = new StringBuilder();
                    if (!StringUtils.isEmpty(clientBean.getBrand_grade())) {
                        stringBuilder1.append(clientBean.getBrand_grade());
                    }

                    // Float.valueOf throws NumberFormatException for non-numeric text, and the
                    // range below is only shown when both parsed values are non-zero.
                    float cstart = 0;
                    float cend = 0;
                    if (!StringUtils.isEmpty(clientBean.getConsume_start())) {
                        cstart = Float.valueOf(clientBean.getConsume_start());
                    }
                    if (!StringUtils.isEmpty(clientBean.getConsume_end())) {
                        cend = Float.valueOf(clientBean.getConsume_end());
                    }

                    // Grade "A" with consume "50" and "80" gives "A，50-80元/人/次". The original
                    // strings are appended, not the parsed floats.
                    if (cstart != 0 && cend != 0) {
                        stringBuilder1.append("，");
                        stringBuilder1.append(clientBean.getConsume_start());
                        stringBuilder1.append("-");
                        stringBuilder1.append(clientBean.getConsume_end());
                        stringBuilder1.append("元/人/次");
                    }


                    // Area start and end are checked separately. With start "100" and end "200"
                    // the result is "，100-200㎡" after the earlier parts, and an end with no start
                    // appends "-200㎡" on its own.
                    if (!StringUtils.isEmpty(clientBean.getArea_start())) {
                        stringBuilder1.append("，");
                        stringBuilder1.append(clientBean.getArea_start());
                    }
                    if (!StringUtils.isEmpty(clientBean.getArea_end())) {
                        stringBuilder1.append("-");
                        stringBuilder1.append(clientBean.getArea_end());
                        stringBuilder1.append("㎡");
                    }


                    if (!StringUtils.isEmpty(stringBuilder1.toString())) {
                        dataListVH.mTvDesc.setText(stringBuilder1.toString());
                    } else {
                        dataListVH.mTvDesc.setText("");
                    }

                    if (!StringUtils.isEmpty(clientBean.getPredict_set_up_num())) {
                        dataListVH.mTvStoreNumber.setText(clientBean.getPredict_set_up_num());
                    } else {
                        dataListVH.mTvStoreNumber.setText("");
                    }

                    // The logo is stored as a file name and resolved against the host's base image
                    // URL plus a fixed path. Rows without one get the bundled default drawable, so
                    // a recycled holder never keeps the previous row's image.
                    if (!StringUtils.isEmpty(clientBean.getBrand_logo())) {
                        mImageManage.loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/brand_logo/" + clientBean.getBrand_logo(), dataListVH.mIvBrandLogo);
                    } else {
                        mImageManage.loadResImage(R.drawable.icon_brand_logo, dataListVH.mIvBrandLogo);
                    }


                    // Re-registered on every bind, so a recycled holder's click always refers to
                    // the bean it was last bound to.
                    initEvent(dataListVH, clientBean);
                }
            }

        }
    }

    /**
     * The listener may be null, in which case clicks on the row do nothing.
     */
    private void initEvent(final DataListVH dataDefautVH, final BrandStoreHouseListBean clientBean) {

        dataDefautVH.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(clientBean);
                }
            }
        });

    }


    /**
     * Counts the footer as one extra item only when it is set: 10 rows plus footer gives 11.
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Holds the caller's footer view unchanged. Its contents are managed outside the adapter.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);

        }

    }

    /**
     * Looks up the row's child views once per holder so binding does not repeat findViewById.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView mTvName;

        TextView mTvId;

        TextView mTvIndustry;

        TextView mTvDesc;

        TextView mTvStoreNumber;

        RoundImageView mIvBrandLogo;

        public DataListVH(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvIndustry = itemView.findViewById(R.id.tv_yetai);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mTvId = itemView.findViewById(R.id.tv_id);
            mTvStoreNumber = itemView.findViewById(R.id.tv_store_number);
            mLinearLayout = itemView.findViewById(R.id.ll_client_list_item);
            mIvBrandLogo = itemView.findViewById(R.id.iv_brand_logo);
        }
    }
}
