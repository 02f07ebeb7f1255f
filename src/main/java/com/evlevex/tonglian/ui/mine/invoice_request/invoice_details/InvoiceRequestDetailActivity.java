/*
 * Shows the detail of one invoice request: the id comes from the launching Intent, the presenter
 * fetches the detail with the user's token, and showGetDetailView turns the response into cells
 * for a MultiSortAdapter. showGetDetailView writes into the adapter that initView creates. Cells
 * are added in a fixed order: general info, then a header with one user cell per timeline entry
 * and dividers between them, then an edit cell when status is 3. Clicking the cell whose layout is
 * the edit-bottom layout opens the request editor for the same id and closes this screen.
 */
package com.evlevex.tonglian.ui.mine.invoice_request.invoice_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.InvoiceRequestDetailContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.InvoiceApplyDetailBean;
import com.evlevex.tonglian.presenter.mine.InvoiceRequestDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.invoice_request.AddInvoiceRequestActivity;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell.InvoiceBottomCell;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell.InvoiceDividerCell;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell.InvoiceNormalInfoCell;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell.InvoiceTopCell;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.cell.UserCell;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发票申请详情 文件描述
 */
public class InvoiceRequestDetailActivity extends BaseActivity
        implements InvoiceRequestDetailContract.View {
    /**
     * The same key is written by start and read in initData, so callers should launch this screen
     * through start.
     */
    private static final String EXTRA_KEY_ID = "extra_key_id";
    @BindView(R.id.rvPatchCard)
    RecyclerView rvMain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private MultiSortAdapter adapter;
    private int mId;
    private InvoiceApplyDetailBean mMineApplyDetailBean;
    private InvoiceRequestDetailContract.Presenter mPresenter;
    /**
     * Holds the timeline cells from the last response so a later response can replace them instead
     * of adding them again.
     */
    private List<MultiCell> mMultiCellsOld = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_invoice_request_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.request_invoice_detail));

        MultiSupport support = new MultiSupport(new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell multiCell, int position) {
                // Only the cell with the edit-bottom layout reacts to a click; the editor is
                // started with the current id and this screen finishes so it is not left behind
                // the editor.
                if (multiCell.layoutResId() == R.layout.item_invoice_detail_edit_bottom) {
                    AddInvoiceRequestActivity.start(InvoiceRequestDetailActivity.this, mId);
                    finish();
                }
            }
        }, Glide.with(this), this);
        adapter = new MultiSortAdapter(support);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives an id of 0, which is still sent to the presenter.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mPresenter = new InvoiceRequestDetailPresenter(InvoiceRequestDetailActivity.this);
        mPresenter.getDetail(mId, UserInfoUtils.getUserToken(InvoiceRequestDetailActivity.this));
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        if (view.getId() == R.id.rly_back) {
            InvoiceRequestDetailActivity.this.finish();
        }
    }

    @Override
    public void showGetDetailView(BaseResponse obj) {
        // The code is compared as the string "200"; any other code leaves the screen unchanged.
        if (obj.getCode().equals("200")) {
            // The response data is converted to JSON and parsed again into InvoiceApplyDetailBean
            // through a TypeToken.
            mMineApplyDetailBean = GsonUtils.fromJson(GsonUtils.toJson(obj.getData(), true),
                    new TypeToken<InvoiceApplyDetailBean>() {
                    });

            if (null != mMineApplyDetailBean) {
                adapter.submitItem(new InvoiceNormalInfoCell(mMineApplyDetailBean, InvoiceRequestDetailActivity.this));
            }

            if (null != mMineApplyDetailBean && null != mMineApplyDetailBean.getCheck_time_line()) {
                List<MultiCell> tmpMultiCells = new ArrayList<>();
                tmpMultiCells.add(new InvoiceTopCell());

                // Each timeline entry gets its own number, starting at 4 and shared by the user
                // cell and the divider after it. Example: three entries give InvoiceTopCell,
                // UserCell(4), Divider(4), UserCell(5), Divider(5), UserCell(6), with no divider
                // after the last entry.
                int tmpCount = 4;
                for (int i = 0; i < mMineApplyDetailBean.getCheck_time_line().size(); i++) {
                    tmpMultiCells.add(new UserCell(tmpCount, mMineApplyDetailBean.getCheck_time_line().get(i)));

                    if (i != mMineApplyDetailBean.getCheck_time_line().size() - 1) {
                        tmpMultiCells.add(new InvoiceDividerCell(tmpCount));
                    }

                    tmpCount++;
                }

                // The field starts as an empty list and is only ever set to the new cell list, so
                // this branch passes the previous timeline cells and the new ones to
                // adapter.replace on every response.
                if (null != mMultiCellsOld) {
                    adapter.replace(mMultiCellsOld, tmpMultiCells);
                } else {
                    adapter.submitList(tmpMultiCells);
                }

                mMultiCellsOld = tmpMultiCells;
            }

            // The edit cell is added only for status 3, after the info and timeline cells, so it
            // appears last.
            if (null != mMineApplyDetailBean && mMineApplyDetailBean.getStatus() == 3) {
                adapter.submitItem(new InvoiceBottomCell());
            }
        }
    }

    /**
     * Puts the request id into the Intent under EXTRA_KEY_ID, where initData reads it.
     */
    public static void start(Context context, int _id) {
        Intent intent = new Intent(context, InvoiceRequestDetailActivity.class);
        intent.putExtra(EXTRA_KEY_ID, _id);
        context.startActivity(intent);
    }
}
