/*
 * Binds a list of label strings to grid cells. Each cell shows its label as text, an icon picked
 * by exact match against a fixed set of label strings, and a count badge that only two labels can
 * reveal. The badge counts come from setFineAccount, and refreshAdapter replaces the labels; both
 * redraw every cell. A tap on a cell hands that cell's label string to the callback from
 * setItemClickListener. That callback has to be set before any cell can be tapped, because the
 * click handler reads the field without a null check.
 */
package com.evlevex.tonglian.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

/**
 * Uses one view type for every cell, so onCreateViewHolder always inflates the same item layout
 * and onBindViewHolder alone decides what a cell shows.
 */
public class GridMineCenterLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String IMAGE_ADD_TYPE = "image_add_type";
    /**
     * Holds the caller's own list, not a copy. refreshAdapter clears and refills this same object,
     * so the caller sees those changes, and edits the caller makes reach the grid only after a
     * notify call.
     */
    private List<String> mDataLists;
    private Context mContext;
    private ItemClickCallback mItemClickCallback;
    /**
     * Badge count for the label whose case reads this field in onBindViewHolder; any value of 0 or
     * below hides that badge.
     */
    private int mAmercement;
    /**
     * Badge count for the second counted label, set from the second argument of setFineAccount; 0
     * or below hides its badge.
     */
    private int mAmercementManage;

    /**
     * A null list returns before either field is set, which leaves mDataLists and mContext null
     * for every later call.
     */
    public GridMineCenterLayoutAdapter(List<String> dataList, Context context) {
        if (dataList == null) {
            return;
        }
        mDataLists = dataList;
        mContext = context;
    }

    /**
     * A null argument is ignored and the current labels stay. Because clear runs before addAll,
     * passing the adapter's own list empties it, as addAll then copies nothing. Example: the
     * adapter holds [A, B] and refreshData is [C]; afterwards it holds [C] and every cell is
     * rebound.
     */
    public void refreshAdapter(List<String> refreshData) {
        if (refreshData == null) {
            return;
        }
        mDataLists.clear();
        mDataLists.addAll(refreshData);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier callback. Cells bound before this call also use the new one, since
     * their click handlers read the field at tap time.
     */
    public void setItemClickListener(ItemClickCallback callback) {
        mItemClickCallback = callback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself; viewType is
        // ignored because there is only one cell layout.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_mine_center, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Guards the cast below. Every holder this adapter creates is an ItemViewHolder, so the
        // check only matters if a different holder reaches this method.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }

        // Skips binding when there are no labels; getItemCount reports zero then, so RecyclerView
        // normally asks for no position.
        if (mDataLists.size() <= 0) {
            return;
        }

        // Final so the click handler below can capture it and report the label this cell showed
        // when it was bound.
        final String selectStr = mDataLists.get(position);
        ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);

        itemViewHolder.mTvText.setText(selectStr);
        // Hides the badge before the switch because views are recycled. A cell that last showed a
        // badged label would otherwise keep its count when rebound to another label; only the two
        // badge cases turn it back on.
        itemViewHolder.mTvUnreadCount.setVisibility(View.GONE);

        // Matching is exact string equality on the label. There is no default branch, so a label
        // that matches no case keeps whatever icon the recycled ImageView held last, or the
        // layout's own image on a fresh view.
        switch (selectStr) {
            case "\u6211\u7684\u5546\u94fa":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_shop));
                break;

            //收藏商铺：
            case "\u6536\u85cf\u5546\u94fa":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_collect_shop));
                break;

            //我的客户：
            case "\u6211\u7684\u5ba2\u6237":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_client));
                break;

            //收藏客户
            case "\u6536\u85cf\u5ba2\u6237":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_collect_client));
                break;

            //我的办公楼：
            case "\u6211\u7684\u529e\u516c\u697c":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_building));
                break;

            //收藏办公楼：
            case "\u6536\u85cf\u529e\u516c\u697c":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_collect_building));
                break;
            //派报监督：
            case "\u6d3e\u62a5\u76d1\u7763":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_supervise));
                break;

            //通话记录：
            case "\u901a\u8bdd\u8bb0\u5f55":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_call_record));
                break;

            //业绩PK榜
            case "\u4e1a\u7ee9PK\u699c":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_pk_list));
                break;


            //收款记录：
            case "\u6536\u6b3e\u8bb0\u5f55":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_payment_records));
                break;


            case "\u65e5\u7ecf\u8425":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_daily_operation));
                break;
            case "\u6210\u957f\u57fa\u91d1":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_fine));
                // Example: after setFineAccount(3, 0) this cell shows a badge reading 3; after
                // setFineAccount(0, 0) the badge stays hidden, and negative counts hide it as
                // well.
                if (mAmercement > 0) {
                    itemViewHolder.mTvUnreadCount.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the int into its decimal text, so
                    // setText receives a CharSequence instead of an int that TextView would treat
                    // as a string resource id.
                    itemViewHolder.mTvUnreadCount.setText("" + mAmercement);
                } else {
                    itemViewHolder.mTvUnreadCount.setVisibility(View.GONE);
                }
                break;

            //淘尚好客入口
            case "\u6dd8\u5c1a\u597d\u5ba2":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_taoshang));
                break;


            case "\u5ba2\u6237\u9884\u7ea6":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_client_appointment));
                break;
            case "\u5ba2\u6237\u627e\u623f":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_find_shop));
                break;
            case "\u59d4\u6258\u51fa\u79df":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_client_rent));
                break;
            case "\u5ba2\u6237\u8bc4\u4ef7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_client_comment));
                break;
            case "\u4e1a\u7ee9\u65e5\u62a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_daily_performance));
                break;
            case "\u4e1a\u7ee9\u5468\u62a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_week_performance));
                break;
            case "\u8d22\u52a1\u65e5\u62a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_daily_financial));
                break;
            case "\u4ef7\u503c\u8003\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_value));
                break;
            case "\u7ecf\u8425\u65b9\u6cd5\u8bba":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_method_analysis));
                break;
            case "\u89c6\u9891\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_check_video));
                break;
            case "\u5347\u7ea7\u94fa\u6570":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_shop_number));
                break;
            case "\u5f00\u4e1a\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_check_open));
                break;
            case "\u8d39\u7528\u62a5\u9500":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_baoxiao));
                break;
            case "\u9000\u6b3e\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_check_tuikuan));
                break;
            case "\u8bbe\u5907\u7ed1\u5b9a":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_device_bind));
                break;
            case "\u5b9a\u4f4d\u56fe":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_location));
                break;
            case "\u5fe0\u8bda\u8bda\u4fe1":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_fidelity));
                break;
            case "\u95ee\u5019\u5ba2\u6237":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_greet));
                break;
            case "\u89d2\u8272\u8bbe\u7f6e":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_character_set));
                break;
            case "\u65e5\u7ecf\u8425\u7f5a\u6b3e":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_daily_fine));
                // Same badge logic as the other counted label, but driven by the second argument
                // of setFineAccount, so the two badges can show different numbers at the same
                // time.
                if (mAmercementManage > 0) {
                    itemViewHolder.mTvUnreadCount.setVisibility(View.VISIBLE);
                    itemViewHolder.mTvUnreadCount.setText("" + mAmercementManage);
                } else {
                    itemViewHolder.mTvUnreadCount.setVisibility(View.GONE);

                }
                break;
            case "\u8d26\u53f7\u72b6\u6001":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_fenhong));
                break;
            case "\u5206\u7ea2\u8bb0\u5f55":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_account_state));
                break;
            case "\u8003\u52e4":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_supplement));
                break;
            case "\u8bf7\u5047":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_leave));
                break;
            case "\u7f51\u7edc\u5957\u9910":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_network));
                break;
            case "\u8f6c\u5316\u7387\u5206\u6790":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_month_data));
                break;
            case "\u6279\u9605\u65e5\u62a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_read_over));
                break;
            case "\u6536\u6b3e\u51ed\u8bc1\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_paying_voucher_check));
                break;
            case "\u64a4\u9500\u6210\u4ea4\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_backout_check));
                break;
            case "\u6210\u4ea4\u9884\u8b66\u5904\u7406":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_warning_deal));
                break;
            case "\u5f00\u7968\u7533\u8bf7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_invoice));
                break;
            case "\u8f6c\u5b9a\u9884\u8b66\u5904\u7406":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_transfer_warning));
                break;
            case "\u5176\u4ed6\u6279\u9605":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_other_read));
                break;
            case "\u95e8\u5e97\u8d22\u4ea7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mine_store_property));
                break;
            case "\u529e\u516c\u5ba4\u8d22\u4ea7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mine_office_property));
                break;
            case "\u5ba2\u88ab\u770b\u65e5\u5fd7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_client_log));
                break;
            case "\u623f\u88ab\u770b\u65e5\u5fd7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_shop_log));
                break;
            case "\u6210\u4ea4\u63a8\u8fdf\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_delay_check));
                break;
            case "\u95e8\u5e97\u65b0\u589e\u5ba2\u6237":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_new_add_client));
                break;
            case "\u9762\u8bd5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_interview));
                break;
            case "\u7ade\u4e89\u529b\u5206\u6790":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_power_analysis));
                break;
            case "\u4e8f\u635f\u7ecf\u7eaa\u4eba":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_loss));
                break;

            case "\u5f00\u76d8\u5e7f\u573a":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_square));
                break;
            case "\u7edf\u8ba1\u6570\u636e":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_analysis));
                break;

            case "\u8ba2\u9605\u623f\u6e90":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_subcribe));
                break;
            case "\u664b\u5347\u53c2\u8003":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_jishen));
                break;
            case "\u624b\u673a\u53f7\u7ba1\u7406":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_phone_manage));
                break;
            case "\u4e8c\u624b\u623f":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_secondary_house));
                break;
            case "\u4e8c\u624b\u623f\u8ddf\u8fdb":
                // Several labels share one drawable: icon_mine_phone_manage serves three labels,
                // and icon_mine_shop_number and icon_mine_account_state serve two each, so
                // changing one of those drawables changes every cell that uses it.
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_phone_manage));
                break;
            case "\u65e5\u57f9\u8bad\u89c6\u9891":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_daily_train_video));
                break;
            case "\u9700\u6c42\u8ddf\u8fdb":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_demand_follow_up));
                break;
            case "\u4f1a\u5458\u5bf9\u63a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_member_docking));
                break;
            case "\u9526\u65d7\u63d0\u4ea4":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_banner_commit));
                break;
            case "\u5c45\u95f4\u534f\u8bae":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_brokerage_agreement));
                break;
            case "\u5546\u94fa\u8ddf\u8fdb":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_module_demand_follow));
                break;
            case "\u8003\u52e4\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_module_attendence_sure));
                break;
            case "\u5f00\u5355\u5956\u5ba1\u6838":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_billing_award));
                break;
            case "\u5347\u7ea7\u5730\u5740\u6570":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_shop_number));
                break;
            case "\u4fee\u6539\u624b\u673a\u53f7":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_phone_manage));
                break;
            case "\u8d26\u53f7\u8f6c\u52e4":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mine_account_state));
                break;
            case "\u5de5\u4f5c\u5468\u62a5":
                itemViewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_home_module_work_report));
                break;
        }

        // A new listener is attached on every bind, replacing the one from the cell's previous
        // label, so a recycled view reports the label it currently shows.
        itemViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the label string rather than the position, so the receiver has to tell
                // items apart by the same label strings the switch matches.
                mItemClickCallback.onItemClick(selectStr);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts exactly the entries of the held list. It is read directly, so a non-null list
        // must have been passed to the constructor.
        return mDataLists.size();
    }

    /**
     * Implemented by the screen that owns the grid; it is the only route by which taps leave this
     * adapter.
     */
    public interface ItemClickCallback {
        void onItemClick(String item);
    }

    /**
     * Looks up the four child views once per inflated view, so binding does not search the
     * hierarchy again. The casts assume the item layout declares those ids with these view types.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvText;
        LinearLayout mLayout;
        TextView mTvUnreadCount;

        ItemViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
            mTvText = (TextView) view.findViewById(R.id.tvItem);
            mLayout = (LinearLayout) view.findViewById(R.id.layoutItem);
            mTvUnreadCount = (TextView) view.findViewById(R.id.tvUnreadCount);
        }
    }

    /**
     * Redraws every cell rather than just the two badge cells, because their positions in the list
     * are not tracked here. Example: setFineAccount(2, 5) stores 2 and 5, and on rebind one
     * counted label shows 2 and the other shows 5.
     */
    public void setFineAccount(int amercement, int amercement_number) {
        mAmercement = amercement;
        mAmercementManage = amercement_number;
        notifyDataSetChanged();
    }

}
