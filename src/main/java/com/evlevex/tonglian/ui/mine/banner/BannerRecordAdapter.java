/*
 * Shows banner submission records in a RecyclerView, with an optional footer view as the last row.
 * The adapter keeps the list it is given by reference, so the owner's list and mDataList are one
 * object until refreshAdapter swaps in another; appendAdapter and emptyAdapter change that list in
 * place. Each normal row is a BannerViewHolder that fills four text lines and shows up to three
 * thumbnails. Each thumbnail URL is built from the image base URL, the record's image path and a
 * file name. A tap on a thumbnail goes to OnItemTypeClickListener with the row position and the
 * thumbnail slot 0 to 2.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.model.newentity.mine.BannerBean;
import com.evlevex.tonglian.model.newentity.mine.BannerImgBean;

import java.util.List;
import java.util.Locale;

public class BannerRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object passed to the constructor or to refreshAdapter, not a copy, so its owner
     * sees appends and clears.
     */
    private List<BannerBean> mDataList ;
    /**
     * When non-null, getItemCount reports one extra row and the last position becomes the footer.
     */
    private View mFooterView;

    /**
     * View types returned by getItemViewType: the footer row and the record rows.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView mBannerReceiver;
        public AppCompatTextView mBannerReceivedTime;
        public AppCompatTextView mBannerSender;
        public AppCompatTextView mBannerSendTime;

        public AppCompatImageView mBannerImg1;
        public AppCompatImageView mBannerImg2;
        public AppCompatImageView mBannerImg3;

        /**
         * One image loader per holder, created from the item view's context.
         */
        private final ImageManager mImageManager;

        public BannerViewHolder(View view, OnItemTypeClickListener onItemTypeClickListener) {
            super(view);

            mImageManager = new ImageManager(view.getContext());

            mBannerReceiver = view.findViewById(R.id.bannerReceiver);
            mBannerReceivedTime = view.findViewById(R.id.bannerReceivedTime);
            mBannerSender = view.findViewById(R.id.bannerSender);
            mBannerSendTime = view.findViewById(R.id.bannerSendTime);

            mBannerImg1 = view.findViewById(R.id.bannerImg1);
            mBannerImg2 = view.findViewById(R.id.bannerImg2);
            mBannerImg3 = view.findViewById(R.id.bannerImg3);

            // getAdapterPosition is read at click time, not at bind time, so the index follows the
            // row after inserts or removals; it can be RecyclerView.NO_POSITION (-1) while the row
            // is being removed.
            mBannerImg1.setOnClickListener(v -> onItemTypeClickListener.onItemClick(getAdapterPosition(), 0));
            mBannerImg2.setOnClickListener(v -> onItemTypeClickListener.onItemClick(getAdapterPosition(), 1));
            mBannerImg3.setOnClickListener(v -> onItemTypeClickListener.onItemClick(getAdapterPosition(), 2));
        }

        /**
         * Every call sets all three image visibilities, so a recycled holder never keeps a
         * previous record's thumbnails showing.
         */
        public void bind(BannerBean bannerBean) {
            // 收到人
            String bannerReceiver =
                    String.format(Locale.CHINESE,"%s%s", "收到人", bannerBean.getAgent_name());
            mBannerReceiver.setText(bannerReceiver);

            // 锦旗时间
            String bannerBannerReceivedTime =
                    String.format(Locale.CHINESE,"%s%s", "锦旗时间：", bannerBean.getGet_date());
            mBannerReceivedTime.setText(bannerBannerReceivedTime);

            // 提交人
            String bannerSender =
                    String.format(Locale.CHINESE,"%s%s", "提交人：", bannerBean.getCommit_agent_name());
            mBannerSender.setText(bannerSender);

            // 提交时间
            String bannerSendTime =
                    String.format(Locale.CHINESE,"%s%s", "提交时间：", bannerBean.getCreate_time());
            mBannerSendTime.setText(bannerSendTime);

            // 图片
            String imagePath = bannerBean.getImage_path();
            List<BannerImgBean> images = bannerBean.getImage();
            // Without a path or with no images, only the texts are updated and the image views are
            // hidden.
            if (mImageManager == null || imagePath == null || images == null || images.isEmpty()) {
                mBannerImg1.setVisibility(View.GONE);
                mBannerImg2.setVisibility(View.GONE);
                mBannerImg3.setVisibility(View.GONE);
                return;
            }

            // Example: with 5 images only indices 0 to 2 are shown; with 2 the next branch shows
            // two; with 1 the last branch shows one.
            if (images.size() >= 3) {
                mBannerImg1.setVisibility(View.VISIBLE);
                mBannerImg2.setVisibility(View.VISIBLE);
                mBannerImg3.setVisibility(View.VISIBLE);
                // The three parts are joined with no separator added, so any slash must already be
                // in the base URL, the path or the file name.
                String channelImageUrl1 = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(0).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl1, mBannerImg1);

                String channelImageUrl2 = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(1).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl2, mBannerImg2);

                String channelImageUrl3 = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(2).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl3, mBannerImg3);

            } else if (images.size() > 1) {
                // Exactly two images: the third slot is hidden.
                mBannerImg1.setVisibility(View.VISIBLE);
                mBannerImg2.setVisibility(View.VISIBLE);
                mBannerImg3.setVisibility(View.GONE);
                String channelImageUrl1 = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(0).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl1, mBannerImg1);

                String channelImageUrl2 = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(1).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl2, mBannerImg2);

            } else if (!images.isEmpty()) {
                // Exactly one image, since the empty case returned earlier.
                mBannerImg1.setVisibility(View.VISIBLE);
                mBannerImg2.setVisibility(View.GONE);
                mBannerImg3.setVisibility(View.GONE);
                String channelImageUrl = String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, images.get(0).getFile_name());
                mImageManager.loadUrlImage(channelImageUrl, mBannerImg1);
            }
        }
    }

    /**
     * Example: with 4 records and a footer, getItemCount is 5 and position 4 is the footer;
     * without a footer every position is a record row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1){
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * The same footer View instance is wrapped whenever a footer holder is needed; record rows are
     * inflated without attaching to the parent, which RecyclerView does itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_record, parent, false);
        return new BannerViewHolder(itemView, mItemClickListener);
    }

    /**
     * Footer holders are skipped; position indexes mDataList directly because the footer always
     * comes after every record.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            BannerBean model = mDataList.get(position);
            bannerViewHolder.bind(model);
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) return mDataList.size() + 1;
        else return mDataList.size();
    }

    /**
     * The list is kept as given, and the listener is handed to every BannerViewHolder created
     * later.
     */
    public BannerRecordAdapter(List<BannerBean> dataList, OnItemTypeClickListener itemClickListener) {
        this.mDataList = dataList;
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The field is set first so getItemCount already counts the footer when the insert position is
     * computed.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Replaces the list reference; later appends and clears act on this new list, not the old one.
     */
    public void refreshAdapter(List<BannerBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so it must be mutable; the whole data set is reported
     * changed and every row rebinds.
     */
    public void appendAdapter(List<BannerBean> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Final and set only in the constructor.
     */
    private final OnItemTypeClickListener mItemClickListener;

    public interface OnItemTypeClickListener {
        /**
         * 点击列表按钮
         * @param position 条目位置
         * @param imageIndex 图片位置
         */
        void onItemClick(int position, int imageIndex);
    }

    /**
     * Only wraps the footer view and has no bind step; its contents are changed directly by
     * whoever owns that view.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
