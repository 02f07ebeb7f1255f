package com.evlevex.tonglian.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists conversations with an optional header at position 0 and an optional footer at the last
 * position around the data rows.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatConversationBean> mMsgList = new ArrayList<>();

    private Context mContext;

    private ItemClickCallback mCallback;

    private ImageManager mImageManager;

    private View mHeaderView;
    private View mFooterView;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * Keeps the caller's list by reference, so later changes to that list show only after a notify
     * call.
     */
    public MessageListAdapter(List<ChatConversationBean> list, Context context, ItemClickCallback callback) {

        mContext = context;
        mCallback = callback;
        mMsgList = list;
        mImageManager = new ImageManager(context);
    }


    /**
     * Swaps in the new list and redraws every row, since no per-item diff is computed.
     */
    public void update(List<ChatConversationBean> list) {

        mMsgList = list;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Called after the footer is set, so getItemCount already includes it and the last
        // position is the footer slot.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Header and footer holders wrap the single view that was passed in; every other type inflates
     * a fresh conversation row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }

        DataListVH listVH = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message_list_view, parent, false);

        listVH = new DataListVH(view);
        return listVH;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {

        // Only data rows are filled. The position is shifted by one to skip the header slot when
        // indexing mMsgList.
        if (mMsgList != null && mMsgList.size() > 0 && getItemViewType(pos) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                initView((DataListVH) holder, pos - 1);
            }
        }

    }

    private void initView(final DataListVH vh, final int pos) {
        final ChatConversationBean conversation = mMsgList.get(pos);
        if (conversation.getChat_info() != null) {
            final ChatConversationBean.ChatInfoBean chatInfoBean = conversation.getChat_info();
            // An empty creation time leaves the date view untouched. A non-empty one must match
            // the pattern below, for example "2020-01-31 08:05:00".
            if (!StringUtils.isEmpty(chatInfoBean.getCreated_at())) {

                vh.mDate.setText(DateUtils.getTimestampString(new Date(TimeUtils.string2Millis(chatInfoBean.getCreated_at(),
                    "yyyy-MM-dd HH:mm:ss"))));
            }

            vh.mContent.setText(getMessageDigest(chatInfoBean, chatInfoBean.getType(), mContext));

            // Messages sent by the current chat user never show an unread badge. INVISIBLE keeps
            // the badge's space in the row.
            if (chatInfoBean.getFrom_id().equals(UserInfoUtils.getChatOnlyId(mContext))) {// 自己发的消息

                vh.mUnread.setVisibility(View.INVISIBLE);

            } else if (conversation.getUnread() >= 99) {// 未读大于等于99

                vh.mUnread.setVisibility(View.VISIBLE);
                vh.mUnread.setBackgroundResource(R.drawable.ic_message_round_bg);
                vh.mUnread.setText("99+");
            } else if (conversation.getUnread() == 0) {// 未读等于0

                vh.mUnread.setVisibility(View.GONE);

            } else if (conversation.getUnread() > 0 && conversation.getUnread() < 10) {// 未读在 1~9

                vh.mUnread.setVisibility(View.VISIBLE);
                vh.mUnread.setBackgroundResource(R.drawable.ic_message_circle_bg);
                vh.mUnread.setText(conversation.getUnread() + "");

            } else if (conversation.getUnread() >= 10 && conversation.getUnread() < 99) {// 未读在 10~98

                vh.mUnread.setVisibility(View.VISIBLE);
                vh.mUnread.setBackgroundResource(R.drawable.ic_message_round_bg);
                vh.mUnread.setText(conversation.getUnread() + "");

            } else {

                vh.mUnread.setVisibility(View.GONE);
            }
        }
        new ImageManager(mContext).loadUrlImage4(conversation.getImg(), vh.mHeadPic);

        if (!StringUtils.isEmpty(conversation.getName())) {
            vh.mName.setText(conversation.getName());
        } else {
            // Without a name the row shows the relation id as text, for example 42 becomes "42".
            String name = "" + conversation.getRelation_id();
            vh.mName.setText(name);
        }

        if (!StringUtils.isEmpty(conversation.getImg())) {

            mImageManager.loadCircleImage(conversation.getImg(), vh.mHeadPic);//设置圆形头像
        } else {
            //用默认头像
            mImageManager.loadCircleResImage(R.drawable.icon_head, vh.mHeadPic);
        }

        // Item clicks report the index into mMsgList, which is the adapter position minus one.
        vh.mMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick(pos);
                }
            }
        });

        // Delete clicks add the one back and report the adapter position, plus the sender,
        // receiver and conversation ids.
        vh.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onDeleteClick(pos+1, conversation.getChat_info().getFrom_id(),conversation.getChat_info().getTo_id(),conversation.getId());
                }
            }
        });
    }

    /**
     * Adds one slot each for a header and a footer. For example, 5 conversations with both give 7.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null){
            return mMsgList.size();
        }else if (mHeaderView == null && mFooterView != null){
            return mMsgList.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return mMsgList.size() + 1;
        }else {
            return mMsgList.size() + 2;
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        ImageView mHeadPic;
        TextView mName;
        TextView mContent;
        TextView mDate;
        TextView mUnread;
        TextView mHouseTitle;
        LinearLayout mMessageLayout;
        TextView mDelete;

        public DataListVH(View itemView) {
            super(itemView);

            mHeadPic = (ImageView) itemView.findViewById(R.id.image_header);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mUnread = (TextView) itemView.findViewById(R.id.tv_unread);
            mHouseTitle = (TextView) itemView.findViewById(R.id.tv_house_title);
            mMessageLayout = (LinearLayout) itemView.findViewById(R.id.ll_message);
            mDelete = (TextView) itemView.findViewById(R.id.txt_delete);

        }
    }

    public interface ItemClickCallback {
        void onItemClick(int position);

        void onDeleteClick(int position,String from_id,String to_id,String id);
    }

    /**
     * Maps a message type to the preview text of a conversation. Type 1 shows the text body; types
     * 2 to 5 show a fixed label; any other type gives an empty string.
     */
    public static String getMessageDigest(ChatConversationBean.ChatInfoBean chatInfoBean, int type, Context context) {

        switch (String.valueOf(type)) {

            case "1":
                return chatInfoBean.getBody();

            case "2":
                return context.getResources().getString(R.string.picture);

            case "3":
                return context.getResources().getString(R.string.shop_info);

            case "4":
                return context.getResources().getString(R.string.client_info);

            case "5":
                return context.getResources().getString(R.string.office_info);

            default:
                return "";
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);

        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);

        }
    }
}
