/*
 * Renders the short reply preview under one square comment: one text row for each reply in mDatas,
 * followed by a last row that shows the reply total. Each reply row is one SpannableString with
 * the author's name tinted. A reply-to name is added and tinted when the reply targets someone
 * other than the parent comment's author. Taps go to the CommentClickListener: a reply row reports
 * that reply's ids and position, and the last row reports mPosition, the parent comment's position
 * in the enclosing list.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;

import java.util.List;

public class SquareDetailCommentAdapter extends RecyclerView.Adapter<SquareDetailCommentAdapter.ViewHolder> {

    private List<SquareCommentListBean.DataBean.CommentExtBean.ListBean> mDatas;
    private Context mContext;
    private CommentClickListener mClickListener;
    /**
     * The total shown on the summary row, set independently of how many replies mDatas holds.
     */
    private int mTotal;
    private int mParentId;
    private int mParentUserId;
    /**
     * Position of the parent comment in the enclosing list, handed back when the summary row is
     * tapped.
     */
    private int mPosition;
    /**
     * Rebuilt on every reply-row bind; it only carries the text between the branches below and the
     * final setSpan.
     */
    private SpannableString ss;

    public SquareDetailCommentAdapter(Context context, List<SquareCommentListBean.DataBean.CommentExtBean.ListBean> list, int total, int parentId, int parentUserId, int position) {
        this.mDatas = list;
        this.mContext = context;
        this.mTotal = total;
        this.mParentId = parentId;
        this.mParentUserId = parentUserId;
        this.mPosition = position;
    }

    /**
     * Replaces the preview list and the total together and redraws all rows.
     */
    public void setData(List<SquareCommentListBean.DataBean.CommentExtBean.ListBean> list,int total) {
        this.mDatas = list;
        this.mTotal = total;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_square_comment_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty list still yields one row from getItemCount, but nothing is bound into it.
        if (mDatas.size() > 0) {
            // Positions below the list size are replies; the one position equal to the size is the
            // summary row.
            if (position < mDatas.size()) {
                SquareCommentListBean.DataBean.CommentExtBean.ListBean listBean = mDatas.get(position);
                // The trailing space here and the leading space on the target name are counted in
                // the span lengths below.
                String replyUserName = listBean.getAgent_name_a() + " ";
                String userName = " " + listBean.getAgent_name_b();
                String content = listBean.getComment();
                if (!StringUtils.isEmpty(replyUserName)) {
                    // A reply to the parent author reads "A ：text"; a reply to anyone else reads
                    // "A 回复 B：text".
                    if (listBean.getAgent_id_b() == mParentUserId) {
                        ss = new SpannableString(replyUserName + "：" + content);

                    } else {
                        ss = new SpannableString(replyUserName + "回复" + userName + "：" + content);
                        // The target name starts after the author part and the two-character 回复:
                        // with author "Ann " and target " Bob", 4 characters each, the span covers
                        // indices 6 to 10, the space plus Bob.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#50B9FC")), 2 + replyUserName.length(), 2 + replyUserName.length() + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    ss = new SpannableString(replyUserName + "：" + content);
                }
                // Applied in every branch, this tints the author name and its trailing space, from
                // index 0 to that part's length.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#50B9FC")), 0, replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvReply.setText(ss);
                holder.mTvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the author name with its trailing space, the author id, this
                        // reply's id, the parent comment id and this row's position.
                        mClickListener.OnCommentClick(replyUserName, listBean.getAgent_id_a(),listBean.getId(),mParentId,position);
                    }
                });
            } else {
                // The summary text embeds mTotal, giving 共5条回复> for a total of 5, and is drawn in
                // the reply_user colour.
                holder.mTvReply.setText("共" + mTotal + "条回复>");
                holder.mTvReply.setTextColor(ContextCompat.getColor(mContext,R.color.reply_user));
                holder.mTvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.OnCommentDetailClick(mPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row after the list holds the summary; a null list shows no rows at all.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvReply;

        public ViewHolder(View view) {
            super(view);
            mTvReply = view.findViewById(R.id.tv_replay);
        }
    }

    /**
     * A span whose drawing turns off the underline that ClickableSpan draws by default.
     */
    class TextSpanClick extends ClickableSpan {
        private String nam;

        public TextSpanClick(String nam) {
            this.nam = nam;
        }

        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//是否是带有下划线
        }
    }

    public void setOnCommentClickListenern(CommentClickListener listenern) {
        this.mClickListener = listenern;
    }

    /**
     * Callbacks for the two kinds of row tap, set through setOnCommentClickListenern.
     */
    public interface CommentClickListener {
        void OnCommentClick(String childUserName,int childUserId,int childCommentId,int parentCommentId,int childPosition);
        void OnCommentDetailClick(int position);
    }
}
