/*
 * Shows one row per stamped contract file. Each row is labelled by its position. On tap, a row
 * opens the file's URL, built from the API host's image base URL and the file name, in whatever
 * app can view it, or shows a toast when there is no name or no such app.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.project.DujiaRequesBean;

import java.util.List;

public class DujiaContractFileAdapter extends RecyclerView.Adapter<DujiaContractFileAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor or setData; a null list gives zero rows.
     */
    private List<DujiaRequesBean.FileArrayBean> mDates;
    public DujiaContractFileAdapter(Context context, List<DujiaRequesBean.FileArrayBean> dates) {
        this.mContext = context;
        this.mDates = dates;
    }

    public interface OnItemClickListener {
        void onFileLookClick(int pos);
    }

    //更新数据
    public void setData(List<DujiaRequesBean.FileArrayBean> dates) {
        this.mDates = dates;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contract_look_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DujiaRequesBean.FileArrayBean bean = mDates.get(position);
        // Labels are numbered from 1, so the row at position 0 is labelled as file 1.
        holder.mTvName.setText("盖章文件" + (position + 1) + "\n点击查看");
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty file name shows a toast instead of opening anything.
                if (!StringUtils.isEmpty(bean.getFile_name())) {
                    Intent intent = new Intent();
                    // The read-grant flag lets the receiving app read the URI it is given.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(ApiHostManager.getInstance().getBaseImageUrl() + bean.getFile_name());
                    intent.setData(uri);
                    // Checking for a handler first avoids starting an Intent that no installed app
                    // can resolve, which would throw ActivityNotFoundException.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    } else {
                        // mContext is cast to Activity here and on the no-file toast, so the
                        // adapter must be built with an Activity context.
                        ToastUtils.showShort((Activity) mContext, "打开文件失败");
                    }
                } else {
                    ToastUtils.showShort((Activity) mContext, "目前没有附件可下载");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.rlParent);
            mTvName = itemView.findViewById(R.id.tvContractFile);

        }
    }
}
