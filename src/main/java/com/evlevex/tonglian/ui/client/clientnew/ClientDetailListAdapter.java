/*
 * Renders a client's progress timeline in a RecyclerView, one row per LookClientProgressBean, with
 * the view type chosen by comparing the entry's step_name against fixed strings. An optional
 * header view sits at adapter position 0, and data index i is bound at adapter position i + 1.
 * onCreateViewHolder inflates a step-specific layout into a BaseItemVH subclass. onBindViewHolder
 * then fills the shared dot, time and title through initBaseView, wires the row click through
 * initEvent, and calls the matching init...View method for the step's own fields, several of which
 * build nested RecyclerViews for images, pay types or bargain entries. User actions are forwarded
 * to the ItemClickListener given at construction, while mTagFrom and mCancleReportVisible gate
 * some buttons.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.ui.mine.opencheck.CheckOpenListImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClientDetailCollectImageAdapter.ItemClickCallback so the image grid built for
 * order-agree rows can report a picture tap back here; savePicClick then hands the MediaFile on to
 * mListener.savePic.
 */
public class ClientDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClientDetailCollectImageAdapter.ItemClickCallback {

    /**
     * View type codes for the step rows. getItemViewType maps each step_name to one of them, 0
     * (TYPE_HEADER) is reserved for the header, and -1 is returned for a null or unrecognised
     * entry. The values must stay distinct from each other and from TYPE_HEADER, because
     * onCreateViewHolder and onBindViewHolder both switch on them to pick the layout and the
     * ViewHolder class to cast to.
     */
    private static final int TYPE_STEP_REPORT = 1;//报备
    private static final int TYPE_STEP_MAICHIN = 2;//to场
    private static final int TYPE_STEP_FOLLOW = 3;//跟进
    private static final int TYPE_STEP_PAY = 4;//收款
    private static final int TYPE_STEP_REFUND = 5;//退款
    private static final int TYPE_STEP_BATGAIN = 6;//成交
    private static final int TYPE_STEP_FINANCIAL = 7;//财务部
    private static final int TYPE_STEP_ADJUST = 8;//调整
    private static final int TYPE_STEP_REFUND_CHECK = 9;//退款审核
    private static final int TYPE_STEP_GIFT = 10;//礼品
    private static final int TYPE_STEP_WARNING_DATA = 11;//预警数据
    private static final int TYPE_STEP_REQUEST_INVOICE = 12;//申请发票
    /**
     * This code and TYPE_STEP_CLIENT_NOT_COLLECT_DATA share one layout and one TransferDataItemVH;
     * initTransferDataView tells them apart again by step_name to choose the labels.
     */
    private static final int TYPE_STEP_TRANSFER_WARNING_DATA = 13;//推迟转定时间
    private static final int TYPE_STEP_CLIENT_NOT_COLLECT_DATA=14;//未收款
    private static final int TYPE_STEP_CANCLE_REPORT=15;//取消报备
    /**
     * Order-agree rows reuse the gift layout and GiftItemVH, but they are bound by
     * initOrderAgreeView rather than initGiftView.
     */
    private static final int TYPE_STEP_ORDER_AGREE=16;//带看单

    private static final int TYPE_STEP_MARCHIN_VIDEO=17;//视频上传

    /**
     * Backing list of timeline entries. Data index i is shown at adapter position i + 1 because
     * the bind and type lookups subtract one for the header slot. update replaces this reference
     * rather than copying entries into it.
     */
    private List<LookClientProgressBean> mDataList;
    /**
     * Receiver of the clicks forwarded from the rows. Most handlers call it without a null check,
     * so it must be non-null whenever a row can be tapped.
     */
    private ItemClickListener mListener;
    private Context mContext;
    private static final int TYPE_HEADER = 0;  // declaring Type header
    /**
     * Optional header view that occupies adapter position 0; while it is null, getItemCount
     * returns the plain list size.
     */
    private View mHeaderView;
    /**
     * Loads the single follow-up explanation picture in initFollowView; the image grids elsewhere
     * use their own nested adapters instead.
     */
    ImageManager mImageManager;
    private Bitmap mBitmap;
    private String mFileName;
    /**
     * Screen origin tag, changed through setFrom. Only the value "store" lets the report row show
     * its cancel button and lets app- or adjustment-sourced payments offer the apply-for-voucher
     * action.
     */
    private String mTagFrom="store";
    /**
     * Extra switch for the report cancel button, set through setCancleReportVisible. Even when
     * true, the button also needs mTagFrom to be "store" and the report agent to be the logged-in
     * agent.
     */
    private boolean mCancleReportVisible=true;//判断是报备是否能取消

    /**
     * Keeps the list reference as given and builds the ImageManager from the same context that is
     * later used for resources, colours and the nested adapters.
     */
    public ClientDetailListAdapter(List<LookClientProgressBean> dataList, ItemClickListener listener, Context context) {
        this.mDataList = dataList;
        this.mListener = listener;
        this.mContext = context;
        mImageManager = new ImageManager(mContext);
    }

    /**
     * A null list is ignored, so the current rows stay on screen. Any other list replaces the
     * reference and triggers a full rebind, because no per-item difference is computed.
     */
    public void update(List<LookClientProgressBean> dataList) {
        if (dataList == null) return;
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The header always takes adapter position 0, so adding it shifts every data row down by one;
     * notifyItemInserted(0) reports that shift without rebinding the other rows.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Affects only rows bound after the call; rows already on screen keep their buttons until they
     * are rebound, for example through update.
     */
    public void setFrom(String from){
        this.mTagFrom=from;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) return TYPE_HEADER;

        LookClientProgressBean lookClientProgressBean = getItem(position - 1);

        // getItem returns null past the end of the list, which is why this check comes before any
        // call to getStep_name.
        if (lookClientProgressBean == null) return -1;

        // getStep_name() must be non-null at this point, since every branch calls equals on it
        // directly.
        if (lookClientProgressBean.getStep_name().equals("report")) {//报备
            return TYPE_STEP_REPORT;

        } else if (lookClientProgressBean.getStep_name().equals("march_in")) {//to场
            return TYPE_STEP_MAICHIN;

        } else if (lookClientProgressBean.getStep_name().equals("follow_up_log")) {//跟进
            return TYPE_STEP_FOLLOW;

        } else if (lookClientProgressBean.getStep_name().equals("pay_log")) {//收款
            return TYPE_STEP_PAY;

        } else if (lookClientProgressBean.getStep_name().equals("refund")) {//退款
            return TYPE_STEP_REFUND;

        }  else if (lookClientProgressBean.getStep_name().equals("bargain")) {//成交
            return TYPE_STEP_BATGAIN;
        }else if (lookClientProgressBean.getStep_name().equals("financial")) {//财务部
            return TYPE_STEP_FINANCIAL;
        }else if (lookClientProgressBean.getStep_name().equals("adjustment")) {//调整
            return TYPE_STEP_ADJUST;
        }else if (lookClientProgressBean.getStep_name().equals("refund_check")) {//退款审核
            return TYPE_STEP_REFUND_CHECK;
        }else if (lookClientProgressBean.getStep_name().equals("gift_data")) {//礼品
            return TYPE_STEP_GIFT;
        }else if (lookClientProgressBean.getStep_name().equals("warning_data")) {//预约收款时间推迟
            return TYPE_STEP_WARNING_DATA;
        }else if (lookClientProgressBean.getStep_name().equals("invoicing_data")) {//申请发票
            return TYPE_STEP_REQUEST_INVOICE;
        }
        else if (lookClientProgressBean.getStep_name().equals("transfer_warning_type_zero")) {//推迟转定时间
            return TYPE_STEP_TRANSFER_WARNING_DATA;
        }else if (lookClientProgressBean.getStep_name().equals("transfer_warning_type_three")) {//预约到场预警未收款
            return TYPE_STEP_CLIENT_NOT_COLLECT_DATA;
        }
        else if (lookClientProgressBean.getStep_name().equals("order_cancel")) {//取消报备
            return TYPE_STEP_CANCLE_REPORT;
        }
        else if (lookClientProgressBean.getStep_name().equals("order_agree")) {//带看单
           return TYPE_STEP_ORDER_AGREE;
        }
        else if (lookClientProgressBean.getStep_name().equals("march_in_video")) {//上传视频
            return TYPE_STEP_MARCHIN_VIDEO;
        }
        return -1;
    }

    /**
     * Takes a data index, not an adapter position. Returns null for a null list or an index at or
     * past the end instead of throwing in those two cases.
     */
    public LookClientProgressBean getItem(int position) {
        if (mDataList == null || position >= mDataList.size())
            return null;
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return mDataList.size();
        }
        return mDataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case TYPE_HEADER:
                // Yields null if the header was cleared; getItemViewType only returns TYPE_HEADER
                // while mHeaderView is set.
                holder = mHeaderView != null ? new HeaderVH(mHeaderView) : null;
                break;
            case TYPE_STEP_REPORT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_report, parent, false);
                holder = new ReportItemVH(itemView);
                break;
            case TYPE_STEP_MAICHIN:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_marchin, parent, false);
                holder = new MarchInItemVH(itemView);
                break;
            case TYPE_STEP_MARCHIN_VIDEO:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_marchin_video, parent, false);
                holder = new MarchinVideoItemVH(itemView);
                break;
                case TYPE_STEP_FOLLOW:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_follow, parent, false);

                holder = new FollowItemVH(itemView);
                break;
            case TYPE_STEP_PAY:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_shoukuan, parent, false);
                holder = new ShouKuanItemVH(itemView);
                break;
            case TYPE_STEP_REFUND:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_tuikuan, parent, false);
                holder = new TuikuanItemVH(itemView);
                break;
            case TYPE_STEP_BATGAIN:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_bargain, parent, false);
                holder = new BargainItemVH(itemView);
                break;
            case TYPE_STEP_FINANCIAL:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_financial, parent, false);
                holder = new FinancialItemVH(itemView);
                break;
            case TYPE_STEP_ADJUST:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_adjust, parent, false);
                holder = new AdjustItemVH(itemView);
                break;
            case TYPE_STEP_REFUND_CHECK:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_refund_check, parent, false);
                holder = new RefundCheckItemVH(itemView);
                break;
            case TYPE_STEP_GIFT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_gift, parent, false);
                holder = new GiftItemVH(itemView);
                break;
            case TYPE_STEP_WARNING_DATA:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_warning_data, parent, false);
                holder = new WarningDataItemVH(itemView);
                break;
            case TYPE_STEP_REQUEST_INVOICE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_invoice_data, parent, false);
                holder = new InvoiceDataItemVH(itemView);
                break;

                // Both transfer warning types fall through to the same layout and holder.
                case TYPE_STEP_TRANSFER_WARNING_DATA:
                case TYPE_STEP_CLIENT_NOT_COLLECT_DATA:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_transfer_warning_data, parent, false);
                holder = new TransferDataItemVH(itemView);
                break;
            case TYPE_STEP_CANCLE_REPORT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_cancle_report, parent, false);
                holder = new CancleReportItemVH(itemView);
                break;
            // Order-agree rows reuse the gift layout and GiftItemVH; initOrderAgreeView needs only
            // their operator line and image grid.
            case TYPE_STEP_ORDER_AGREE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_gift, parent, false);
                holder = new GiftItemVH(itemView);
                break;
            // Unknown types (-1) fall back to the report layout, so the bind step's default branch
            // can cast to ReportItemVH.
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_look_client_step_report, parent, false);
                holder = new ReportItemVH(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }

        // The type is recomputed from the same data entry that onCreateViewHolder saw, so the
        // casts below match the holder that was created for it.
        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {
            return;
        }

        // The data index is position - 1 throughout this method. Every helper receives that index
        // or the bean, except initMarchInView, which is given the adapter position.
        final LookClientProgressBean clientProgress = mDataList.get(position - 1);

        // Every non-header holder created above, including the default one, extends BaseItemVH, so
        // this cast holds for every step type.
        BaseItemVH baseItemVH = (BaseItemVH) holder;

        // initBaseView runs before the step binders, so a binder that sets tvStep (bargain,
        // financial) overrides the title chosen there.
        initBaseView(clientProgress, position - 1, baseItemVH);

        initEvent(baseItemVH, position - 1);

        switch (type) {
            case TYPE_STEP_REPORT:
                initReportView(clientProgress, (ReportItemVH) holder);
                break;
            case TYPE_STEP_MAICHIN:
                initMarchInView(clientProgress, position, (MarchInItemVH) holder);
                break;
                case TYPE_STEP_FOLLOW:
                initFollowView(clientProgress, (FollowItemVH) holder);
                break;
            case TYPE_STEP_PAY:
                initShoukuanView(clientProgress, (ShouKuanItemVH) holder);
                break;
            case TYPE_STEP_REFUND:
                initTuikuanView(clientProgress, (TuikuanItemVH) holder);
                break;
            case TYPE_STEP_BATGAIN:
                initBargainView(clientProgress, (BargainItemVH) holder);
                break;
            case TYPE_STEP_FINANCIAL:
                initFinancialView(clientProgress, (FinancialItemVH) holder);
                break;
            case TYPE_STEP_ADJUST:
                initAdjustView(clientProgress, (AdjustItemVH) holder);
                break;
            case TYPE_STEP_REFUND_CHECK:
                initRefundCheckView(clientProgress, (RefundCheckItemVH) holder);
                break;
            case TYPE_STEP_GIFT:
                initGiftView(clientProgress, (GiftItemVH) holder);
                break;
            case TYPE_STEP_WARNING_DATA:
                initWarningDataView(clientProgress, (WarningDataItemVH) holder);
                break;
            case TYPE_STEP_REQUEST_INVOICE:
                initInvoiceDataView(clientProgress, (InvoiceDataItemVH) holder);
                break;
            case TYPE_STEP_TRANSFER_WARNING_DATA:
            case TYPE_STEP_CLIENT_NOT_COLLECT_DATA:
                initTransferDataView(clientProgress, (TransferDataItemVH) holder);
                break;
            case TYPE_STEP_CANCLE_REPORT:
                initCancleReportDataView(clientProgress, (CancleReportItemVH) holder);
                break;
                case TYPE_STEP_ORDER_AGREE:
                initOrderAgreeView(clientProgress, (GiftItemVH) holder);
                break;
                case TYPE_STEP_MARCHIN_VIDEO:
                initMarchinVideoDataView(clientProgress, (MarchinVideoItemVH) holder);
                break;
            // Type -1 lands here and binds as a report row, matching the report holder created by
            // onCreateViewHolder's default branch.
            default:
                initReportView(clientProgress, (ReportItemVH) holder);
                break;
        }
    }

    //上传视频
    private void initMarchinVideoDataView(LookClientProgressBean clientProgress, MarchinVideoItemVH holder) {
        // Video rows show only the uploader's name; their time and step title come from
        // initBaseView.
        holder.tvHandler.setText("操作人："+clientProgress.getUpload_name());
    }

    //看房单
    private void initOrderAgreeView(LookClientProgressBean clientProgressBean, GiftItemVH holder) {
        // Builds a four-column vertical grid holding one image: img_path followed by img_name.
        // With an empty img_name the grid is not touched at all. This adapter registers itself as
        // the grid's click callback, so taps reach savePicClick and then mListener.savePic.
        holder.tvHandler.setText("操作人："+clientProgressBean.getAgent_name());
        if(!StringUtils.isEmpty(clientProgressBean.getImg_name())){
            ArrayList<MediaFile>data = new ArrayList<>();
            data.add(new MediaFileImp(clientProgressBean.getImg_path()+clientProgressBean.getImg_name()));
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            holder.mRecyclerView.setAdapter(clientDetailCollectImageAdapter);
            clientDetailCollectImageAdapter.setItemClickListener(this);
        }
    }

    //取消报备
    private void initCancleReportDataView(LookClientProgressBean clientProgress, CancleReportItemVH holder) {
        // Shows remark as the cancel reason and agent_name as the operator.
        holder.tvReason.setText("取消原因："+clientProgress.getRemark());
        holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
    }

    //转交预警
    private void initTransferDataView(LookClientProgressBean clientProgress, TransferDataItemVH holder) {
        // Serves both transfer warning step names with one layout. "transfer_warning_type_three"
        // labels the time as warning time and the content as a situation note.
        // "transfer_warning_type_zero" labels them as the postponed final transfer time and the
        // postponement reason. Any other step_name leaves those two views as they are. The pay log
        // id, operator and create time are set in every case.
        if(clientProgress.getStep_name().equals("transfer_warning_type_three")){
            holder.tvDelayTime.setText("预警时间："+clientProgress.getLast_transfer_time());
            holder.tvDelayReason.setText("情况说明："+clientProgress.getContent());
        }
        else if(clientProgress.getStep_name().equals("transfer_warning_type_zero")){
            holder.tvDelayTime.setText("推迟最后转定时间："+clientProgress.getLast_transfer_time());
            holder.tvDelayReason.setText("推迟原因："+clientProgress.getContent());
        }
        holder.tvPayId.setText("收款ID："+clientProgress.getPay_log_id());
        holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
        holder.tvCreateTime.setText("操作时间："+clientProgress.getCreate_time());
    }

    //申请发票
    private void initInvoiceDataView(LookClientProgressBean clientProgress, InvoiceDataItemVH holder) {
        // invoice_type selects the type label: 0 ordinary invoice, 1 special invoice, 2
        // public-account tax. Any other value leaves tvInvoiceType unchanged.
        holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
        holder.tvInvoiceId.setText("开票ID："+clientProgress.getId());
        holder.tvInvoiceMoney.setText("开票金额："+clientProgress.getInvoice_money()+"元");
        switch (clientProgress.getInvoice_type()){
                case 0:
                holder.tvInvoiceType.setText("开票类型：普票");
                break;
                case 1:
                holder.tvInvoiceType.setText("开票类型：专票");
                break;
                case 2:
                holder.tvInvoiceType.setText("开票类型：公账交税");
                break;
            default:
                    break;
        }
    }

    private void initWarningDataView(LookClientProgressBean clientProgress, WarningDataItemVH holder) {
        // Shows the postponed estimated receipt date, the reason text, the operator and the
        // bargain report id for a warning_data step.
        holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
        holder.tvDelayTime.setText("推迟后收款时间："+clientProgress.getEstimated_receipt_date());
        holder.tvDelayReason.setText("推迟原因："+clientProgress.getContent());
        holder.tvBargainId.setText("成交报告ID："+clientProgress.getBargain_id());
    }

    /**
     * The image grid is built only when the row has images; otherwise the grid is emptied.
     */
    private void initGiftView(LookClientProgressBean clientProgress, GiftItemVH holder) {
        holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile>data=new ArrayList<>();
            for(LookClientProgressBean.ImgBean bean:clientProgress.getImg()){
                // Each image URL is the row's shared img_path followed by that entry's img_name;
                // the same concatenation is used by every image grid in this adapter.
                data.add(new MediaFileImp(clientProgress.getImg_path()+bean.getImg_name()));
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            holder.mRecyclerView.setAdapter(clientDetailCollectImageAdapter);
        }
        else {
            holder.mRecyclerView.setAdapter(null);
        }
    }

    private void initRefundCheckView(LookClientProgressBean clientProgress, RefundCheckItemVH holder) {
        // Shows remark and operation_name. A four-column image grid is configured only when images
        // exist; with no images the grid keeps whatever adapter it already had.
        holder.tvNote.setText("备注："+clientProgress.getRemark());
        holder.tvHandler.setText("操作人："+clientProgress.getOperation_name());
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile>data=new ArrayList<>();

            for(LookClientProgressBean.ImgBean bean:clientProgress.getImg()){
                data.add(new MediaFileImp(clientProgress.getImg_path()+bean.getImg_name()));
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            holder.mRecyclerView.setAdapter(clientDetailCollectImageAdapter);
        }
    }

    private void initAdjustView(final LookClientProgressBean clientProgress, AdjustItemVH holder) {

        // Fills the adjustment ids, amount and operator. type 1 to 9 selects one of nine
        // adjustment descriptions, and any other value leaves tvAdjustType unchanged. The detail
        // link opens the collection record the adjustment produced, so it passes new_paylog_id
        // rather than paylog_id.
        holder.tvAdjustId.setText("调整ID："+clientProgress.getId());
        holder.tvAdjustBeforePayId.setText("调整前收款ID："+clientProgress.getPaylog_id());
        holder.tvAdjustAfterPayId.setText("调整后收款ID："+clientProgress.getNew_paylog_id());
        holder.tvAdjustAfterOrderId.setText("调整后带看ID："+clientProgress.getOrder_id());
        switch (clientProgress.getType()){
            case 1:
                holder.tvAdjustType.setText("调整类型：意向金转中介费");
                break;
            case 2:
                holder.tvAdjustType.setText("调整类型：意向金转案场费");
                break;
            case 3:
                holder.tvAdjustType.setText("调整类型：意向金转意向金");
                break;
            case 4:
                holder.tvAdjustType.setText("调整类型：保管金转中介费");
                break;
            case 5:
                holder.tvAdjustType.setText("调整类型：保管金转案场费");
                break;
            case 6:
                holder.tvAdjustType.setText("调整类型：保管金转保管金");
                break;
            case 7:
                holder.tvAdjustType.setText("调整类型：意向金转保管金");
                break;
            case 8:
                holder.tvAdjustType.setText("调整类型：意向金转会员费");
                break;
            case 9:
                holder.tvAdjustType.setText("调整类型：保管金转会员费");
                break;
            default:
        }

        holder.tvAdjustMoney.setText("调整金额："+clientProgress.getMoney());
        holder.tvHandler.setText("操作人："+clientProgress.getName());
        holder.tvAdjustCollectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.toCollectDetail(clientProgress.getNew_paylog_id());
            }
        });
    }

    private void initFinancialView(LookClientProgressBean clientProgress, FinancialItemVH holder) {
        // Only entries with source 3 are drawn here; others keep the title set by initBaseView,
        // which is an empty string for the "financial" step. For source 3, audit_level 0 shows the
        // revoke request with its remark, 1 and 2 show first and second financial approval with
        // the note hidden, and 3 shows the revoked title only when status is 4. For example,
        // source 3, audit_level 3, status 2 hides the note and leaves the title empty.
        if(clientProgress.getSource()==3){
            if (clientProgress.getAudit_level()==0){
                holder.tvStep.setText("申请撤销成交报告");
                holder.tvNote.setText("备注："+clientProgress.getRemark());
                holder.tvNote.setVisibility(View.VISIBLE);
            }
            else if(clientProgress.getAudit_level()==1){
                holder.tvStep.setText("财务部一审通过");
                holder.tvNote.setVisibility(View.GONE);
            }
            else if(clientProgress.getAudit_level()==2){
                holder.tvStep.setText("财务部二审通过");
                holder.tvNote.setVisibility(View.GONE);
            }
            else if(clientProgress.getAudit_level()==3){
                holder.tvNote.setVisibility(View.GONE);
                if(clientProgress.getStatus()==4)
                holder.tvStep.setText("成交报告已撤销");
            }
            holder.tvHandler.setText("操作人："+clientProgress.getAudit_name());
        }
    }

    private void initBargainView(final LookClientProgressBean clientProgress, BargainItemVH holder) {

        // Returns before touching anything when there are no bargain entries, leaving only the
        // base title. Otherwise the whole list feeds a vertical ClientDetailBargainTypeAdapter,
        // while every single-value field below reads the first entry only.
        if(clientProgress.getListBargain()==null||clientProgress.getListBargain().size()<=0){
            return;
        }

        ClientDetailBargainTypeAdapter clientDetailBargainTypeAdapter=new ClientDetailBargainTypeAdapter(clientProgress.getListBargain());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rcBargainType.setLayoutManager(linearLayoutManager);
        holder.rcBargainType.setAdapter(clientDetailBargainTypeAdapter);

        // The picture grid is hidden, not emptied, when there are no images; it becomes visible
        // again on the next bind that has images.
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile>data=new ArrayList<>();
            for(LookClientProgressBean.ImgBean bean:clientProgress.getImg()){
                data.add(new MediaFileImp(clientProgress.getImg_path()+bean.getImg_name()));
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            holder.mRecyclerView.setAdapter(clientDetailCollectImageAdapter);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
        }
        else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }

        // is_commission equal to 1 replaces the title set by initBaseView with the
        // bargain_new_add_role string; any other value uses step_bargain_submit.
        if(clientProgress.getListBargain().get(0).getIs_commission()==1){
            holder.tvStep.setText(mContext.getResources().getString(R.string.bargain_new_add_role));
        }
        else {
        holder.tvStep.setText(mContext.getResources().getString(R.string.step_bargain_submit));
        }

        holder.mTvBargainId.setText("成交报告ID："+clientProgress.getListBargain().get(0).getFather_id());

        // trade_type codes 10, 20, 30, 40, 50, 60, 61 and 62 map to their labels; any other code
        // leaves tvCloseType as it is.
        switch (clientProgress.getListBargain().get(0).getTrade_type()){
            case 10:
                holder.tvCloseType.setText("成交类型：出租");
                break;
                case 20:
                holder.tvCloseType.setText("成交类型：反签增佣");
                break;
                case 30:
                holder.tvCloseType.setText("成交类型：代理");
                break;
                case 40:
                holder.tvCloseType.setText("成交类型：服务费");
                break;
                case 50:
                holder.tvCloseType.setText("成交类型：会员费");
                break;
                case 60:
                holder.tvCloseType.setText("成交类型：装修返点");
                break;
                case 61:
                holder.tvCloseType.setText("成交类型：加盟返点");
                break;
                case 62:
                holder.tvCloseType.setText("成交类型：办证返点");
                break;
            default:

        }

        // The settlement type view is visible only for trade_type 10, the rental case.
        if(clientProgress.getListBargain().get(0).getTrade_type()==10){
            holder.mtvSettlmentType.setVisibility(View.VISIBLE);
        }
        else{
            holder.mtvSettlmentType.setVisibility(View.GONE);
        }


        // These optional fields are written only when non-empty; an empty value leaves the view's
        // current text as it is.
        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getHouse_number())){
            holder.tvShopNumber.setText("商铺号："+clientProgress.getListBargain().get(0).getHouse_number());
        }

        if(clientProgress.getListBargain().get(0).getIs_open()==1){
            holder.mIsOpen.setText("是否开业：是");
        }
        else {
            holder.mIsOpen.setText("是否开业：否");
        }

        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getPrice())){
            holder.tvClosePrice.setText("成交价："+clientProgress.getListBargain().get(0).getPrice()+"元");
        }

        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getCommission())){
            holder.tvReceiveCommission.setText("应收佣金："+clientProgress.getListBargain().get(0).getCommission()+"元");
        }

        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getSubmit_agent_name())){
            holder.tvHandler.setText("操作人："+clientProgress.getListBargain().get(0).getSubmit_agent_name());
        }
        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getIndustry_type())){
            holder.mTvIndustry.setText("业态："+clientProgress.getListBargain().get(0).getIndustry_type());
        }

        if(!StringUtils.isEmpty(clientProgress.getListBargain().get(0).getEstimated_receipt_date())){
            holder.mTvCollectTime.setText("预计收款时间："+clientProgress.getListBargain().get(0).getEstimated_receipt_date());
        }

        // The click reads the bean captured at bind time, so it acts on the row as it was last
        // bound.
        holder.mTvShouyongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry's father_id is passed as bargainId, the same id shown as the
                // bargain report ID.
                mListener.shouYongjin(clientProgress,clientProgress.getListBargain().get(0).getFather_id());
            }
        });

    }

    private void initTuikuanView(final LookClientProgressBean clientProgress, TuikuanItemVH holder) {

        // Fills the refund id, the collection id being refunded, the amount, a type label for type
        // 0 to 5, and the payee phone. Name, bank and card number rows are then shown only when
        // their values are present.
        holder.mTvRenfundId.setText("退款ID："+clientProgress.getId());
        holder.mTvShouKuanId.setText("要退金额的收款ID："+clientProgress.getPay_log_id());

        holder.tvTuiKuanMoney.setText("退款金额："+clientProgress.getRefund_money());

        switch (clientProgress.getType()){
            case 0:
                holder.mTvRefundType.setText("退款类型：退意向金");
                break;
            case 1:
                holder.mTvRefundType.setText("退款类型：意向金转定");
                break;
            case 2:
                holder.mTvRefundType.setText("退款类型：退保管金");
                break;
            case 3:
                holder.mTvRefundType.setText("退款类型：保管金转定");
                break;
            case 4:
                holder.mTvRefundType.setText("退款类型：退中介费");
                break;
            case 5:
                holder.mTvRefundType.setText("退款类型：退案场费");
                break;
                default:
                    break;
        }

        holder.mTvShouKuanPhone.setText("收款人手机："+clientProgress.getPhone());

        if (!StringUtils.isEmpty(clientProgress.getName())) {
            holder.tvName.setText("户名："+clientProgress.getName());
            holder.tvName.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(clientProgress.getBank())) {
            holder.tvBank.setText("开户行："+clientProgress.getBank());
            holder.tvBank.setVisibility(View.VISIBLE);
        } else {
            holder.tvBank.setVisibility(View.GONE);
        }


        // Status 4 is the only state that shows the edit button and the returned icon. Every other
        // status hides the edit button with INVISIBLE, which keeps its space in the layout.
        // Statuses 0 and 1 share the checking icon, 2 shows the refund-ok icon, 3 the checked
        // icon, and any other value hides the icon.
        if(clientProgress.getStatus()==4){//继续修改当前状态
            holder.mTvRefundEdit.setVisibility(View.VISIBLE);
            holder.mIvState.setVisibility(View.VISIBLE);
            holder.mIvState.setImageResource(R.drawable.icon_refund_back);
        }
        else {
            holder.mTvRefundEdit.setVisibility(View.INVISIBLE);

            switch (clientProgress.getStatus()) {
                case 0://待审核
                case 1://审核中
                    holder.mIvState.setVisibility(View.VISIBLE);
                    holder.mIvState.setImageResource(R.drawable.icon_checking);
                    break;
                case 2:
                    holder.mIvState.setVisibility(View.VISIBLE);
                    holder.mIvState.setImageResource(R.drawable.icon_refund_ok);
                    break;
                case 3:
                    holder.mIvState.setVisibility(View.VISIBLE);
                    holder.mIvState.setImageResource(R.drawable.icon_checked);
                    break;
                default:
                    holder.mIvState.setVisibility(View.GONE);
                    break;
            }
        }


        if (!StringUtils.isEmpty(clientProgress.getCard_no())) {
            holder.tvCardCode.setText("退款账户："+clientProgress.getCard_no());
            holder.tvCardCode.setVisibility(View.VISIBLE);
        } else {
            holder.tvCardCode.setVisibility(View.GONE);

        }
        if (!StringUtils.isEmpty(clientProgress.getAgent_name())) {
            holder.tvHandler.setText("操作人："+clientProgress.getAgent_name());
            holder.tvHandler.setVisibility(View.VISIBLE);
        } else {
            holder.tvHandler.setVisibility(View.GONE);
        }
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile>data=new ArrayList<>();
            for(LookClientProgressBean.ImgBean bean:clientProgress.getImg()){
                data.add(new MediaFileImp(clientProgress.getImg_path()+bean.getImg_name()));
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerView.setLayoutManager(gridLayoutManager);
            holder.mRecyclerView.setAdapter(clientDetailCollectImageAdapter);
        }
        else {
            holder.mRecyclerView.setAdapter(null);
        }

        // The edit listener is attached even while the button is invisible; an invisible view
        // receives no taps, so only status 4 rows can reach clickRefundEdit.
        holder.mTvRefundEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickRefundEdit(clientProgress);
            }
        });

    }

    private void initShoukuanView(final LookClientProgressBean clientProgress, ShouKuanItemVH holder) {

        // Only the first entry of getList() drives the labels and buttons, while the whole list
        // feeds the nested pay-type list. The branches below run in order, and later ones override
        // the visibility the earlier ones gave the adjust (mTvTiaozheng) and refund (mTvTuikuan)
        // buttons. When the list is null or empty, only the picture grid and the click listeners
        // are set.
        if(clientProgress.getList()!=null&&clientProgress.getList().size()>0){

            LookClientProgressBean.ListBean item=clientProgress.getList().get(0);

            holder.mTvId.setText("收款ID："+item.getId());

            if(!StringUtils.isEmpty(item.getHouse_number())){
                holder.tvShopNumber.setText("商铺号："+item.getHouse_number());
            }
            if(!StringUtils.isEmpty(item.getIndustry_type())){
                holder.tvYetai.setText("业态/品牌："+item.getIndustry_type());
            }
            if(!StringUtils.isEmpty(item.getAgent_name())){
                holder.tvHandlers.setText("操作人："+item.getAgent_name());
            }
            if(!StringUtils.isEmpty(item.getRemark())){
                holder.mTvRemark.setText("备注："+item.getRemark());
            }

            ClientDetailCollectTypeAdapter clientDetailCollectTypeAdapter=new ClientDetailCollectTypeAdapter(mContext,clientProgress.getList());
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerViewPayType.setLayoutManager(linearLayoutManager);
            holder.mRecyclerViewPayType.setAdapter(clientDetailCollectTypeAdapter);

            // Types 91, 92 and 93 hide the adjust button, last transfer time and receipt number,
            // and show the dividend label chosen by is_dividend 0 to 4; a value outside that range
            // leaves the label text unchanged. Other types show the adjust button and the last
            // transfer time, plus the receipt number when one is present.
            if(clientProgress.getList().get(0).getType()==91||clientProgress.getList().get(0).getType()==92||clientProgress.getList().get(0).getType()==93){
                holder.mTvTiaozheng.setVisibility(View.GONE);
                holder.mTvIsShare.setVisibility(View.VISIBLE);
                holder.mTvLastTime.setVisibility(View.GONE);
                holder.mTvReceiptNumber.setVisibility(View.GONE);
                switch (clientProgress.getList().get(0).getIs_dividend()){
                    case 0:
                        holder.mTvIsShare.setText("是否分红：正常分红");
                        break;
                    case 1:
                        holder.mTvIsShare.setText("是否分红：无分红");
                        break;
                    case 2:
                        holder.mTvIsShare.setText("是否分红：分红70%");
                        break;
                    case 3:
                        holder.mTvIsShare.setText("是否分红：分红80%");
                        break;
                    case 4:
                        holder.mTvIsShare.setText("是否分红：分红50%");
                        break;
                }
            }
            else {
                holder.mTvTiaozheng.setVisibility(View.VISIBLE);
                holder.mTvIsShare.setVisibility(View.GONE);
                holder.mTvLastTime.setVisibility(View.VISIBLE);
                holder.mTvLastTime.setText("最后转定时间："+clientProgress.getList().get(0).getLast_transfer_time());
                if(!StringUtils.isEmpty(clientProgress.getList().get(0).getReceipt_number())){
                    holder.mTvReceiptNumber.setVisibility(View.VISIBLE);
                    holder.mTvReceiptNumber.setText("收条编号："+clientProgress.getList().get(0).getReceipt_number());
                }
                else {
                    holder.mTvReceiptNumber.setVisibility(View.GONE);
                }
            }

            // source selects the origin label and the voucher button. With voucher status 0, the
            // button offers "申请凭证" only for app entries, or adjustment entries of type 91 or 92,
            // and only when mTagFrom is "store"; otherwise it is hidden. A non-zero voucher status
            // shows "查看凭证" for sources 0, 1 and 2. Example: source 2, type 91, voucher status 0,
            // mTagFrom "store" shows the apply button. A source outside 0 to 2 leaves both the
            // label and the button untouched.
            if (item.getSource() == 0) {
                holder.tvSource.setText("来源：app");

                if(clientProgress.getPay_log_voucher_status()==0){
                    if(mTagFrom.equals("store")){
                        holder.mTvApplication.setVisibility(View.VISIBLE);
                        holder.mTvApplication.setText("申请凭证");
                    }
                    else {
                        holder.mTvApplication.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.mTvApplication.setVisibility(View.VISIBLE);
                    holder.mTvApplication.setText("查看凭证");
                }

            } else if (item.getSource() == 1) {
                holder.tvSource.setText("来源：智能pos机");

                if(clientProgress.getPay_log_voucher_status()==0){
                    holder.mTvApplication.setVisibility(View.GONE);
                }
                else {
                    holder.mTvApplication.setVisibility(View.VISIBLE);
                    holder.mTvApplication.setText("查看凭证");
                }

            }
            else if (item.getSource() == 2) {
                holder.tvSource.setText("来源：调整");

                if(clientProgress.getList().get(0).getType()==91||clientProgress.getList().get(0).getType()==92){
                    if(clientProgress.getPay_log_voucher_status()==0){
                        if(mTagFrom.equals("store")){
                            holder.mTvApplication.setVisibility(View.VISIBLE);
                            holder.mTvApplication.setText("申请凭证");
                        }
                        else {
                            holder.mTvApplication.setVisibility(View.GONE);
                        }
                    }
                    else {
                        holder.mTvApplication.setVisibility(View.VISIBLE);
                        holder.mTvApplication.setText("查看凭证");
                    }
                }
                else {
                    if(clientProgress.getPay_log_voucher_status()==0){
                        holder.mTvApplication.setVisibility(View.GONE);
                    }
                    else {
                        holder.mTvApplication.setVisibility(View.VISIBLE);
                        holder.mTvApplication.setText("查看凭证");
                    }
                }


            }

            if(!StringUtils.isEmpty(clientProgress.getList().get(0).getTransfer_name())){
                holder.mTvTransferAccount.setVisibility(View.VISIBLE);
                holder.mTvTransferAccount.setText("转账户名："+clientProgress.getList().get(0).getTransfer_name());
            }
            else {
                holder.mTvTransferAccount.setVisibility(View.GONE);
            }

            //支付类型25、27显示支付状态
            if(clientProgress.getList().get(0).getPay_type()==25||clientProgress.getList().get(0).getPay_type()==27){
                holder.mTvPayStatus.setVisibility(View.VISIBLE);

                // pay_status 0 and 2 hide both the refund and adjust buttons. Status 1 hides both
                // for type 93; otherwise it shows refund, and shows adjust except for
                // adjustment-sourced type 91 or 92. Example: pay_type 25, status 1, source 2, type
                // 92 leaves refund visible and adjust hidden. Any other status changes only
                // nothing but the visible status label.
                if(item.getPay_status()==0){//未支付
                    holder.mTvTuikuan.setVisibility(View.GONE);
                    holder.mTvTiaozheng.setVisibility(View.GONE);
                    holder.mTvPayStatus.setText("支付状态：未支付");
                }
                else if(item.getPay_status()==1){//已支付
                    if(clientProgress.getList().get(0).getType()==93){
                        holder.mTvTuikuan.setVisibility(View.GONE);
                        holder.mTvTiaozheng.setVisibility(View.GONE);
                    }
                    else {
                        holder.mTvTuikuan.setVisibility(View.VISIBLE);

                        if(item.getSource()==2&&(clientProgress.getList().get(0).getType()==91||clientProgress.getList().get(0).getType()==92)){
                            holder.mTvTiaozheng.setVisibility(View.GONE);
                        }
                        else {
                            holder.mTvTiaozheng.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.mTvPayStatus.setText("支付状态：已支付");
                }

                else if(item.getPay_status()==2){//超时，交易关闭
                    holder.mTvTuikuan.setVisibility(View.GONE);
                    holder.mTvTiaozheng.setVisibility(View.GONE);
                    holder.mTvPayStatus.setText("支付状态：超时，交易关闭");
                }
            }
            else {
                // Without a payment status, only the refund button is decided here, hidden for
                // type 93. The adjust button keeps the visibility set by the type branch above.
                holder.mTvPayStatus.setVisibility(View.GONE);
                if(clientProgress.getList().get(0).getType()==93){
                    holder.mTvTuikuan.setVisibility(View.GONE);
                }
                else {
                    holder.mTvTuikuan.setVisibility(View.VISIBLE);
                }
            }
        }


        // The picture grid is emptied with a null adapter when there are no images, so a recycled
        // row shows no pictures from its previous entry.
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile>data=new ArrayList<>();
            for(LookClientProgressBean.ImgBean bean:clientProgress.getImg()){
                data.add(new MediaFileImp(clientProgress.getImg_path()+bean.getImg_name()));
            }
            ClientDetailCollectImageAdapter clientDetailCollectImageAdapter=new ClientDetailCollectImageAdapter(mContext,data);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.mRecyclerViewPic.setLayoutManager(gridLayoutManager);
            holder.mRecyclerViewPic.setAdapter(clientDetailCollectImageAdapter);
        }
        else {
            holder.mRecyclerViewPic.setAdapter(null);
        }

        // These four listeners are attached on every bind, even when the collection list is empty.
        // The QR button is never shown or hidden by this method.
        holder.mTvTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.tuikuan(clientProgress);
            }
        });

        holder.mTvTiaozheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.tiaozheng(clientProgress);
            }
        });

        holder.mTvPayCodeQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.payQRCode(clientProgress);
            }
        });

        holder.mTvApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.application(clientProgress);
            }
        });
    }

    private void initFollowView(LookClientProgressBean clientProgress, FollowItemVH holder) {
        // Fills the follow-up answers, each only when non-empty. The explanation picture is loaded
        // through mImageManager from img_path plus explain_img, and a tap passes that same URL to
        // picClick; without a picture the image view is hidden.
        if (!StringUtils.isEmpty(clientProgress.getUser_type())) {
            holder.tvClientType.setText("属于哪类客户："+clientProgress.getUser_type());
        }

        if (!StringUtils.isEmpty(clientProgress.getDecision_maker())) {
            holder.tvFirstDecisionMaker.setText("第一决策人："+clientProgress.getDecision_maker());
        }
        if (!StringUtils.isEmpty(clientProgress.getIndustry_type())) {
            holder.tvUsage.setText("租商铺做什么："+clientProgress.getIndustry_type());
        }
        if (!StringUtils.isEmpty(clientProgress.getArea_requirement())) {
            holder.tvNeedArea.setText("对面积的要求："+clientProgress.getArea_requirement());
        }
        if (!StringUtils.isEmpty(clientProgress.getPrice_requirement())) {
            holder.tvNeedPrice.setText("对价格的要求："+clientProgress.getPrice_requirement());
        }
        if (!StringUtils.isEmpty(clientProgress.getArea_detail())) {
            holder.tvLocal.setText("所在区域："+clientProgress.getArea_detail());
        }
        if (!StringUtils.isEmpty(clientProgress.getExplain())) {
            holder.tvAdded.setText("补充说明："+clientProgress.getExplain());
        }
        if (!StringUtils.isEmpty(clientProgress.getExplain_img())) {
            holder.ivAddedPic.setVisibility(View.VISIBLE);
            mImageManager.loadUrlImage(clientProgress.getImg_path() + clientProgress.getExplain_img(), holder.ivAddedPic);
            holder.ivAddedPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.picClick(clientProgress.getImg_path() + clientProgress.getExplain_img());
                }
            });
        }
        else {
            holder.ivAddedPic.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(clientProgress.getAgent_name())) {
            holder.tvHandleUser.setText("操作人："+clientProgress.getAgent_name());
        }
    }

    private void initMarchInView(final LookClientProgressBean clientProgress, final int position, MarchInItemVH holder) {

        // position is the adapter position and is passed unchanged to continueAddPic. With no
        // images the picture grid is not configured at all.
        if (!StringUtils.isEmpty(clientProgress.getMarch_in_remark())) {
            holder.tvNote.setText("备注："+clientProgress.getMarch_in_remark());
        }

        if (!StringUtils.isEmpty(clientProgress.getMarch_in_area())) {
            holder.tvAddress.setText("地址："+clientProgress.getMarch_in_area());
        }
        if(clientProgress.getImg()!=null&&clientProgress.getImg().size()>0){
            ArrayList<MediaFile> data = new ArrayList<>();
            for (LookClientProgressBean.ImgBean bean : clientProgress.getImg()) {
                data.add(new MediaFileImp(clientProgress.getImg_path() + bean.getImg_name()));
            }

            // CheckOpenListImageAdapter is given the image list plus the arguments true and 5; the
            // remainCount it reports back is passed on unchanged.
            CheckOpenListImageAdapter mAdapter =  new CheckOpenListImageAdapter(mContext, data,true,5);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.recycEnterPic.setLayoutManager(gridLayoutManager);
            holder.recycEnterPic.setAdapter(mAdapter);

            mAdapter.setItemAddPicClickListener(new CheckOpenListImageAdapter.ItemClickListener() {
                @Override
                public void itemAddPicClick(int remainCount) {
                    if(mListener!=null){
                        mListener.continueAddPic(position,remainCount);
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(clientProgress.getReception_name())) {
            holder.tvHandleUser.setText("操作人："+clientProgress.getReception_name());
        }
        if (!StringUtils.isEmpty(clientProgress.getCompany_agent_name())) {
            holder.tvPeikan.setText("陪看人："+clientProgress.getCompany_agent_name());
        }
    }

    private void initBaseView(LookClientProgressBean clientProgress, int position, BaseItemVH holder) {
        // position is the data index. Index 0 gets the "latest" dot icon with orange time and
        // title; all others get the gray icon and dark text. Both branches set all three views, so
        // recycled rows are reset. The title then comes from step_name, and steps without a
        // branch, such as financial, get an empty title.
        if (position == 0) {
            holder.mIvDot.setImageResource(R.drawable.look_client_detail_icon_latest);
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
            holder.tvStep.setTextColor(ContextCompat.getColor(mContext,R.color.home_orange));
        } else {
            holder.mIvDot.setImageResource(R.drawable.look_client_detail_icon_gray);
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
            holder.tvStep.setTextColor(ContextCompat.getColor(mContext,R.color.font_house_black));
        }
        // Every step shows create_time as its time text, without reformatting.
        holder.tvTime.setText(clientProgress.getCreate_time());

        if (clientProgress.getStep_name().equals("report")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_baobei));
        } else if (clientProgress.getStep_name().equals("march_in")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_enter_place));
        } else if (clientProgress.getStep_name().equals("follow_up_log")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.look_client_follow));
        } else if (clientProgress.getStep_name().equals("pay_log")) {
            // For pay_log, types 91 or 92 of the first list entry choose the shouyongjin string,
            // 93 chooses member_fee, and others choose client_shou_kuan_1. With a null or empty
            // list no title is set at all.
            if(clientProgress.getList()!=null&&clientProgress.getList().size()>0){
                if(clientProgress.getList().get(0).getType()==91||clientProgress.getList().get(0).getType()==92){
                    holder.tvStep.setText(mContext.getResources().getString(R.string.look_client_detail_shouyongjin));
                }
                else if(clientProgress.getList().get(0).getType()==93){
                    holder.tvStep.setText(mContext.getResources().getString(R.string.member_fee));
                }
                else {
                    holder.tvStep.setText(mContext.getResources().getString(R.string.client_shou_kuan_1));
                }
            }

        } else if (clientProgress.getStep_name().equals("refund")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_tuikuan_submit));
        }  else if (clientProgress.getStep_name().equals("bargain")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.look_client_report));
        } else if (clientProgress.getStep_name().equals("adjustment")) {
            holder.tvStep.setText(mContext.getResources().getString(R.string.adjust));
        } else if (clientProgress.getStep_name().equals("refund_check")) {
            // Refund check titles exist only for status 2 and 4; other statuses keep the previous
            // title text.
            if(clientProgress.getStatus()==2){
                holder.tvStep.setText(mContext.getResources().getString(R.string.refund_ok));
            }
            else if(clientProgress.getStatus()==4){
                holder.tvStep.setText(mContext.getResources().getString(R.string.refund_back));
            }
        } else if (clientProgress.getStep_name().equals("gift_data")) {
            // Gift rows take their title from type 1 or 2; any other type keeps the previous title
            // text.
            if(clientProgress.getType()==1){
                holder.tvStep.setText(mContext.getResources().getString(R.string.client_gift_cat));
            }
            else if(clientProgress.getType()==2){
                holder.tvStep.setText(mContext.getResources().getString(R.string.client_gift_fruit));
            }

        }else if (clientProgress.getStep_name().equals("warning_data")) {//推迟预警
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_delay_collect_time));
        }else if (clientProgress.getStep_name().equals("invoicing_data")) {//申请发票
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_invoice_apply));
        }
        else if (clientProgress.getStep_name().equals("transfer_warning_type_zero")) {//转交预警
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_delay_transfer_time));
        }
        else if (clientProgress.getStep_name().equals("transfer_warning_type_three")) {//转交预警
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_not_collect));
        }
        else if (clientProgress.getStep_name().equals("order_cancel")) {//取消报备
            holder.tvStep.setText(mContext.getResources().getString(R.string.client_cancle_report));
        }
        else if (clientProgress.getStep_name().equals("order_agree")) {//带看单
            holder.tvStep.setText(mContext.getResources().getString(R.string.look_book_title));
        }
        else if (clientProgress.getStep_name().equals("march_in_video")) {//上传视频
            holder.tvStep.setText(mContext.getResources().getString(R.string.march_in_video));
        }
        else {
            holder.tvStep.setText("");
        }
    }

    private void initReportView(LookClientProgressBean clientProgress, ReportItemVH holder) {

        // Fills the report card; each text is written only when its source field is non-empty.
        if (!StringUtils.isEmpty(clientProgress.getHouse_title())) {
            holder.tvShopName.setText(clientProgress.getHouse_title());
        }

        if (!StringUtils.isEmpty(clientProgress.getUser_name())) {
            holder.tvClientName.setText("客户："+clientProgress.getUser_name());
        }

        if (!StringUtils.isEmpty(clientProgress.getUser_phone())) {
            holder.tvClientPhone.setText("客户电话："+PhoneUtil.xinPhone(clientProgress.getUser_phone()));
        }

        String reportUser=null;

        // The reporter line combines district, store and agent when all three exist: district "A",
        // store "B", agent "C" gives "约带看人：AB-C". With only the agent name it is "约带看人：C". It is
        // set only when the agent name is non-empty, so reportUser is never null at setText.
        if (!StringUtils.isEmpty(clientProgress.getDistrict_name())&&!StringUtils.isEmpty(clientProgress.getStore_name())&&!StringUtils.isEmpty(clientProgress.getReport_agent_name())) {
            reportUser = "约带看人："+clientProgress.getDistrict_name() + clientProgress.getStore_name() + "-" + clientProgress.getReport_agent_name();
        } else if (!StringUtils.isEmpty(clientProgress.getReport_agent_name())) {
            reportUser ="约带看人："+clientProgress.getReport_agent_name();
        }

        if (!StringUtils.isEmpty(clientProgress.getReport_agent_name())) {
            holder.tvReportUserName.setText(reportUser);
        }

        if (!StringUtils.isEmpty(clientProgress.getReport_agent_phone())) {
            // The phone is rendered through Html.fromHtml so it shows in the #ff9419 colour. A tap
            // passes the raw phone string to reportPhoneClick.
            String phone = "约带看人电话：" + "<font color=\"#ff9419\">" + clientProgress.getReport_agent_phone();
            holder.tvReportUserPhone.setText(Html.fromHtml(phone));
            holder.tvReportUserPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.reportPhoneClick(clientProgress.getReport_agent_phone());
                }
            });

        }

        if (!StringUtils.isEmpty(clientProgress.getPredict_see_time())) {
            holder.tvAppointTime.setText("预计到场时间："+clientProgress.getPredict_see_time());
        }

        if (!StringUtils.isEmpty(clientProgress.getIntro())) {
            holder.tvNote.setText("备注："+clientProgress.getIntro());
        }
        if (!StringUtils.isEmpty(clientProgress.getInternal_address())) {
            holder.mTvAddress.setText("商铺地址："+clientProgress.getInternal_address());
        }

        // The cancel button shows only when mTagFrom is "store", mCancleReportVisible is true, and
        // the report agent id, converted to a string, equals UserInfoUtils.getAgentId. A click
        // passes the entry's own id to cancleReportClick.
        if(mTagFrom.equals("store")&&mCancleReportVisible&&(String.valueOf(clientProgress.getReport_agent_id()).equals(UserInfoUtils.getAgentId(mContext)))){
            holder.mTvCancle.setVisibility(View.VISIBLE);
            holder.mTvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.cancleReportClick(clientProgress.getId());
                }
            });
        }
        else {
            holder.mTvCancle.setVisibility(View.GONE);
        }

    }


    /**
     * Wraps the externally supplied header view; it has no fields and is never bound.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }


    //带看单图片点击
    @Override
    public void savePicClick(MediaFile mediaFile) {
        // Called by the order-agree image grid, the only grid here that registers this adapter as
        // its callback; the tapped file is forwarded unchanged.
        mListener.savePic(mediaFile);
    }


    /**
     * Views present in every step layout: the timeline dot, the time, the step title, and the
     * llMessage container that takes the row click. Each step layout must define these ids, since
     * initBaseView and initEvent use them for every row.
     */
    private static class BaseItemVH extends RecyclerView.ViewHolder {
        ImageView mIvDot;
        TextView tvTime;
        TextView tvStep;
        LinearLayout mLinearLayout;
        public BaseItemVH(View itemView) {
            super(itemView);
            mIvDot = (ImageView) itemView.findViewById(R.id.ivDot);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvStep = (TextView) itemView.findViewById(R.id.tvStepName);
            mLinearLayout=(LinearLayout) itemView.findViewById(R.id.llMessage);
        }
    }

    /**
     * Report row views; mTvCancle is the cancel-report button whose visibility initReportView
     * decides.
     */
    private static class ReportItemVH extends BaseItemVH {
        TextView tvShopName;
        TextView tvClientName;
        TextView tvClientPhone;
        TextView tvReportUserName;
        TextView tvReportUserPhone;
        TextView tvAppointTime;
        TextView tvNote;
        TextView mTvAddress;
        TextView mTvCancle;
        public ReportItemVH(View itemView) {
            super(itemView);
            tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
            tvClientName = (TextView) itemView.findViewById(R.id.tvClient);
            tvClientPhone = (TextView) itemView.findViewById(R.id.tvClientPhone);
            tvReportUserName = (TextView) itemView.findViewById(R.id.tvReportUser);
            tvReportUserPhone = (TextView) itemView.findViewById(R.id.tvReportUsersPhone);
            tvAppointTime = (TextView) itemView.findViewById(R.id.tvAppointTime);
            tvNote = (TextView) itemView.findViewById(R.id.tvReportNote);
            mTvAddress=(TextView) itemView.findViewById(R.id.tvAddress);
            mTvCancle=(TextView) itemView.findViewById(R.id.tvCancle);
        }
    }

    /**
     * March-in row views; recycEnterPic holds the arrival pictures and tvPeikan the accompanying
     * agent.
     */
    private class MarchInItemVH extends BaseItemVH {
        TextView tvNote;
        TextView tvAddress;
        TextView tvHandleUser;
        RecyclerView recycEnterPic;
        TextView tvPeikan;
        public MarchInItemVH(View itemView) {
            super(itemView);
            tvNote = (TextView) itemView.findViewById(R.id.tvNote);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvHandleUser = (TextView) itemView.findViewById(R.id.tvHandleUser);
            recycEnterPic = (RecyclerView) itemView.findViewById(R.id.rvEnter);
            tvPeikan=(TextView) itemView.findViewById(R.id.tvPeikan);
        }
    }

    private class FollowItemVH extends BaseItemVH {
        TextView tvClientType;
        TextView tvFirstDecisionMaker;
        TextView tvUsage;
        TextView tvNeedArea;
        TextView tvNeedPrice;
        TextView tvLocal;
        TextView tvAdded;
        ImageView ivAddedPic;
        TextView tvHandleUser;

        public FollowItemVH(View itemView) {
            super(itemView);
            tvClientType = (TextView) itemView.findViewById(R.id.tvClientType);
            tvFirstDecisionMaker = (TextView) itemView.findViewById(R.id.tvFirstDecisionMaker);
            tvUsage = (TextView) itemView.findViewById(R.id.tvUseage);
            tvNeedArea = (TextView) itemView.findViewById(R.id.tvNeedArea);
            tvNeedPrice = (TextView) itemView.findViewById(R.id.tvNeedPrice);
            tvLocal = (TextView) itemView.findViewById(R.id.tvLocal);
            tvAdded = (TextView) itemView.findViewById(R.id.tvAdded);
            ivAddedPic = (ImageView) itemView.findViewById(R.id.ivAddedPic);
            // tvHandleUser is bound to R.id.tvHandler here, while several other layouts use
            // R.id.tvHandlers for their operator line.
            tvHandleUser = (TextView) itemView.findViewById(R.id.tvHandler);

        }
    }

    /**
     * Collection row views. mRecyclerViewPayType lists every collection entry and mRecyclerViewPic
     * shows the images. mTvTiaozheng, mTvTuikuan and mTvApplication are action buttons whose
     * visibility initShoukuanView computes.
     */
    private class ShouKuanItemVH extends BaseItemVH {
        TextView mTvId;
        TextView tvShopNumber;
        TextView tvYetai;
        TextView tvHandlers;
        RecyclerView mRecyclerViewPayType;
        RecyclerView mRecyclerViewPic;
        TextView mTvTiaozheng;
        TextView mTvTuikuan;
        TextView tvSource;
        TextView mTvIsShare;
        TextView mTvLastTime;
        TextView mTvReceiptNumber;
        TextView mTvTransferAccount;
        TextView mTvPayCodeQR;
        TextView mTvPayStatus;
        TextView mTvApplication;//申请凭证
        TextView mTvRemark;//备注

        public ShouKuanItemVH(View itemView) {
            super(itemView);
            mTvId=(TextView) itemView.findViewById(R.id.tvShoukuanId);
            tvShopNumber = (TextView) itemView.findViewById(R.id.tvShopNumber);
            tvYetai = (TextView) itemView.findViewById(R.id.tvYetai);
            tvHandlers = (TextView) itemView.findViewById(R.id.tvHandlers);
            mRecyclerViewPayType = (RecyclerView) itemView.findViewById(R.id.recyclerViewPay);
            mRecyclerViewPic = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            mTvTiaozheng=(TextView) itemView.findViewById(R.id.tvTiaozheng);
            mTvTuikuan=(TextView) itemView.findViewById(R.id.tvTuiKuan);
            tvSource=(TextView) itemView.findViewById(R.id.tvSource);
            mTvIsShare=(TextView) itemView.findViewById(R.id.tvIsShare);
            mTvLastTime=(TextView) itemView.findViewById(R.id.tvLastTime);
            mTvReceiptNumber=(TextView) itemView.findViewById(R.id.tvReceiptNumber);
            mTvTransferAccount=(TextView) itemView.findViewById(R.id.tvTransferAccount);
            mTvPayCodeQR=(TextView) itemView.findViewById(R.id.tvQRPay);
            mTvPayStatus=(TextView) itemView.findViewById(R.id.tvPayStatus);
            mTvApplication=(TextView) itemView.findViewById(R.id.tvApplication);
            mTvRemark=(TextView) itemView.findViewById(R.id.tvRemark);

        }
    }

    /**
     * Refund row views; mIvState shows the status icon and mTvRefundEdit is the edit button shown
     * only for status 4.
     */
    private class TuikuanItemVH extends BaseItemVH {
        TextView tvTuiKuanMoney;
        TextView tvName;
        TextView tvBank;
        TextView tvCardCode;
        TextView tvHandler;
        TextView mTvRefundEdit;
        RecyclerView mRecyclerView;
        TextView mTvRenfundId;
        TextView mTvShouKuanId;
        TextView mTvRefundType;
        TextView mTvShouKuanPhone;
        ImageView mIvState;

        public TuikuanItemVH(View itemView) {
            super(itemView);
            tvTuiKuanMoney = (TextView) itemView.findViewById(R.id.tvTuikuanMoney);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvBank = (TextView) itemView.findViewById(R.id.tvBank);
            tvCardCode = (TextView) itemView.findViewById(R.id.tvCardCode);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandler);
            // The refund edit button is looked up with R.id.tvTuiKuan, the same id the collection
            // layout uses for its refund button.
            mTvRefundEdit=(TextView) itemView.findViewById(R.id.tvTuiKuan);
            mRecyclerView=(RecyclerView) itemView.findViewById(R.id.recyclerView);
            mTvRenfundId=(TextView) itemView.findViewById(R.id.tvRenfundId);
            mTvShouKuanId=(TextView) itemView.findViewById(R.id.tvShouKuanId);
            mTvRefundType=(TextView) itemView.findViewById(R.id.tvRenfundType);
            mTvShouKuanPhone=(TextView) itemView.findViewById(R.id.tvPhone);
            mIvState=(ImageView) itemView.findViewById(R.id.ivState);
        }
    }

    /**
     * rcBargainType lists all bargain entries and mRecyclerView holds the bargain pictures; the
     * remaining views show fields of the first entry only.
     */
    private class BargainItemVH extends BaseItemVH {
        TextView tvCloseType;
        TextView tvClosePrice;
        TextView tvReceiveCommission;
        RecyclerView rcBargainType;
        TextView tvHandler;
        TextView tvShopNumber;
        TextView mIsOpen;//是否开业
        TextView mTvIndustry;//业态
        TextView mTvCollectTime;//预计收款时间
        TextView mTvShouyongjin;
        TextView mTvBargainId;//成交报告ID
        RecyclerView mRecyclerView;
        TextView mtvSettlmentType;

        public BargainItemVH(View itemView) {
            super(itemView);
            tvCloseType = (TextView) itemView.findViewById(R.id.tvCloseType);
            tvClosePrice = (TextView) itemView.findViewById(R.id.tvClosePrice);
            tvReceiveCommission = (TextView) itemView.findViewById(R.id.tvReceiveCommission);
            rcBargainType = (RecyclerView) itemView.findViewById(R.id.recyclerViewBargain);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandler);
            tvShopNumber = (TextView) itemView.findViewById(R.id.tvShopNumber);
            mIsOpen= (TextView) itemView.findViewById(R.id.tvIsOpen);
            mTvIndustry= (TextView) itemView.findViewById(R.id.tvIndustry);
            mTvCollectTime= (TextView) itemView.findViewById(R.id.tvCollectTime);
            mTvShouyongjin=(TextView) itemView.findViewById(R.id.tvShouyongjing);
            mTvBargainId=(TextView) itemView.findViewById(R.id.tvBaigainId);
            mRecyclerView=(RecyclerView) itemView.findViewById(R.id.rvBargain);
            mtvSettlmentType = (TextView) itemView.findViewById(R.id.tvSettlmentType);
        }
    }

    /**
     * Financial rows use the base tvStep for their audit title; tvNote maps to R.id.tvBackNote and
     * is visible only for the revoke request.
     */
    private class FinancialItemVH extends BaseItemVH {
        TextView tvHandler;
        TextView tvNote;
        public FinancialItemVH(View itemView) {
            super(itemView);
            tvHandler=(TextView) itemView.findViewById(R.id.tvHandler);
            tvNote=(TextView) itemView.findViewById(R.id.tvBackNote);
        }
    }

    /**
     * tvAdjustCollectDetail is the link that opens the detail of the collection the adjustment
     * produced.
     */
    private class AdjustItemVH extends BaseItemVH {
        TextView tvAdjustId;
        TextView tvAdjustBeforePayId;
        TextView tvAdjustAfterPayId;
        TextView tvAdjustType;
        TextView tvAdjustMoney;
        TextView tvHandler;
        TextView tvAdjustAfterOrderId;
        TextView tvAdjustCollectDetail;

        public AdjustItemVH(View itemView) {
            super(itemView);
            tvAdjustId=(TextView) itemView.findViewById(R.id.tvAdjustId);
            tvAdjustBeforePayId=(TextView) itemView.findViewById(R.id.tvAdjustBeforePayId);
            tvAdjustAfterPayId=(TextView) itemView.findViewById(R.id.tvAdjustAfterPayId);
            tvAdjustType=(TextView) itemView.findViewById(R.id.tvAdjustType);
            tvAdjustMoney=(TextView) itemView.findViewById(R.id.tvAdjustMoney);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            tvAdjustAfterOrderId=(TextView) itemView.findViewById(R.id.tvAdjustAfterOrderId);
            tvAdjustCollectDetail=(TextView) itemView.findViewById(R.id.tvAdjustCollectDetail);
        }
    }

    //退款审核
    private class RefundCheckItemVH extends BaseItemVH {
        /**
         * Operator and note come from the tvHandlers and tvRemark ids; the grid is configured only
         * when images exist.
         */
        TextView tvHandler;
        TextView tvNote;
        RecyclerView mRecyclerView;

        public RefundCheckItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            tvNote = (TextView) itemView.findViewById(R.id.tvRemark);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    //礼品、带看单
    private class GiftItemVH extends BaseItemVH {
        /**
         * Shared by gift and order-agree rows, which both bind an operator name and an image grid.
         */
        TextView tvHandler;
        RecyclerView mRecyclerView;

        public GiftItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    //上传视频
    private class MarchinVideoItemVH extends BaseItemVH {
        TextView tvHandler;

        public MarchinVideoItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
        }
    }

    //预警数据
    private class WarningDataItemVH extends BaseItemVH {
        TextView tvHandler;
        TextView tvDelayTime;
        TextView tvDelayReason;
        TextView tvBargainId;
        public WarningDataItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            tvDelayTime = (TextView) itemView.findViewById(R.id.tvDelayTime);
            tvDelayReason = (TextView) itemView.findViewById(R.id.tvDelayReason);
            tvBargainId = (TextView) itemView.findViewById(R.id.tvBargainId);
        }
    }

    //申请发票
    private class InvoiceDataItemVH extends BaseItemVH {
        TextView tvHandler;
        TextView tvInvoiceId;
        TextView tvInvoiceMoney;
        TextView tvInvoiceType;
        public InvoiceDataItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandler);
            tvInvoiceId = (TextView) itemView.findViewById(R.id.tvInvoiceId);
            tvInvoiceMoney = (TextView) itemView.findViewById(R.id.tvInvoiceMoney);
            tvInvoiceType = (TextView) itemView.findViewById(R.id.tvInvoiceType);
        }
    }

    //转交预警
    private class TransferDataItemVH extends BaseItemVH {
        /**
         * Shared by both transfer warning types; tvDelayTime and tvDelayReason change their labels
         * with the step_name.
         */
        TextView tvHandler;
        TextView tvDelayTime;
        TextView tvDelayReason;
        TextView tvPayId;
        TextView tvCreateTime;

        public TransferDataItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            tvDelayTime = (TextView) itemView.findViewById(R.id.tvDelayTime);
            tvDelayReason = (TextView) itemView.findViewById(R.id.tvDelayReason);
            tvPayId = (TextView) itemView.findViewById(R.id.tvPayId);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tvCreateTime);
        }
    }

    //取消报备
    private class CancleReportItemVH extends BaseItemVH {
        TextView tvHandler;
        TextView tvReason;

        public CancleReportItemVH(View itemView) {
            super(itemView);
            tvHandler = (TextView) itemView.findViewById(R.id.tvHandlers);
            tvReason = (TextView) itemView.findViewById(R.id.tvReason);
        }
    }

    /**
     * Callbacks the hosting screen implements to act on row taps. Each receives either the bean
     * captured at bind time or a value read from it; only itemClick and continueAddPic also carry
     * a position.
     */
    public interface ItemClickListener {
        /**
         * position is the data index, not the adapter position.
         */
        void itemClick(LookClientProgressBean item, int position);
        void picClick(String url);

        void reportPhoneClick(String reportPhone);

        /**
         * parentPosition is the adapter position of the march-in row, one more than its data
         * index; remainCount is how many more pictures CheckOpenListImageAdapter still allows.
         */
        void continueAddPic(int parentPosition,int remainCount);//添加图片

        /**
         * bargainId receives the first bargain entry's father_id.
         */
        void shouYongjin(LookClientProgressBean item,int bargainId);//跳转到收佣金

        void tuikuan(LookClientProgressBean lookClientProgressBean);

        void tiaozheng(LookClientProgressBean lookClientProgressBean);

        /**
         * Receives the new_paylog_id of an adjustment row.
         */
        void toCollectDetail(int payLogId);

        void payQRCode(LookClientProgressBean bean);

        void application(LookClientProgressBean beanPay);

        void clickRefundEdit(LookClientProgressBean bean);

        /**
         * reportId is the report entry's own id.
         */
        void cancleReportClick(int reportId);

        void savePic(MediaFile mediaFile);
    }

    /**
     * Takes effect on the next bind of report rows; rows already drawn keep their button until
     * they are rebound.
     */
    public void setCancleReportVisible(boolean cancleReportVisible) {
        this.mCancleReportVisible = cancleReportVisible;
    }


    private void initEvent(BaseItemVH holder, final int position) {
        // position is a data index captured at bind time. The bean is read from mDataList when the
        // click happens, not when the row was bound.
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(mDataList.get(position), position);
            }
        });
    }
}
