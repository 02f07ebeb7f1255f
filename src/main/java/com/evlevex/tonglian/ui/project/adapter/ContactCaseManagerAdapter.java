/*
 * Lists case managers in a RecyclerView, one row each with portrait, name and phone. The
 * constructor keeps the caller's list, and refreshAdapter refills that same list in place. Each
 * bind fills a row and attaches click handlers that forward the item, or just its phone, to the
 * OnItemClickListener set by the owner.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.message.CaseManager;
import com.jasonxu.fuju.library.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactCaseManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The default list is replaced by the constructor's argument, so the adapter and its caller
     * share one list object.
     */
    private List<CaseManager.ListBean> mDataList = new ArrayList();
    private Context mContext;
    private ImageManager mImageManager;

    public ContactCaseManagerAdapter(ArrayList<CaseManager.ListBean> datas, Context context) {
        this.mDataList = datas;
        this.mContext = context;
        mImageManager = new ImageManager(context);
    }

    /**
     * Clears and then copies, so passing the adapter's own list empties it: clear removes the
     * items before addAll reads them.
     */
    public void refreshAdapter(List<CaseManager.ListBean> dates) {
        mDataList.clear();
        mDataList.addAll(dates);
        notifyDataSetChanged();
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        CircleImageView mHeadPic;
        View mLineView;
        RelativeLayout mContactLayout;
        RelativeLayout mCallLayout;

        DataVH(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mPhoneTv = itemView.findViewById(R.id.tv_phone);
            mHeadPic = itemView.findViewById(R.id.img_head);
            mLineView = itemView.findViewById(R.id.line_view);
            mContactLayout = itemView.findViewById(R.id.rly_contact);
            mCallLayout = itemView.findViewById(R.id.rly_call);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View dataView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.listitem_contact_caster_manager, viewGroup, false);
        return new DataVH(dataView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDataList.size() > 0) {
            if (holder instanceof DataVH) {
                DataVH dataVH = (DataVH) holder;
                // caseManager is captured by the click listeners below; new listeners are set on
                // every bind, so a recycled row always reports the item it currently shows.
                CaseManager.ListBean caseManager = mDataList.get(position);
                // Every field is set in both branches so that a recycled row never keeps the
                // previous item's picture or text; an empty portrait URL falls back to icon_head.
                if (!StringUtils.isEmpty(caseManager.getHead_portrait())) {
                    mImageManager.loadUrlImage4(caseManager.getHead_portrait(), dataVH.mHeadPic);
                } else {
                    mImageManager.loadResImage(R.drawable.icon_head, dataVH.mHeadPic);
                }
                if (!StringUtils.isEmpty(caseManager.getName())) {
                    dataVH.mNameTv.setText(caseManager.getName());
                } else {
                    dataVH.mNameTv.setText("");
                }
                if (!StringUtils.isEmpty(caseManager.getPhone())) {
                    dataVH.mPhoneTv.setText(caseManager.getPhone());
                } else {
                    dataVH.mPhoneTv.setText("");
                }
                // Only the last row hides its divider; with three items, positions 0 and 1 show it
                // and position 2 does not.
                if (position == mDataList.size() - 1) {
                    dataVH.mLineView.setVisibility(View.GONE);
                } else {
                    dataVH.mLineView.setVisibility(View.VISIBLE);
                }
                dataVH.mContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives clicks; with none set, taps do nothing.
                        if (mItemClickListener != null) {
                            mItemClickListener.contactClick(caseManager);
                        }
                    }
                });
                dataVH.mCallLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            // Passes the raw getPhone value rather than the displayed text, so a
                            // phone the row shows as blank is still passed on exactly as returned.
                            mItemClickListener.callClick(caseManager.getPhone());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == mDataList ? 0 : mDataList.size();
    }

    public interface OnItemClickListener {
        void contactClick(CaseManager.ListBean caseManager);

        void callClick(String phone);
    }
}
