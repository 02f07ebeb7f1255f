/*
 * Shows one bargain's details as a list. refreshDate fills a header view with the bargain's fields
 * and hands its real income rows to BargainAdapter. For trade types 10 and 40 it also fills a
 * footer grid with up to three attached images. New images come from the album picker and appear
 * at once; they are uploaded through the presenter, and then the full uploaded set is sent to
 * updateBargainImage. The show callbacks finish each step and take the shown picks out again when
 * an upload fails. initView must run before refreshDate, because it creates the header, footer and
 * adapter that refreshDate uses.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.home.UploadImageContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;
import com.evlevex.tonglian.presenter.home.UploadImagePresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddPicListAdapter;
import com.evlevex.tonglian.ui.client.dialog.MoneyTagDialog;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DetailBargainFragment extends BaseFragment implements AddPicListAdapter.OnItemClickListener, UploadImageContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Header and footer are inflated once in initView and refilled by each refreshDate.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * Adapter for the footer image grid. It is recreated on each refresh whose trade type is 10 or
     * 40, so it stays null until such a bargain has been shown.
     */
    private AddPicListAdapter mAddpicAdapter;
    private BargainAdapter mAdapter;
    /**
     * Backing rows for mAdapter. They are replaced only when a refreshed bargain has a non-empty
     * income list, so an empty or null list keeps the rows already shown.
     */
    private List<BargainDetailBean.BargainInfoDTO.RealIncomeDTO> mRealIncomes = new ArrayList<>();
    private UploadImageContract.Presenter mPresenter;
    /**
     * Images shown in the footer grid: the bargain's stored images first, then new picks. Its
     * indexes are the positions the grid adapter reports to deletePic and clickLayout.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Every image returned by a successful upload. It only grows, and the whole list is sent with
     * each updateBargainImage call.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();
    /**
     * Picks from the latest album selection that are shown but not yet confirmed. Upload success
     * clears them; failure removes them from mSelectImages.
     */
    private List<MediaFile> mPendingImages = new ArrayList<>();
    private BargainDetailBean.BargainInfoDTO mBargainInfo;
    /**
     * Set from the "from" argument; clicks on rl_shop compare it with "store" and "office".
     */
    private String mTagFromm;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_detail_bargain;
    }

    @Override
    public void initView(View view) {
        // The adapter is built over the still-empty mRealIncomes, and header and footer are
        // attached after it.
        mAdapter = new BargainAdapter(getActivity(), mRealIncomes);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_bargain_header, null);
        mAdapter.setHeaderView(mHeaderView);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bargain_detail_image_view, null);
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle bundle) {
        // Precondition: the fragment is created through newInstance, which stores the "from" value
        // read here.
        mTagFromm = getArguments().getString("from");
        mPresenter = new UploadImagePresenter(this,getActivity());
    }

    /**
     * Stores both arguments. "from" is read in initData; "bargain_id" is read only when uploaded
     * images are saved in showUploadImageView.
     */
    public static DetailBargainFragment newInstance(String from, int bargainId) {
        DetailBargainFragment fragment = new DetailBargainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("bargain_id", bargainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called with fresh bargain data after initView. mSelectImages is cleared before
     * initHeaderView refills it from the bargain's stored images, so repeated refreshes do not
     * duplicate images.
     */
    public void refreshDate(BargainDetailBean.BargainInfoDTO bargainInfo) {
        mBargainInfo = bargainInfo;
        mSelectImages.clear();
        initHeaderView(bargainInfo);
        if (bargainInfo.getRealIncome() != null && bargainInfo.getRealIncome().size() > 0) {
            mRealIncomes = bargainInfo.getRealIncome();
        }
        mAdapter.setData(mRealIncomes);
    }


    /**
     * 初始化头部
     */
    private void initHeaderView(BargainDetailBean.BargainInfoDTO bargainInfo) {
        ((TextView) mHeaderView.findViewById(R.id.tv_id)).setText(String.format("%d", bargainInfo.getId()));

        TextView tvTag = mHeaderView.findViewById(R.id.tvTag);
        // Status 0 hides the tag and 1 or 2 show their label; any other value leaves the tag as it
        // was.
        switch (bargainInfo.getStatus_1()) {
            case 0:
                tvTag.setVisibility(View.GONE);
                break;
            case 1:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("未收完");
                break;
            case 2:
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("收完");
                break;
        }
        // The tag opens the money tag dialog whatever the status.
        tvTag.setOnClickListener(v -> MoneyTagDialog.newInstance().show(getFragmentManager(), "money_tag_tips"));

        ((TextView) mHeaderView.findViewById(R.id.tv_shop_address)).setText(String.format("%s", bargainInfo.getInternal_address()));
        ((TextView) mHeaderView.findViewById(R.id.tv_shop_id)).setText(String.format("商铺编号：%d", bargainInfo.getHouse_id()));

        ((TextView) mHeaderView.findViewById(R.id.tv_client_name)).setText(String.format("%s-%s", bargainInfo.getUser_name(), bargainInfo.getUser_phone()));
        ((TextView) mHeaderView.findViewById(R.id.tv_client_id)).setText(String.format("客户编号：%d", bargainInfo.getUser_id()));

        ((TextView) mHeaderView.findViewById(R.id.tv_shop_number)).setText(String.format("%s", bargainInfo.getHouse_number()));
        ((TextView) mHeaderView.findViewById(R.id.tv_industry)).setText(String.format("%s", bargainInfo.getIndustry_type()));

        TextView tvType = mHeaderView.findViewById(R.id.tv_type);
        String type = null;
        // The trade type code drives three things below: the type label, which optional rows
        // appear, and whether the image footer is shown.
        int trade_type = bargainInfo.getTrade_type();
        // A code with no case leaves type null, so tvType shows no label.
        switch (trade_type) {
            case 10:
                type = "出租";
                break;
            case 20:
                type = "反签增佣";
                break;
            case 30:
                type = "代理";
                break;
            case 40:
                type = "服务费";
                break;
            case 50:
                type = "会员费";
                break;
            case 60:
                type = "装修返点";
                break;
            case 61:
                type = "加盟返点";
                break;
            case 62:
                type = "办证返点";
                break;
        }
        tvType.setText(type);
        // Codes 60, 61 and 62 reveal the rl_fandian row with the push rebates name; a null name
        // leaves tv_company unchanged.
        if (bargainInfo.getTrade_type() == 60 || bargainInfo.getTrade_type() == 61 || bargainInfo.getTrade_type() == 62) {
            mHeaderView.findViewById(R.id.rl_fandian).setVisibility(View.VISIBLE);
            TextView tvCompany = mHeaderView.findViewById(R.id.tv_company);
            if (bargainInfo.getPush_rebates_name() != null) {
                tvCompany.setText(String.format("%s", bargainInfo.getPush_rebates_name()));
            }
        }
        // Only trade type 10 reveals the client commission, landlord commission and settlement
        // type rows. Account type 0 or 1 picks the settlement label; other values leave the text
        // as laid out.
        if (trade_type == 10) {
            RelativeLayout rl_client_comission = mHeaderView.findViewById(R.id.rlClientComission);
            RelativeLayout rl_fd_comission = mHeaderView.findViewById(R.id.rlFdComission);
            RelativeLayout rl_settlement_type = mHeaderView.findViewById(R.id.rl_settlement_type);
            rl_client_comission.setVisibility(View.VISIBLE);
            rl_fd_comission.setVisibility(View.VISIBLE);
            rl_settlement_type.setVisibility(View.VISIBLE);
            ((TextView) mHeaderView.findViewById(R.id.tvClientComission)).setText(String.format("%s元", bargainInfo.getUser_commission()));
            ((TextView) mHeaderView.findViewById(R.id.tvFdComission)).setText(String.format("%s元", bargainInfo.getLandlord_commission()));
            TextView tv_settlement_type = mHeaderView.findViewById(R.id.tv_settlement_type);
            if (bargainInfo.getAccount_type() == 0) {
                tv_settlement_type.setText("散铺");
            } else if (bargainInfo.getAccount_type() == 1) {
                tv_settlement_type.setText("项目");
            }
        }

        ((TextView) mHeaderView.findViewById(R.id.tv_price)).setText(String.format("%s元", bargainInfo.getPrice()));
        ((TextView) mHeaderView.findViewById(R.id.tv_collect_money)).setText(String.format("%s元", bargainInfo.getCommission()));
        ((TextView) mHeaderView.findViewById(R.id.tv_collect_time)).setText(String.format("%s", bargainInfo.getEstimated_receipt_date()));

        // String.format with %s turns null into the text "null"; this check keeps that text out of
        // tv_remark.
        TextView tvRemark = mHeaderView.findViewById(R.id.tv_remark);
        if (bargainInfo.getRemark() != null) {
            tvRemark.setText(String.format("%s", bargainInfo.getRemark()));
        }

        ((TextView) mHeaderView.findViewById(R.id.tv_caiwu_remark)).setText(String.format("%s", bargainInfo.getContent()));
        // Account statement 1 reveals the end-time row, filled with the account time.
        if (bargainInfo.getAccount_statement() == 1) {
            mHeaderView.findViewById(R.id.rl_end_time).setVisibility(View.VISIBLE);
            ((TextView) mHeaderView.findViewById(R.id.tv_end_time)).setText(String.format("%s", bargainInfo.getAccount_time()));
        }
        // "store" opens project details and "office" opens office details, both with the house id
        // and internal title; any other value makes the click do nothing.
        mHeaderView.findViewById(R.id.rl_shop).setOnClickListener(v -> {
            if (mTagFromm.equals("store")) {
                ProjectDetailsActivity.startForBannerItem(requireActivity(), bargainInfo.getHouse_id(), bargainInfo.getInternal_title());
            } else if (mTagFromm.equals("office")) {
                OfficeDetailsActivity.startForBannerItem(requireActivity(), bargainInfo.getHouse_id(), bargainInfo.getInternal_title());
            }
        });
        mHeaderView.findViewById(R.id.rl_client).setOnClickListener(v -> ClientDetailsActivity.start(requireActivity(), bargainInfo.getUser_id()));

        // Trade types 10 and 40 get the image footer; all others hide it.
        if (trade_type == 10 || trade_type == 40) {
            mFooterView.setVisibility(View.VISIBLE);
            RecyclerView rvImage = mFooterView.findViewById(R.id.rv_image);
            // The grid adapter is built over mSelectImages, and later changes are pushed to it
            // with setData.
            mAddpicAdapter = new AddPicListAdapter(getActivity(), mSelectImages, this);
            // Three columns, matching the three-image limit in clickLayout.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvImage.setLayoutManager(gridLayoutManager);
            rvImage.setAdapter(mAddpicAdapter);
            if (bargainInfo.getImg_arr() != null && bargainInfo.getImg_arr().size() > 0) {
                for (int i = 0; i < bargainInfo.getImg_arr().size(); i++) {
                    MediaFileImp mediaFileImp = new MediaFileImp();
                    mediaFileImp.setId(bargainInfo.getImg_arr().get(i).getId());
                    // A stored image's path is the base image URL + "static/chat_image/" + the
                    // image name. Its id is kept so deletePic can name the image to the server.
                    mediaFileImp.setPath(ApiHostManager.getInstance().getBaseImageUrl() + "static/chat_image/" + bargainInfo.getImg_arr().get(i).getImg_name());
                    mSelectImages.add(mediaFileImp);
                }
                if (mSelectImages.size() > 0) {
                    mAddpicAdapter.setData(mSelectImages);
                }
            }
        } else {
            mFooterView.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the presenter to delete by bargain id and image id; the grid entry goes only when
     * showDeleteImageView gets code "200" for the same position. Needs refreshDate to have set
     * mBargainInfo.
     */
    @Override
    public void deletePic(int position) {
        mPresenter.deletePic(position, mBargainInfo.getId(), mSelectImages.get(position).id());
    }

    @Override
    public void clickLayout(int position, String tag) {
        // "scan_pic" opens the image viewer at the tapped position with all current images;
        // "add_pic" opens the album.
        if (tag.equals("scan_pic")) {
            Intent intent = new Intent(getActivity(), ImageScanActivity.class);
            intent.putExtra("images", mSelectImages);
            intent.putExtra("current_position", position);
            startActivity(intent);

        } else if (tag.equals("add_pic")) {
            // With 1 image already, the album is asked for at most 3 - 1 = 2 more; at 3 a toast is
            // shown instead.
            if (mSelectImages.size() >= 3) {
                ToastUtils.showShort(getActivity(), "最多只能上传3张照片！");
            }else {
                MediaUtils.getInstance().openAlbum(getActivity(), MediaUtils.MediaType.PHOTO, true, 3 - mSelectImages.size(), selectedList -> {
                    if (selectedList.isEmpty()) {
                        ToastUtils.showShort(getActivity(), "没有数据");
                        return;
                    }
                    // Picked files are shown right away, before the upload result arrives. They
                    // are taken out again if the upload fails.
                    mPendingImages = new ArrayList<>(selectedList);
                    // Loading stays up through the upload and the updateBargainImage call that
                    // follows it; showUpdateImageView or a failure path hides it.
                    showLoading("请稍等...");
                    // mPendingImages is set before this call so a failure callback can tell the
                    // new picks from the saved images.
                    mPresenter.uploadImage(selectedList);
                    mSelectImages.addAll(selectedList);
                    mAddpicAdapter.setData(mSelectImages);
                });
            }
        }
    }


    /**
     * Network errors from presenter calls end here; pending picks are removed so the grid shows
     * only saved images.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        dropPendingImages();
        hideLoading();
    }

    /**
     * Returns early when nothing is pending, so a failure with no picks waiting leaves the grid as
     * it is.
     */
    private void dropPendingImages() {
        if (mPendingImages.isEmpty()) {
            return;
        }
        mSelectImages.removeAll(mPendingImages);
        mPendingImages.clear();
        mAddpicAdapter.setData(mSelectImages);
    }

    @Override
    public void showUploadImageView(BaseResponse response) {
        // Success confirms the pending picks, so they stay in the grid.
        if (response.getCode().equals("200")) {
            mPendingImages.clear();
            if (response.getData() != null) {
                // The data arrives loosely typed; it is written back to JSON and parsed as a list
                // of UploadmageBean.
                List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UploadmageBean>>() {
                });
                if (uploadmageBeans.size() > 0) {
                    // New uploads are appended, and the whole list is sent with the bargain id
                    // from the arguments. The early return leaves hiding the loading view to
                    // showUpdateImageView.
                    mUploadImages.addAll(uploadmageBeans);
                    mPresenter.updateBargainImage(getArguments().getInt("bargain_id"), mUploadImages);
                    return;
                }
            }
            // Success without upload data ends here with no update call.
            hideLoading();
        } else {
            // Any code other than "200" removes the pending picks and shows the server message.
            dropPendingImages();
            hideLoading();
            ToastUtils.showLong(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showUpdateImageView(BaseResponse response) {
        // Loading is hidden whatever the result; only a code other than "200" shows the message.
        hideLoading();
        if (!response.getCode().equals("200")) {
            ToastUtils.showShort(requireActivity(), response.getMsg());

        }
    }

    @Override
    public void showDeleteImageView(BaseResponse response, int position) {
        // Removal waits for code "200" and uses the position passed through from deletePic.
        if (response.getCode().equals("200")) {
            mSelectImages.remove(position);
            mAddpicAdapter.setData(mSelectImages);
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }
}
