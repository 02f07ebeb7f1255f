/*
 * Builds the salesperson daily report as one 120-span grid of MultiCell items, fills it from
 * server data and turns the finished form into an uploaded image. initData first shows the form
 * from an empty AchievementAgentBean and asks the presenter for data. showResultView then swaps in
 * the report bean and schedule list and rebuilds every section through loadDates. Edits flow
 * through the input listener, which stores the trimmed text in the matching edit cell and
 * recomputes the monthly difference row. On submit the same adapter is bound to a temporary list
 * inside the scroll view, drawn to a bitmap, saved to a file and handed to the presenter for
 * upload.
 */
package com.evlevex.tonglian.ui.home.achievement.dailypaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.DividerGridItemDecoration;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.home.AchievementNewContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.AchievementAgentBean;
import com.evlevex.tonglian.model.newentity.mine.ScheduleBean;
import com.evlevex.tonglian.presenter.home.AchievementNewPresenter;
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
 * @className: AchievementAgentActivity
 * @packageName: com.evlevex.tonglian.ui.home.achievement.dailypaper
 * @description 业务员工作日报
 */
public class AchievementAgentActivity extends BaseActivity implements AchievementNewContract.View {

    /**
     * Receives combineRequest and uploadImg calls; its results come back through the View
     * callbacks at the end of the class.
     */
    private AchievementNewPresenter mPresenter;
    /**
     * Shared by the on-screen list and the temporary capture list, so both always show the same
     * cells and edits.
     */
    private MultiSortAdapter mAdapter;
    /**
     * Grid width in spans, set once in initRecyclerView; every section divides this width among
     * its cells.
     */
    private int mSpanCount;

    /**
     * Starts as an empty bean in initData, so the first build shows the bean's default values, and
     * is replaced only by a successful first response.
     */
    private AchievementAgentBean mAchievementBean;
    /**
     * Starts empty, so the first build of the trip section has only its title; replaced only by a
     * non-empty schedule list.
     */
    private List<ScheduleBean.ListBean> mScheduleDatas = new ArrayList<>();

    // ************************************ 初始化 ************************************

    @Override
    public void initView() {
        // The back area goes through the back-pressed dispatcher, so any registered back callbacks
        // still run.
        findViewById(R.id.rly_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("业务员工作日报");
        // The right text opens MineWebActivity, and the "web_which" extra selects which page it
        // loads; the surrounding rly_right area only shows a toast.
        TextView rightView = findViewById(R.id.tv_right);
        rightView.setText("我的日报");
        rightView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(AchievementAgentActivity.this, MineWebActivity.class);
            intent.putExtra("web_which", "my_daily_achivement");
            startActivity(intent);
        });
        findViewById(R.id.rly_right).setOnClickListener(view -> ToastUtils.showShort(AchievementAgentActivity.this, "我的日报"));

        // Must run before loadDates, because loadDates needs both mAdapter and mSpanCount, which
        // are set only here.
        initRecyclerView();
    }

    private void initRecyclerView() {

        // The first lambda handles cell actions (0 is submit), and the listener set below handles
        // text input; both work on the cells held in mAdapter.
        MultiSupport multiSupport = new MultiSupport((cell, action) -> {
            // 触发事件 ：提交
            if (action == 0) {
                // first tells whether every required input is valid; when it is false, second
                // holds the message shown in the toast below.
                Pair<Boolean, String> checkPair = AchievementUtils.checkInputDates(mAdapter.getDataList());
                if (checkPair.first) {
                    showLoading("图片生成中...");
                    // The capture list is attached to the scroll view now, and the delayed task
                    // gives it time to lay out and bind its cells before it is drawn.
                    RecyclerView view = genericPicList();
                    // The no-argument Handler posts to the current thread's looper, so the capture
                    // and upload run on the UI thread one second later.
                    new Handler().postDelayed(() -> {
                        showLoading("正在提交...");
                        // The capture list is taken out of the scroll view before it is drawn; the
                        // RecyclerView object itself is still held in view and converted below.
                        recyclePicList();
                        Bitmap bitmap = ImageUtils.convertViewToBitmap(view, DensityUtil.dip2px(AchievementAgentActivity.this, 80f));
                        // Detaching the shared adapter stops the discarded capture list from
                        // observing it, leaving the on-screen list as its only view.
                        view.setAdapter(null);
                        // When conversion yields null, nothing is saved or uploaded.
                        if (bitmap != null) {
                            String filePath = FileManagerUtils.saveBitmap(AchievementAgentActivity.this, bitmap);
                            // The saved file path goes to the presenter; showCommitSuccess or
                            // showCommitErrorView later ends the loading state.
                            mPresenter.uploadImg(filePath);
                        }
                    }, 1000);

                } else {
                    ToastUtils.showShort(AchievementAgentActivity.this, checkPair.second);

                }
            }

        }, Glide.with(this), this);


        // position is not used; the edited cell is looked up again by its (section, row, column)
        // location in the adapter's current list.
        multiSupport.setInputListener((position, cell, value) -> {

            if (cell instanceof AchievementEditCell) {
                ArrayList<MultiCell> dataList = mAdapter.getDataList();
                AchievementEditCell edit = AchievementUtils.findEditCell(((AchievementEditCell) cell).getLocation(), dataList);
                edit.setContent(value.toString().trim());
            }

            // Called for every input, and it returns at once unless the edit is in the month
            // target or month done row.
            onMonthDataInput(cell);
        });

        mAdapter = new MultiSortAdapter(multiSupport);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setAdapter(mAdapter);

        // Each cell's width comes from its own spanSize(); a cell that is not an Achievement gets
        // 0 spans.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mAdapter.getDataList().get(position);
                return cell instanceof Achievement ? ((Achievement) cell).spanSize() : 0;
            }
        };

        // 120 spans split evenly into the 4, 5, 6 and 8 columns used below and give whole numbers
        // for the 30% and 20% shares (36 and 24).
        mSpanCount = 5 * 24;

        GridLayoutManager layoutManager = new GridLayoutManager(AchievementAgentActivity.this, mSpanCount);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));

    }

    /**
     * 生成用于截图的图片列表
     *
     * @return 显示的图片列表
     */
    private RecyclerView genericPicList() {

        // The scroll view from getResLayoutId's layout is used only as a host for this temporary
        // list.
        NestedScrollView picScroll = findViewById(R.id.scrollView);
        RecyclerView picRecyclerView = new RecyclerView(this);

        // Full width and wrap-content height, so the list expands to all of its rows instead of
        // scrolling, and the bitmap can show the whole form.
        picScroll.addView(picRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayoutManager layoutManager = new GridLayoutManager(AchievementAgentActivity.this, mSpanCount);

        // Same span rule and divider as the on-screen grid, so the image has the same layout as
        // the screen.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mAdapter.getDataList().get(position);
                return cell instanceof Achievement ? ((Achievement) cell).spanSize() : 0;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.addItemDecoration(new DividerGridItemDecoration(AchievementAgentActivity.this));
        picRecyclerView.setAdapter(mAdapter);

        return picRecyclerView;
    }

    /**
     * 移除图片列表
     */
    private void recyclePicList() {
        NestedScrollView picScroll = findViewById(R.id.scrollView);
        // Removes every child of the scroll view, which assumes the capture list is the only one.
        picScroll.removeAllViews();
    }


    @Override
    public void initData(Bundle bundle) {
        // Gives the first loadDates a bean before any response arrives.
        mAchievementBean = new AchievementAgentBean();
        mPresenter = new AchievementNewPresenter(this, this);
        // Requests the report data and the schedule together; both come back as one pair in
        // showResultView.
        mPresenter.combineRequest(null);

        // Draws the form at once from the empty bean; showResultView rebuilds it when the data
        // arrives.
        loadDates();

    }

    /**
     * Rebuilds the whole form from new cells in a fixed order: day data, platform data, time
     * nodes, month data, self-assessment, reservoir, trips, and the commit button last.
     */
    private void loadDates() {

        // 添加提交按钮
        List<MultiCell> tempDates = new ArrayList<>(1);
        tempDates.add(new AchievementCommitCell(mSpanCount));

        // A commit cell of the same span is passed to the adapter's remove before the new list is
        // submitted, and the same cell is appended at the end below.
        mAdapter.remove(tempDates);

        List<MultiCell> dates = new ArrayList<>();
        dates.addAll(genericPersonalDates());
        dates.addAll(IntegratedServicePlatformDatas());
        dates.addAll(genericCoreTimeNodeDates());
        dates.addAll(genericMonthDates());
        dates.addAll(genericSelfAssessmentScore());
        dates.addAll(genericReservoir());
        dates.addAll(genericDayTrips());

        dates.addAll(tempDates);

        // submitList gives the adapter the new list; each input later finds its cell in this list
        // by location.
        mAdapter.submitList(dates);
    }

    // ************************************ 当日数据 ************************************

    /**
     * 生成日数据
     *
     * @return list
     */
    private List<MultiCell> genericPersonalDates() {

        List<MultiCell> list = new ArrayList<>(6 * 6);

        // Header for the day section, with today's date formatted as yyyy-MM-dd.
        list.add(new AchievementTitleCell("日数据", TimeUtils.getNowString("yyyy-MM-dd"), mSpanCount));

        String[] columName = new String[]{"", "日目标", "日完成", "惩罚(元)", "明日计划"};
        // 120 / 5 = 24, so every row of one title cell plus four value cells fills exactly 120
        // spans.
        int colunmSpan = mSpanCount / columName.length;
        for (String name : columName) {
            // Each cell carries (section, row, column) text that findEditCell and findDisPlayCell
            // use to find it later.
            list.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "日数据", "", name, name, colunmSpan));
        }

        // 行头，内容
        Map<String, String[]> rowTitle = new LinkedHashMap<>(5);
        rowTitle.put("房源", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_house_num()),
                AchievementUtils.formatShown(mAchievementBean.getHouse_num()),
                AchievementUtils.formatShown(mAchievementBean.getHouse_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_house_num_tomorrow())});
        rowTitle.put("客源", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_user_num()),
                AchievementUtils.formatShown(mAchievementBean.getUser_num()),
                AchievementUtils.formatShown(mAchievementBean.getUser_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_user_num_tomorrow())});

        rowTitle.put("带看进场", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_march_in_num()),
                AchievementUtils.formatShown(mAchievementBean.getFollow_up_num()),
                AchievementUtils.formatShown(mAchievementBean.getMarch_in_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_march_in_num_tomorrow())});

        rowTitle.put("客源跟进", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_user_follow_up_num()),
                AchievementUtils.formatShown(mAchievementBean.getUser_follow_up_num()),
                AchievementUtils.formatShown(mAchievementBean.getUser_follow_up_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_user_follow_up_num_tomorrow())});

        rowTitle.put("房源跟进", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_house_follow_up_num()),
                AchievementUtils.formatShown(mAchievementBean.getHouse_follow_up_num()),
                AchievementUtils.formatShown(mAchievementBean.getHouse_follow_up_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_house_follow_up_num_tomorrow())});

        rowTitle.put("派报", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_supervision_num()),
                AchievementUtils.formatShown(mAchievementBean.getSupervision_num()),
                AchievementUtils.formatShown(mAchievementBean.getSupervision_num_punish_total()),
                AchievementUtils.formatShown(mAchievementBean.getAgent_plan_supervision_num_tomorrow())});

        for (Map.Entry<String, String[]> entry : rowTitle.entrySet()) {
            String key = entry.getKey();
            list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "日数据", key, "", entry.getKey(), colunmSpan));

            for (int j = 0; j < entry.getValue().length; j++) {
                // Value j belongs to columName[j + 1] because index 0 is the empty header above
                // the row titles.
                list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "日数据", key, columName[j + 1], entry.getValue()[j], colunmSpan));
            }
        }

        // 独家
        String title = "独家";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "日数据", title, "", title, colunmSpan));
        // For the exclusive row only the 日完成 column (i == 1) shows the bean value; the other three
        // columns are editable.
        for (int i = 0; i < 4; i++) {
            if (i == 1) {
                list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "日数据", title, columName[i + 1], AchievementUtils.formatShown(mAchievementBean.getExclusive_num()), colunmSpan));

            } else {
                list.add(new AchievementEditCell("日数据", title, columName[i + 1], null, colunmSpan));
            }
        }

        title = "网络发布";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "日数据", title, "", title, colunmSpan));
        // Every column of the online posting row is editable and starts with null content.
        for (int i = 0; i < 4; i++) {
            list.add(new AchievementEditCell("日数据", title, columName[i + 1], null, colunmSpan));
        }

        return list;
    }

    // ************************************ 核心目标量化时间节点 ************************************

    private List<MultiCell> genericCoreTimeNodeDates() {

        List<MultiCell> list = new ArrayList<>(9);

        list.add(new AchievementTitleCell("核心目标量化时间节点", "", mSpanCount));

        // 120 * 0.3 = 36 spans for the time label, leaving 84 for the summary so each row still
        // totals 120.
        int columnSpan = (int) (mSpanCount * 0.3);
        int summarySpan = mSpanCount - columnSpan;

        String[] times = new String[]{"9:15--11:45", "12:30--14:30", "14:30--17:45", "18:30--20:00"};

        for (String str : times) {

            list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "核心目标量化时间节点", str, "", str, columnSpan));
            // The column part of this cell's location is empty, so its row text (the time range)
            // is what tells the four summary cells apart.
            list.add(new AchievementEditCell("核心目标量化时间节点", str, "", null, 1, summarySpan));
        }

        return list;
    }


    // ************************************ 月数据 ************************************

    /**
     * 生成月数据
     *
     * @return list
     */
    private List<MultiCell> genericMonthDates() {

        List<MultiCell> list = new ArrayList<>(6 * 6);

        list.add(new AchievementTitleCell("月数据", "", mSpanCount));

        String[] columName = new String[]{"", "房源", "客源", "带看", "独家", "业绩", "实收", "成交"};
        // 120 / 8 = 15, so a row title plus seven values uses 8 * 15 = 120 spans.
        int colunmSpan = mSpanCount / columName.length;
        for (String name : columName) {
            list.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "月数据", "", name, name, colunmSpan));
        }

        Map<String, String[]> rowTitle = new LinkedHashMap<>(5);

        // Target values start empty and are typed in by the user; the done row is prefilled from
        // the bean but remains editable.
        rowTitle.put("月目标", new String[]{"", "", "", "", "", "", ""});
        rowTitle.put("月完成", new String[]{
                AchievementUtils.formatShown(mAchievementBean.getHouse_num_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getUser_num_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getFollow_up_num_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getExclusive_num_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getPerformance_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getReal_performance_for_month()),
                AchievementUtils.formatShown(mAchievementBean.getBargain_sum_for_month())});

        String diffName = "差额";
        // The difference row starts as "-" in every column and is recomputed by onMonthDataInput
        // as targets and results are entered.
        rowTitle.put(diffName, new String[]{"-", "-", "-", "-", "-", "-", "-"});


        for (Map.Entry<String, String[]> entry : rowTitle.entrySet()) {
            String key = entry.getKey();
            list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "月数据", key, "", key, colunmSpan));

            for (int j = 0; j < entry.getValue().length; j++) {
                // Only the difference row is made of display cells; onMonthDataInput looks them up
                // with findDisPlayCell and writes its results into them.
                if (diffName.equals(key)) {
                    list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "月数据", key, columName[j + 1], entry.getValue()[j], colunmSpan));
                } else {
                    list.add(new AchievementEditCell("月数据", key, columName[j + 1], entry.getValue()[j], colunmSpan));
                }
            }
        }

        // 120 * 2 / 8 = 30 spans for the title and 90 for the value, so each of these two
        // free-text rows fills one grid row.
        int titleSpan = mSpanCount * 2 / columName.length;
        int valueSpan = mSpanCount - titleSpan;
        String title = "业绩目标(写10遍)";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "月数据", title, "", title, titleSpan));
        list.add(new AchievementEditCell("月数据", title, "", null, 1, valueSpan));

        title = "业绩动力";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "月数据", title, "", title, titleSpan));
        list.add(new AchievementEditCell("月数据", title, "", null, 1, valueSpan));

        return list;
    }

    /**
     * 月数据，编辑项目变化
     *
     * @param cell 变化项
     */
    private void onMonthDataInput(MultiCell cell) {

        // Only edit cells carry a location to check; for any other cell the method stops here.
        if (!(cell instanceof AchievementEditCell)) {
            return;
        }

        Triple<String, String, String> location = ((AchievementEditCell) cell).getLocation();
        if (location == null) {
            return;
        }

        String rowName = location.getSecond();
        boolean isMonthData = "月数据".equals(location.getFirst());
        // Only a change to the target or the done value can alter the difference, so edits in
        // other rows and sections return early.
        boolean isBenchmark = "月目标".equals(rowName) || "月完成".equals(rowName);

        if (!(isMonthData && isBenchmark)) {
            return;
        }

        String columName = location.getThird();
        ArrayList<MultiCell> dataList = mAdapter.getDataList();
        // All three lookups use the edited column, so only that column's difference is recomputed;
        // for example, editing 房源 reads the target and done 房源 cells and writes the 房源 difference
        // cell.
        AchievementEditCell benchmarkCell = AchievementUtils.findEditCell(new Triple<>("月数据", "月目标", columName), dataList);
        AchievementEditCell finishedCell = AchievementUtils.findEditCell(new Triple<>("月数据", "月完成", columName), dataList);
        AchievementDisplayCell differenceCell = AchievementUtils.findDisPlayCell(new Triple<>("月数据", "差额", columName), dataList);

        String benchmark = benchmarkCell.content();
        String finished = finishedCell.content();

        // The difference shows "-" until both values are non-empty.
        if (benchmark == null || benchmark.isEmpty() || finished == null || finished.isEmpty()) {
            differenceCell.setContent("-");
        } else {
            // For example, a target of "10" and a done value of "4" give subtract("10", "4"), and
            // formatShown formats that result for the 差额 cell.
            differenceCell.setContent(AchievementUtils.formatShown(String.valueOf(AchievementUtils.subtract(benchmark, finished))));
        }

        // Passing a payload lets the adapter rebind just the changed difference cell rather than
        // rebuild its whole view.
        mAdapter.notifyItemChanged(dataList.indexOf(differenceCell), "UPDATE");
    }

    // *************************************综合数据列表**************************************

    private List<MultiCell> genericSelfAssessmentScore() {

        List<MultiCell> list = new ArrayList<>(6 * 6);

        list.add(new AchievementTitleCell("同联五项管理自我考核评分(每项1-10分)", "", mSpanCount));

        String[] columName = new String[]{"五项管理", "分数", "提高方法(至少填两项)"};
        // 36 + 24 + 60 = 120 spans for the item, score and improvement columns; span3 takes what
        // remains so the row always totals exactly mSpanCount.
        int span1 = (int) (mSpanCount * 0.3);
        int span2 = (int) (mSpanCount * 0.2);
        int span3 = mSpanCount - span1 - span2;
        int[] spanArray = new int[]{span1, span2, span3};

        int index = 0;
        for (String name : columName) {

            // index walks spanArray together with columName, so each header cell gets the width of
            // its own column.
            list.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "同联五项管理自我考核评分(每项1-10分)", "", name, name, spanArray[index++]));
        }

        // 行头，内容
        Map<String, String[]> rowTitle = new LinkedHashMap<>(5);
        rowTitle.put("目标管理", new String[]{"", ""});
        rowTitle.put("心态管理", new String[]{"", ""});
        rowTitle.put("时间管理", new String[]{"", ""});
        rowTitle.put("学习管理", new String[]{"", ""});
        rowTitle.put("行动管理", new String[]{"", ""});

        for (Map.Entry<String, String[]> entry : rowTitle.entrySet()) {
            String key = entry.getKey();
            list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "同联五项管理自我考核评分(每项1-10分)", key, "", entry.getKey(), spanArray[0]));

            for (int j = 0; j < entry.getValue().length; j++) {
                // The score column uses the five-argument edit cell and the improvement column
                // uses the six-argument form, as the free-text summary cells do elsewhere.
                if (j == 0) {
                    list.add(new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", key, columName[j + 1], null, spanArray[j + 1]));
                } else {
                    list.add(new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", key, columName[j + 1], null, 1, spanArray[j + 1]));
                }
            }
        }

        return list;
    }

    private List<MultiCell> IntegratedServicePlatformDatas() {

        List<MultiCell> list = new ArrayList<>();

        list.add(new AchievementTitleCell("综合服务平台数据", "", mSpanCount));

        // 120 / 6 = 20 and the title takes 40, so each title plus number pair uses 60 spans and
        // two pairs fit on one grid row.
        int summarySpan = mSpanCount / 6;
        int titleSpan = summarySpan * 2;

        String key = "推荐客户总数";
        // The column parts "0" and "1" label the title and value cells of these rows in their
        // locations.
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "0", key, titleSpan));
        // The total shown is built from both push counters of the bean, while the next row shows
        // push_user_total_num alone.
        list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", key, "1", String.valueOf(mAchievementBean.getPush_user_no_num() + mAchievementBean.getPush_user_total_num()), summarySpan));

        key = "有需求的客户";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "0", key, titleSpan));
        list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", key, "1", String.valueOf(mAchievementBean.getPush_user_total_num()), summarySpan));

        key = "返点成交报告";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "0", key, titleSpan));
        list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", key, "1", String.valueOf(mAchievementBean.getVip_rebate_num()), summarySpan));

        key = "会员费成交报告";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "0", key, titleSpan));
        list.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "综合服务平台数据", key, "1", String.valueOf(mAchievementBean.getVip_performance_num()), summarySpan));

        key = "打分";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "", key, titleSpan));
        // 40 + 20 * 4 = 120, so the score, summary and improvement rows each fill a full grid row
        // with one title and one wide edit cell.
        list.add(new AchievementEditCell("综合服务平台数据", key, "", null, summarySpan * 4));

        key = "总结";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "", key, titleSpan));
        list.add(new AchievementEditCell("综合服务平台数据", key, "", null, 1, summarySpan * 4));
        key = "改善方法";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "综合服务平台数据", key, "", key, titleSpan));
        list.add(new AchievementEditCell("综合服务平台数据", key, "", null, 1, summarySpan * 4));

        return list;
    }

    /**
     * 蓄水池
     *
     * @return list
     */
    private List<MultiCell> genericReservoir() {

        List<MultiCell> list = new ArrayList<>();

        list.add(new AchievementTitleCell("蓄水池:", "", mSpanCount));

        // 120 / 4 = 30, so each title plus edit pair takes 60 spans and two pairs share a row.
        int summarySpan = mSpanCount / 4;

        String key = "A类客户数量";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", key, "", key, summarySpan));
        list.add(new AchievementEditCell("蓄水池:", key, "", null, summarySpan));
        key = "A类房源数量";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", key, "", key, summarySpan));
        list.add(new AchievementEditCell("蓄水池:", key, "", null, summarySpan));
        key = "A类在谈意向数";
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", key, "", key, summarySpan));
        list.add(new AchievementEditCell("蓄水池:", key, "", null, summarySpan));
        key = "占位符";
        // The two blank placeholder cells take the place of a fourth pair, so the eight cells fill
        // two full rows of 120 spans.
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", key, "", null, summarySpan));
        list.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄水池:", key, "", null, summarySpan));

        return list;
    }

    /**
     * 当日行程
     */
    private List<MultiCell> genericDayTrips() {

        List<MultiCell> list = new ArrayList<>(6 * 6);

        list.add(new AchievementTitleCell("当日行程:", "", mSpanCount));

        // One full-width trip cell per schedule entry, showing its creation time and address; with
        // no entries the section is only its title.
        for (int i = 0; i < mScheduleDatas.size(); i++) {
            list.add(new AchievementTripCell(mScheduleDatas.get(i).getCreate_time(), mScheduleDatas.get(i).getAddress(), mSpanCount));
        }

        return list;
    }

    // ************************************ 回调 ************************************

    @Override
    public void showResultView(Pair<BaseResponse, BaseResponse> baseResponsePair) {

        // A non-200 first response leaves the current bean in place, so the form keeps the values
        // it had.
        if (baseResponsePair.first.getCode().equals("200")) {
            mAchievementBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponsePair.first.getData(), true), new TypeToken<AchievementAgentBean>() {
            });
        }

        if (baseResponsePair.second.getCode().equals("200")) {
            // A missing body or one that prints as "[]" is skipped without parsing, and the
            // current schedule stays.
            if (baseResponsePair.second.getData() != null && !baseResponsePair.second.getData().toString().equals("[]")) {

                ScheduleBean mSchedule = GsonUtils.fromJson(GsonUtils.toJson(baseResponsePair.second.getData(), true), new TypeToken<ScheduleBean>() {
                });
                // An empty parsed list also leaves the current schedule in place, so only a
                // non-empty list replaces it.
                if (mSchedule.getList() != null && mSchedule.getList().size() > 0) {
                    mScheduleDatas = mSchedule.getList();

                }
            }

        } else {
            // String concatenation turns a null message into the text "null" rather than failing.
            ToastUtils.showShort(AchievementAgentActivity.this, "" + baseResponsePair.second.getMsg());
        }

        // Every section is rebuilt with new cells, whichever of the two responses succeeded.
        loadDates();
    }

    @Override
    public void showAllCityTeamNumResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showGetListResult(List<BaseResponse> baseResponses, List<CityBean> cityBeans) {

    }

    @Override
    public void showCommitErrorView(String msg) {
        // Ends the loading shown by submit; no message is displayed for the failure.
        hideLoading();
    }

    @Override
    public void showCommitSuccess() {
        // Ends the loading started by submit and confirms the upload with a toast.
        hideLoading();
        ToastUtils.showShort(AchievementAgentActivity.this, "提交成功");
    }

    @Override
    public int getResLayoutId() {
        // This layout must contain rly_back, tv_title, tv_right, rly_right, recyclerView and
        // scrollView, because the code above looks up all six by id.
        return R.layout.activity_achievement_shopowner;
    }
}
