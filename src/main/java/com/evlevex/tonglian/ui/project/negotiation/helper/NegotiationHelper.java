/*
 * Validates the cells of a negotiation form and collects each side's values into two ordered
 * string lists, split by each cell's category. Edit cells must be non-empty and at most 50
 * characters, and the commission, entry-fee and unit-price cells must be above zero. Select cells
 * must have their first or second check flag set. The first failing cell stops the scan and
 * returns false with its id or an error text. On success both lists become NegotiationParam
 * objects, which read values by position, so cell order decides field meaning.
 */
package com.evlevex.tonglian.ui.project.negotiation.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.ui.home.achievement.AchievementUtils;
import com.evlevex.tonglian.ui.project.negotiation.NegotiationCategory;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationEditCell;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationSelectCell;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class NegotiationHelper {
    /**
     * 检查参数是否齐全
     *
     * @return 返回检查结果。
     * Triple.first，true代表检查通过，false代表存在无效的参数。
     * Triple.second，若返回false，则为无效参数所在的cell对应的子标题或错误提示。
     * Triple.third，若返回true，则为我方与对方的参数所组成的键值对。反之返回null；
     */
    public static Triple<Boolean, String, Pair<NegotiationParam, NegotiationParam>> checkInput(List<MultiCell> cells) {
        //我方与对方的参数值列表
        List<String> cellValueMyStrs = new ArrayList<>(12), cellValueOtherStrs = new ArrayList<>(12);

        // Each value is appended before the cell is checked, so cells exempt from checks still
        // take their slot in the list.
        for (MultiCell cell : cells) {
            if (cell instanceof NegotiationEditCell) {
                NegotiationEditCell editCell = (NegotiationEditCell) cell;
                if (editCell.getCategory() == NegotiationCategory.MINE) {
                    cellValueMyStrs.add(cell.content());
                } else {
                    cellValueOtherStrs.add(cell.content());
                }

                // The deposit-allocation cell skips every check below, so it may be empty or
                // longer than 50 characters.
                if (cell.id().contains("违约后定金的分配方式")) {
                    continue;
                }

                //检测参数
                if (cell.content() == null || TextUtils.isEmpty(cell.content())) {
                    return new Triple<>(false, cell.id(), null);
                } else if (cell.id().contains("佣金：") || cell.id().contains("进场费：") || cell.id().contains("单价：")) {
                    String title = null;
                    // If an id holds more than one key, the last matching branch decides the
                    // title.
                    if (cell.id().contains("佣金："))
                        title = "佣金值";
                    if (cell.id().contains("进场费："))
                        title = "进场费";
                    if (cell.id().contains("单价："))
                        title = "单价";

                    // A zero or negative amount fails; for a unit-price cell holding "0" the
                    // message reads "单价请输入大于0的数值！".
                    if (AchievementUtils.formatDouble(cell.content()) <= 0) {
                        return new Triple<>(false, String.format("%s%s", title, "请输入大于0的数值！"), null);
                    }
                }

                if (cell.content().length() > 50) {
                    return new Triple<>(false, String.format("【%s】字数已超过最大限制50个字！", editCell.getTips()), null);
                }
            }

            if (cell instanceof NegotiationSelectCell) {
                NegotiationSelectCell selectCell = (NegotiationSelectCell) cell;
                if (selectCell.getCategory() == NegotiationCategory.MINE) {
                    // When the third check flag is set, the string "0" is stored instead of the
                    // cell content.
                    if (selectCell.getCheckStatus().getThird()) {
                        cellValueMyStrs.add("0");
                    } else {
                        cellValueMyStrs.add(cell.content());
                    }
                } else {
                    if (selectCell.getCheckStatus().getThird()) {
                        cellValueOtherStrs.add("0");
                    } else {
                        cellValueOtherStrs.add(cell.content());
                    }
                }

                if (cell.id().contains("工程条件是否都正常")) {
                    continue;
                }

                boolean isOk = selectCell.getCheckStatus().getFirst();
                boolean isBad = selectCell.getCheckStatus().getSecond();
                // A select cell fails with its id when neither of its first two flags is set.
                if (selectCell.getCheckStatus() == null || (isOk == false && isBad == false)) {
                    return new Triple<>(false, cell.id(), null);
                }
            }

        }

        return new Triple<>(true, null,
                new Pair<>(new NegotiationParam(cellValueMyStrs), new NegotiationParam(cellValueOtherStrs)));
    }
}
