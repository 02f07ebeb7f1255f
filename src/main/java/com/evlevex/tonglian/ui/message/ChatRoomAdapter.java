/*
 * Binds a chat conversation's messages to a RecyclerView with one row per message. Each row is a
 * text, image, shop link, client link or office link row, drawn on the left when its sender id
 * matches the chat partner's id and on the right otherwise. Callers change the message list, then
 * ask for a refresh. Refresh and scroll requests go through a Handler, so they run later, in the
 * order posted, on the thread that built the adapter. A link row's body holds only an id, so
 * binding it posts a request for the linked record, stores the reply on the message and then
 * redraws the whole list.
 */
package com.evlevex.tonglian.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.BubbleImageView;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DateUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Row kinds come from the message's type code and sender. Every received and sent pair gets its
 * own layout, except that shop and office links share the link layouts and view holder.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handler message codes. The handler refreshes for 0, scrolls to the last row for 1, and
     * scrolls to the row in arg1 for 2.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * View type codes: received kinds are even and sent kinds are odd. getItemViewType returns
     * them, and onCreateViewHolder and onBindViewHolder switch on them.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;

    private static final int MESSAGE_TYPE_RECV_SHOP_LINK = 4;//店铺
    private static final int MESSAGE_TYPE_SEND_SHOP_LINK = 5;

    private static final int MESSAGE_TYPE_RECV_CLIENT_LINK = 6;//客户
    private static final int MESSAGE_TYPE_SEND_CLIENT_LINK = 7;

    private static final int MESSAGE_TYPE_RECV_OFFICE_LINK = 8;//工位
    private static final int MESSAGE_TYPE_SEND_OFFICE_LINK = 9;

    /**
     * The caller's own list, stored by reference, so the prepends and appends made here also
     * change the caller's list.
     */
    private List<MessageBean> mMessageLists;
    private Context mContext;
    /**
     * Avatar URL for the other party. An empty value falls back to the default head drawable.
     */
    private String mToChatUserPic;
    /**
     * Sender id of the other party. A message whose from_id equals this value counts as received;
     * any other counts as sent.
     */
    private String mChatFromId;
    /**
     * Needed only for the scrolls run by the handler.
     */
    private RecyclerView mListView;

    private ImageManager mImageManager;

    /**
     * A null list is allowed for counting, since getItemCount and getItem return 0 and null.
     * Binding a row and the add and refresh methods, however, read the list directly.
     */
    public ChatRoomAdapter(Context context, List<MessageBean> lists, String toChatUserPic, String chatFromId, RecyclerView listView) {
        this.mContext = context;
        this.mListView = listView;
        this.mMessageLists = lists;
        this.mToChatUserPic = toChatUserPic;
        this.mChatFromId = chatFromId;
        mImageManager = new ImageManager(context);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * runs this constructor. The adapter must therefore be created on a thread with a Looper,
     * normally the main thread, so that the list notifications and scrolls run there.
     */
    private Handler handler = new Handler() {
        private void refreshList() {
            ChatRoomAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Guards the empty list, where size minus one would be -1.
                    if(mMessageLists.size() > 0) {
                        mListView.scrollToPosition(mMessageLists.size() - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = msg.arg1;
                    // Takes back the 2 that refreshSeekTo added, but only when the shifted target
                    // runs past the end. For example, with 12 messages, arg1 12 is at least 12, so
                    // the list scrolls to 10. Below the end the shifted value is used unchanged.
                    if(position >= mMessageLists.size()) {
                        mListView.scrollToPosition(position - 2);
                    } else {
                        mListView.scrollToPosition(position);
                    }
                    break;
            }
        }
    };

    /**
     * @description: 刷新页面
     */
    public void refresh() {
        // Collapses repeated calls: while a refresh is still waiting in the queue, further calls
        // add nothing, because that one notifyDataSetChanged will already see every change made
        // before it runs.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    /**
     * @description: 刷新页面, 选择最后一个
     */
    public void refreshSelectLast() {
        // Drops any refresh or scroll still pending, so that calls in quick succession leave just
        // one refresh and one scroll.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        // Both messages get the same 100 ms delay. Messages due at the same time run in the order
        // sent, so the data-change notice comes before the scroll to the last row.
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * @description: 刷新页面, 选择最后一个
     */
    public void refreshSeekLast(List<MessageBean> morelists) {
        // Older messages go to the front of the list. A null or empty list adds nothing, but the
        // refresh and the scroll to the last row still run.
        if (morelists != null && morelists.size() > 0) {
            mMessageLists.addAll(0, morelists);
        }
        // Unlike refresh, this posts without checking for a pending refresh, so a refresh may run
        // twice.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST));
    }

    /**
     * @description: 刷新页面, 滚动到指定位置
     */
    public void refreshSeekTo(List<MessageBean> morelists, int position) {
        // Prepends the older page. The caller passes the position to show, counted in the grown
        // list.
        if (morelists != null && morelists.size() > 0) {
            mMessageLists.addAll(0, morelists);
        }
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        // The handler gets position + 2 and decides whether to take the 2 back off. For example,
        // position 10 is sent as 12. With 30 messages, 12 >= 30 is false, so the list scrolls to
        // 12.
        msg.arg1 = position + 2;
        handler.sendMessage(msg);
    }

    /**
     * @description: 添加到末尾
     */
    public void addLast(MessageBean message) {
        // Only changes the list; nothing is redrawn until refresh, refreshSelectLast or another
        // refresh method is called.
        mMessageLists.add(message);
    }

    /**
     * @description: 全部添加到末尾
     */
    public void addLastAll(List<MessageBean> messages) {
        // Appends in the given order without notifying the view, like addLast. The argument must
        // not be null, since List.addAll throws on null.
        mMessageLists.addAll(messages);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end, or a type code other than "1" to "5", gives -1.
        // onCreateViewHolder gives -1 an empty text row.
        MessageBean message = getItem(position);
        if (message == null) {
            return -1;
        }

        // Written with a negation, unlike the cases below, but the result is the same: a sender
        // matching mChatFromId gives the received text type.
        if (message.getType().equals("1")) {
            return !message.getFrom_id().equals(mChatFromId) ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
        }
        if (message.getType().equals("2")) {
            return message.getFrom_id().equals(mChatFromId) ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
        }
        if(message.getType().equals("3")) {
            return message.getFrom_id().equals(mChatFromId) ? MESSAGE_TYPE_RECV_SHOP_LINK : MESSAGE_TYPE_SEND_SHOP_LINK;
        }
        if(message.getType().equals("4")) {
            return message.getFrom_id().equals(mChatFromId) ? MESSAGE_TYPE_RECV_CLIENT_LINK : MESSAGE_TYPE_SEND_CLIENT_LINK;
        }
        if(message.getType().equals("5")) {
            return message.getFrom_id().equals(mChatFromId) ? MESSAGE_TYPE_RECV_OFFICE_LINK : MESSAGE_TYPE_SEND_OFFICE_LINK;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Chooses the layout only. The data goes in later, in onBindViewHolder, which switches on
        // the same view type.
        switch (viewType) {
            case MESSAGE_TYPE_RECV_TXT://文字
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_left, parent, false);
                holder = new MsgViewHolder(view);
                break;
            case MESSAGE_TYPE_SENT_TXT://文字
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_right, parent, false);
                holder = new MsgViewHolder(view);
                break;
            case MESSAGE_TYPE_RECV_IMAGE://图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_image_left, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case MESSAGE_TYPE_SENT_IMAGE://图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_image_right, parent, false);
                holder = new ImageViewHolder(view);
                break;
            // Shop and office links share one left layout and the ShopLinkViewHolder, which
            // initOfficeLinkLayout relies on when it casts.
            case MESSAGE_TYPE_RECV_SHOP_LINK:  //店铺信息
            case MESSAGE_TYPE_RECV_OFFICE_LINK://工位
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_link_left, parent, false);
                holder = new ShopLinkViewHolder(view);
                break;
            case MESSAGE_TYPE_SEND_SHOP_LINK: //店铺信息
            case MESSAGE_TYPE_SEND_OFFICE_LINK://工位
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_link_right, parent, false);
                holder = new ShopLinkViewHolder(view);
                break;
            case MESSAGE_TYPE_RECV_CLIENT_LINK: //客户信息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_client_left, parent, false);
                holder = new ClientLinkViewHolder(view);
                break;
            case MESSAGE_TYPE_SEND_CLIENT_LINK: //客户信息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_client_right, parent, false);
                holder = new ClientLinkViewHolder(view);
                break;
            // Reached for view type -1, so an unknown or missing message still gets a text row.
            // onBindViewHolder then has no case for -1 and leaves the row unfilled.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_room_left, parent, false);
                holder = new MsgViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the list directly instead of through getItem, so the position must be in range,
        // which RecyclerView ensures for the current item count.
        MessageBean message = mMessageLists.get(position);
        // Recomputes the view type from the message, so each cast below matches the holder class
        // that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case MESSAGE_TYPE_RECV_TXT:
            case MESSAGE_TYPE_SENT_TXT:
                initMsgLayout(message, position, (MsgViewHolder) holder);
                break;
            case MESSAGE_TYPE_RECV_IMAGE:
            case MESSAGE_TYPE_SENT_IMAGE:
                initImageLayout(message, position, (ImageViewHolder) holder);
                break;
            case MESSAGE_TYPE_RECV_SHOP_LINK:
            case MESSAGE_TYPE_SEND_SHOP_LINK:
                // Every bind of a link row with a non-empty body sends a request. The reply is
                // stored only while the message has no shop bean yet, so a later bind re-sends the
                // request but does not change the row.
                if(!StringUtils.isEmpty(message.getBody())) {
                    getShopInfo(message.getBody(), position);
                }
                // Runs at once with whatever bean is present. If the fetch above later fills the
                // bean, the list is redrawn and this runs again with the data.
                initShopLinkLayout(message, position, (ShopLinkViewHolder) holder);
                break;
            case MESSAGE_TYPE_SEND_CLIENT_LINK:
            case MESSAGE_TYPE_RECV_CLIENT_LINK:
                if(!StringUtils.isEmpty(message.getBody())) {
                    getClientInfo(message.getBody(), position);
                }
                initClientLinkLayout(message, position, (ClientLinkViewHolder) holder);
                break;
            case MESSAGE_TYPE_RECV_OFFICE_LINK:
            case MESSAGE_TYPE_SEND_OFFICE_LINK:
                if(!StringUtils.isEmpty(message.getBody())) {
                    getOfficeInfo(message.getBody(), position);
                }
                // Office rows reuse the shop link holder and layouts, and only the filled text
                // differs.
                initOfficeLinkLayout(message, position, (ShopLinkViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing.
        return mMessageLists == null ? 0 : mMessageLists.size();
    }

    public MessageBean getItem(int position) {
        // Returns null for a position past the end or for an empty list, which getItemViewType
        // turns into -1 and the bind methods use to keep the time header for the first row.
        if (mMessageLists != null && mMessageLists.size() > 0 && position < mMessageLists.size()) {
            return mMessageLists.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so prepending older messages changes the id of every row
        // already shown.
        return position;
    }

    /**
     * Used for text rows and for the unknown-type row.
     */
    private static class MsgViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadPic;
        TextView mName;
        TextView mContent;
        TextView mDate;
        TextView mType;

        public MsgViewHolder(View itemView) {
            super(itemView);
            mHeadPic = (ImageView) itemView.findViewById(R.id.img_head);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadPic;
        TextView mName;
        ImageView mImage;
        TextView mDate;
        TextView mType;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mHeadPic = (ImageView) itemView.findViewById(R.id.img_head);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            // The cast needs the image_content view in both image layouts to be a BubbleImageView,
            // or building the holder throws.
            mImage = (BubbleImageView) itemView.findViewById(R.id.image_content);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

//店铺
    private static class ShopLinkViewHolder extends RecyclerView.ViewHolder {
        /**
         * mImage is the linked item's picture; mShopLinkLayout is the clickable area that opens
         * the shop or office details.
         */
        ImageView mHeadPic;
        ImageView mImage;
        TextView mProjectName;
        TextView mProjectArea;
        TextView mProjectPrice;
        TextView mDate;
        LinearLayout mShopLinkLayout;

        public ShopLinkViewHolder(View itemView) {
            super(itemView);
            mProjectName = (TextView) itemView.findViewById(R.id.tv_project_name);
            mProjectArea = (TextView) itemView.findViewById(R.id.tv_project_area);
            mProjectPrice = (TextView) itemView.findViewById(R.id.tv_project_price);
            mHeadPic = (ImageView) itemView.findViewById(R.id.img_head);
            mImage = (ImageView) itemView.findViewById(R.id.image_content);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mShopLinkLayout = (LinearLayout) itemView.findViewById(R.id.ll_shop_link_layout);
        }
    }

//客户
    private static class ClientLinkViewHolder extends RecyclerView.ViewHolder {
        /**
         * mHeadPic is the sender's avatar, while mHeaderImage shows the linked client's own
         * picture.
         */
        ImageView mHeadPic;
        ImageView mHeaderImage;
        TextView mClientName;
        TextView mClientId;
        TextView mClientPhone;
        TextView mDate;
        LinearLayout mClientLinkLayout;

        public ClientLinkViewHolder(View itemView) {
            super(itemView);
            mClientName = (TextView) itemView.findViewById(R.id.tv_client_name);
            mClientId = (TextView) itemView.findViewById(R.id.tv_client_id);
            mClientPhone = (TextView) itemView.findViewById(R.id.tv_client_phone);
            mHeadPic = (ImageView) itemView.findViewById(R.id.img_head);
            mHeaderImage = (ImageView) itemView.findViewById(R.id.user_head);
            mDate = (TextView) itemView.findViewById(R.id.tv_date);
            mClientLinkLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_link_layout);
        }
    }

    /**
     * Fills a text row in three steps: the time header, the sender's avatar, then the body text.
     */
    private void initMsgLayout(MessageBean message, final int position, final MsgViewHolder holder) {
        LogUtils.e("message--text", message.toString());
        // The first row always shows its time, since there is no earlier message to compare with.
        if (position == 0) {
            holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            MessageBean messageTemp = getItem(position - 1);
            // The header is hidden only when DateUtils.isCloseEnough finds the two creation times
            // close enough. Both timestamp strings are converted to milliseconds through TimeUtils
            // first. If there is no previous message, the header is shown.
            if (messageTemp != null && DateUtils.isCloseEnough(TimeUtils.string2Millis(message.getCreated_at()), TimeUtils.string2Millis(messageTemp.getCreated_at()))) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }

        // A received message shows the partner's avatar from the constructor. A sent message shows
        // the current user's stored head image. Either one falls back to the default icon when
        // empty.
        if (message.getFrom_id().equals(mChatFromId)) {
            if (!StringUtils.isEmpty(mToChatUserPic)) {
                mImageManager.loadCircleImage(mToChatUserPic, holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        } else {
            LogUtils.e("send_head_url", UserInfoUtils.getUserHead(mContext) + "");
            if (!StringUtils.isEmpty(UserInfoUtils.getUserHead(mContext))) {
                mImageManager.loadCircleImage(UserInfoUtils.getUserHead(mContext), holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        }
        // Sets an empty string instead of leaving the text unchanged, so a recycled row does not
        // keep an earlier message's text.
        if (!StringUtils.isEmpty(message.getBody())) {
            holder.mContent.setText(message.getBody());
        } else {
            holder.mContent.setText("");
        }
    }

    /**
     * Has the same time-header and avatar steps as initMsgLayout, then shows the picture named by
     * the message body.
     */
    private void initImageLayout(final MessageBean message, final int position, final ImageViewHolder holder) {
        LogUtils.e("message--Image", message.toString());
        if (position == 0) {
            holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            MessageBean messageTemp = getItem(position - 1);
            if (messageTemp != null && DateUtils.isCloseEnough(TimeUtils.string2Millis(message.getCreated_at()), TimeUtils.string2Millis(messageTemp.getCreated_at()))) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }

        if (message.getFrom_id().equals(mChatFromId)) {
            if (!StringUtils.isEmpty(mToChatUserPic)) {
                mImageManager.loadCircleImage(mToChatUserPic, holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        } else {
            LogUtils.e("send_head_url", UserInfoUtils.getUserHead(mContext) + "");
            if (!StringUtils.isEmpty(UserInfoUtils.getUserHead(mContext))) {
                mImageManager.loadCircleImage(UserInfoUtils.getUserHead(mContext), holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        }
        // The body is a path relative to the message image base URL. For example, a body "a.jpg"
        // loads that base URL followed by "a.jpg". An empty body shows the default picture.
        if (!StringUtils.isEmpty(message.getBody())) {
            mImageManager.loadUrlImage5(ApiHostManager.getInstance().getBaseMsgImageUrl() + message.getBody(), holder.mImage);
        } else {
            mImageManager.loadResImage(R.drawable.ic_default_pic, holder.mImage);
        }

        // A new listener is set on every bind, replacing the one from the row's earlier message.
        // The tap uses the same URL as the thumbnail.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(message.getBody())) {
                    Intent intent = new Intent(mContext, ImageScanActivity.class);
                    ArrayList<MediaFileImp> list = new ArrayList<>();
                    // Opens the viewer with a one-item list, so current_position is always 0.
                    list.add(new MediaFileImp(ApiHostManager.getInstance().getBaseMsgImageUrl() + message.getBody()));
                    intent.putExtra("images", list);
                    intent.putExtra("current_position", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Has the same time-header and avatar steps as the other rows. Then it fills the card from the
     * fetched shop bean and makes the card open the project details.
     */
    private void initShopLinkLayout(final MessageBean message, final int position, final ShopLinkViewHolder holder) {
        LogUtils.e("message--shopLink", message.toString());
        if (position == 0) {
            holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            MessageBean messageTemp = getItem(position - 1);
            if (messageTemp != null && DateUtils.isCloseEnough(TimeUtils.string2Millis(message.getCreated_at()), TimeUtils.string2Millis(messageTemp.getCreated_at()))) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }

        if (message.getFrom_id().equals(mChatFromId)) {
            if (!StringUtils.isEmpty(mToChatUserPic)) {
                mImageManager.loadCircleImage(mToChatUserPic, holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        } else {
            LogUtils.e("send_head_url", UserInfoUtils.getUserHead(mContext) + "");
            if (!StringUtils.isEmpty(UserInfoUtils.getUserHead(mContext))) {
                mImageManager.loadCircleImage(UserInfoUtils.getUserHead(mContext), holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        }
        // The card text and picture are set only once the shop bean has arrived. The type check
        // keeps this to type "3" messages.
        if(message.getType().equals("3") && message.getShopBean() != null) {
            if(!StringUtils.isEmpty(message.getShopBean().getImagename())) {
                mImageManager.loadUrlImage(message.getShopBean().getImagename(), holder.mImage);
            }else {
                mImageManager.loadResImage(R.drawable.ic_default_pic, holder.mImage);
            }
            if(!StringUtils.isEmpty(message.getShopBean().getTitle())) {
                holder.mProjectName.setText(message.getShopBean().getTitle());
            }else {
                holder.mProjectName.setText("");
            }
            if(!StringUtils.isEmpty(message.getShopBean().getRoom_area_all())) {
                holder.mProjectArea.setText(message.getShopBean().getRoom_area_all());
            }else {
                holder.mProjectArea.setText("");
            }
            // The price is added to an empty string, so it shows as the price's plain string form
            // with no unit, unlike the office card.
            holder.mProjectPrice.setText(message.getShopBean().getPrice()+"");
        }
        // The body is parsed as an integer id for the details screen, so it must hold a decimal
        // number. The title is passed when the bean has arrived and null before that.
        holder.mShopLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(message.getBody())) {
                    if(message.getShopBean() != null) {
                        ProjectDetailsActivity.startForBannerItem(mContext, Integer.valueOf(message.getBody()), message.getShopBean().getTitle());
                    }else {
                        ProjectDetailsActivity.startForBannerItem(mContext, Integer.valueOf(message.getBody()), null);
                    }
                }
            }
        });
    }

    /**
     * Fills a client card from the fetched client bean. Tapping it opens the client details when
     * the bean is present.
     */
    private void initClientLinkLayout(final MessageBean message, final int position, final ClientLinkViewHolder holder) {
        LogUtils.e("message--shopLink", message.toString());
        if (position == 0) {
            holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            MessageBean messageTemp = getItem(position - 1);
            if (messageTemp != null && DateUtils.isCloseEnough(TimeUtils.string2Millis(message.getCreated_at()), TimeUtils.string2Millis(messageTemp.getCreated_at()))) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }

        if (message.getFrom_id().equals(mChatFromId)) {
            if (!StringUtils.isEmpty(mToChatUserPic)) {
                mImageManager.loadCircleImage(mToChatUserPic, holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        } else {
            LogUtils.e("send_head_url", UserInfoUtils.getUserHead(mContext) + "");
            if (!StringUtils.isEmpty(UserInfoUtils.getUserHead(mContext))) {
                mImageManager.loadCircleImage(UserInfoUtils.getUserHead(mContext), holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        }
        // The card is filled only for type "4" messages whose client bean has arrived.
        if(message.getType().equals("4") && message.getClientBean() != null) {
            if(message.getClientBean().getUser_pic() != null && !StringUtils.isEmpty(message.getClientBean().getUser_pic())) {
                mImageManager.loadUrlImage(message.getClientBean().getUser_pic(), holder.mHeaderImage);
            }else {
                mImageManager.loadResImage(R.drawable.icon_head, holder.mHeaderImage);
            }
            if(message.getClientBean().getUser_name() != null && !StringUtils.isEmpty(message.getClientBean().getUser_name())) {
                holder.mClientName.setText(message.getClientBean().getUser_name());
            }else {
                holder.mClientName.setText("");
            }

            // The ID line is built from the bean's id after a fixed prefix with a full-width
            // colon.
            holder.mClientId.setText("ID："+message.getClientBean().getId());
            if(!StringUtils.isEmpty(message.getClientBean().getUser_phone())) {
                // The stored phone number is passed through PhoneUtil.xinPhone before it is shown.
                holder.mClientPhone.setText(PhoneUtil.xinPhone(message.getClientBean().getUser_phone()));
            }else {
                holder.mClientPhone.setText("");
            }
        }
        // The tap does nothing for an empty body. With a body but no bean yet, it shows a short
        // toast instead of opening details.
        holder.mClientLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(message.getBody())) {
                    if(message.getClientBean() != null) {
                        // Casts mContext to Activity, so client rows must be used with an Activity
                        // context.
                        ClientDetailsActivity.start((Activity) mContext, message.getClientBean().getId());
                    }else {
                        ToastUtils.showShort((Activity)mContext, "暂时无法查看");
                    }
                }
            }
        });
    }

    /**
     * Works like initShopLinkLayout but reads the office bean. The shop link holder fields are
     * reused for the office picture, title, area and price.
     */
    private void initOfficeLinkLayout(final MessageBean message, final int position, final ShopLinkViewHolder holder) {
        LogUtils.e("message--officeLink", message.toString());
        if (position == 0) {
            holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
            holder.mDate.setVisibility(View.VISIBLE);
        } else {
            MessageBean messageTemp = getItem(position - 1);
            if (messageTemp != null && DateUtils.isCloseEnough(TimeUtils.string2Millis(message.getCreated_at()), TimeUtils.string2Millis(messageTemp.getCreated_at()))) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setText(DateUtils.getTimestampString(TimeUtils.string2Date(message.getCreated_at())));
                holder.mDate.setVisibility(View.VISIBLE);
            }
        }

        if (message.getFrom_id().equals(mChatFromId)) {
            if (!StringUtils.isEmpty(mToChatUserPic)) {
                mImageManager.loadCircleImage(mToChatUserPic, holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        } else {
            LogUtils.e("send_head_url", UserInfoUtils.getUserHead(mContext) + "");
            if (!StringUtils.isEmpty(UserInfoUtils.getUserHead(mContext))) {
                mImageManager.loadCircleImage(UserInfoUtils.getUserHead(mContext), holder.mHeadPic);
            } else {
                mImageManager.loadCircleResImage(R.drawable.icon_head, holder.mHeadPic);
            }
        }
        if(message.getType().equals("5") && message.getOfficeBean() != null) {
            // The picture comes from the office's carousel image, which may be null, so it is
            // checked before reading its path.
            if(message.getOfficeBean().getCarousel_image() != null && !StringUtils.isEmpty(message.getOfficeBean().getCarousel_image().getImage_path())) {
                mImageManager.loadUrlImage(message.getOfficeBean().getCarousel_image().getImage_path(), holder.mImage);
            }else {
                mImageManager.loadResImage(R.drawable.ic_default_pic, holder.mImage);
            }
            if(!StringUtils.isEmpty(message.getOfficeBean().getTitle())) {
                holder.mProjectName.setText(message.getOfficeBean().getTitle());
            }else {
                holder.mProjectName.setText("");
            }
            if(!StringUtils.isEmpty(message.getOfficeBean().getArea())) {
                // The area gets a square-metre suffix. For example, an area "50" shows as "50㎡".
                holder.mProjectArea.setText(message.getOfficeBean().getArea()+"㎡");
            }else {
                holder.mProjectArea.setText("");
            }
            // The price always gets the per-square-metre-per-day unit, even when the price itself
            // is empty.
            holder.mProjectPrice.setText(message.getOfficeBean().getPrice()+"元/㎡/天");
        }
        // Like the shop card, but opens the office details; the body must again parse as an
        // integer id.
        holder.mShopLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(message.getBody())) {
                    if(message.getOfficeBean() != null) {
                        OfficeDetailsActivity.startForBannerItem(mContext, Integer.valueOf(message.getBody()), message.getOfficeBean().getTitle());
                    }else {
                        OfficeDetailsActivity.startForBannerItem(mContext, Integer.valueOf(message.getBody()), null);
                    }
                }
            }
        });
    }

    /**
     * @note 获取店铺信息
     */
    private void getShopInfo(String shopId, final int position) {
        // The message object is read here at request time, so the reply updates that same object
        // even if older messages are prepended before it arrives.
        final MessageBean message = mMessageLists.get(position);
        // Tagged with this adapter, and cached per shop id under the library's default cache mode.
        OkGo.post(ApiHostManager.getInstance().getNewBaseUrl() + "chat/pushMsg_gethouseinfo")
                .params("id", shopId)
                .params("from", "b")
                .tag(this)
                .cacheKey("shopInfo" + shopId)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e("result", s);
                        Gson gson = new Gson();
                        // The envelope is parsed with Object data, so Gson keeps data as a generic
                        // map. It is turned back into JSON below to build the typed bean.
                        BaseResponse<Object> entity = gson.fromJson(s, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        // Only a code of "200" is used. For any other code the bean stays null,
                        // and the next bind asks again.
                        if (entity.getCode().equals("200")) {
                            MessageBean.ChatShopBean shopInfo = gson.fromJson(gson.toJson(entity.getData()), MessageBean.ChatShopBean.class);
                            // Keeps the first reply that arrives. Later replies for the same
                            // message leave it unchanged, and the list is not redrawn for them.
                            if(message.getShopBean() == null) {
                                message.setShopBean(shopInfo);
                                ChatRoomAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * @note 获取客户信息
     */
    private void getClientInfo(String clientId, final int position) {
        // Fetches the linked client for a client row in the same way as getShopInfo, but from the
        // client info endpoint with its own per-id cache key.
        final MessageBean message = mMessageLists.get(position);
        OkGo.post(ApiHostManager.getInstance().getNewBaseUrl() + "chat/getUserInfoByFrom")
                .params("id", clientId)
                .params("from", "b")
                .tag(this)
                .cacheKey("clientInfo" + clientId)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e("result", s);
                        Gson gson = new Gson();
                        BaseResponse<Object> entity = gson.fromJson(s, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        if (entity.getCode().equals("200")) {
                            // The generic data map is converted to the client bean by
                            // re-serializing it, as in getShopInfo.
                            MessageBean.ChatClientBean clientInfo = gson.fromJson(gson.toJson(entity.getData()), MessageBean.ChatClientBean.class);
                            if(message.getClientBean() == null) {
                                message.setClientBean(clientInfo);
                                ChatRoomAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * @note 获取工位信息
     */
    private void getOfficeInfo(String officeId, final int position) {
        // Fetches the linked office for an office row in the same way as getShopInfo, with a
        // per-office cache key.
        final MessageBean message = mMessageLists.get(position);
        OkGo.post(ApiHostManager.getInstance().getNewBaseUrl() + "chat/getOfficeRoomInfo")
                .params("id", officeId)
                .params("from", "b")
                .tag(this)
                .cacheKey("officeInfo" + officeId)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e("result", s);
                        Gson gson = new Gson();
                        BaseResponse<Object> entity = gson.fromJson(s, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        if (entity.getCode().equals("200")) {
                            MessageBean.ChatOfficeBean officeInfo = gson.fromJson(gson.toJson(entity.getData()), MessageBean.ChatOfficeBean.class);
                            // As in the other fetches, only the first reply is stored, and the
                            // whole list is then redrawn so the office card can fill in.
                            if(message.getOfficeBean() == null) {
                                message.setOfficeBean(officeInfo);
                                ChatRoomAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
