/*
 * Builds a director's daily achievement report as one long grid of cells, and submits it as an
 * image. initData shows a bare skeleton and asks the presenter for the director's cities, per-city
 * figures and network-wide counts. The View callbacks store the parsed beans and call loadDates,
 * which rebuilds every section from the fields and submits the list to one shared adapter. Typing
 * into an edit cell writes the trimmed text back into the adapter's data and recomputes the linked
 * difference and per-head cells in place. On submit, the whole list is laid out a second time
 * inside the scroll view, drawn into a bitmap, saved to a file and passed to the presenter for
 * upload.
 */
package com.evlevex.tonglian.ui.home.achievement.dailypaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.DividerGridItemDecoration;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiInputListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.home.AchievementNewContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.AchivementAllCityNum;
import com.evlevex.tonglian.model.newentity.home.AchivementDirectorBean;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Triple;

public class AchievementDirectorActivity extends BaseActivity implements AchievementNewContract.View {

    /**
     * The one adapter is shared by the on-screen list and the temporary capture list. Its data
     * list is also the store that the input handlers and lookups read from and write to.
     */
    private MultiSortAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * The grid width in spans, set to 120 in initRecyclerView. 120 divides evenly by 4, 5 and 6,
     * so sections can split a row into 30-, 24- or 20-span columns with no remainder.
     */
    private int mSpanCount;

    /**
     * Used as the column value of most row-title cells and as the first, month-target entry of
     * each summary row. It is the text "0", not a number.
     */
    private static final String defaultValue = "0";
    /**
     * These are running sums of each city's A-class customer, house and intention totals, shown in
     * the reserve section. They start at 0 and are only added to, in showGetListResult.
     */
    private int mUserNumTotal;
    private int mHouseNumTotal;
    private int mPurposeNumTotal;

    private AchievementNewPresenter mPresenter;
    /**
     * Feeds the day-trip section. It is replaced only when a response carries a non-empty schedule
     * list.
     */
    private List<ScheduleBean.ListBean> mScheduleDatas = new ArrayList<>();

    /**
     * Holds the per-city director beans. showGetListResult appends a bean and a city to mCities in
     * the same step, and the section builders read both lists by the same index.
     */
    private final List<AchivementDirectorBean> mAchivementDirectorBeans = new ArrayList<>();

    /**
     * Holds network-wide team and headcount figures. It stays null until
     * showAllCityTeamNumResultView gets a "200" response, and while it is null the first section
     * shows empty counts.
     */
    private AchivementAllCityNum mAchivementAllCityNum;

    /**
     * Holds the cities whose data response succeeded. Its size sets how many per-city section
     * groups genericCitysDates emits.
     */
    private List<CityBean> mCities = new ArrayList<>();

    @Override
    public void initView() {
        // Going through the back dispatcher lets any registered back callbacks run before the
        // activity closes.
        findViewById(R.id.rly_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("总监业绩日报");
        TextView tvRighr = findViewById(R.id.tv_right);
        tvRighr.setText("我的日报");
        tvRighr.setOnClickListener(view -> {
            Intent intent = new Intent();
            //日报
            intent.setClass(this, MineWebActivity.class);
            intent.putExtra("web_which", "my_daily_achivement");
            startActivity(intent);
        });
        // rly_right has its own listener, which only shows a toast. It is separate from tv_right's
        // listener, which starts MineWebActivity.
        findViewById(R.id.rly_right).setOnClickListener(view -> ToastUtils.showShort(this, "我的日报"));
        // loadDates is called from initData and from the result callbacks, and it uses mAdapter
        // and mLayoutManager, both created here. This call therefore has to come before them.
        initRecyclerView();
    }

    private void initRecyclerView() {
        MultiSupport support = new MultiSupport(new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell cell, int pos) {
                // The submit path runs only when the click callback reports position 0. The edited
                // summary targets are saved first; genericCityConclusionDates reads them back
                // through getDirectorCityConclusionTarget when it builds the month-target cells.
                // Then a second list bound to the same adapter is added for capture.
                if (pos == 0) {
                    //如果是提交按钮
                    AchievementUtils.saveDirectorCityConclusionTargets(mAdapter.getDataList());
                    //生成图片
                    showLoading("图片生成中...");
                    //获取RecyclePic
                    RecyclerView picList = genericPicList();
                    // Waits one second before drawing, so the list added in this same pass has
                    // gone through measure, layout and binding. A view just added has no measured
                    // children yet.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("正在提交...");
                            //释放recyclePicList
                            recyclePicList();
                            // The capture list is taken out of the scroll view first and then
                            // drawn, with an 80 dp value passed to ImageUtils. Only after that is
                            // it detached from the adapter. A null adapter unregisters the list,
                            // so the shared adapter stops notifying it.
                            Bitmap bitmap = ImageUtils.convertViewToBitmap(picList, DensityUtil.dip2px(AchievementDirectorActivity.this, 80));
                            picList.setAdapter(null);
                            // If no bitmap is produced, nothing is saved or uploaded. Otherwise
                            // the saved file path goes to the presenter's uploadImg.
                            if (bitmap != null) {
                                String imgPath = FileManagerUtils.saveBitmap(AchievementDirectorActivity.this, bitmap);
                                mPresenter.uploadImg(imgPath);
                            }
                        }
                    }, 1000);
                }
            }
        }, Glide.with(this), this);
        support.setInputListener(new MultiInputListener() {
            @Override
            public void onCellInput(int pos, MultiCell cell, Editable editable) {
                // The stored cell is found by the edited cell's location triple of section title,
                // row key and column, not by adapter position. It receives the trimmed text, and
                // the recalculation handlers below read that stored content.
                if (cell instanceof AchievementEditCell) {
                    // 获取所有数据
                    ArrayList<MultiCell> dataList = mAdapter.getDataList();
                    //找到与该位置对应的AchievementEditCell
                    AchievementEditCell editCell = AchievementUtils.findEditCell(((AchievementEditCell) cell).getLocation(), dataList);
                    editCell.setContent(editable.toString().trim());
                }
                if (cell instanceof AchievementEditCell) {
                    // Both handlers run for every edit cell. Each one checks the cell's location
                    // and changes nothing for cells outside its own section.
                    onCityConclusionTargetInputData(cell, pos);
                    onCityReportInputData(cell);
                }
            }
        });
        mAdapter = new MultiSortAdapter(support);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setAdapter(mAdapter);
        // Each cell's width is its own spanSize, and any cell that is not an Achievement gets 0. A
        // row wraps when the widths pass 120, so each section picks widths that add up to whole
        // rows.
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                MultiCell multiCell = mAdapter.getDataList().get(i);
                if (multiCell instanceof Achievement) {
                    return ((Achievement) multiCell).spanSize();
                }
                return 0;
            }
        };
        mSpanCount = 120;
        mLayoutManager = new GridLayoutManager(this, mSpanCount);
        mLayoutManager.setSpanSizeLookup(lookup);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new DividerGridItemDecoration(this));
    }

    /**
     * Builds a second RecyclerView with the same span count, the same span rule, the same divider
     * and the same adapter. At WRAP_CONTENT height inside a scroll view, it can lay out every row
     * of the report, not only the visible ones, ready to be drawn into the bitmap.
     */
    private RecyclerView genericPicList() {
        NestedScrollView view = findViewById(R.id.scrollView);
        RecyclerView picRecyclerView = new RecyclerView(this);
        view.addView(picRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridLayoutManager lm = new GridLayoutManager(this, mSpanCount);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                MultiCell multiCell = mAdapter.getDataList().get(i);
                if (multiCell instanceof Achievement) {
                    return ((Achievement) multiCell).spanSize();
                }
                return 0;
            }
        });
        picRecyclerView.setLayoutManager(lm);
        picRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        picRecyclerView.setAdapter(mAdapter);
        return picRecyclerView;
    }

    /**
     * Clears every child of the scroll view, including the capture list that genericPicList added.
     */
    private void recyclePicList() {
        NestedScrollView view = findViewById(R.id.scrollView);
        view.removeAllViews();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This first build runs before any data arrives. mCities is empty and
        // mAchivementAllCityNum is null, so the screen shows the header with empty counts, the
        // fixed forms and the commit cell, but no per-city sections.
        loadDates();
        mPresenter = new AchievementNewPresenter(this, this);
        //获取总监带的城市数量
        mPresenter.getDirectorCitys();
        //总有多少城市团队
        mPresenter.getAllCitysData();
        showLoading("数据正在赶来，请稍后...");
    }

    /**
     * With 120 spans the unit is 20 and titles are 40 wide. "总团队数" (40+20) and "总人数" (40+20) share
     * one 120-span row, and each editable row is 40+80.
     */
    @NonNull
    private List<MultiCell> genericAllCityTeamDates() {
        List<MultiCell> dataList = new ArrayList<>();
        String title = String.format(Locale.CHINESE, "%s", TimeUtils.getNowString("yyyy-MM-dd"));
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));

        //获取一个单位宽度的尺寸
        int unitSpanWidth = mSpanCount / 6;
        int titleHeight = unitSpanWidth * 2;

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "总团队数", defaultValue, "总团队数", titleHeight));
        // Shows empty text, not "0", until the network-wide counts have been received.
        String doneValue = mAchivementAllCityNum != null ? String.valueOf(mAchivementAllCityNum.getStore_num()) : "";
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "总团队数", "1", doneValue, unitSpanWidth));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "总人数", defaultValue, "总人数", titleHeight));
        doneValue = mAchivementAllCityNum != null ? String.valueOf(mAchivementAllCityNum.getAgent_num()) : "";
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "总人数", "1", doneValue, unitSpanWidth));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "发展目标", defaultValue, "发展目标", titleHeight));
        dataList.add(new AchievementEditCell(title, "发展目标", "1", null, 1, unitSpanWidth * 4));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "总结措施方法", defaultValue, "总结措施方法", titleHeight));
        dataList.add(new AchievementEditCell(title, "总结措施方法", "1", null, 1, unitSpanWidth * 4));

        return dataList;
    }

    /**
     * Passes the loop index to every builder, which then reads the bean at that same position.
     * mCities and mAchivementDirectorBeans must pair up by index, or the wrong city's figures
     * appear, or the read goes out of range.
     */
    @NonNull
    private List<MultiCell> genericCitysDates() {
        // 每个城市的顺序：今日数据 今日总结 当月业绩比例目标 综合服务平台 城市人员汇报
        List<MultiCell> dataList = new ArrayList<>();
        for (int i = 0; i < mCities.size(); i++) {
            String cityName = mCities.get(i).getName();
            dataList.addAll(todayDatas(cityName, i));//今日数据
            dataList.addAll(genericCityConclusionDates(cityName, i));//今日总结
            dataList.addAll(genericCityResultsTargetDates(cityName, i));//当月商场、街铺、美广业绩比例目标
            dataList.addAll(IntegratedServicePlatformDatas(cityName, i));
            dataList.addAll(genericCityReportDates(cityName, i));
        }
        return dataList;
    }

    @NonNull
    private List<MultiCell> todayDatas(String cityName, int index) {
        List<MultiCell> dataList = new ArrayList<>();

        // Only the first city's title carries today's date, followed by a newline before the city
        // name. For example, index 0 gives "<date>\n<city>-今日数据", and later cities give
        // "<city>-今日数据".
        String title = String.format(Locale.CHINESE, "%s-今日数据", index == 0 ? String.format("%s\n%s", TimeUtils.getNowString("yyyy-MM-dd"), cityName) : cityName);
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));

        int unitSpanWidth = mSpanCount / 4;

        String[] columns = {"新增房源", "新增客户", "进场", "新增独家"};
        for (int i = 0; i < columns.length; i++) {
            // The four 30-span header cells use the keys "0" to "3", and the value cells below use
            // "4" to "7". This keeps the two rows at distinct locations under the same title.
            dataList.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, title, String.valueOf(i), columns[i], columns[i], unitSpanWidth));
        }
        // The map holds a single row, so the loop below runs once per value in that row. It pairs
        // house, user, march-in and exclusive counts with columns[i].
        Map<String, String[]> values = new HashMap<>(4);
        values.put("每日总数据", new String[]{String.valueOf(mAchivementDirectorBeans.get(index).getHouse_num()), String.valueOf(mAchivementDirectorBeans.get(index).getUser_num()), String.valueOf(mAchivementDirectorBeans.get(index).getMarch_in_num()), String.valueOf(mAchivementDirectorBeans.get(index).getExclusive_num())});

        for (int i = 0; i < values.get("每日总数据").length; i++) {
            AchievementDisplayType type = AchievementDisplayType.NormalContent;
            dataList.add(new AchievementDisplayCell(type, title, String.valueOf(i + columns.length), columns[i], values.get("每日总数据")[i], unitSpanWidth));
        }
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericCityConclusionDates(String cityName, int index) {
        List<MultiCell> dataList = new ArrayList<>();
        String title = String.format(Locale.CHINESE, "%s-今日总结", cityName);
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));
        int unitSpanWidth = mSpanCount / 5;
        // Five 24-span columns fill the row. The empty first column sits above the row-title
        // cells.
        String[] columns = {"", "月目标", "月完成", "差额", "人均/月"};
        for (int i = 0; i < columns.length; i++) {
            dataList.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, title, "", columns[i], columns[i], unitSpanWidth));
        }
        // The LinkedHashMap keeps the rows in insertion order: 业绩, 实收, 成交单数. Each value array
        // lines up with columns 1 to 4: month target, month done, difference and per head.
        Map<String, String[]> values = new LinkedHashMap<>(5);
        // Per head is the month figure divided by the district team count, computed through
        // calDivision. The third entry "-" is what shows when the difference is not positive.
        values.put("业绩(元)", new String[]{defaultValue, mAchivementDirectorBeans.get(index).getDistrict_month_performance(), "-", AchievementUtils.calDivision(mAchivementDirectorBeans.get(index).getDistrict_month_performance(), mAchivementDirectorBeans.get(index).getDistrict_team_num())});
        values.put("实收(元)", new String[]{defaultValue, mAchivementDirectorBeans.get(index).getDistrict_month_real_performance(), "-", AchievementUtils.calDivision(mAchivementDirectorBeans.get(index).getDistrict_month_real_performance(), mAchivementDirectorBeans.get(index).getDistrict_team_num())});
        values.put("成交单数", new String[]{defaultValue, String.valueOf(mAchivementDirectorBeans.get(index).getDistrict_month_bargain_sum()), "-", AchievementUtils.calDivision(String.valueOf(mAchivementDirectorBeans.get(index).getDistrict_month_bargain_sum()), mAchivementDirectorBeans.get(index).getDistrict_team_num())});
        //添加一组
        for (Map.Entry<String, String[]> entry : values.entrySet()) {
            AchievementDisplayType rowTitleType = AchievementDisplayType.RowTitle;
            dataList.add(new AchievementDisplayCell(rowTitleType, title, entry.getKey(), "", entry.getKey(), unitSpanWidth));
            for (int i = 0; i < entry.getValue().length; i++) {
                AchievementDisplayType type = AchievementDisplayType.NormalContent;
                String column = columns[i + 1];
                //查看是否有存数据，如果有替换。否则显示默认数据
                String targetData = AchievementUtils.getDirectorCityConclusionTarget(cityName, entry.getKey());
                String currentData = entry.getValue()[i];
                // Indexes 0 and 1 become edit cells, holding the stored target and the month-done
                // figure, so that onCityConclusionTargetInputData can later read both contents by
                // location.
                if (i == 0) {
                    AchievementEditCell editCell = new AchievementEditCell(title, entry.getKey(), column, targetData, unitSpanWidth);
                    dataList.add(editCell);
                } else if (i == 1) {
                    //  创建一个编辑字段，绑定位置。当这个发生变化的时候 就根据他的位置去找 那对应的值
                    AchievementEditCell editCell = new AchievementEditCell(title, entry.getKey(), column, currentData, unitSpanWidth);
                    dataList.add(editCell);
                } else if (i == 2) {//差额
                    // For example, a target of "5000" and a done value of "3000" give 2000.0,
                    // shown through formatShown. A result of 0 or below shows the array's "-"
                    // instead.
                    double subVal = AchievementUtils.subtract(targetData, entry.getValue()[1]);
                    if (subVal > 0) {
                        String vString = String.valueOf(subVal);
                        dataList.add(new AchievementDisplayCell(type, title, entry.getKey(), column, AchievementUtils.formatShown(vString), unitSpanWidth));
                    } else {
                        dataList.add(new AchievementDisplayCell(type, title, entry.getKey(), column, currentData, unitSpanWidth));
                    }
                } else if (i == 3) {
                    dataList.add(new AchievementDisplayCell(type, title, entry.getKey(), column, currentData, unitSpanWidth));
                } else {
                    dataList.add(new AchievementDisplayCell(type, title, entry.getKey(), column, currentData, unitSpanWidth));
                }
            }
        }
        return dataList;
    }

    //当城市人员汇报有输入变化的时候
    private void onCityReportInputData(MultiCell cell) {
        // Recomputes the report section's 差额 cell when its 人员目标 cell changes: the target minus the
        // 现在人数 value. For example, a target of "12" with 9 people gives formatShown("3.0").
        // Clearing the target puts back "-".
        if (cell != null && cell instanceof AchievementEditCell) {
            AchievementEditCell cell1 = (AchievementEditCell) cell;
            Triple<String, String, String> location = cell1.getLocation();
            // Both tests use contains, so the title must include "-今日人员汇报" and the key must
            // include "人员目标". The two display cells are found by the same title, with keys 现在人数
            // and 差额 in column "1", as genericCityReportDates builds them.
            if (location != null && location.getFirst().contains("-今日人员汇报") && location.getSecond().contains("人员目标")) {
                //找到现在人数 和差额
                ArrayList<MultiCell> cells = mAdapter.getDataList();
                AchievementDisplayCell currentMan = AchievementUtils.findDisPlayCell(new Triple<>(location.getFirst(), "现在人数", "1"), cells);
                AchievementDisplayCell subMan = AchievementUtils.findDisPlayCell(new Triple<>(location.getFirst(), "差额", "1"), cells);
                if (cell1.content() != null && !cell1.content().isEmpty()) {
                    String value = AchievementUtils.formatShown(String.valueOf(AchievementUtils.subtract(cell1.content(), currentMan.content())));
                    subMan.setContent(value);
                } else {
                    subMan.setContent("-");
                }
                int index = cells.indexOf(subMan);
                // Only the difference cell is rebound, with an "UPDATE" payload passed to the
                // adapter.
                mAdapter.notifyItemChanged(index, "UPDATE");
            }
        }
    }

    /***
     * 今日总结有输入变化时，刷新对应的差额和人均/月
     * @param cell
     */
    private void onCityConclusionTargetInputData(MultiCell cell, int itemPosition) {
        if (cell != null && cell instanceof AchievementEditCell) {
            AchievementEditCell editCell = (AchievementEditCell) cell;
            Triple<String, String, String> location = editCell.getLocation();
            // location.getFirst() is the whole section title, such as "<city>-今日总结", even though
            // the local variable is called cityName. All four related cells are found by that
            // title, the row key and their column names.
            if (location != null && location.getFirst().contains("-今日总结")) {

                String cityName = location.getFirst();
                String titleKey = location.getSecond();
                ArrayList<MultiCell> data = mAdapter.getDataList();
                //找到对应的位置
                AchievementEditCell targetCell = AchievementUtils.findEditCell(new Triple<>(cityName, titleKey, "月目标"), data);
                AchievementEditCell doneCell = AchievementUtils.findEditCell(new Triple<>(cityName, titleKey, "月完成"), data);
                Pair<AchievementDisplayCell, Integer> subPair = AchievementUtils.findDisPlayCellWithPosition(new Triple<>(cityName, titleKey, "差额"), data);
                Pair<AchievementDisplayCell, Integer> jrbyPair = AchievementUtils.findDisPlayCellWithPosition(new Triple<>(cityName, titleKey, "人均/月"), data);

                String targetData = targetCell.content();
                String doneData = doneCell.content();
                // Unlike the first build, which shows "-" for a non-positive difference, this path
                // shows any difference once both target and done are non-empty. Zero and negative
                // values are included. For example, a target of "10" and a done value of "12" give
                // -2.0.
                if (!StringUtils.isEmpty(targetData) && !StringUtils.isEmpty(doneData)) {
                    String subValueStr = String.valueOf(AchievementUtils.subtract(targetData, doneData));
                    subPair.first.setContent(AchievementUtils.formatShown(subValueStr));
                } else {
                    subPair.first.setContent("-");
                }
                //刷新差额
                mAdapter.notifyItemChanged(subPair.second, "UPDATE");
                //刷新人均月
                for (AchivementDirectorBean achivementDirectorBean : mAchivementDirectorBeans) {
                    // A bean matches when the title contains its city name with "市" removed. For
                    // example, a name "X市" matches a title "X-今日总结". The first match wins. Per
                    // head then becomes done divided by that bean's district team count. If no
                    // bean matches, the per-head cell keeps its old text.
                    if (cityName.contains(achivementDirectorBean.getCity_name().replace("市", ""))) {
                        jrbyPair.first.setContent(AchievementUtils.calDivision(doneData, achivementDirectorBean.getDistrict_team_num()));
                        mAdapter.notifyItemChanged(jrbyPair.second, "UPDATE");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Four 30-span columns hold the rows 商场, 街铺 and 美广, each showing the bean's performance,
     * percentage and deal count. The closing 其他 row pairs a 30-span title with a 90-span edit
     * cell, so it fills a whole row.
     */
    @NonNull
    private List<MultiCell> genericCityResultsTargetDates(String cityName, int index) {
        /***城市业绩比例表---商场、街铺、美广*/
        List<MultiCell> dataList = new ArrayList<>();
        String title = String.format(Locale.CHINESE, "%s-当月商场、街铺、美广业绩比例目标", cityName);
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));
        int unitSpanWidth = mSpanCount / 4;
        String[] columns = {"", "业绩(元)", "业绩占比", "成交单数"};
        //表头：业绩（元 业绩占比 成交单数
        for (String column : columns) {
            AchievementDisplayType type = AchievementDisplayType.ColumnTitle;
            dataList.add(new AchievementDisplayCell(type, title, "", column, column, unitSpanWidth));
        }

        Map<String, String[]> values = new LinkedHashMap<>(4);
        // Each array follows columns 1 to 3 in order, so columns[i + 1] below labels each value
        // correctly.
        values.put("商场", new String[]{mAchivementDirectorBeans.get(index).getInternal_performance(), mAchivementDirectorBeans.get(index).getInternal_performance_percentage(), String.valueOf(mAchivementDirectorBeans.get(index).getInternal_bargain_sum())});
        values.put("街铺", new String[]{mAchivementDirectorBeans.get(index).getExternal_performance(), mAchivementDirectorBeans.get(index).getExternal_performance_percentage(), String.valueOf(mAchivementDirectorBeans.get(index).getExternal_bargain_sum())});
        values.put("美广", new String[]{mAchivementDirectorBeans.get(index).getFood_performance(), mAchivementDirectorBeans.get(index).getFood_performance_percentage(), String.valueOf(mAchivementDirectorBeans.get(index).getFood_bargain_sum())});

        for (Map.Entry<String, String[]> entity : values.entrySet()) {
            AchievementDisplayType rowTitleType = AchievementDisplayType.RowTitle;
            dataList.add(new AchievementDisplayCell(rowTitleType, title, entity.getKey(), "", entity.getKey(), unitSpanWidth));
            for (int i = 0; i < entity.getValue().length; i++) {
                AchievementDisplayType type = AchievementDisplayType.NormalContent;
                String column = columns[i + 1];
                dataList.add(new AchievementDisplayCell(type, title, entity.getKey(), column, entity.getValue()[i], unitSpanWidth));
            }
        }

        AchievementDisplayType titleType = AchievementDisplayType.RowTitle;
        dataList.add(new AchievementDisplayCell(titleType, title, "其他", "", "其他", unitSpanWidth));
        dataList.add(new AchievementEditCell(title, "其他", "", null, 1, mSpanCount - unitSpanWidth));
        return dataList;
    }


    /**
     * The unit is 20 spans and titles are 40. The four display rows of 40+20 fill two grid rows,
     * and each of the three edit rows is 40+80.
     */
    @NonNull
    private List<MultiCell> IntegratedServicePlatformDatas(String cityNameTem, int index) {
        List<MultiCell> dataList = new ArrayList<>();
        String cityName = cityNameTem;
        String title = cityName + "-综合服务平台数据";
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));
        int unitSpanWidth = mSpanCount / 6;
        int titleHeight = unitSpanWidth * 2;
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "推荐客户总数", "", "推荐客户总数", titleHeight));
        // The total of recommended customers is push_user_no_num plus push_user_total_num. The
        // next row shows push_user_total_num on its own.
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "推荐客户总数", "1", String.valueOf(mAchivementDirectorBeans.get(index).getPush_user_no_num() + mAchivementDirectorBeans.get(index).getPush_user_total_num()), unitSpanWidth));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "有需求的客户", "", "有需求的客户", titleHeight));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "有需求的客户", "1", String.valueOf(mAchivementDirectorBeans.get(index).getPush_user_total_num()), unitSpanWidth));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "返点成交报告", "", "返点成交报告", titleHeight));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "返点成交报告", "1", String.valueOf(mAchivementDirectorBeans.get(index).getVip_rebate_num()), unitSpanWidth));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "会员费成交报告", "", "会员费成交报告", titleHeight));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, title, "会员费成交报告", "1", String.valueOf(mAchivementDirectorBeans.get(index).getVip_performance_num()), unitSpanWidth));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "打分", "", "打分", titleHeight));
        // This edit cell uses the constructor without the extra 1 argument, like 人员目标 and the
        // score cells elsewhere.
        dataList.add(new AchievementEditCell(title, "打分", "", null, unitSpanWidth * 4));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "总结", "", "总结", titleHeight));
        dataList.add(new AchievementEditCell(title, "总结", "", null, 1, unitSpanWidth * 4));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "改善方法", "", "改善方法", titleHeight));
        dataList.add(new AchievementEditCell(title, "改善方法", "", null, 1, unitSpanWidth * 4));
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericCityReportDates(String cityName, int index) {
        //城市人员汇报
        List<MultiCell> dataList = new ArrayList<>();
        // onCityReportInputData recognises this section by the "-今日人员汇报" suffix in the title.
        String title = String.format(Locale.CHINESE, "%s-今日人员汇报", cityName);
        dataList.add(new AchievementTitleCell(title, "", mSpanCount, Gravity.CENTER));

        int unitSpanWidth = mSpanCount / 6;
        AchievementDisplayType cellType;

        // The first grid row holds three 20+20 pairs: the 人员目标 edit cell, 现在人数 from the bean's
        // district team count, and 差额. Together they make exactly 120 spans.
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "人员目标", defaultValue, "人员目标", unitSpanWidth));
        dataList.add(new AchievementEditCell(title, "人员目标", "1", null, unitSpanWidth));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "现在人数", defaultValue, "现在人数", unitSpanWidth));
        cellType = AchievementDisplayType.NormalContent;
        dataList.add(new AchievementDisplayCell(cellType, title, "现在人数", "1", String.valueOf(mAchivementDirectorBeans.get(index).getDistrict_team_num()), unitSpanWidth));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "差额", defaultValue, "差额", unitSpanWidth));
        // 差额 starts as "-" and is filled in by onCityReportInputData, which searches for this key
        // and column "1".
        dataList.add(new AchievementDisplayCell(cellType, title, "差额", "1", "-", unitSpanWidth));

        // The three text rows below each take 40+80 spans.
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "评分", defaultValue, "评分", unitSpanWidth * 2));
        dataList.add(new AchievementEditCell(title, "评分", "1", null, 1, unitSpanWidth * 4));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "总结", defaultValue, "总结", unitSpanWidth * 2));
        dataList.add(new AchievementEditCell(title, "总结", "1", null, 1, unitSpanWidth * 4));

        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, title, "该城市管理改善建议", defaultValue, "该城市管理改善建议", unitSpanWidth * 2));
        dataList.add(new AchievementEditCell(title, "该城市管理改善建议", "1", null, 1, unitSpanWidth * 4));
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericWorkConclusionDates() {
        //今日工作总结
        List<MultiCell> dataList = new ArrayList<>(9);
        String[] datas = {
                "优秀店长点评",
                "需提升店长点评",
                "早会、晚会、培训会",
                "全国城市、人事秘书电话会议",
                "面试",
                "独家审核、财务审核、考察项目、协助谈项目、指导案子",
                "和店长、员工深入沟通、聚餐喝茶、做好文化传承关怀",
                "其他事项",
                "明日工作计划",
                "今日建议",
        };
        dataList.add(new AchievementTitleCell("今日工作总结", "", mSpanCount, Gravity.CENTER));
        // 30 % of 120 gives a 36-span label, and the edit cell takes the remaining 84. Deriving
        // the second width as the remainder keeps every pair at exactly mSpanCount. The initial
        // capacity of 9 is only a sizing hint.
        int firstWidth = (int) (mSpanCount * 0.3);
        int secondWidth = mSpanCount - firstWidth;
        for (String s : datas) {
            dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "今日工作总结", s, "", s, firstWidth));
            dataList.add(new AchievementEditCell("今日工作总结", s, "", null, 1, secondWidth));
        }
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericCoreTimeNodeDates() {
        //执行总裁时间圆饼图
        List<MultiCell> dataList = new ArrayList<>(9);

        String[] datas = {
                "7:00--9：15",
                "9:15--11:45",
                "12:30--14:30",
                "14:30--17:45",
                "18:30--20:00",

        };
        // Uses the same 36/84 split for the five time slots. This title cell is built without a
        // gravity argument, unlike the sections above.
        dataList.add(new AchievementTitleCell("执行总裁时间圆饼图", "", mSpanCount));
        int firstWidth = (int) (mSpanCount * 0.3);
        int secondWidth = mSpanCount - firstWidth;
        for (String s : datas) {
            dataList.add(new AchievementDisplayCell(AchievementDisplayType.NormalContent, "执行总裁时间圆饼图", s, "", s, firstWidth));
            dataList.add(new AchievementEditCell("执行总裁时间圆饼图", s, "", null, 1, secondWidth));
        }
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericSelfAssessmentScore() {
        //同联五项管理自我考核评分(每项1-10分)
        //目标管理 心态管理 时间管理 学习管理  行动管理
        List<MultiCell> dataList = new ArrayList<>(9 * 4);
        dataList.add(new AchievementTitleCell("同联五项管理自我考核评分(每项1-10分)", "", mSpanCount));
        String[] columns = {"五项管理", "分数", "提高方法(至少填两项)",};
        // The widths are 36, 24 and 60 (the remainder), so the three columns fill one row.
        int firstWidth = (int) (mSpanCount * 0.3);
        int secondWidth = (int) (mSpanCount * 0.2);
        int thirdWidth = mSpanCount - firstWidth - secondWidth;
        int[] spanSize = {firstWidth, secondWidth, thirdWidth};
        for (int i = 0; i < columns.length; i++) {
            dataList.add(new AchievementDisplayCell(AchievementDisplayType.ColumnTitle, "同联五项管理自我考核评分(每项1-10分)", "", columns[i], columns[i], spanSize[i]));
        }
        Map<String, String[]> hashMap = new LinkedHashMap<>();
        // Each two-entry array of empty strings only decides that two edit cells follow the label.
        // Their text is never shown.
        hashMap.put("目标管理", new String[]{"", ""});
        hashMap.put("心态管理", new String[]{"", ""});
        hashMap.put("时间管理", new String[]{"", ""});
        hashMap.put("学习管理", new String[]{"", ""});
        hashMap.put("行动管理", new String[]{"", ""});
        for (Map.Entry<String, String[]> item : hashMap.entrySet()) {
            AchievementDisplayType columnTitleType = AchievementDisplayType.RowTitle;
            dataList.add(new AchievementDisplayCell(columnTitleType, "同联五项管理自我考核评分(每项1-10分)", item.getKey(), "", item.getKey(), spanSize[0]));
            for (int i = 0; i < item.getValue().length; i++) {
                // The score cell is built without the extra 1 argument, and the improvement-method
                // cell with it.
                if (i == 0) {
                    AchievementEditCell editCell = new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", item.getKey(), columns[i + 1], null, spanSize[i + 1]);
                    dataList.add(editCell);
                } else {
                    AchievementEditCell editCell = new AchievementEditCell("同联五项管理自我考核评分(每项1-10分)", item.getKey(), columns[i + 1], null, 1, spanSize[i + 1]);
                    dataList.add(editCell);
                }
            }
        }
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericReservoir() {
        //蓄粮池
        List<MultiCell> dataList = new ArrayList<>(9 * 4);
        dataList.add(new AchievementTitleCell("蓄粮池(门店昨日数据总和):", "", mSpanCount));
        // Four 30-span cells fit in each row. The first row pairs the customer and house labels
        // with their totals. The second pairs intentions with its total, then adds two placeholder
        // cells with null content that complete the row. The third puts the summary label beside a
        // 90-span edit cell.
        int spanSize = mSpanCount / 4;
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类客户数量", defaultValue, "A类客户数量", spanSize));
        // Value cells here also use the RowTitle type. The three totals are the sums built up in
        // showGetListResult.
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类客户数量", "1", String.valueOf(mUserNumTotal), spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类房源数量", defaultValue, "A类房源数量", spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类房源数量", "1", String.valueOf(mHouseNumTotal), spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类在谈意向数", defaultValue, "A类在谈意向数", spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "A类在谈意向数", "1", String.valueOf(mPurposeNumTotal), spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "占位符", defaultValue, null, spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "占位符", "1", null, spanSize));
        dataList.add(new AchievementDisplayCell(AchievementDisplayType.RowTitle, "蓄粮池(门店昨日数据总和):", "总结自己对数据是否满意", defaultValue, "总结自己对数据是否满意", spanSize));
        dataList.add(new AchievementEditCell("蓄粮池(门店昨日数据总和):", "总结自己对数据是否满意", "1", null, 1, mSpanCount - spanSize));
        return dataList;
    }

    @NonNull
    private List<MultiCell> genericDayTrips() {
        //当日行程
        List<MultiCell> dataList = new ArrayList<>();
        dataList.add(new AchievementTitleCell("当日行程:", "", mSpanCount));
        // Adds one full-width cell per schedule entry, showing its creation time and address. With
        // no schedule, only the title is shown.
        for (int i = 0; i < mScheduleDatas.size(); i++) {
            dataList.add(new AchievementTripCell(mScheduleDatas.get(i).getCreate_time(), mScheduleDatas.get(i).getAddress(), mSpanCount));
        }
        return dataList;
    }

    @Override
    public int getResLayoutId() {
        // The layout must provide the recyclerView and scrollView ids that initRecyclerView,
        // genericPicList and recyclePicList look up.
        return R.layout.activity_achievement_shopowner;
    }

    @Override
    public void showResultView(Pair<BaseResponse, BaseResponse> result) {
        if (result.first.getCode().equals("200")) {
            AchivementDirectorBean personalAchivementBean = GsonUtils.fromJson(GsonUtils.toJson(result.first.getData(), true), new TypeToken<AchivementDirectorBean>() {
            });
        }
        // Only data that is non-null and does not print as an empty JSON array "[]" is parsed.
        // mScheduleDatas is replaced only if the list is non-empty. A code other than "200" shows
        // the response's message. Nothing here calls loadDates, so a new schedule appears on the
        // next rebuild.
        if (result.second.getCode().equals("200")) {
            if (result.second.getData() != null && !result.second.getData().toString().equals("[]")) {
                ScheduleBean personalScheduleBean = GsonUtils.fromJson(GsonUtils.toJson(result.second.getData(), true), new TypeToken<ScheduleBean>() {
                });
                if (personalScheduleBean.getList() != null && personalScheduleBean.getList().size() > 0) {
                    mScheduleDatas = personalScheduleBean.getList();
                }
            }
        } else {
            ToastUtils.showShort(this, "" + result.second.getMsg());
        }
    }

    @Override
    public void showGetListResult(List<BaseResponse> baseResponses, List<CityBean> cities) {
        // Loading is hidden as soon as the city results arrive, whether or not any of them
        // succeeded.
        hideLoading();
        // mCities starts empty again and only gets cities whose response succeeded. Each city is
        // appended together with its bean, and cities must have an entry for every index that
        // holds director data.
        mCities = new ArrayList<>();
        // The last response is the schedule. All earlier ones are per-city director data, in the
        // same order as cities. Responses whose code is not "200" are skipped, and so is their city.
        for (int i = 0; i < baseResponses.size(); i++) {
            if (baseResponses.get(i).getCode().equals("200")) {
                if (i == baseResponses.size() - 1) {
                    // Data that prints as "[]" is an empty JSON array and is skipped, so the old
                    // schedule stays.
                    if (baseResponses.get(i).getData() != null && !baseResponses.get(i).getData().toString().equals("[]")) {
                        ScheduleBean personalScheduleBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponses.get(i).getData(), true), new TypeToken<ScheduleBean>() {
                        });
                        if (personalScheduleBean.getList() != null && personalScheduleBean.getList().size() > 0) {
                            mScheduleDatas = personalScheduleBean.getList();
                        }
                    }
                } else {
                    // The response data is written back to JSON and parsed into the bean type
                    // through a TypeToken.
                    AchivementDirectorBean personalAchivementBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponses.get(i).getData(), true), new TypeToken<AchivementDirectorBean>() {
                    });
                    mAchivementDirectorBeans.add(personalAchivementBean);
                    mCities.add(cities.get(i));
                    // For example, two cities with A-class customer totals of 3 and 5 add 8 to
                    // mUserNumTotal. The house and intention totals build up the same way.
                    mUserNumTotal = mUserNumTotal + personalAchivementBean.getUser_num_a_total();
                    mHouseNumTotal = mHouseNumTotal + personalAchivementBean.getHouse_num_a_total();
                    mPurposeNumTotal = mPurposeNumTotal + personalAchivementBean.getPurpose_num_a_total();
                }
            }
        }
        // The rebuild picks up the new cities, beans, schedule and totals.
        loadDates();
    }

    private void loadDates() {
        // Scrolls back to the top before the list is replaced, so the view starts at the header
        // after each rebuild.
        mLayoutManager.scrollToPosition(0);
        List<MultiCell> commitCellList = new ArrayList<>(1);
        // A new commit cell is made on each call. The same instance is passed to remove and then
        // appended at the very end below, so it always comes after the trip section.
        commitCellList.add(new AchievementCommitCell(mSpanCount));
        mAdapter.remove(commitCellList);

        // The sections are assembled in a fixed order, and the builders read only fields. This
        // rebuild is therefore the only way changed fields reach the screen.
        List<MultiCell> dataList = new ArrayList<>();
        dataList.addAll(genericAllCityTeamDates());
        dataList.addAll(genericCitysDates());
        dataList.addAll(genericWorkConclusionDates());
        dataList.addAll(genericCoreTimeNodeDates());
        dataList.addAll(genericSelfAssessmentScore());
        dataList.addAll(genericReservoir());
        dataList.addAll(genericDayTrips());
        dataList.addAll(commitCellList);

        mAdapter.submitList(dataList);
    }

    /**
     * Both commit callbacks end the loading state that was shown during image generation and
     * upload.
     */
    @Override
    public void showCommitErrorView(String msg) {
        hideLoading();
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void showCommitSuccess() {
        hideLoading();
        ToastUtils.showShort(this, "提交成功");
    }

    @Override
    public void showAllCityTeamNumResultView(BaseResponse result) {
        // Only a "200" response is stored, followed by a rebuild so the header counts fill in. Any
        // other code leaves the header empty and shows no message.
        if (result.getCode().equals("200")) {
            mAchivementAllCityNum = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true), new TypeToken<AchivementAllCityNum>() {
            });
            loadDates();
        }
    }

    /**
     * The body is empty, so this callback changes nothing on screen.
     */
    @Override
    public void showCityResultView(BaseResponse result) {

    }
}
