/*
 * Shows follow-up records in a RecyclerView in one of two modes chosen by the tag: client
 * follow-ups or shop/house follow-ups. Client follow-ups show a status label, a phone-call prefix,
 * protection, sign-call and image markers, and keyword highlighting. Tapping a row opens a details
 * screen, turns its background to the clicked colour and adds the record id to a list. That list
 * is saved as one string in the client_info SharedPreferences under client-id. The constructor
 * starts from UserInfoUtils.getCacheClientIdList when that is non-null, so those ids are marked
 * from the first bind. An optional footer view takes the last position. setData swaps the list and
 * refreshes, while the other setters only store values used at the next bind or tap.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.MyTextView;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.home.UserAndShopFollowBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; only the footer type changes what onCreateViewHolder
     * builds.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    private Context mContext;
    private List<UserAndShopFollowBean.ResultBean> mDataLists;
    private String mTag;
    private boolean mIsBrandGenjin;
    private String mTagFrom;
    private String mKeyword;
    /**
     * Ids of rows already tapped, kept as strings; rows whose id is in this list get the clicked
     * background.
     */
    private List<String> mCacheIds = new ArrayList<>();
    private String mImgPath;

    public FollowListAdapter(Context context, List<UserAndShopFollowBean.ResultBean> list, String tag, String from, boolean isBrandGenjin) {
        this.mContext = context;
        this.mDataLists = list;
        this.mTag = tag;
        this.mTagFrom = from;
        this.mIsBrandGenjin = isBrandGenjin;

        // getCacheClientIdList is called once to test for null and again to take the value; when
        // it is null the empty list above is kept.
        if (UserInfoUtils.getCacheClientIdList(mContext) != null) {
            this.mCacheIds = UserInfoUtils.getCacheClientIdList(mContext);
        }
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // Once the footer is set, getItemCount already includes it, so getItemCount() - 1 is the
        // footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setImgPath(String imgPath) {
        mImgPath = imgPath;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type yields a FooterVH only while a footer view exists; every other case
        // inflates a fresh follow row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_follow_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Nothing is bound while the list is empty, and the footer position is skipped by the type
        // check below.
        if (mDataLists != null && mDataLists.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    final ViewHolder mDataListVH = (ViewHolder) holder;

                    //用户姓名/楼盘名称
                    if (!StringUtils.isEmpty(mDataLists.get(position).getName())) {
                        mDataListVH.mTvClientName.setText(mDataLists.get(position).getName());
                    } else {
                        mDataListVH.mTvClientName.setText("");
                    }

                    //时间
                    if (!StringUtils.isEmpty(mDataLists.get(position).getCreate_time())) {
                        mDataListVH.mTvTime.setText(mDataLists.get(position).getCreate_time());
                    } else {
                        mDataListVH.mTvTime.setText("");
                    }

                    // Tags other than these two bind only the name, the time and the background.
                    if (mTag.equals("clientFollow")) {
                        //客户跟进
                        //是否含图片显示
                        if (!StringUtils.isEmpty(mDataLists.get(position).getImg_str())) {
                            mDataListVH.mIvTuPian.setVisibility(View.VISIBLE);
                        } else {
                            mDataListVH.mIvTuPian.setVisibility(View.GONE);
                        }

                        //ID
                        mDataListVH.mTvId.setText("客户ID：" + mDataLists.get(position).getUser_id());

                        //用户状态：-1：无效 0：求租 1：已租
                        String status = "";
                        // Status codes other than -1, 0 and 1 leave status empty, so the content
                        // gets no bracketed label.
                        if (mDataLists.get(position).getUser_status() == -1) {
                            status = "【无效】";
                        } else if (mDataLists.get(position).getUser_status() == 0) {
                            status = "【求租】";
                        } else if (mDataLists.get(position).getUser_status() == 1) {
                            status = "【已租】";
                        }

                        //内容
                        if (!StringUtils.isEmpty(mDataLists.get(position).getContent())) {
                            // Type 0 puts the phone-call prefix before the content and status;
                            // type 1 shows the content followed by the status.
                            if (mDataLists.get(position).getType() == 0) {
                                String contentMsg = "电话跟进：" + mDataLists.get(position).getContent() + status;
                                //改变字体颜色
                                if (contentMsg != null && !StringUtils.isEmpty(mKeyword) && contentMsg.contains(mKeyword)) {
                                    mDataListVH.mTvContent.setSpecifiedTextsColor(contentMsg, mKeyword, Color.parseColor("#FF0000"));
                                } else {
                                    mDataListVH.mTvContent.setText(contentMsg);
                                }
                            } else if (mDataLists.get(position).getType() == 1) {
                                String contentMsg = mDataLists.get(position).getContent() + status;
                                //改变字体颜色
                                if (contentMsg != null && !StringUtils.isEmpty(mKeyword) && contentMsg.contains(mKeyword)) {
                                    mDataListVH.mTvContent.setSpecifiedTextsColor(contentMsg, mKeyword, Color.parseColor("#FF0000"));
                                } else {
                                    mDataListVH.mTvContent.setText(contentMsg);
                                }
                            }
                        } else {
                            // With no content, type 0 still shows the phone-call prefix followed
                            // by the status, and every other type shows the status alone.
                            if (mDataLists.get(position).getType() == 0) {
                                mDataListVH.mTvContent.setText("电话跟进：" + status);
                            } else {
                                mDataListVH.mTvContent.setText(status);
                            }
                        }
                        //未超过24小时（0）时显示客户保护标识
                        if (mDataLists.get(position).getIs_outstrip_twenty_four_hours() == 0) {
                            mDataListVH.mIvProtected.setVisibility(View.VISIBLE);
                        } else {
                            mDataListVH.mIvProtected.setVisibility(View.GONE);
                        }
                        //是否签到电话 0代表没签到  1：代表签到
                        if (mDataLists.get(position).getSign_call() == 0) {
                            // Sign-call values other than 0 and 1 leave the marker's visibility as
                            // it is.
                            mDataListVH.mIvSignCall.setVisibility(View.GONE);
                        } else if (mDataLists.get(position).getSign_call() == 1) {
                            mDataListVH.mIvSignCall.setVisibility(View.VISIBLE);
                        }
                    } else if (mTag.equals("shopFollow")) {

                        //楼盘ID
                        if (mTagFrom.equals("store")) {
                            mDataListVH.mTvId.setText("商铺ID：" + mDataLists.get(position).getHouse_id());
                        } else if (mTagFrom.equals("office")) {
                            mDataListVH.mTvId.setText("房源ID：" + mDataLists.get(position).getHouse_id());
                        }

                        //内容
                        if (!StringUtils.isEmpty(mDataLists.get(position).getFollow_up_info())) {
                            mDataListVH.mTvContent.setText("" + mDataLists.get(position).getFollow_up_info());
                        } else {
                            mDataListVH.mTvContent.setText("");
                        }

                    }

                    // With an empty cache the background is not set here, so the row keeps its
                    // layout's own background.
                    if (mCacheIds.size() > 0) {
                        // Ids are compared as strings, the same form in which they are added on
                        // tap.
                        if (mCacheIds.contains(String.valueOf(mDataLists.get(position).getId()))) {
                            //点击过的背景
                            mDataListVH.mLayout.setBackgroundResource(R.color.bg_click);
                        } else {
                            //未点击的背景
                            mDataListVH.mLayout.setBackgroundResource(R.color.font_house_white);
                        }
                    }

                    //单项监听
                    mDataListVH.mLayout.setOnClickListener(new MyClickListener(mDataListVH, position));

                }
            }
        }
    }

    /**
     * Per-row tap handler that keeps the bound holder and the position captured at bind time, and
     * reads mDataLists at that position when tapped.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        ViewHolder mDataListVH;

        public MyClickListener(ViewHolder mDataListVH, int position) {
            this.mPosition = position;
            this.mDataListVH = mDataListVH;
        }

        @Override
        public void onClick(View v) {
            // Shop follow-ups open the project details for the row's house id; client follow-ups
            // go through either the brand permission check or the normal details screen.
            if (mTag.equals("shopFollow")) {
                //房源
                ProjectDetailsActivity.startForBannerItem(mContext, Integer.valueOf(mDataLists.get(mPosition).getHouse_id()), "");
            } else if (mTag.equals("clientFollow")) {
                //客户
                if (mIsBrandGenjin) {
                    //进入品牌经纪人的跟进中
                    String userinfo = UserInfoUtils.getUserInfo(mContext);
                    // With no stored user info, the brand path opens nothing, but the colour
                    // change and id caching below still run.
                    if (userinfo != null) {
                        // The stored user info is parsed from JSON into AgentInfo; is_brand_detail
                        // 1 opens client details and any other value shows a no-permission toast.
                        AgentInfo agentInfo = GsonUtils.fromJson(userinfo, new TypeToken<AgentInfo>() {
                        });
                        if (agentInfo.getIs_brand_detail() == 1) {
                            // 1:允许 其他:不允许查看详情
                            int client_id = mDataLists.get(mPosition).getUser_id();
                            ClientDetailsActivity.start(mContext, client_id);
                        } else {
                            // mContext is cast to Activity here and in the normal path, so the
                            // adapter expects an Activity context.
                            ToastUtils.showShort((Activity) mContext, "无查看权限！");
                        }
                    }
                } else {
                    //进入正常的跟进列表
                    ClientDetailsActivity.start((Activity) mContext, mDataLists.get(mPosition).getUser_id(), "remind_dialog");
                }
            }

            //点击变换颜色
            mDataListVH.mLayout.setBackgroundResource(R.color.bg_click);

            // Duplicates are skipped, so each id appears once in the saved string.
            if (!mCacheIds.contains(String.valueOf(mDataLists.get(mPosition).getId()))) {
                mCacheIds.add(String.valueOf(mDataLists.get(mPosition).getId()));
            }
            // The whole list is joined and written again on every tap, so tapping ids 5 and then 9
            // stores both in one comma-separated string.
            String cacheIds = StringUtils.join(",", mCacheIds);
            SharedPreferences pref = mContext.getSharedPreferences("client_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // apply writes in the background, so the tap does not wait for disk.
            editor.putString("client-id", cacheIds);
            editor.apply();

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer every position is a normal row; otherwise only the last
        // position is the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot after the records: 10 records and a footer give 11 items, with
        // the footer at position 10.
        if (mFooterView != null) {
            return mDataLists.size() + 1;
        }
        // Without a footer, a null list counts as zero items.
        return mDataLists == null ? 0 : mDataLists.size();
    }

    /**
     * Replaces the list reference and rebinds all rows; the cached ids and the keyword are kept.
     */
    public void setData(List<UserAndShopFollowBean.ResultBean> dataLists) {
        mDataLists = dataLists;
        notifyDataSetChanged();
    }

    /**
     * Only stored; the new keyword takes effect when rows are next bound, for example after
     * setData.
     */
    public void setSearchKeyWord(String keyword) {
        this.mKeyword = keyword;
    }

    /**
     * Holds the views of one follow row, looked up once per inflated item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvClientName;
        TextView mTvId;
        TextView mTvTime;
        /**
         * MyTextView supplies setSpecifiedTextsColor, which is used for keyword highlighting.
         */
        MyTextView mTvContent;
        RelativeLayout mLayout;
        TextView mIvProtected;
        TextView mIvSignCall;
        ImageView mIvTuPian;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvClientName = itemView.findViewById(R.id.tvClientName);
            mTvId = itemView.findViewById(R.id.tvId);
            mTvTime = itemView.findViewById(R.id.tvTime);
            mTvContent = itemView.findViewById(R.id.tvFollowContent);
            mLayout = itemView.findViewById(R.id.rlLayoutItem);
            mIvProtected = itemView.findViewById(R.id.ivProtected);
            mIvSignCall = itemView.findViewById(R.id.ivSignCall);
            mIvTuPian = itemView.findViewById(R.id.ivTupian);
        }
    }

    /**
     * Wraps the shared footer view; nothing is bound into it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }

    }

    /**
     * Decides at tap time whether client rows go through the brand permission check.
     */
    public void setIsBrandGenjin(boolean isBrandGenjin) {
        mIsBrandGenjin = isBrandGenjin;
    }


}
