/*
 * Robolectric tests of the more-functions screen, where the home modules are edited and opened.
 * indexOf finds a module cell by name and by section, and HomeScreens.row builds that row through
 * the list's own adapter so the test can click it. The edit button switches between 编辑 and 完成.
 * Finishing with one module too few shows a LessDialog fragment. Finishing with the set refilled
 * saves exactly fourteen modules, which UserInfoUtils.getHomeModules reads back.
 */
package com.evlevex.tonglian.ui.home;

import static com.evlevex.tonglian.ui.home.HomeScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.ui.home.attendance_sure.AttendanceSureActivity;
import com.evlevex.tonglian.ui.home.modules.HomeModule;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;
import com.evlevex.tonglian.ui.home.modules.HomeMoreFuncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The module grid editor and opening modules from it: exactly fourteen home modules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreFuncActivityTest {

    /**
     * Returns the first position whose cell is a HomeModuleCell with that name and whose
     * isHomeAdded() equals onHome. Other cells are skipped but still count, so the result is a
     * real adapter position for HomeScreens.row.
     */
    private static int indexOf(RecyclerView list, String name, boolean onHome) {
        List<MultiCell> cells = ((MultiSortAdapter) list.getAdapter()).getDataList();
        for (int i = 0; i < cells.size(); i++) {
            MultiCell cell = cells.get(i);
            if (cell instanceof HomeModuleCell && ((HomeModuleCell) cell).isHomeAdded() == onHome
                    && name.equals(((HomeModuleCell) cell).getModule().getName())) {
                return i;
            }
        }
        // Throwing here fails the test at the lookup, not later at a bad row position.
        throw new AssertionError("no module " + name);
    }

    @Test
    public void editingKeepsFourteenModulesAndSavesThem() throws Exception {
        HomeScreens.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // Clears the stored module choices so the screen starts from its default set.
        app.getSharedPreferences("SP_KEY_HOME_MODULE_3.9.3", Context.MODE_PRIVATE).edit().clear().commit();
        HomeMoreFuncActivity more = HomeScreens.open(HomeMoreFuncActivity.class, new Intent(app, HomeMoreFuncActivity.class));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        TextView edit = more.findViewById(R.id.buttonEdit);

        click(edit);
        assertEquals("完成", edit.getText().toString());
        // 新增客户 is currently on home, so it is looked up with onHome true, and clicking it in edit
        // mode removes it.
        click(HomeScreens.row(list, indexOf(list, "新增客户", true)));
        // Finishing now, one module short, shows the LessDialog fragment and keeps edit mode on.
        click(edit);
        assertNotNull(more.getSupportFragmentManager().findFragmentByTag("LessDialog"));
        assertEquals("完成", edit.getText().toString());

        // Adding 收款记录 from the other section brings the count back, so the next finish is
        // accepted.
        click(HomeScreens.row(list, indexOf(list, "收款记录", false)));
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        // Saving reports RESULT_OK to whatever started the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        List<String> saved = new ArrayList<>();
        for (HomeModule module : UserInfoUtils.getHomeModules(app)) {
            saved.add(module.getName());
        }
        // The saved set has fourteen names, with the swap applied.
        assertEquals(14, saved.size());
        assertTrue(saved.contains("收款记录"));
        assertFalse(saved.contains("新增客户"));
        // Clears the preferences again so later tests don't start from this edited set.
        app.getSharedPreferences("SP_KEY_HOME_MODULE_3.9.3", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void tappingAModuleOpensIt() throws Exception {
        HomeScreens.signIn();
        Context app = RuntimeEnvironment.getApplication();
        HomeMoreFuncActivity more = HomeScreens.open(HomeMoreFuncActivity.class, new Intent(app, HomeMoreFuncActivity.class));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Outside edit mode, a tap on a module opens its screen. peekNextStartedActivity leaves
        // the intent queued.
        click(HomeScreens.row(list, indexOf(list, "考勤确认", false)));
        assertEquals(AttendanceSureActivity.class.getName(), HomeScreens.next(more));
    }
}
