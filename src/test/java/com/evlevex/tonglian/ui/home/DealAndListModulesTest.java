package com.evlevex.tonglian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.home.achievement.AchievementListActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardActivity;
import com.evlevex.tonglian.ui.home.deal.MyDealActivity;
import com.evlevex.tonglian.ui.home.deal.RevocateBargainActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.SoftwareQASearchActivity;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.home.square.SquareListActivity;
import com.evlevex.tonglian.ui.home.taxes_fee.TaxesFeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Module screens opened from the grid, up to the request each sends on opening: ranking (H12),
 * salary confirmation (H14), billing awards (H15), deal reports (H17), taxes (H24), the square
 * (H25), software help (H27); and the rules of revoking a deal (H22).
 */
@RunWith(RobolectricTestRunner.class)
public class DealAndListModulesTest {

    private static final Context APP = RuntimeEnvironment.getApplication();

    private static void opens(StubServer server, Class<? extends Activity> screen, Intent intent, String path)
            throws Exception {
        server.clearRequests();
        HomeScreens.open(screen, intent);
        Backend.waitFor(() -> !server.getRequests(path).isEmpty());
        assertEquals(screen.getSimpleName() + " " + path, "stub-token-10001",
                server.getRequests(path).get(0).getParam("AuthToken"));
    }

    @Test
    public void modulesAskForTheirLists() throws Exception {
        StubServer server = HomeScreens.signIn();
        opens(server, AchievementListActivity.class, new Intent(APP, AchievementListActivity.class),
                "broker/performanceRankingList");
        assertFalse(server.getRequests("broker/performanceRankingList").get(0).getParam("start_time").isEmpty());
        opens(server, SalarySureActivity.class, new Intent(APP, SalarySureActivity.class), "broker/getSalaryConfirmList");
        opens(server, BillingAwardActivity.class, new Intent(APP, BillingAwardActivity.class).putExtra("from", "home"),
                "broker/getMyOrderAwareList");
        opens(server, MyDealActivity.class, new Intent(APP, MyDealActivity.class).putExtra("tag_from", "store"),
                "broker/getBargainCheckType");
        opens(server, TaxesFeeActivity.class, new Intent(APP, TaxesFeeActivity.class), "broker/getTallAgeList");
        opens(server, SquareListActivity.class, new Intent(APP, SquareListActivity.class), "broker/getSquareSortList");
        opens(server, SoftwareQASearchActivity.class, new Intent(APP, SoftwareQASearchActivity.class), "broker/softwareList");
    }

    // H22 rules: a reason is required and must be longer than 200 characters
    @Test
    public void revokingNeedsALongReason() throws Exception {
        StubServer server = HomeScreens.signIn();
        Intent intent = new Intent(APP, RevocateBargainActivity.class).putExtra(RevocateBargainActivity.EXTRA_KEY_BARGAIN_ID, 66);
        RevocateBargainActivity revoke = HomeScreens.open(RevocateBargainActivity.class, intent);
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        assertEquals("请填写撤销原因！", ShadowToast.getTextOfLatestToast());
        StringBuilder reason = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            reason.append('因');
        }
        ((EditText) revoke.findViewById(R.id.et_reason)).setText(reason);
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        assertEquals("撤销原因不少于200字！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests("broker/backOutOne").isEmpty());

        ((EditText) revoke.findViewById(R.id.et_reason)).setText(reason.append('。'));
        HomeScreens.click(revoke.findViewById(R.id.tv_commit));
        Backend.waitFor(revoke::isFinishing);
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("66", server.getRequests("broker/backOutOne").get(0).getParam("bargain_id"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(revoke).getResultCode());
    }
}
