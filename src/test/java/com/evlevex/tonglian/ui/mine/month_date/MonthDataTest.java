/*
 * Checks the conversion-rate screen for a user whose auth level is 2: only the store section is
 * visible, and it leads to a web page and to an agent ranking. The getMonthAuth answer supplies
 * the store id 12 and level 2, which then appear in the intents and in the ranking request.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import static com.evlevex.tonglian.ui.mine.Mine2Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.Backend;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.stubserver.StubServer;
import com.evlevex.tonglian.ui.mine.MineWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 转化率分析: conversion-rate pages by my level, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class MonthDataTest {

    @Test
    public void storeManagerSeesMineAndTheStoreThenTheRanking() throws Exception {
        StubServer server = Backend.signIn();
        Backend.answer("broker/getMonthAuth", "{\"id\":10001,\"store_id\":12,\"store_name\":\"测试门店\",\"district_id\":5,"
                + "\"district_name\":\"一部\",\"auth_level\":2}");
        Backend.answer("broker/performanceOne", "[{\"agent_id\":30003,\"store_id\":12,\"district_id\":5,\"name\":\"李四\",\"phone\":\"139\",\"performance\":\"12%\"}]");
        MonthDataActivity screen = open(MonthDataActivity.class, clickModule("转化率分析"));
        // Level 2 makes ll_store visible once the auth answer has arrived, while the department
        // and company sections stay gone.
        Backend.waitFor(() -> screen.findViewById(R.id.ll_store).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_department).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_company).getVisibility());

        click(screen, R.id.ll_store_month_data);
        Intent web = next(screen);
        assertEquals(MineWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("month_data_store", web.getStringExtra("web_which"));
        // The store id 12 comes from the getMonthAuth answer.
        assertEquals(12, web.getIntExtra("store_id", 0));

        click(screen, R.id.ll_store_people);
        Intent rankIntent = next(screen);
        assertEquals("store_agent_rank_list", rankIntent.getStringExtra("extra_rank_list_type"));
        // The ranking screen receives the same auth level 2 along with the store ranking type.
        assertEquals(2, rankIntent.getIntExtra("extra_key_auth_level", 0));
        MonthDataRankListActivity rank = open(MonthDataRankListActivity.class, rankIntent);
        RecyclerView list = rank.findViewById(R.id.rcy_rank);
        Backend.waitFor(() -> count(list) >= 2);
        StubServer.RequestRecord sent = server.getRequests("broker/performanceOne").get(0);
        // The ranking is requested with type "1" for store 12.
        assertEquals("1", sent.getParam("type"));
        assertEquals("12", sent.getParam("store_id"));
        tapRow(list, 0, R.id.ll_list_item);
        // Tapping a ranked row passes that row's agent_id, 30003, to the next screen.
        assertEquals(30003, next(rank).getIntExtra("agent_id", 0));
    }
}
