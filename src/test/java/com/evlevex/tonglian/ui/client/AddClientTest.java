/*
 * Robolectric tests drive the add/edit client screen against a stub server, covering a full add,
 * an edit, the phone and required-field checks, and a limited client-state list. Each test signs
 * in, registers replies for the broker paths the screen calls, and builds the activity through
 * open(), which answers the site list first. It then fills fields, taps the commit button and
 * checks the parameters the server recorded and the toasts shown. The window, row and tap helpers
 * and last() come from TotalClientTest.
 */
package com.evlevex.tonglian.ui.client;

import static com.evlevex.tonglian.ui.client.TotalClientTest.last;
import static com.evlevex.tonglian.ui.client.TotalClientTest.row;
import static com.evlevex.tonglian.ui.client.TotalClientTest.tap;
import static com.evlevex.tonglian.ui.client.TotalClientTest.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.JsonFileUtil;
import com.evlevex.tonglian.common.utils.JsonUtil;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.home.AddressModel;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** Add a client, edit one, and the phone checks behind them. */
@RunWith(RobolectricTestRunner.class)
public class AddClientTest {

    /**
     * The site list must be answered before setup() runs onCreate, which asks for it. The first
     * site carries the app's own located city, so addAClient sends site_id 21 without picking a
     * city; the second site, in another city, is there so that a match is actually needed.
     */
    private static AddClientActivity open(Intent intent) throws Exception {
        String city = UserInfoUtils.getLocationCity(RuntimeEnvironment.getApplication());
        Backend.answer("broker/getSiteListApp", "[{\"id\":21,\"city\":\"" + city + "\"},{\"id\":22,\"city\":\"别城\"}]");
        return Robolectric.buildActivity(AddClientActivity.class, intent).setup().get();
    }

    /**
     * An intent with no extras opens the screen in add mode; editAClient adds extra_userid to the
     * same intent to switch to edit mode.
     */
    private static Intent add() {
        return new Intent(RuntimeEnvironment.getApplication(), AddClientActivity.class);
    }

    @Test
    public void addAClient() throws Exception {
        StubServer server = Backend.signIn();
        // A user_id of 0 means the phone belongs to no known client, so the check goes on to the
        // colleague list, which here is empty.
        Backend.answer("broker/getCheckUserPhone", "{\"user_id\":0}");
        Backend.answer("broker/getBroker", "[]");
        Backend.answer("broker/searchIndustry", "[{\"code\":301,\"code_1\":3,\"code_2\":30,\"name\":\"火锅\","
                + "\"name_1\":\"餐饮\",\"name_2\":\"正餐\"}]");
        Backend.answer("broker/editClient", "null");
        AddClientActivity activity = open(add());
        // Waiting for the site list keeps its reply from arriving mid-form and resetting the
        // chosen site.
        Backend.waitFor(() -> !server.getRequests("broker/getSiteListApp").isEmpty());

        ((EditText) activity.findViewById(R.id.etPhone)).setText("13900000009");
        // The colleague lookup follows the client-phone check, so once getBroker is seen, both
        // steps of the phone check have run for the typed number.
        Backend.waitFor(() -> !server.getRequests("broker/getBroker").isEmpty());
        assertEquals("13900000009", server.getRequests("broker/getCheckUserPhone").get(0).getParam("phone"));
        ((EditText) activity.findViewById(R.id.etName)).setText("赵女士");
        ((EditText) activity.findViewById(R.id.etPrice)).setText("20000");
        ((EditText) activity.findViewById(R.id.etArea)).setText("120");

        // the industry: typing searches, a result row picks it
        ((EditText) activity.findViewById(R.id.etJoinIndustry)).setText("火锅");
        Backend.waitFor(() -> !server.getRequests("broker/searchIndustry").isEmpty());
        // The search answer arrives asynchronously and fills a popup window, so the test polls
        // until that window's list has a row.
        Backend.waitFor(() -> {
            RecyclerView pop = topWindow().findViewById(R.id.rcy_pop);
            return pop != null && pop.getAdapter() != null && pop.getAdapter().getItemCount() > 0;
        });
        RecyclerView pop = topWindow().findViewById(R.id.rcy_pop);
        // Picking the 火锅 row gives code_1 3 and code_3 301, both asserted in the saved request.
        row(pop, 0).findViewById(R.id.rly_agent).performClick();

        // the source, from the bottom list
        tap(activity.findViewById(R.id.tv_source_from));
        RecyclerView sources = topWindow().findViewById(R.id.recyclerView);
        // The first source row becomes source_intro 1, and rbGasNo below becomes is_natural_gas 2.
        row(sources, 0).findViewById(R.id.ll_rent_layout).performClick();
        ((RadioButton) activity.findViewById(R.id.rbGasNo)).setChecked(true);

        // the address wheel holds the provinces of the asset address.txt
        tap(activity.findViewById(R.id.tvCity));
        NumberPicker provinces = topWindow().findViewById(R.id.np_province);
        assertTrue(java.util.Arrays.asList(provinces.getDisplayedValues()).contains("北京市"));
        // The wheel opens on 上海市, not on the first province.
        assertEquals("上海市", provinces.getDisplayedValues()[provinces.getValue()]);
        tap(topWindow().findViewById(R.id.tv_wheel_confirm));
        // the address model it is read into can be written out, as for an extra
        AddressModel address = JsonUtil.parseJson(JsonFileUtil.loadJSONFromAsset(activity, "address.txt"), AddressModel.class);
        // writeObject throws NotSerializableException if AddressModel or anything it holds is not
        // Serializable, so this line fails the test before the model could break an Intent extra.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(address);

        tap(activity.findViewById(R.id.tvCommit));
        // Only a POST counts as the save, which tells it apart from any other request made to the
        // same path.
        Backend.waitFor(() -> server.getRequests("broker/editClient").stream().anyMatch(r -> "POST".equals(r.getMethod())));
        StubServer.RequestRecord sent = last(server, "broker/editClient");
        assertEquals("赵女士", sent.getParam("user_name"));
        assertEquals("13900000009", sent.getParam("user_phone"));
        assertEquals("20000", sent.getParam("price_demand"));
        assertEquals("3", sent.getParam("code_1"));
        assertEquals("301", sent.getParam("code_3"));
        assertEquals("21", sent.getParam("site_id"));
        assertEquals("1", sent.getParam("source_intro"));
        assertEquals("2", sent.getParam("is_natural_gas"));
        // No entrust type was chosen, so the default 0 is sent.
        assertEquals("0", sent.getParam("entrust_type"));
        Backend.waitFor(() -> ShadowToast.showedToast("新增成功"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editAClient() throws Exception {
        StubServer server = Backend.signIn();
        int site = UserInfoUtils.getSiteId(RuntimeEnvironment.getApplication());
        // In edit mode the client is read from the "start" object of the same editClient path. Its
        // relegation site is the signed-in agent's own site id.
        Backend.answer("broker/editClient", "{\"start\":{\"customer_relegation_list\":[{\"site_id\":" + site
                + ",\"agent_name\":\"测试经纪人\",\"site_name\":\"上海市\"}],\"user_id\":501,\"entrust_type\":0,\"user_name\":\"王先生\","
                + "\"user_phone\":\"13900000001\",\"sex\":1,\"price_demand\":\"2\",\"area_demand\":\"80\",\"site_ids\":\"21\","
                + "\"code_1\":3,\"code_2\":30,\"code_3\":301,\"code_1_str\":\"餐饮\",\"code_2_str\":\"正餐\",\"code_3_str\":\"火锅\","
                + "\"source_intro\":2,\"is_natural_gas\":1,\"user_status\":0,\"agent_id\":10001,\"agents\":\"测试经纪人\","
                + "\"industry_agent_id\":10001,\"industry_agent_name\":\"测试经纪人\"}}");
        Backend.answer("broker/searchIndustry", "[{\"code\":302,\"code_1\":3,\"code_2\":30,\"name\":\"烧烤\"}]");
        // extra_userid 501 switches the screen to edit mode, and the title check below confirms
        // it.
        Intent intent = add().putExtra("extra_userid", 501).putExtra("is_follow_latest", true);
        AddClientActivity activity = open(intent);
        EditText name = activity.findViewById(R.id.etName);
        Backend.waitFor(() -> "王先生".equals(name.getText().toString()));
        assertEquals(activity.getString(R.string.client_add_edit), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The first editClient request is the load, sent with id 501 and no form fields.
        assertEquals("501", server.getRequests("broker/editClient").get(0).getParam("id"));
        // the client is loaded again once the cities are in, which marks its site; edit after that
        Backend.waitFor(() -> server.getRequests("broker/editClient").size() == 2);
        // Runs about half a second of main-looper work, in 25 rounds of 20 ms, so callbacks posted
        // by the second load settle before the city list is inspected.
        for (int i = 0; i < 25; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView cities = activity.findViewById(R.id.rcy_city_list_view);
        Backend.waitFor(() -> !((com.evlevex.tonglian.ui.client.clientnew.MoreCityListAdapter) cities.getAdapter()).getCheckedData().isEmpty());
        // time for a search of the loaded industry's text, whose answer would drop the industry
        long searched = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > searched);

        name.setText("王总");
        tap(activity.findViewById(R.id.tvCommit));
        Backend.waitFor(() -> server.getRequests("broker/editClient").stream().anyMatch(r -> "POST".equals(r.getMethod())));
        StubServer.RequestRecord sent = last(server, "broker/editClient");
        assertEquals("501", sent.getParam("id"));
        // An edited client is sent with is_verify 1.
        assertEquals("1", sent.getParam("is_verify"));
        assertEquals("王总", sent.getParam("user_name"));
        assertEquals("301", sent.getParam("code_3"));
        Backend.waitFor(() -> ShadowToast.showedToast("编辑成功"));
    }

    @Test
    public void phoneChecksAndMissingFields() throws Exception {
        StubServer server = Backend.signIn();
        AddClientActivity activity = open(add());
        // With an empty phone the check stops at the first missing field, before any request.
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请输入客户电话"));
        EditText phone = activity.findViewById(R.id.etPhone);
        // Seven digits fail the mobile-number format check.
        phone.setText("1390000");
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));

        // a known client's phone
        Backend.answer("broker/getCheckUserPhone", "{\"user_id\":777}");
        phone.setText("13900000001");
        Backend.waitFor(() -> ShadowToast.showedToast("系统里已存在该客户！"));
        // a colleague's phone
        Backend.answer("broker/getCheckUserPhone", "{\"user_id\":0}");
        // A colleague whose phone equals the typed one gives the colleague toast even though the
        // client check found no one.
        Backend.answer("broker/getBroker", "[{\"id\":3,\"name\":\"同事\",\"phone\":\"13900000002\"}]");
        phone.setText("13900000002");
        Backend.waitFor(() -> ShadowToast.showedToast("该手机号是同事的手机号！"));

        // Field checks run in form order, so after the phone comes the name, and with name, price
        // and area filled, the industry.
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请输入客户姓名"));
        ((EditText) activity.findViewById(R.id.etName)).setText("钱先生");
        ((EditText) activity.findViewById(R.id.etPrice)).setText("1");
        ((EditText) activity.findViewById(R.id.etArea)).setText("1");
        tap(activity.findViewById(R.id.tvCommit));
        assertTrue(ShadowToast.showedToast("请选择客户业态！"));
        // None of the failed commits reached the save path.
        assertTrue(server.getRequests("broker/editClient").isEmpty());
    }

    @Test
    public void anAgentLimitedToTheOpenStateKeepsItAfterPickingAClientType() throws Exception {
        Backend.signIn();
        Backend.answer("broker/isCanEditUserStatus", "{\"authority\":1}");
        AddClientActivity activity = open(add());
        // The state list is only reachable through the private field mClientStateData, read here
        // by reflection, so the test can wait for the authority reply to cut it down to one entry.
        java.lang.reflect.Field states = AddClientActivity.class.getDeclaredField("mClientStateData");
        states.setAccessible(true);
        Backend.waitFor(() -> ((java.util.List<?>) states.get(activity)).size() == 1); // the reply limits the list
        ((android.view.ViewGroup) activity.findViewById(R.id.flowClientType)).getChildAt(1).performClick();
        tap(activity.findViewById(R.id.tvClientState));
        RecyclerView offered = topWindow(R.id.recyclerView).findViewById(R.id.recyclerView);
        assertEquals(1, offered.getAdapter().getItemCount());
    }
}
