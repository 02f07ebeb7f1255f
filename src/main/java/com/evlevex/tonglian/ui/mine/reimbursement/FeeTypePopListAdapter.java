/*
 * Shows fee labels in a popup list and turns a tapped label into a numeric code for an
 * ItemClickListener. The caller gives the labels and a mode string through setData. In "fee_type"
 * mode a category label maps to a category code. In "fee_project" mode an item label maps to a
 * code that depends on the category code passed as selectType. The category codes this produces
 * (1, 2, 3, 5, 6) are the same values the "fee_project" branch tests.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class FeeTypePopListAdapter extends RecyclerView.Adapter<FeeTypePopListAdapter.ViewHolder> {

    private List<String> mData;
    private ItemClickListener mListener;
    /**
     * Mode string compared in the click handler; only "fee_type" and "fee_project" produce a code,
     * and any other value leaves the code at 0.
     */
    private String mType;
    /**
     * Used only in "fee_project" mode; it stays 0 until the three-argument setData runs, and the
     * two-argument overload keeps whatever value was set last.
     */
    private int mSelectFeType;


    public void setItemClickListener(ItemClickListener listener){
        mListener = listener;
    }

    /**
     * Neither overload notifies the adapter, so new labels appear only after the caller refreshes
     * the list or sets data before it is attached.
     */
    public void setData(List<String> data,String type) {
        mData = data;
        mType = type;
    }

    public void setData(List<String> data,String type,int selectType) {
        mData = data;
        mType = type;
        mSelectFeType = selectType;
    }



    @NonNull
    @Override
    public FeeTypePopListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog,parent,false);
        FeeTypePopListAdapter.ViewHolder holder = new FeeTypePopListAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FeeTypePopListAdapter.ViewHolder holder, int position) {
        // 隐藏勾勾标签
        holder.mIvCheck.setVisibility(View.GONE);
        // The visible label is also captured in the row's click handler, so the code reported on a
        // tap is derived from exactly the text shown in that row.
        holder.mTextView.setText(mData.get(position));
        holder.mLayout.setOnClickListener(new MyClick(position,mData.get(position)));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, and the adapter reports zero rows instead of
        // failing.
        return mData == null ? 0 : mData.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
           mLayout = itemView.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener {

        String data;
        int mId;

        public MyClick(int id,String data){
            this.data = data;
        }

        @Override
        public void onClick(View v) {
               // Stays 0 when the mode or the category matches no branch below.
               int i = 0;
            if (mType.equals("fee_type")){

                // Four named labels get 1, 5, 2 and 6; every other label falls to the default and
                // gets 3.
                switch (data){
                    // 费用类型
                    case "办公室成本":
                        i = 1;
                        break;
                    case "门店独有成本":
                        i=5;
                        break;
                    case "上海总部成本":
                        i=2;
                        break;
                    case "不计入成本":
                        i=6;
                        break;
                    default:
                        i=3;
                        break;
                }

            }else if (mType.equals("fee_project")){
                // Categories 1 and 5 map specific labels and give 0 for any others. Categories 2
                // and 3 ignore the label and always give 202 and 302. Any other category,
                // including the initial 0, gives 0.
                if (mSelectFeType == 1){
                    switch (data){
                        case "水电费":
                            i = 101;
                            break;
                        case "其它费用":
                            i=102;
                            break;
                        default:
                            i = 0;
                            break;
                    }

                }else if (mSelectFeType == 2){
                    i = 202;
                }else if (mSelectFeType ==3){
                    i = 302;
                }else if (mSelectFeType == 5){
                    switch (data){
                        case "招聘成本":
                            i = 505;
                            break;

                        case "家庭基金报销":
                            i = 501;
                            break;
                        case "其它费用":
                            i = 513;
                            break;
                        default:
                            i = 0;
                            break;
                    }

                }else if (mSelectFeType == 6){
                    // Category 6 codes are not consecutive: the first five cities get 601 to 605,
                    // the next four get 611 to 614, and the last four labels get 606 to 609.
                    switch (data){
                        case "上海店长公积金":
                            i = 601;
                            break;
                        case "杭州店长公积金":
                            i = 602;
                            break;
                        case "深圳店长公积金":
                            i = 603;
                            break;
                        case "广州店长公积金":
                            i = 604;
                            break;
                        case "北京店长公积金":
                            i = 605;
                            break;
                        case "南京店长公积金":
                            i = 611;
                            break;
                        case "成都店长公积金":
                            i = 612;
                            break;
                        case "武汉店长公积金":
                            i = 613;
                            break;
                        case "重庆店长公积金":
                            i = 614;
                            break;
                        case "一次性房租出账":
                            i = 606;
                            break;
                        case "慈善基金":
                            i = 607;
                            break;
                        case "分红":
                            i = 608;
                            break;
                        case "其他":
                            i = 609;
                            break;
                        default:
                            i = 0;
                            break;

                    }

                }
            }

            // The second argument carries the derived code despite the parameter name position;
            // for example, "水电费" under category 1 arrives as 101.
            mListener.onItemClick(data,i);

        }

    }

    public interface ItemClickListener{
        void onItemClick(String text,int position);
    }
}
