/*
 * Builds a store manager's daily report as one long grid of cells and submits it both as reservoir
 * numbers and as a rendered image. initView wires the header and the city selector and creates the
 * grid, so it must run before initData, which fills the grid and starts the requests. Each builder
 * turns the current mAchivementBean and mScheduleDatas into cells addressed by a (section, row,
 * column) triple; loadList chains them and replaces the adapter contents. Presenter callbacks
 * store the returned data and call loadList again. Input edits write into the edit cells, and
 * edits in the team month section also refresh the derived difference and per-member cells.
 */
package com.evlevex.tonglian.ui.home.achievement.dailypaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.DividerGridItemDecoration;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementNewContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.AchivementStoreBean;
import com.evlevex.tonglian.model.newentity.mine.ScheduleBean;
import com.evlevex.tonglian.presenter.home.AchievementNewPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.achievement.AchievementUtils;
import com.evlevex.tonglian.ui.home.achievement.cell.Achievement;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementCommitCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementDisplayCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementDisplayType;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementEditCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementTitleCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementTripCell;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

/**
 * Acts as the View of the achievement contract: the presenter reports city lists, combined report
 * data and commit results back through the show* callbacks below.
 */
public class AchievementShopownerActivity extends BaseActivity implements AchievementNewContract.View {

    private TextView mTvCitySite;
    private PopupWindow popupWindow;

    private AchievementNewPresenter mPresenter;
    private AchivementStoreBean mAchivementBean;
    private List<ScheduleBean.ListBean> mScheduleDatas = new ArrayList<>(); // 当日行程

    /**
     * Holds the four reservoir edit cells, in display order, that the submit handler reads;
     * genericReservoir clears and refills it on every rebuild, so it always points at the cells
     * currently in the adapter.
     */
    private final List<AchievementEditCell> mReservoirs = new ArrayList<>(4);
    private MultiSortAdapter mAdapter;
    /**
     * Shared grid width for the main list and the image list, set in initRecyclerView; every
     * builder divides it into column widths.
     */
    private int mSpanCount;

    /**
     * Empty until showCityResultView stores a non-empty reply; the city label tap uses its size to
     * choose between showing the picker and requesting the list.
     */
    private List<CityBean> mCitySites = new ArrayList<CityBean>();
    /**
     * Site id passed to combineRequest; it starts as the user's agent id and is replaced by the
     * chosen city's id in the picker.
     */
    private String mSiteAgentId;

    @Override
    public void initView() {
        findViewById(R.id.rly_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("店长工作日报");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("我的日报");
        tvRight.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(AchievementShopownerActivity.this, MineWebActivity.class);
            intent.putExtra("web_which", "my_daily_achivement");
            startActivity(intent);
        });
        // This second right-side handler only shows a toast; opening the report page is done by
        // the text view's own listener above.
        findViewById(R.id.rly_right).setOnClickListener(v -> ToastUtils.showShort(this, "我的日报"));

        // 提交记录，仅限当当前城市
        mTvCitySite = findViewById(R.id.tvSiteCity);
        mTvCitySite.setVisibility(View.VISIBLE);
        // When no location city is stored the label keeps its layout text, which then differs from
        // the stored city, so loadList leaves out the commit cell.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCitySite.setText(UserInfoUtils.getLocationCity(this));
        }
        mTvCitySite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the city list has arrived only requests it; showCityResultView just
                // stores the reply, so the picker opens on a later tap.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(AchievementShopownerActivity.this), UserInfoUtils.getSiteId(AchievementShopownerActivity.this));
                }
            }
        });

        initRecyclerView();
    }

    /**
     * Creates the adapter and the grid layout used by all later calls; loadList and the span
     * lookups read mAdapter and mSpanCount, so this has to run before any list is built.
     */
    private void initRecyclerView() {
        // The click listener treats position 0 as the submit action and any other position as a
        // display cell whose location triple decides whether a detail page opens.
        MultiSupport multiSupport = new MultiSupport((cell, position) -> {
            if (position == 0) {
                // 提交按钮
                Pair<Boolean, String> check = AchievementUtils.checkInputDates(mAdapter.getDataList());
                // Validation runs over the whole data list; on failure its message is shown and
                // nothing is sent, uploaded or rendered.
                if (!check.first) {
                    ToastUtils.showShort(this, check.second);
                    return;
                }

                // The reservoir values go in mReservoirs order: A-class client count, A-class
                // listing count, A-class intention count, then the free-text summary.
                List<String> sumNums = new ArrayList<>();
                for (AchievementEditCell c : mReservoirs) {
                    sumNums.add(c.content());
                }
                mPresenter.addAgentReservoir(sumNums);

                showLoading("图片生成中...");
                // 开始生成图片
                RecyclerView rcyPic = genericPicList();
                // The one-second delay lets the newly added list be measured, laid out and bound
                // before it is drawn into a bitmap; the handler is created on the click thread, so
                // the work runs back on it.
                new Handler().postDelayed(() -> {
                    showLoading("正在提交...");
                    recyclePicList();
                    // The image list is taken out of the scroll view first, then drawn into a
                    // bitmap; 80 dp, converted to pixels, is passed as the converter's second
                    // argument.
                    Bitmap bitmap = ImageUtils.convertViewToBitmap(rcyPic, DensityUtil.dip2px(this, 80));
                    // Detaching the adapter stops the image list from observing mAdapter, so later
                    // changes only reach the visible list.
                    rcyPic.setAdapter(null);
                    if (bitmap != null) {
                        String picPath = FileManagerUtils.saveBitmap(this, bitmap);
                        mPresenter.uploadImg(picPath);
                    }
                }, 1000);

            } else {
                // Only three cells open a page: team daily data, column daily completion, row
                // listings, clients or viewings. Any other display cell tap does nothing.
                Triple<String, String, String> location = ((AchievementDisplayCell) cell).getLocation();
                if (location.getFirst().equals("团队日数据") && location.getThird().equals("日完成")
                        &&(location.getSecond().equals("房源") || location.getSecond().equals("客源") || location.getSecond().equals("带看进场"))) {
                    // 图表内容点击
                    StringBuilder url = new StringBuilder();
                    // Each URL queries today to today, for example
                    // startTime=2024-05-01&endTime=2024-05-01 in yyyy-MM-dd form, with the
                    // logged-in user's agent id and token from UserInfoUtils rather than
                    // mSiteAgentId.
                    switch (location.getSecond()) {
                        case "房源":
                            url.append(ApiHostManager.getInstance().getMyDailyHouse());
                            url.append("?type=2&startTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&endTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&agent_id=");
                            url.append(UserInfoUtils.getAgentId(this));
                            url.append("&token=");
                            url.append(UserInfoUtils.getUserToken(this));
                            break;
                        case "客源":
                            url.append(ApiHostManager.getInstance().getMyDailyClient());
                            url.append("?type=2&startTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&endTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&agent_id=");
                            url.append(UserInfoUtils.getAgentId(this));
                            url.append("&token=");
                            url.append(UserInfoUtils.getUserToken(this));
                            break;
                        case "带看进场":
                            url.append(ApiHostManager.getInstance().getMyDailyLook());
                            // Unlike the other two branches, the viewing URL also carries
                            // urltype=march ahead of the shared parameters.
                            url.append("?urltype=march&type=2&startTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&endTime=");
                            url.append(TimeUtils.getNowString("yyyy-MM-dd"));
                            url.append("&agent_id=");
                            url.append(UserInfoUtils.getAgentId(this));
                            url.append("&token=");
                            url.append(UserInfoUtils.getUserToken(this));
                            break;
                    }

                    Intent intent = new Intent();
                    intent.setClass(AchievementShopownerActivity.this, MineWebActivity.class);
                    intent.putExtra("web_which", "my_daily_achivement_detail");
                    intent.putExtra("url", url.toString());
                    startActivity(intent);
                }
            }
        }, Glide.with(this), this);

        // Typed text is trimmed and stored on the edit cell that has the same location in the
        // adapter's list, and then the month-section recalculation runs, which returns early for
        // any other section.
        multiSupport.setInputListener((position, cell, e) -> {
            if (cell instanceof AchievementEditCell) {
                ArrayList<MultiCell> list = mAdapter.getDataList();
                AchievementEditCell c = AchievementUtils.findEditCell(((AchievementEditCell) cell).getLocation(), list);
                c.setContent(e.toString().trim());
            }

            // 月目标改变
            onMonthTargetInput(cell);
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter = new MultiSortAdapter(multiSupport));

        // Each Achievement cell supplies its own width in spans; any other cell type is given 0.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mAdapter.getDataList().get(position);
                if (cell instanceof Achievement) {
                    return ((Achievement) cell).spanSize();
                }
                return 0;
            }
        };
        // 2520 spans divide evenly by every column count the builders use: 4, 5, 6, 8 and 9 give
        // 630, 504, 420, 315 and 280 spans per column.
        mSpanCount = 12 * 5 * 6 * 7;
        GridLayoutManager layoutManager = new GridLayoutManager(this, mSpanCount);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
    }

    /**
     * Adds a fresh wrap-content RecyclerView to the scroll view, with the same span count, span
     * lookup and divider as the main list, so the whole form renders into one view for the bitmap;
     * recyclePicList removes it again.
     */
    private RecyclerView genericPicList() {
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        RecyclerView rcyPic = new RecyclerView(this);
        scrollView.addView(rcyPic, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int spanCount = mSpanCount;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mAdapter.getDataList().get(position);
                if (cell instanceof Achievement) {
                    return ((Achievement) cell).spanSize();
                }
                return 0;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        rcyPic.setLayoutManager(layoutManager);
        rcyPic.addItemDecoration(new DividerGridItemDecoration(this));
        rcyPic.setAdapter(mAdapter);
        return rcyPic;
    }

    /**
     * Removes every child of the scroll view, including the image list added by genericPicList.
     */
    private void recyclePicList() {
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.removeAllViews();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first combined request and any later change of city compare against this id.
        mSiteAgentId = UserInfoUtils.getAgentId(this);
        mAchivementBean = new AchivementStoreBean();
        // The first build uses an empty bean, so the grid shows its structure before any data
        // arrives; the presenter is only created afterwards, and loadList does not use it.
        loadList();


        mPresenter = new AchievementNewPresenter(this, this);
        mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
        mPresenter.combineRequest(mSiteAgentId);
    }


    /**
     * Rebuilds the whole form from the current bean and schedule list, replacing every cell, so
     * typed values in cells that are recreated are lost. Sections run top to bottom in the order
     * added below.
     */
    private void loadList() {
        List<MultiCell> cells = new ArrayList<>(1);
        cells.add(new AchievementCommitCell(mSpanCount));
        // The commit cell is built first and passed to remove before the list is rebuilt; it is
        // appended last only in the case checked below.
        mAdapter.remove(cells);

        List<MultiCell> list = new ArrayList<>();
        list.addAll(genericShopownerPersonalDates());
        list.addAll(genericTeamDates());
        list.addAll(IntegratedServicePlatformDatas());
        list.addAll(genericCoreTimeNodeDates());
        list.addAll(genericEmployeeComments());
        list.addAll(genericTeamMonthDates());
        list.addAll(genericSelfAssessmentScore());
        list.addAll(genericReservoir());
        list.addAll(genericDayTrips());
        // The submit cell appears only while the label shows the stored location city; after
        // choosing another city in the picker, the next rebuild leaves it out.
        if (mTvCitySite.getText().toString().equals(UserInfoUtils.getLocationCity(this)))
            list.addAll(cells);
        mAdapter.replaceAll(list);
    }

    /**
     * 生成店长个人日数据模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericShopownerPersonalDates() {
        List<MultiCell> cells = new ArrayList<>(12 * 3);
        cells.add(new AchievementTitleCell("店长个人日数据", TimeUtils.getNowString("yyyy-MM-dd"), mSpanCount));

        String[] header = {"", "日目标", "日完成", "惩罚(元)", "明日计划"};
        // Five columns of 504 spans each fill the 2520-span row: one row title plus four values.
        int itemSpanSize = mSpanCount / header.length;

        for (String s : header) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "店长个人日数据", "", s, s, itemSpanSize));
        }

        // LinkedHashMap keeps rows in insertion order; each array holds the values for daily
        // target, daily completion, penalty and tomorrow's plan, in header order.
        Map<String, String[]> contents = new LinkedHashMap<>(5);
        String[] content = new String[]{AchievementUtils.formatShown(mAchivementBean.getAgent_plan_house_num()), AchievementUtils.formatShown(mAchivementBean.getSelf_house_num()),
                AchievementUtils.formatShown(mAchivementBean.getHouse_punish_total()), AchievementUtils.formatShown(mAchivementBean.getAgent_plan_house_num_tomorrow())};
        contents.put("房源", content);
        content = new String[]{AchievementUtils.formatShown(mAchivementBean.getAgent_plan_user_num()), AchievementUtils.formatShown(mAchivementBean.getSelf_user_num()),
                AchievementUtils.formatShown(mAchivementBean.getUser_punish_total()), AchievementUtils.formatShown(mAchivementBean.getAgent_plan_user_num_tomorrow())};
        contents.put("客源", content);
        content = new String[]{AchievementUtils.formatShown(mAchivementBean.getAgent_plan_march_in_num()), AchievementUtils.formatShown(mAchivementBean.getSelf_follow_up_num()),
                AchievementUtils.formatShown(mAchivementBean.getMarch_in_punish_total()), AchievementUtils.formatShown(mAchivementBean.getAgent_plan_march_in_num_tomorrow())};
        contents.put("带看进场", content);
        content = new String[]{AchievementUtils.formatShown(mAchivementBean.getAgent_plan_user_follow_up_num()), AchievementUtils.formatShown(mAchivementBean.getSelf_phone_follow_up_num()),
                AchievementUtils.formatShown(mAchivementBean.getUser_follow_up_punish_total()), AchievementUtils.formatShown(mAchivementBean.getAgent_plan_user_follow_up_num_tomorrow())};
        contents.put("客源跟进", content);
        content = new String[]{AchievementUtils.formatShown(mAchivementBean.getAgent_plan_house_follow_up_num()), AchievementUtils.formatShown(mAchivementBean.getSelf_house_follow_up_num()),
                AchievementUtils.formatShown(mAchivementBean.getHouse_follow_up_punish_total()), AchievementUtils.formatShown(mAchivementBean.getAgent_plan_house_follow_up_num_tomorrow())};
        contents.put("房源跟进", content);

        // Each value i goes into column header[i + 1], because column 0 of every row is taken by
        // the row title.
        for (Map.Entry<String, String[]> entry : contents.entrySet()) {
            String key = entry.getKey();
            cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "店长个人日数据", key, "", entry.getKey(), itemSpanSize));
            for (int i = 0; i < entry.getValue().length; i++) {
                cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "店长个人日数据", key, header[i + 1], entry.getValue()[i], itemSpanSize));
            }
        }

        // In the exclusive row only the daily-completion column (i == 1) shows a server value; the
        // other three columns are editable.
        String row = "独家";
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "店长个人日数据", row, "", row, itemSpanSize));
        for (int i = 0; i < header.length - 1; i++) {
            if (i == 1) {
                // 独家-日完成单元格不可编辑
                cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "店长个人日数据", row, header[i + 1], AchievementUtils.formatShown(mAchivementBean.getExclusive_num()), itemSpanSize));
            } else {
                cells.add(new AchievementEditCell("店长个人日数据", row, header[i + 1], null, itemSpanSize));
            }
        }

        // Every column of the online-posting row is an edit cell with no starting value.
        row = "网络发布";
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "店长个人日数据", row, "", row, itemSpanSize));
        for (int i = 0; i < header.length - 1; i++) {
            cells.add(new AchievementEditCell("店长个人日数据", row, header[i + 1], null, itemSpanSize));
        }

        return cells;
    }

    /**
     * 生成团队日数据模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericTeamDates() {
        List<MultiCell> cells = new ArrayList<>(12 * 3);
        cells.add(new AchievementTitleCell("团队日数据", "", mSpanCount));

        String[] header = {"", "日目标", "日完成", "惩罚", "明日计划"};
        // Same five 504-span columns as the personal section; the other three values per row are
        // empty strings because those columns become edit cells.
        int itemSpanSize = mSpanCount / header.length;

        for (String s : header) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "团队日数据", "", s, s, itemSpanSize));
        }

        Map<String, String[]> contents = new LinkedHashMap<>(5);
        // Only index 1, daily completion, carries a server value; these are the cells whose taps
        // open the detail pages in the click handler.
        String[] content = new String[]{"", AchievementUtils.formatShown(mAchivementBean.getTeam_house_num()), "", ""};
        contents.put("房源", content);
        content = new String[]{"", AchievementUtils.formatShown(mAchivementBean.getTeam_user_num()), "", ""};
        contents.put("客源", content);
        content = new String[]{"", AchievementUtils.formatShown(mAchivementBean.getTeam_follow_up_num()), "", ""};
        contents.put("带看进场", content);
        content = new String[]{"", AchievementUtils.formatShown(mAchivementBean.getTeam_performance()), "", ""};
        contents.put("业绩(元)", content);
        content = new String[]{"", AchievementUtils.formatShown(mAchivementBean.getTeam_real_performance()), "", ""};
        contents.put("实收(元)", content);

        for (Map.Entry<String, String[]> entry : contents.entrySet()) {
            String key = entry.getKey();
            cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "团队日数据", key, "", entry.getKey(), itemSpanSize));
            for (int i = 0; i < entry.getValue().length; i++) {
                if (i == 1) {
                    // 团队日数据日完成不可编辑
                    cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "团队日数据", key, header[i + 1], entry.getValue()[i], itemSpanSize));
                } else {
                    cells.add(new AchievementEditCell("团队日数据", key, header[i + 1], null, itemSpanSize));
                }
            }
        }

        return cells;
    }

    /**
     * 生成综合服务平台数据模块
     *
     * @return 模块集合
     */
    private List<MultiCell> IntegratedServicePlatformDatas() {
        List<MultiCell> cells = new ArrayList<>();
        cells.add(new AchievementTitleCell("综合服务平台数据", "", mSpanCount));
        // Each unit is 420 spans: a 840-span title plus a 420-span value uses half a row, so two
        // metrics sit side by side; the text rows use 840 + 1680 = 2520, a full row.
        int itemSpanSize = mSpanCount / 6;
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "推荐客户总数", "", "推荐客户总数", itemSpanSize * 2));
        // The total shown is the sum of the two push counts; the next row shows only the second of
        // them.
        cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", "推荐客户总数", "1", String.valueOf(mAchivementBean.getPush_user_no_num() + mAchivementBean.getPush_user_total_num()), itemSpanSize));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "有需求的客户", "", "有需求的客户", itemSpanSize * 2));
        cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", "有需求的客户", "1", String.valueOf(mAchivementBean.getPush_user_total_num()), itemSpanSize));
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "返点成交报告", "", "返点成交报告", itemSpanSize * 2));
        cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", "返点成交报告", "1", String.valueOf(mAchivementBean.getVip_rebate_num()), itemSpanSize));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "会员费成交报告", "", "会员费成交报告", itemSpanSize * 2));
        cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", "会员费成交报告", "1", String.valueOf(mAchivementBean.getVip_performance_num()), itemSpanSize));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "打分", "", "打分", itemSpanSize * 2));
        // The score is a single-line edit cell; the summary and improvement cells below use the
        // constructor with an extra argument 1.
        cells.add(new AchievementEditCell("综合服务平台数据", "打分", "", null, itemSpanSize * 4));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "总结", "", "总结", itemSpanSize * 2));
        cells.add(new AchievementEditCell("综合服务平台数据", "总结", "", null, 1, itemSpanSize * 4));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", "改善方法", "", "改善方法", itemSpanSize * 2));
        cells.add(new AchievementEditCell("综合服务平台数据", "改善方法", "", null, 1, itemSpanSize * 4));
        return cells;
    }

    /**
     * 生成核心目标量化时间节点模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericCoreTimeNodeDates() {
        List<MultiCell> cells = new ArrayList<>(3 * 3);
        cells.add(new AchievementTitleCell("核心目标量化时间节点", "", mSpanCount));

        // 30% of 2520 is 756 spans for the time slot and the remaining 1764 spans for its text
        // entry, so each slot takes one full row.
        int firstSpanSize = (int) (mSpanCount * 0.3D), secondSpanSize = mSpanCount - firstSpanSize;
        String[] times = new String[]{"9:15--11:45", "12:30--14:30", "14:30--17:45", "18:30--20:00"};
        for (String s : times) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "核心目标量化时间节点", s, "", s, firstSpanSize));
            cells.add(new AchievementEditCell("核心目标量化时间节点", s, "", null, 1, secondSpanSize));
        }
        return cells;
    }

    /**
     * 生成员工点评模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericEmployeeComments() {
        List<MultiCell> cells = new ArrayList<>(12 * 3);
        cells.add(new AchievementTitleCell("团队员工点评", "", mSpanCount));

        String[] header = {"姓名", "房源", "客源", "进场", "业绩", "客跟", "房跟", "派报", "点评"};
        // Nine columns of 280 spans; the member name takes the first, seven numbers the next
        // seven, and the last column is an editable comment.
        int itemSpanSize = mSpanCount / header.length;

        for (String s : header) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "团队员工点评", "", s, s, itemSpanSize));
        }

        // With no store members only the section title and column headers are added, so the two
        // summary rows below are left out too.
        if (mAchivementBean.getStore_list() == null || mAchivementBean.getStore_list().size() <= 0) {
            // 暂无数据
        } else {
            Map<String, String[]> contents = new LinkedHashMap<>(5);
            for (int i = 0; i < mAchivementBean.getStore_list().size(); i++) {
                AchivementStoreBean.StoreListDTO data = mAchivementBean.getStore_list().get(i);
                // 9 − 2 = 7 numbers per member, since the name column and the comment column carry
                // no server value.
                String[] content = new String[header.length - 2];
                content[0] = AchievementUtils.formatShown(data.getHouse_num());
                content[1] = AchievementUtils.formatShown(data.getUser_num());
                content[2] = AchievementUtils.formatShown(data.getFollow_up_num());
                content[3] = AchievementUtils.formatShown(data.getPerformance());
                content[4] = AchievementUtils.formatShown(data.getUser_follow_up_num());
                content[5] = AchievementUtils.formatShown(data.getHouse_follow_up_num());
                content[6] = AchievementUtils.formatShown(data.getSupervision_num());
                // Rows are keyed by member name; two members with the same name end up as one row,
                // at the first one's place and with the later one's numbers.
                contents.put(mAchivementBean.getStore_list().get(i).getName(), content);
            }

            for (Map.Entry<String, String[]> entry : contents.entrySet()) {
                String key = entry.getKey();
                cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "团队员工点评", key, "", key, itemSpanSize));
                for (int i = 0; i < entry.getValue().length; i++) {
                    cells.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "团队员工点评", key, header[i + 1], entry.getValue()[i], itemSpanSize));
                }

                // Index 7 + 1 = 8 selects the last header, the comment column, for the member's
                // editable comment.
                cells.add(new AchievementEditCell("团队员工点评", key, header[entry.getValue().length + 1], null, itemSpanSize));
            }

            // 2 × 2520 / 9 = 560 spans for the title, two of the nine columns, and 1960 for the
            // text, so each summary line fills one row.
            int third = 2 * mSpanCount / 9, fourth = mSpanCount - third;
            cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "团队员工点评", "点评优秀员工", "0", "点评优秀员工", third));
            cells.add(new AchievementEditCell("团队员工点评", "点评优秀员工", "1", null, 1, fourth));

            cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "团队员工点评", "点评需进步员工", "0", "点评需进步员工", third));
            cells.add(new AchievementEditCell("团队员工点评", "点评需进步员工", "1", null, 1, fourth));
        }
        return cells;
    }

    /**
     * 生成团队月数据模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericTeamMonthDates() {
        List<MultiCell> cells = new ArrayList<>();
        cells.add(new AchievementTitleCell("团队月数据", "", mSpanCount));

        String[] header = {"", "房源", "客源", "进场", "独家", "业绩", "实收", "成交"};
        // Eight columns of 315 spans; seven value columns follow the row title.
        int itemSpanSize = mSpanCount / header.length;

        for (String s : header) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "团队月数据", "", s, s, itemSpanSize));
        }

        Map<String, String[]> contents = new LinkedHashMap<>();
        // Month targets start empty and are typed by the user; onMonthTargetInput pairs them with
        // the month completion cell of the same column.
        contents.put("月目标", new String[]{"", "", "", "", "", "", ""});
        contents.put("月完成", new String[]{AchievementUtils.formatShown(mAchivementBean.getTeam_month_house_num()), AchievementUtils.formatShown(mAchivementBean.getTeam_month_user_num()),
                AchievementUtils.formatShown(mAchivementBean.getTeam_month_follow_up_num()), AchievementUtils.formatShown(mAchivementBean.getTeam_month_exclusive_num()),
                AchievementUtils.formatShown(mAchivementBean.getTeam_month_performance()), AchievementUtils.formatShown(mAchivementBean.getTeam_month_real_performance()),
                AchievementUtils.formatShown(mAchivementBean.getTeam_month_bargain_sum())});
        // The difference row starts as "-" and only changes once both target and completion in a
        // column are filled.
        contents.put("差额", new String[]{"-", "-", "-", "-", "-", "-", "-"});
        // A null store list counts as zero members, and then every per-member value is "-" instead
        // of a division.
        int memNum = mAchivementBean.getStore_list() == null ? 0 : mAchivementBean.getStore_list().size();
        if (memNum == 0) {
            contents.put("人均/每月", new String[]{"-", "-", "-", "-", "-", "-", "-"});
        } else {
            contents.put("人均/每月", new String[]{AchievementUtils.calDivision(mAchivementBean.getTeam_month_house_num(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_user_num(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_follow_up_num(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_exclusive_num(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_performance(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_real_performance(), memNum),
                    AchievementUtils.calDivision(mAchivementBean.getTeam_month_bargain_sum(), memNum)});
        }

        for (Map.Entry<String, String[]> entry : contents.entrySet()) {
            String key = entry.getKey();

            AchievementDisplayCell displayCell;
            cells.add(displayCell = new AchievementDisplayCell(AchievementDisplayType.RowTitle, "团队月数据", key, "", entry.getKey(), itemSpanSize));

            // Target and completion rows become edit cells, completion prefilled with server
            // values; the difference and per-member rows are display cells that onMonthTargetInput
            // overwrites.
            boolean isEditCellContent = "月目标".equals(key) || "月完成".equals(key);
            for (int i = 0; i < entry.getValue().length; i++) {
                // 月完成可编辑
                if (!isEditCellContent) {
                    cells.add(displayCell = new AchievementDisplayCell(AchievementDisplayType.NormalContent, "团队月数据", key, header[i + 1], entry.getValue()[i], itemSpanSize));
                } else {
                    cells.add(new AchievementEditCell("团队月数据", key, header[i + 1], entry.getValue()[i], itemSpanSize));
                }
            }
        }
        return cells;
    }

    /**
     * 月目标输入监听（月完成、月目标）
     *
     * @param cell 当前编辑的 cell 对象
     */
    private void onMonthTargetInput(MultiCell cell) {
        // Runs after every edit, so any cell outside the team month section is ignored by the two
        // checks here.
        if (!(cell instanceof AchievementEditCell)) {
            return;
        }

        Triple<String, String, String> location = ((AchievementEditCell) cell).getLocation();
        if (location == null || !"团队月数据".equals(location.getFirst())) {
            return;
        }

        final String column = location.getThird();
        ArrayList<MultiCell> dataList = mAdapter.getDataList();
        // Looks up the four cells of the edited column, for example column "房源": its target and
        // completion edit cells plus the difference and per-member display cells with their
        // adapter positions for the refresh.
        final AchievementEditCell target = AchievementUtils.findEditCell(new Triple<>("团队月数据", "月目标", column), dataList);
        final AchievementEditCell complete = AchievementUtils.findEditCell(new Triple<>("团队月数据", "月完成", column), dataList);
        final Pair<AchievementDisplayCell, Integer> dValue = AchievementUtils.findDisPlayCellWithPosition(new Triple<>("团队月数据", "差额", column), dataList);
        final Pair<AchievementDisplayCell, Integer> dAvg = AchievementUtils.findDisPlayCellWithPosition(new Triple<>("团队月数据", "人均/每月", column), dataList);

        final String targetContent = target.content();
        final String completeContent = complete.content();
        // Either side empty gives "-"; otherwise target minus completion is formatted, for example
        // target "100" and completion "60" are passed to subtract in that order.
        if (StringUtils.isEmpty(targetContent) || StringUtils.isEmpty(completeContent)) {
            dValue.first.setContent("-");
        } else {
            final String subResult = String.valueOf(AchievementUtils.subtract(targetContent, completeContent));
            dValue.first.setContent(AchievementUtils.formatShown(subResult));
        }
        // The "UPDATE" payload asks the adapter for a partial rebind of just that cell rather than
        // a full rebind.
        mAdapter.notifyItemChanged(dValue.second, "UPDATE");

        // 月完成数值
        int memNum = mAchivementBean.getStore_list() == null ? 0 : mAchivementBean.getStore_list().size();
        // The per-member value is recomputed from the completion cell's current text; for example
        // "90" with 3 members is passed to calDivision as ("90", 3).
        String str = memNum == 0 ? "-" : AchievementUtils.calDivision(completeContent, memNum);
        dAvg.first.setContent(str);
        mAdapter.notifyItemChanged(dAvg.second, "UPDATE");
    }

    /**
     * 生成同联五项管理自我考核评分
     *
     * @return 模块集合
     */
    private List<MultiCell> genericSelfAssessmentScore() {
        List<MultiCell> cells = new ArrayList<>(12 * 3);
        cells.add(new AchievementTitleCell("同联五项管理自我考核评分(每项1-10分)", "", mSpanCount));

        String[] header = {"五项管理", "分数", "提高方法(至少填两项)"};
        // 756 + 504 spans for item and score, with the rest, 1260, for the improvement text, so
        // each row sums to exactly 2520.
        int firstSpanSize = (int) (mSpanCount * 0.3D), secondSpanSize = (int) (mSpanCount * 0.2D), thirdSpanSize = mSpanCount - firstSpanSize - secondSpanSize;
        int[] spanSize = new int[]{firstSpanSize, secondSpanSize, thirdSpanSize};

        for (int i = 0; i < header.length; i++) {
            cells.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "同联五项管理自我考核评分(每项1-10分)", "", header[i], header[i], spanSize[i]));
        }

        Map<String, String[]> contents = new LinkedHashMap<>(5);
        contents.put("目标管理", new String[]{"", ""});
        contents.put("心态管理", new String[]{"", ""});
        contents.put("时间管理", new String[]{"", ""});
        contents.put("学习管理", new String[]{"", ""});
        contents.put("行动管理", new String[]{"", ""});

        // Each of the five rows gets a title, a score edit cell and an improvement edit cell; the
        // improvement cell uses the constructor with the extra argument 1.
        for (Map.Entry<String, String[]> entry : contents.entrySet()) {
            String key = entry.getKey();
            cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "同联五项管理自我考核评分(每项1-10分)", key, "", key, spanSize[0]));

            for (int i = 0; i < entry.getValue().length; i++) {

                if (i == 0) {
                    cells.add(new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", key, header[i + 1], null, spanSize[i + 1]));
                } else {
                    cells.add(new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", key, header[i + 1], null, 1, spanSize[i + 1]));
                }
            }
        }

        return cells;
    }

    /**
     * 生成蓄水池模块
     *
     * @return 模块集合
     */
    private List<MultiCell> genericReservoir() {
        List<MultiCell> cells = new ArrayList<>(12 * 3);
        cells.add(new AchievementTitleCell("蓄水池:", "", mSpanCount));
        // Cleared before refilling so a rebuild does not leave stale cells from the previous list
        // in the submit data.
        mReservoirs.clear();

        // Columns are 630 spans: the three title and value pairs fill one row and half of the
        // next, and the two empty placeholders complete that second row.
        int spanSize = mSpanCount / 4;
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "A类客户数量", "", "A类客户数量", spanSize));
        AchievementEditCell c;
        cells.add(c = new AchievementEditCell("蓄水池:", "A类客户数量", "", null, spanSize));
        mReservoirs.add(c);
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "A类房源数量", "", "A类房源数量", spanSize));
        cells.add(c = new AchievementEditCell("蓄水池:", "A类房源数量", "", null, spanSize));
        mReservoirs.add(c);
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "A类在谈意向数", "", "A类在谈意向数", spanSize));
        cells.add(c = new AchievementEditCell("蓄水池:", "A类在谈意向数", "", null, spanSize));
        mReservoirs.add(c);

        // 占位符
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "占位符", "0", null, spanSize));
        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "占位符", "1", null, spanSize));

        cells.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", "总结自己对数据是否满意", "", "总结自己对数据是否满意", spanSize));
        // The summary edit cell spans 2520 − 630 = 1890, so with its 630-span title it takes a
        // whole row; it is the fourth entry in mReservoirs.
        cells.add(c = new AchievementEditCell("蓄水池:", "总结自己对数据是否满意", "", null, 1, mSpanCount - spanSize));
        mReservoirs.add(c);

        return cells;
    }

    /**
     * 生成当日行程
     *
     * @return 模块集合
     */
    private List<MultiCell> genericDayTrips() {
        List<MultiCell> cells = new ArrayList<>();
        cells.add(new AchievementTitleCell("当日行程:", "", mSpanCount));

        // One full-width row per schedule entry with its creation time and address; an empty
        // schedule leaves only the section title.
        for (int i = 0; i < mScheduleDatas.size(); i++) {
            cells.add(new AchievementTripCell(mScheduleDatas.get(i).getCreate_time(), mScheduleDatas.get(i).getAddress(), mSpanCount));
        }

        return cells;
    }


    @Override
    public void showResultView(Pair<BaseResponse, BaseResponse> responses) {
        // Responses are handled separately: if one fails, its message is shown while the other's
        // data is still used.
        hideLoading();
        BaseResponse achivement = responses.first;
        // On failure mAchivementBean is left unchanged, so the rebuild below still shows the
        // previous or empty data.
        if (achivement.getCode().equals("200")) {
            mAchivementBean = GsonUtils.fromJson(GsonUtils.toJson(achivement.getData(), true), new TypeToken<AchivementStoreBean>() {
            });
        } else {
            ToastUtils.showShort(this, "" + achivement.getMsg());
        }

        BaseResponse schedule = responses.second;
        if (schedule.getCode().equals("200")) {
            // An empty list reply ("[]") is skipped; a parsed but empty list also leaves
            // mScheduleDatas as it was, which is why changing city clears it before requesting.
            if (schedule.getData() != null && !schedule.getData().toString().equals("[]")) {
                ScheduleBean bean = GsonUtils.fromJson(GsonUtils.toJson(schedule.getData(), true), new TypeToken<ScheduleBean>() {
                });
                if (bean.getList() != null && bean.getList().size() > 0) {
                    mScheduleDatas = bean.getList();
                }
            }
        } else {
            ToastUtils.showShort(this, "" + schedule.getMsg());
        }

        // Rebuilding after both replies is the only point where fetched data reaches the grid.
        loadList();
    }

    @Override
    public void showCommitSuccess() {
        hideLoading();
        ToastUtils.showShort(this, "提交成功");
    }

    @Override
    public void showCityResultView(BaseResponse data) {
        // Only a successful, non-empty reply replaces mCitySites; otherwise the earlier list is
        // kept.
        if (data.getCode().equals("200") && !data.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<List<CityBean>>() {
            });
        }
    }

    private void showPopDialog(List<CityBean> data) {
        // Inflated with a null parent because the view is placed inside a PopupWindow, not a
        // layout.
        @SuppressLint("InflateParams") View moreView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView list = moreView.findViewById(R.id.rcy_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(linearLayoutManager);
        PopUpCitySiteAdapter recommendAdapter = new PopUpCitySiteAdapter(data, (item, position) -> {
            popupWindow.dismiss();
            // Choosing the city already in use only dismisses the popup; any other choice clears
            // the schedule and reloads both reports for that site id, and showResultView then
            // rebuilds the list.
            if (!String.valueOf(item.getId()).equals(mSiteAgentId)) {
                mSiteAgentId = String.valueOf(item.getId());
                mTvCitySite.setText(item.getCity());
                mScheduleDatas.clear();
                showLoading("加载中...");
                mPresenter.combineRequest(mSiteAgentId);
            }
        });
        list.setAdapter(recommendAdapter);
        moreView.setFocusable(true);
        moreView.setFocusableInTouchMode(true);


        // The window is created once at 90 dp wide with a transparent background and then reused
        // for later taps.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(moreView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Shows the list under the city label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showAllCityTeamNumResultView(BaseResponse data) {
    }

    @Override
    public void showGetListResult(List<BaseResponse> data, List<CityBean> city) {
    }

    /**
     * Hides the loading indicator only; no message is shown for the error text passed in.
     */
    @Override
    public void showCommitErrorView(String m) {
        hideLoading();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_achievement_shopowner;
    }
}
