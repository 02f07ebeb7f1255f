/*
 * Checks that a signed-in reviewer reaches each report page from the 其他批阅 menu and from the 批阅日报
 * module. Every click is expected to start MineWebActivity, and the pages are told apart by the
 * "web_which" extra. The menu activity is opened from the module click. Each of its five entries
 * is then clicked in turn, and the intent it started is read back before the next click.
 */
package com.evlevex.tonglian.ui.mine.other_marking;

import static com.evlevex.tonglian.ui.mine.Mine3Steps.click;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.clickModule;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.next;
import static com.evlevex.tonglian.ui.mine.Mine3Steps.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 其他批阅 and 批阅日报: the report pages a reviewer reads. */
@RunWith(RobolectricTestRunner.class)
public class OtherMarkingTest {

    /**
     * Makes both checks on one started intent: the target class must be MineWebActivity, and
     * "web_which" must equal the expected key. An intent with no component throws here instead of
     * failing the assert.
     */
    private static void assertPage(String which, Intent intent) {
        assertEquals(MineWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(which, intent.getStringExtra("web_which"));
    }

    @Test
    public void reviewerOpensEachReportPage() throws Exception {
        Backend.signIn();
        OtherMarkingActivity menu = open(OtherMarkingActivity.class, clickModule("其他批阅"));
        // Each click is followed at once by next(menu), so every assertion reads the intent
        // started by the click just before it.
        click(menu.findViewById(R.id.tv_work_week));
        assertPage("other_work_week", next(menu));
        click(menu.findViewById(R.id.tv_management_method));
        assertPage("other_method analysis", next(menu));
        click(menu.findViewById(R.id.tv_comprehensive_quality));
        assertPage("other_quality_assessment", next(menu));
        click(menu.findViewById(R.id.tv_assessment_of_the_value));
        assertPage("other_assessment_of_value", next(menu));
        click(menu.findViewById(R.id.tv_mine_loyal_and_honest));
        assertPage("other_loyal_and_honest", next(menu));

        // 批阅日报 has no menu of its own: the intent returned by the module click goes straight to
        // assertPage.
        assertPage("read_over_daily", clickModule("批阅日报"));
    }
}
