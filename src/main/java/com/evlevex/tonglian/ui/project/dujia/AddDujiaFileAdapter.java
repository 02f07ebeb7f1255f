/*
 * Shows a list of chosen file paths as rows of file names, followed by one extra row that holds an
 * add button, and reports add, delete and name taps to an OnItemClickListener. getItemCount always
 * counts one row past the list, and onBindViewHolder turns any position at or past the list size
 * into that add row. When isShowAdd is false, the add and delete icons are hidden on every row.
 */
package com.evlevex.tonglian.ui.project.dujia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.util.FileUtils;

import java.util.ArrayList;

public class AddDujiaFileAdapter extends RecyclerView.Adapter<AddDujiaFileAdapter.ViewHolder> {
    /**
     * The list is kept as passed in, not copied; setData swaps in a new list and redraws all rows.
     */
    private ArrayList<String> mSelectImages;
    private OnItemClickListener mListener;
    private Context mContext;
    /**
     * When false, only file names stay visible, because both icons are hidden after each bind.
     */
    private boolean mIsShowAdd;

    public AddDujiaFileAdapter(Context context, ArrayList<String> selectImages, OnItemClickListener listener,
                               boolean isShowAdd) {
        this.mContext = context;
        this.mSelectImages = selectImages;
        this.mListener = listener;
        this.mIsShowAdd = isShowAdd;
    }

    public void setData(ArrayList<String> selectImages) {
        this.mSelectImages = selectImages;
        notifyDataSetChanged();
    }

    @Override
    public AddDujiaFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_pick_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddDujiaFileAdapter.ViewHolder holder, int position) {
        // With a null list the single row gets no visibility or listeners here, so it keeps its
        // layout defaults unless mIsShowAdd hides the icons.
        if (mSelectImages != null) {
            // 文件情况
            if (position < mSelectImages.size()) {
                holder.mTvFileName.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                holder.mIvAdd.setVisibility(View.GONE);

                // Shows only the name part of the path, as returned by FileUtils.getFileName.
                holder.mTvFileName.setText(FileUtils.getFileName(mSelectImages.get(position)));

                // Both views get a listener holding this row's position; MyClickListener chooses
                // the callback from the clicked view's id.
                holder.mIvDelete.setOnClickListener(new MyClickListener(position));
                holder.mTvFileName.setOnClickListener(new MyClickListener(position));

            } else {
                // Example: with three paths there are four rows, and position 3 is not below 3, so
                // it becomes the add row.
                holder.mTvFileName.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIvAdd.setVisibility(View.VISIBLE);
                holder.mIvAdd.setOnClickListener(new MyClickListener(position));
            }
        }
        // Runs after the branches above, so it overrides the visibility they just set.
        if (!mIsShowAdd){
            holder.mIvAdd.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mSelectImages != null) {
            // The extra row is the add slot; an empty list still gives one row.
            return mSelectImages.size() + 1;
        } else {
            return 1;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvFileName;
        ImageView mIvDelete;
        ImageView mIvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvFileName = itemView.findViewById(R.id.tv_file_name);
            mIvDelete = itemView.findViewById(R.id.iv_delete_image);
            mIvAdd = itemView.findViewById(R.id.iv_add);
        }
    }

    /**
     * Captures the row position at bind time; onClick picks the callback by the clicked view's id.
     */
    private class MyClickListener implements View.OnClickListener {
        String clickType;
        int mPosition;

        public MyClickListener(int position) {
            this.mPosition = position;
        }

        public MyClickListener(String clickType, int position) {
            this.mPosition = position;
            this.clickType = clickType;
        }
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_add:
                    mListener.addClick();
                    break;
                case R.id.iv_delete_image:
                    mListener.deleteFile(mPosition);
                    break;
                case R.id.tv_file_name:
                    mListener.scanClick(mPosition);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Host callbacks: add has no position, while delete and name taps pass the index into the
     * list.
     */
    public interface OnItemClickListener {
        void addClick();
        void deleteFile(int position);
        void scanClick(int position);
    }
}
