/*
 * Fills a fixed four-row, two-column attendance table inside a given layout from up to two cycle
 * records. It looks up twelve text views by id and builds four label-value rows from the first
 * record and, if present, the second. Row i of the data is then written into row i of the views.
 * Nothing is kept between calls, so each call rewrites every cell.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class ApplyFormDataUtils {
    /**
     * Records past the second are ignored. With one record, the second column gets empty strings,
     * which also clears text left by an earlier call.
     */
    public void genericCycleData(View layoutTimeData, List<CycleDayBean> dataList) {
        // On null or empty input the method returns before touching any view, so the layout keeps
        // whatever visibility and text it already had.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        layoutTimeData.setVisibility(View.VISIBLE);

        //使用Triple，第一个值为Title View，第二个 第一个数据View，第三个第二个数据View
        final List<Triple<AppCompatTextView, AppCompatTextView, AppCompatTextView>> viewTriples = new ArrayList<>(4);
        viewTriples.add(new Triple<>((AppCompatTextView) layoutTimeData.findViewById(R.id.tip1),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.timeDate1),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.timeDate2)));
        viewTriples.add(new Triple<>((AppCompatTextView) layoutTimeData.findViewById(R.id.tip2),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV1H1),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV2H1)));
        viewTriples.add(new Triple<>((AppCompatTextView) layoutTimeData.findViewById(R.id.tip3),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV1H2),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV2H2)));
        viewTriples.add(new Triple<>((AppCompatTextView) layoutTimeData.findViewById(R.id.tip4),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV1H3),
                (AppCompatTextView) layoutTimeData.findViewById(R.id.atvTimeV2H3)));

        //data
        final List<Triple<String, String, String>> dataTriples = new ArrayList<>(2);
        final CycleDayBean firstBean = dataList.get(0);
        // Dashes in each date become dots, and start and end are joined with a dash, so YYYY-MM-DD
        // and YYYY-MM-DD show as YYYY.MM.DD-YYYY.MM.DD.
        final String firstTime = String.format("%s-%s",
                firstBean.getStartDate().replaceAll("-", "."),
                firstBean.getEndDate().replaceAll("-", "."));
        final int firstWageDayNum = firstBean.getWageDayNum();
        final double firstCountNormalDayNum = firstBean.getCountNormalDayNum();
        // Full attendance is "是" when the counted days reach the required days. For example, 21.5
        // against 22 gives "否", while 22.0 against 22 gives "是".
        final String isAllPresent1 = firstCountNormalDayNum >= firstWageDayNum ? "是" : "否";
        if (dataList.size() >= 2) {
            final CycleDayBean secondBean = dataList.get(1);
            final String secondTime = String.format("%s-%s",
                    secondBean.getStartDate().replaceAll("-", "."),
                    secondBean.getEndDate().replaceAll("-", "."));
            final int secondWageDayNum = secondBean.getWageDayNum();
            final double secondCountNormalDayNum = secondBean.getCountNormalDayNum();
            final String isAllPresent2 = secondCountNormalDayNum >= secondWageDayNum ? "是" : "否";

            dataTriples.add(new Triple<>("周期时间", firstTime, secondTime));
            dataTriples.add(new Triple<>("全勤奖天数", String.valueOf(firstWageDayNum), String.valueOf(secondWageDayNum)));
            // String.valueOf on the double always keeps a decimal part, so 22 counted days display
            // as 22.0.
            dataTriples.add(new Triple<>("出勤总天数", String.valueOf(firstCountNormalDayNum), String.valueOf(secondCountNormalDayNum)));
            dataTriples.add(new Triple<>("是否全勤", isAllPresent1, isAllPresent2));
        } else {
            dataTriples.add(new Triple<>("周期时间", firstTime, ""));
            dataTriples.add(new Triple<>("全勤奖天数", String.valueOf(firstWageDayNum), ""));
            dataTriples.add(new Triple<>("出勤总天数", String.valueOf(firstCountNormalDayNum), ""));
            dataTriples.add(new Triple<>("是否全勤", isAllPresent1, ""));
        }

        // Both branches add exactly four rows, the same as the view list, so viewTriples.get(i)
        // stays in range.
        for (int i = 0; i < dataTriples.size(); i++) {
            final Triple<String, String, String> dataTriple = dataTriples.get(i);
            final Triple<AppCompatTextView, AppCompatTextView, AppCompatTextView> viewTriple = viewTriples.get(i);
            viewTriple.getFirst().setText(dataTriple.getFirst());
            viewTriple.getSecond().setText(dataTriple.getSecond());
            viewTriple.getThird().setText(dataTriple.getThird());
        }
    }
}
