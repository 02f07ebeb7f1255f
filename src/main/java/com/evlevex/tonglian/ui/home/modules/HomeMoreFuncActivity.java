/*
 * Shows a five-column grid of function modules grouped under titles, lets the user choose and
 * reorder the modules pinned to the home page, and sends taps to the matching screens. initData
 * builds the pinned cells from the saved settings and builds the group cells from the module
 * catalogue minus the pinned names. refreshModules rebuilds both after every change, and the
 * pinned cells appear in the grid only while editing. The edit button, the tap handler and the
 * drag helper share the edit flag in mSupport and the homeCells list, whose order is what gets
 * saved. Presenter callbacks run a chain of warning checks before one module opens, and they also
 * update badge counts on the two fine-related modules.
 */
package com.evlevex.tonglian.ui.home.modules;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiVH;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.HomeContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.home.SalarySureBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.CheckWarningBean;
import com.evlevex.tonglian.presenter.home.HomePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.dialog.ConfirmFragmentDialog;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.mine.transfer_warning.TransferWarningActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreFuncActivity extends BaseActivity implements HomeContract.View {

    private MultiSortAdapter multiSortAdapter;
    /**
     * Pinned cells, in saved or dragged order; not final because refreshModules swaps in a freshly
     * built list each time.
     */
    private List<HomeModuleCell> homeCells = new ArrayList<>();
    /**
     * Group cells hold only catalogue modules whose names are not pinned, and all of them carry
     * homeAdded false; they are cleared and refilled on each refresh.
     */
    private final List<HomeModuleCell> dailyCells = new ArrayList<>();
    private final List<HomeModuleCell> customerCells = new ArrayList<>();
    private final List<HomeModuleCell> reportCells = new ArrayList<>();
    private final List<HomeModuleCell> personnelCells = new ArrayList<>();

    private HomeContract.Presenter mPresenter;
    private ModuleClickUtils clickUtils;

    @Override
    public void initView() {

        mPresenter = new HomePresenter(this, this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v ->
                getOnBackPressedDispatcher().onBackPressed());

        final AppCompatTextView buttonEdit = findViewById(R.id.buttonEdit);
        // Toggles between browsing and editing by comparing the button text with "编辑"; entering
        // edit mode makes refreshModules insert the pinned cells under the first title.
        buttonEdit.setOnClickListener(v -> {
            if (!(v instanceof AppCompatTextView)) {
                return;
            }
            AppCompatTextView tv = (AppCompatTextView) v;
            if (tv.getText().equals("编辑")) {
                tv.setText("完成");
                mSupport.setEdit(true);
                refreshModules(null);
            } else {
                // 首页常用板块最少显示14个
                if (homeCells.size() < 14) {
                    ConfirmFragmentDialog.newInstance("您最少需要添加14个常用功能到首页！", new ConfirmFragmentDialog.DialogClickListener() {
                        @Override
                        public void onConfirm(ConfirmFragmentDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager(), "LessDialog");
                    return;
                }
                // Saves the modules in homeCells order, so any drag reordering made while editing
                // is persisted; RESULT_OK tells the caller the home layout changed.
                List<HomeModule> homeModuleList = new ArrayList<>(homeCells.size());
                for (HomeModuleCell cell : homeCells) {
                    homeModuleList.add(cell.getModule());
                }
                UserInfoUtils.saveHomeModules(HomeMoreFuncActivity.this, homeModuleList);
                tv.setText("编辑");
                mSupport.setEdit(false);
                setResult(RESULT_OK);
                refreshModules(null);
            }
        });
        buttonEdit.setText("编辑");

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // mSupport is assigned inside the constructor call so the lambda and later code can read
        // the edit flag through the same object.
        multiSortAdapter = new MultiSortAdapter(mSupport = new HomeMoreSupport((cell, clickType) -> {
            if (!(cell instanceof HomeModuleCell)) return;
            HomeModuleCell moduleCell = (HomeModuleCell) cell;

            // Remembered so that the fine_account step of the warning chain can still open this
            // module when no warning is found.
            mClickItemStr = moduleCell.getModule().getName();

            // clickType 0 is a normal tap that opens a module, and it is ignored while editing;
            // any other click type toggles whether the cell is pinned.
            if (clickType == 0) {

                if (mSupport.isEdit()) return;

                switch (moduleCell.getModule().getName()) {
                    case "日经营罚款":
                        // Both fine screens use request code 456, so onActivityResult re-runs
                        // checkFine and refreshes their badges on return.
                        startActivityForResult(new Intent(HomeMoreFuncActivity.this, DailyOperationFineActivity.class), 456);
                        break;
                    case "成长基金":
                        AgentInfo agentInfo2 = UserInfoUtils.getUserInfoBean(this);
                        if (null == agentInfo2) {
                            return;
                        }
                        Intent intent = new Intent(this, FineAccountActivity.class);
                        intent.putExtra("fine_type", "0");
                        intent.putExtra("can_add", agentInfo2.getIs_can_add_amercement());
                        startActivityForResult(intent, 456);

                        break;
                    case "日报备用":
                        // Profile checks run in a fixed order: ID card images, number and address,
                        // then expiry field, then expiry against the clock, then emergency
                        // contact, then bank card; the first failure shows a toast and stops. A
                        // null agent skips all checks and goes straight to the warning request.
                        AgentInfo agentInfo = UserInfoUtils.getUserInfoBean(this);
                        if (null != agentInfo) {

                            if (StringUtils.isEmpty(agentInfo.getId_card_image_back()) || StringUtils.isEmpty(agentInfo.getId_card_image_front()) || StringUtils.isEmpty(agentInfo.getId_card()) || StringUtils.isEmpty(agentInfo.getId_card_address())) {
                                ToastUtils.showShort(this, "请先在我的-个人资料页填写身份证信息！");
                                launchPersonalInfoActivity(agentInfo);
                                return;
                            }

                            if (StringUtils.isEmpty(agentInfo.getValidity_date_end())) {
                                ToastUtils.showShort(this, "请先在我的-个人资料页填写身份证到期时间！");
                                launchPersonalInfoActivity(agentInfo);return;
                            }

                            // A current time later than the parsed end-date millis counts as
                            // expired; only this failure shows a toast without opening the profile
                            // screen.
                            long parseTime = TimeUtils.string2Millis(agentInfo.getValidity_date_end(),"yyyy-MM-dd");
                            if (com.jasonxu.fuju.library.util.TimeUtils.getNowMills() > parseTime) {
                                ToastUtils.showShort(this, "身份证已到期！");
                                return;
                            }

                            if (StringUtils.isEmpty(agentInfo.getEmergency_contact()) || StringUtils.isEmpty(agentInfo.getUrgency_phone()) || agentInfo.getRelation() == 0) {
                                ToastUtils.showShort(this, "请先在我的-个人资料页填写紧急联系人信息！");
                                launchPersonalInfoActivity(agentInfo);
                                return;
                            }

                            if (StringUtils.isEmpty(agentInfo.getCard_no())) {
                                ToastUtils.showShort(this, "请先在我的-个人资料页填写银行卡号信息！");
                                launchPersonalInfoActivity(agentInfo);
                                return;
                            }
                        }

                        // Starts the warning chain; the result comes back through
                        // showCheckWarningDataResultView with the tag "transcation".
                        if (UserInfoUtils.getUserToken(HomeMoreFuncActivity.this) != null) {
                            mPresenter.checkWarningData(UserInfoUtils.getUserToken(HomeMoreFuncActivity.this));
                        }
                        break;

                    case "确认收到":
                        // The reply is handled in showGetSalarySureResultView, which decides
                        // between a toast and the confirmation screen.
                        mPresenter.getGetSalaryInfo(UserInfoUtils.getSiteId(HomeMoreFuncActivity.this),
                                UserInfoUtils.getAgentId(HomeMoreFuncActivity.this),
                                UserInfoUtils.getUserToken(HomeMoreFuncActivity.this));
                        break;
                    default:
                        // Every other module name is resolved by ModuleClickUtils.
                        clickUtils.onModuleClick(moduleCell.getModule().getName());
                        break;
                }
            } else {
                // Unpinning is always allowed; pinning is refused with a dialog once 14 cells are
                // already pinned.
                if (moduleCell.isHomeAdded()) {
                    moduleCell.setHomeAdded(!moduleCell.isHomeAdded());
                    refreshModules(moduleCell);
                } else {
                    if (homeCells.size() >= 14) {
                        ConfirmFragmentDialog.newInstance("您最多只能添加14个常用功能到首页！", new ConfirmFragmentDialog.DialogClickListener() {
                            @Override
                            public void onConfirm(ConfirmFragmentDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "LessDialog");
                    } else {
                        moduleCell.setHomeAdded(!moduleCell.isHomeAdded());
                        refreshModules(moduleCell);
                    }
                }
            }

        }, null, this));

        // Module cells take one of five columns, while any other cell, such as a group title,
        // spans all five so that each group starts on a new row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = multiSortAdapter.getList().get(position);
                if (cell instanceof HomeModuleCell) {
                    return 1;
                } else {
                    return 5;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(multiSortAdapter);

        // Dragging works only on pinned cells and only in edit mode, as set by the callback in
        // helper.
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Opens the personal info screen only for a non-null agent, so the user can fill in the field
     * the toast asked for.
     */
    private void launchPersonalInfoActivity(AgentInfo agentInfo) {
        if (null != agentInfo) {
            if (!TextUtils.isEmpty(String.valueOf(agentInfo.getLevel()))) {
                Intent intent = PersonalOtherInfoActivity.launchIntent(this);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_home_more_func;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clickUtils = new ModuleClickUtils(this);
        // Pinned names are collected first so each group loop can skip modules already on the home
        // page; matching is by name, so every catalogue entry sharing a pinned name is left out.
        List<HomeModule> moduleList = UserInfoUtils.getHomeModules(this);
        List<HomeModule> daily = HomeModuleHelper.getDailyBusiness();
        List<HomeModule> customer = HomeModuleHelper.getCustomerRelated();
        List<HomeModule> report = HomeModuleHelper.getReportRelated();
        List<HomeModule> personnel = HomeModuleHelper.getPersonnelRelated();

        List<String> stringList = new ArrayList<>();
        for (HomeModule module : moduleList) {
            HomeModuleCell cell = new HomeModuleCell(module, true);
            homeCells.add(cell);
            stringList.add(module.getName());
        }

        for (HomeModule module : daily) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell cell = new HomeModuleCell(module, false);
            dailyCells.add(cell);
        }

        for (HomeModule module : customer) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell cell = new HomeModuleCell(module, false);
            customerCells.add(cell);
        }

        for (HomeModule module : report) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell cell = new HomeModuleCell(module, false);
            reportCells.add(cell);
        }

        for (HomeModule module : personnel) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell cell = new HomeModuleCell(module, false);
            personnelCells.add(cell);
        }

        // The initial list has no pinned cells after the first title, which matches browsing mode;
        // they are only added once editing starts.
        List<MultiCell> list = new ArrayList<>();
        list.add(new HomeModuleTitleCell("首页常用板块", "拖拽可调整应用位置与排序"));
        list.add(new HomeModuleTitleCell("日常业务", null));
        list.addAll(dailyCells);
        list.add(new HomeModuleTitleCell("客户相关", null));
        list.addAll(customerCells);
        list.add(new HomeModuleTitleCell("报表相关", null));
        list.addAll(reportCells);
        list.add(new HomeModuleTitleCell("人事相关", null));
        list.addAll(personnelCells);
        multiSortAdapter.submitList(list);
        // Checks once the grid has been filled, so the scan can find any visible fine modules.
        checkFine();
    }

    /**
     * Rebuilds every section after a toggle or a mode change; currentCell may be null when only
     * the mode changed.
     */
    private void refreshModules(HomeModuleCell currentCell) {
        List<HomeModuleCell> cells = new ArrayList<>();
        // The toggled state is copied onto any cell whose id matches, and the cells that end up
        // pinned are collected. Earlier pinned cells come first in their current order, and newly
        // pinned ones follow in group order. For example, with home [A, B], pinning C from the
        // daily group gives [A, B, C], and unpinning A instead gives [B].
        for (HomeModuleCell cell : homeCells) {
            if (null != currentCell && cell.id().equals(currentCell.id())) {
                cell.setHomeAdded(currentCell.isHomeAdded());
            }
            if (cell.isHomeAdded()) {
                cells.add(cell);
            }
        }
        for (HomeModuleCell cell : dailyCells) {
            if (null != currentCell && cell.id().equals(currentCell.id())) {
                cell.setHomeAdded(currentCell.isHomeAdded());
            }
            if (cell.isHomeAdded()) {
                cells.add(cell);
            }
        }
        for (HomeModuleCell cell : customerCells) {
            if (null != currentCell && cell.id().equals(currentCell.id())) {
                cell.setHomeAdded(currentCell.isHomeAdded());
            }
            if (cell.isHomeAdded()) {
                cells.add(cell);
            }
        }
        for (HomeModuleCell cell : reportCells) {
            if (null != currentCell && cell.id().equals(currentCell.id())) {
                cell.setHomeAdded(currentCell.isHomeAdded());
            }
            if (cell.isHomeAdded()) {
                cells.add(cell);
            }
        }
        for (HomeModuleCell cell : personnelCells) {
            if (null != currentCell && cell.id().equals(currentCell.id())) {
                cell.setHomeAdded(currentCell.isHomeAdded());
            }
            if (cell.isHomeAdded()) {
                cells.add(cell);
            }
        }
        homeCells.clear();
        homeCells = cells;
        List<String> stringList = new ArrayList<>();
        for (HomeModuleCell cell : homeCells) {
            stringList.add(cell.getModule().getName());
        }

        // Groups are rebuilt from the catalogue as fresh unpinned cells, so an unpinned module
        // goes back to its catalogue position rather than the end of its group.
        List<HomeModule> daily = HomeModuleHelper.getDailyBusiness();
        List<HomeModule> customer = HomeModuleHelper.getCustomerRelated();
        List<HomeModule> report = HomeModuleHelper.getReportRelated();
        List<HomeModule> personnel = HomeModuleHelper.getPersonnelRelated();

        dailyCells.clear();
        for (HomeModule module : daily) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell moduleCell = new HomeModuleCell(module, false);
            dailyCells.add(moduleCell);
        }

        customerCells.clear();
        for (HomeModule module : customer) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell moduleCell = new HomeModuleCell(module, false);
            customerCells.add(moduleCell);
        }

        reportCells.clear();
        for (HomeModule module : report) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell moduleCell = new HomeModuleCell(module, false);
            reportCells.add(moduleCell);
        }

        personnelCells.clear();
        for (HomeModule module : personnel) {
            if (stringList.contains(module.getName())) {
                continue;
            }
            HomeModuleCell moduleCell = new HomeModuleCell(module, false);
            personnelCells.add(moduleCell);
        }

        List<MultiCell> list = new ArrayList<>();
        list.add(new HomeModuleTitleCell("首页常用板块", "拖拽可调整应用位置与排序"));
        // Pinned cells are shown only in edit mode; this matches the position offset of 1 that
        // onMove relies on.
        if (mSupport.isEdit()) {
            list.addAll(homeCells);
        }
        list.add(new HomeModuleTitleCell("日常业务", null));
        list.addAll(dailyCells);
        list.add(new HomeModuleTitleCell("客户相关", null));
        list.addAll(customerCells);
        list.add(new HomeModuleTitleCell("报表相关", null));
        list.addAll(reportCells);
        list.add(new HomeModuleTitleCell("人事相关", null));
        list.addAll(personnelCells);

        // The whole list is replaced, then notifyDataSetChanged redraws every row, and checkFine
        // runs again because the fine modules may have moved in or out of view.
        multiSortAdapter.replaceAll(list);
        multiSortAdapter.notifyDataSetChanged();

        checkFine();
    }

    private String mClickItemStr;

    @Override
    public void showCheckWarningDataResultView(BaseResponse baseResponse, String tag) {
        String code = baseResponse.getCode();
        // A 200 code moves the chain forward. Transaction warnings are checked first, then
        // transfer warnings, then fine-account info, and each step with nothing to report requests
        // the next. Any other code shows the server message.
        if (code.equals("200")) {
            String json = GsonUtils.toJson(baseResponse.getData(), true);
            CheckWarningBean checkWarningBean = GsonUtils.fromJson(json, new TypeToken<CheckWarningBean>() {
            });
            switch (tag) {
                case "transcation":
                    // Any positive office or shop total opens the transaction warning screen and
                    // ends the chain there.
                    if (checkWarningBean.getTotal_list().getOffice_total() > 0 ||
                            checkWarningBean.getTotal_list().getShop_total() > 0) {
                        // 0.1 异常交易预警
                        TranscationWarningActivity.start(this, "from_mine_check_transcation_warning");
                    } else {
                        mPresenter.checkTransferWarningData(UserInfoUtils.getAgentId(HomeMoreFuncActivity.this),
                                UserInfoUtils.getUserToken(HomeMoreFuncActivity.this));
                    }
                    break;
                case "transfer":
                    if (checkWarningBean.getCount() > 0) {
                        // 0.2 代理商二级扣款向下通知报警
                        TransferWarningActivity.start(this, "from_mine_check_transfer_warning");
                    } else {
                        mPresenter.checkFineAccountWarningData(UserInfoUtils.getAgentId(HomeMoreFuncActivity.this),
                                UserInfoUtils.getUserToken(HomeMoreFuncActivity.this));
                    }
                    break;
                case "fine_account":
                    AgentInfo agentInfo = UserInfoUtils.getUserInfoBean(this);
                    // With nothing to complete, the remembered module name is finally passed to
                    // ModuleClickUtils, so the tap opens its normal screen.
                    if (checkWarningBean.getTotal() > 0) {
                        // 0.3 完善扣款信息

                        if (null != agentInfo) {
                            FineAccountActivity.start(this, "0", agentInfo.getIs_can_add_amercement(), "from_mine_check_fine_account");
                        }
                    } else {
                        clickUtils.onModuleClick(mClickItemStr);
                    }
                    break;
            }
        } else {
            ToastUtils.showShort(HomeMoreFuncActivity.this, baseResponse.getMsg());
        }

    }

    @Override
    public void updateGrowthFundCount(int count) {
        // Finds the first visible cell with this module name and updates its badge; if that module
        // is not in the current list, such as a pinned one outside edit mode, nothing changes.
        SortedList<MultiCell> list = multiSortAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            MultiCell cell = list.get(i);
            if (!(cell instanceof HomeModuleCell)) continue;
            HomeModuleCell moduleCell = (HomeModuleCell) cell;
            if (!moduleCell.getModule().getName().equals("成长基金")) continue;
            updateModuleBadgeNum(i, count);
            break;
        }
    }

    @Override
    public void updateDailyOperationFineCount(int count) {
        SortedList<MultiCell> list = multiSortAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            MultiCell cell = list.get(i);
            if (!(cell instanceof HomeModuleCell)) continue;
            HomeModuleCell moduleCell = (HomeModuleCell) cell;
            if (!moduleCell.getModule().getName().equals("日经营罚款")) continue;
            updateModuleBadgeNum(i, count);
            break;
        }
    }

    @Override
    public void showGetUserInfoResultView(AgentInfo agentInfo) {

    }

    @Override
    public void showRefreshUserInfoResultView(int code, String error) {

    }

    @Override
    public void showSlidesBannerView(BaseResponse<List<BannerListBean>> data) {

    }

    @Override
    public void showGetTaskCountResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showGetAgentGroupSite(BaseResponse baseResponse) {

    }

    @Override
    public void showGetFeedDetailsResult(BaseResponse<List<Feed>> baseResponse) {

    }

    @Override
    public void showProjectListView(List<ShopListBean> shopBeanList, boolean hasMore) {

    }

    @Override
    public void showSaveCityResult(BaseResponse baseResponse, String cityName) {

    }

    @Override
    public void showGetSalarySureResultView(BaseResponse baseResponse, String tag) {
        String code = baseResponse.getCode();
        // Responses with a code other than 200 are dropped here without a message.
        if (code.equals("200")) {
            String json = GsonUtils.toJson(baseResponse.getData(), true);
            SalarySureBean salarySureBean = GsonUtils.fromJson(json, new TypeToken<SalarySureBean>() {
            });
            boolean is_has_salary = false;
            // Any agent entry with a non-zero confirm_agent_id counts as already confirmed and
            // only shows a toast. A null or empty list opens the confirmation screen.
            if (salarySureBean.getAgent_list() != null && salarySureBean.getAgent_list().size() > 0) {
                for (SalarySureBean.AgentListBean agentListBean : salarySureBean.getAgent_list()) {
                    if (agentListBean.getConfirm_agent_id() != 0) {
                        is_has_salary = true;
                        break;
                    }
                }
            }

            if (is_has_salary) {
                ToastUtils.showShort(HomeMoreFuncActivity.this, "已提交确认收到，暂无新周期可提交");
            } else {
                Intent intent = new Intent(HomeMoreFuncActivity.this, SalarySureActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * Stores the count on the module and notifies with the "BADGE_NUM" payload, so the view holder
     * can rebind only the badge instead of the whole cell.
     */
    private void updateModuleBadgeNum(Integer position, int count) {
        if (position == null) return;
        MultiCell cell = (MultiCell) multiSortAdapter.getDataList().get(position);
        if (!(cell instanceof HomeModuleCell)) return;
        HomeModuleCell moduleCell = (HomeModuleCell) cell;
        moduleCell.getModule().setBadgeNum(count);
        multiSortAdapter.notifyItemChanged(position, "BADGE_NUM");
    }

    private void checkFine() {
        // Runs after a one-second delay on the current looper, once the list update has settled,
        // then requests fine info only if at least one fine module is in the list.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            // 查询数量
            int count = 0;
            for (int i = 0; i < multiSortAdapter.getDataList().size(); i++) {
                MultiCell cell = (MultiCell) multiSortAdapter.getDataList().get(i);
                if (!(cell instanceof HomeModuleCell)) continue;
                HomeModuleCell moduleCell = (HomeModuleCell) cell;
                String name = moduleCell.getModule().getName();
                // The count only matters as above zero. For example, [title, "日经营罚款", X] leaves
                // count at 1 after X, because the break only happens once more than one fine
                // module has been counted, so the request is sent.
                if ("日经营罚款".equals(name) || "成长基金".equals(name)) {
                    count++;
                } else {
                    if (count > 1) {
                        break;
                    }
                }
            }
            if (count > 0) {
                mPresenter.requestFineInfo();
            }
        }, 1000L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 456 comes from the two fine screens; any other code is ignored.
        switch (requestCode) {
            case 456:
                checkFine();
                break;
        }
    }

    /**
     * Holds the edit flag read by the tap handler, refreshModules and the drag helper.
     */
    private HomeMoreSupport mSupport;

    private final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only pinned cells can be dragged, in all four directions; the swipe flags are zero,
            // so onSwiped is never needed.
            int dragFlags = 0;
            if (viewHolder instanceof MultiVH) {
                MultiCell cell = ((MultiVH) viewHolder).getCell();
                if (cell instanceof HomeModuleCell) {
                    if (((HomeModuleCell) cell).isHomeAdded()) {
                        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }
                }
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Pinned cells sit at adapter positions 1 to size, directly below the first title, so
            // adapter position p maps to homeCells index p - 1. For example, dragging from
            // position 3 to 1 moves homeCells[2] to index 0. Moves with either end outside that
            // range are ignored.
            int fromPos = viewHolder.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            int size = homeCells.size();
            if (fromPos - 1 >= 0 && fromPos - 1 < size) {
                if (toPos - 1 >= 0 && toPos - 1 < size) {
                    int from = viewHolder.getAdapterPosition() - 1;
                    int target_ = target.getAdapterPosition() - 1;
                    HomeModuleCell cell = homeCells.get(from);
                    homeCells.remove(from);
                    homeCells.add(target_, cell);
                    multiSortAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
            }
            // Returns false after notifying the adapter itself, so ItemTouchHelper does not call
            // onMoved.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is on only while editing, which is also the only time pinned
            // cells are in the list.
            return mSupport.isEdit();
        }
    });
}
