/*
 * Shows the full detail of one invoice request as a single row of the invoice details list, sorted
 * by InvoiceOrder.INVOICE_INFO_NORMAL, which is 0. The cell carries the detail bean and a Context;
 * createViewHolder makes an ApplyInfoVH, whose constructor finds its views once and whose bind
 * reads the bean from the cell to fill them. Coded fields such as company, invoice type,
 * recipient, collection state and deduction method are mapped to fixed labels, and the invoice
 * type also decides which title and bank lines are visible. Two four-column grids show the request
 * images and the finance images, each built from the bean's image path plus file names.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.mine.InvoiceApplyDetailBean;
import com.evlevex.tonglian.ui.client.clientnew.ClientDetailCollectImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceNormalInfoCell implements MultiCell {
    /**
     * Detail bean shown by the holder; its id is also the cell's id and content.
     */
    private InvoiceApplyDetailBean mApplyInfoEntity;
    /**
     * The context passed to this cell, used by its holder for the image adapters and grids.
     */
    Context mContext;

    public InvoiceNormalInfoCell(InvoiceApplyDetailBean customEntity, Context context) {
        mApplyInfoEntity = customEntity;
        mContext = context;
    }

    @Override
    public String id() {
        // The bean's id converted to text; content returns the same string, so neither changes
        // when other bean fields change.
        return mApplyInfoEntity.getId() + "";
    }

    @Override
    public String content() {
        return mApplyInfoEntity.getId() + "";
    }

    @Override
    public int order() {
        return InvoiceOrder.INVOICE_INFO_NORMAL;
    }

    @Override
    public MultiVH createViewHolder(View view, MultiSupport support) {
        return new ApplyInfoVH(view, support);
    }

    @Override
    public int layoutResId() {
        return R.layout.item_invoice_request_normal_info;
    }


    /**
     * Views are looked up once in the constructor; every bind rewrites them from the bean, which
     * matters because a recycled holder keeps whatever text and visibility its previous bean left.
     */
    static class ApplyInfoVH extends MultiVH {
        TextView mTvInvoiceId;
        TextView mTvInvoiceType;
        TextView mTvInvoiceObject;
        TextView mTvAddress;
        TextView mTvShopId;//商铺ID
        TextView mTvMoney;
        TextView mTvInvoiceMoney;
        TextView mTvLookAgent;
        TextView mTvIsAcount;
        TextView mTvAccountType;
        TextView mTvDeductionType;//扣税方式
        TextView mTvSubmitUser;//提交人
        TextView mTvSubmitTime;//提交时间
        TextView mTvInvoiceTime;//开票时间
        TextView mTvState;
        TextView mTvInvoiceName;
        TextView mTvTaxNumber;
        TextView mTvAddressAndPhone;
        TextView mTvBank;
        TextView mTvBankNumber;
        LinearLayout mLayoutInvoiceInfo;
        TextView mTvInvoiceCompany;
        TextView mTvAnchang;

        RecyclerView mRecyclerViewPic;
        RecyclerView mRecyclerViewInvoicePic;

        private MultiSupport mSupport;
        ApplyInfoVH(View itemView, MultiSupport support) {
            super(itemView, support);
            mSupport = support;
            mTvInvoiceId = (TextView) itemView.findViewById(R.id.tvInvoiceId);
            mTvInvoiceType = (TextView) itemView.findViewById(R.id.tvInvoiceType);
            mTvInvoiceObject = (TextView) itemView.findViewById(R.id.tvInvoiceObject);
            mTvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            mTvShopId = (TextView) itemView.findViewById(R.id.tvShopId);
            mTvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            mTvInvoiceMoney = (TextView) itemView.findViewById(R.id.tvInvoiceMoney);
            mTvLookAgent = (TextView) itemView.findViewById(R.id.tvLookAgent);
            mTvIsAcount = (TextView) itemView.findViewById(R.id.tvAccount);
            mTvAccountType = (TextView) itemView.findViewById(R.id.tvAccountType);
            mTvDeductionType = (TextView) itemView.findViewById(R.id.tvDeductionType);
            mTvSubmitUser = (TextView) itemView.findViewById(R.id.tvSubmitUser);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tvSubmitTime);
            mTvInvoiceTime = (TextView) itemView.findViewById(R.id.tvInvoiceTime);
            mTvState = (TextView) itemView.findViewById(R.id.tvState);
            mTvInvoiceName = (TextView) itemView.findViewById(R.id.tvInvoiceName);
            mTvTaxNumber = (TextView) itemView.findViewById(R.id.tvTaxNumber);
            mRecyclerViewPic = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            mTvAddressAndPhone = (TextView) itemView.findViewById(R.id.tvAddressAndPhone);
            mTvBank = (TextView) itemView.findViewById(R.id.tvBank);
            mTvBankNumber = (TextView) itemView.findViewById(R.id.tvBankNumber);
            mLayoutInvoiceInfo = (LinearLayout) itemView.findViewById(R.id.llInvoiceInfo);
            mRecyclerViewInvoicePic = (RecyclerView) itemView.findViewById(R.id.recyclerViewInvoice);
            mTvInvoiceCompany = (TextView) itemView.findViewById(R.id.tvInvoiceCompany);
            mTvAnchang = (TextView) itemView.findViewById(R.id.tvAnchang);
        }

        @Override
        public void bind(MultiCell cell, List<Object> payloads) {
            super.bind(cell, payloads);
            // The cast relies on the bound cell being an InvoiceNormalInfoCell, as
            // createViewHolder arranges; any other cell type throws ClassCastException.
            InvoiceNormalInfoCell infoCell = (InvoiceNormalInfoCell) cell;
            InvoiceApplyDetailBean applyDetailBean = infoCell.mApplyInfoEntity;
            // The Context comes from the cell, so the image adapters and grid managers below use
            // the one the cell was built with.
            Context mContext = infoCell.mContext;
            // Each label pairs a fixed caption with a bean value, e.g. id 12 shows 开票ID：12.
            mTvInvoiceId.setText("开票ID：" + applyDetailBean.getId());
            // Codes 1 to 6 each select a fixed company label; any other code leaves the text from
            // the layout or an earlier bind unchanged.
            switch (applyDetailBean.getInvoice_company()){
                case 1:
                    mTvInvoiceCompany.setText("开票公司：示例企业一");
                    break;
                case 2:
                    mTvInvoiceCompany.setText("开票公司：示例企业二");
                    break;
                case 3:
                    mTvInvoiceCompany.setText("开票公司：示例企业三");
                    break;
                case 4:
                    mTvInvoiceCompany.setText("开票公司：示例企业四");
                    break;
                case 5:
                    mTvInvoiceCompany.setText("开票公司：示例企业五");
                    break;
                case 6:
                    mTvInvoiceCompany.setText("开票公司：示例企业六");
                    break;
            }
            // The type code decides both the label and which title and bank lines show: 1 shows
            // all five, 0 shows title and tax number only, 2 hides all five. Because each case
            // sets every visibility it touches, a recycled holder does not keep lines from a
            // previous type; a code outside 0 to 2 changes nothing.
            switch (applyDetailBean.getInvoice_type()){
                case 1://专票
                    mTvInvoiceType.setText("开票类型：专票");
                    mTvInvoiceName.setVisibility(View.VISIBLE);
                    mTvTaxNumber.setVisibility(View.VISIBLE);
                    mTvAddressAndPhone.setVisibility(View.VISIBLE);
                    mTvBank.setVisibility(View.VISIBLE);
                    mTvBankNumber.setVisibility(View.VISIBLE);
                    // Title and tax-number lines are written in both type 1 and type 0, so
                    // switching types on a recycled holder shows the new bean's values.
                    mTvInvoiceName.setText("抬头：" + applyDetailBean.getInvoice_title());
                    mTvTaxNumber.setText("税号：" + applyDetailBean.getInvoice_no());
                    mTvAddressAndPhone.setText("地址及电话：" + applyDetailBean.getAddress_and_phone());
                    mTvBank.setText("开户行：" + applyDetailBean.getOpening_bank());
                    mTvBankNumber.setText("账号：" + applyDetailBean.getBank_no());
                    break;
                // Address, bank and account texts are not rewritten here because those lines are
                // hidden.
                case 0://普票
                    mTvInvoiceType.setText("开票类型：普票");
                    mTvInvoiceName.setVisibility(View.VISIBLE);
                    mTvTaxNumber.setVisibility(View.VISIBLE);
                    mTvAddressAndPhone.setVisibility(View.GONE);
                    mTvBank.setVisibility(View.GONE);
                    mTvBankNumber.setVisibility(View.GONE);
                    mTvInvoiceName.setText("抬头：" + applyDetailBean.getInvoice_title());
                    mTvTaxNumber.setText("税号：" + applyDetailBean.getInvoice_no());
                    break;
                case 2://公账交税
                    mTvInvoiceType.setText("开票类型：公账交税");
                    mTvInvoiceName.setVisibility(View.GONE);
                    mTvTaxNumber.setVisibility(View.GONE);
                    mTvAddressAndPhone.setVisibility(View.GONE);
                    mTvBank.setVisibility(View.GONE);
                    mTvBankNumber.setVisibility(View.GONE);
                    break;
            }

            // 0 and 1 select the two recipient labels; other codes leave the text unchanged.
            switch (applyDetailBean.getInvoice_object()){
                case 0:
                    mTvInvoiceObject.setText("开票对象：房东");
                    break;
                case 1:
                    mTvInvoiceObject.setText("开票对象：客户");
                    break;
            }
            // Plain fields are concatenated straight into the labels, so if a getter returns null
            // the label shows the word null.
            mTvAddress.setText("成交地址：" + applyDetailBean.getHouse_address());
            mTvShopId.setText("商铺ID：" + applyDetailBean.getHouse_id());
            // Amounts get the yuan suffix, e.g. a price of 5000 shows as 成交金额：5000元.
            mTvMoney.setText("成交金额：" + applyDetailBean.getTransaction_price() + "元");
            mTvInvoiceMoney.setText("开票金额" + applyDetailBean.getInvoice_money() + "元");
            mTvLookAgent.setText("带看业务员：" + applyDetailBean.getReport_agent_name());
            // 0 marks the payment as received and shows the collection method line; 1 marks it as
            // not received and hides that line. Other codes leave both lines as before.
            switch (applyDetailBean.getIs_collection()){
                case 0 :
                    mTvIsAcount.setText("是否进账：已收");
                    mTvAccountType.setText("进账方式：" + applyDetailBean.getCollection_intro());
                    mTvAccountType.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTvIsAcount.setText("是否进账：未收");
                    mTvAccountType.setVisibility(View.GONE);
                    break;
            }

            // 0 shows one fixed deduction label; 1 to 5 show split ratios written into the label,
            // e.g. 2 shows 3/7. Codes outside 0 to 5 leave the previous text.
            switch (applyDetailBean.getDeduction_type()){
                case 0:
                    mTvDeductionType.setText("扣税点方式：反签方承担");
                    break;
                case 1:
                    mTvDeductionType.setText("扣税点方式：案场反签4/6");
                    break;
                case 2:
                    mTvDeductionType.setText("扣税点方式：案场反签3/7");
                    break;
                case 3:
                    mTvDeductionType.setText("扣税点方式：案场反签2/8");
                    break;
                case 4:
                    mTvDeductionType.setText("扣税点方式：案场反签5/5");
                    break;
                case 5:
                    mTvDeductionType.setText("扣税点方式：案场反签6/4");
                    break;
            }

            mTvSubmitUser.setText("提交人："+ applyDetailBean.getAgent_name());
            mTvInvoiceTime.setText("开票日期：" + applyDetailBean.getDate());
            mTvSubmitTime.setText("提交时间：" + applyDetailBean.getCreate_time());
            // The check status is shown as the bean gives it, with no mapping to a label, unlike
            // the coded fields above.
            mTvState.setText("状态：" + applyDetailBean.getCheck_status());
            mTvAnchang.setText("案场人：" + applyDetailBean.getCase_agent_str());

            // When the list is null or empty, this grid's adapter is cleared so no images from an
            // earlier bind of the same holder remain.
            if (applyDetailBean.getImg() != null && applyDetailBean.getImg().size() > 0){
                MediaFileImp mediaFileImp;
                ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                // Each image's URL is the shared img_path followed by its file name, e.g. path p/
                // and name a.jpg give p/a.jpg.
                for (InvoiceApplyDetailBean.ImgBean imgBean : applyDetailBean.getImg()){
                    mediaFileImp = new MediaFileImp(applyDetailBean.getImg_path() + imgBean.getName());
                    mediaFiles.add(mediaFileImp);
                }
                // A new adapter and grid layout manager are built on every bind, replacing
                // whatever the previous bean set.
                ClientDetailCollectImageAdapter clientDetailCollectImageAdapter = new ClientDetailCollectImageAdapter(mContext, mediaFiles);
                // Four columns in a vertical grid: six images fill one row of four and a second
                // row of two.
                GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                manager.setOrientation(GridLayoutManager.VERTICAL);
                mRecyclerViewPic.setLayoutManager(manager);
                mRecyclerViewPic.setAdapter(clientDetailCollectImageAdapter);
            } else {
                // Clearing the adapter leaves the layout manager in place; only the item list is
                // dropped.
                mRecyclerViewPic.setAdapter(null);
            }

            // Finance images follow the same steps into the second grid, also using img_path as
            // their base, and a null or empty list clears that grid's adapter.
            if (applyDetailBean.getFinance_img() != null && applyDetailBean.getFinance_img().size() > 0){
                MediaFileImp mediaFileImp;
                ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                for (InvoiceApplyDetailBean.ImgBean imgBean : applyDetailBean.getFinance_img()){
                    mediaFileImp = new MediaFileImp(applyDetailBean.getImg_path() + imgBean.getName());
                    mediaFiles.add(mediaFileImp);
                }
                ClientDetailCollectImageAdapter clientDetailCollectImageAdapter = new ClientDetailCollectImageAdapter(mContext, mediaFiles);
                GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                manager.setOrientation(GridLayoutManager.VERTICAL);
                mRecyclerViewInvoicePic.setLayoutManager(manager);
                mRecyclerViewInvoicePic.setAdapter(clientDetailCollectImageAdapter);
            } else {
                mRecyclerViewInvoicePic.setAdapter(null);
            }
        }
    }
}
