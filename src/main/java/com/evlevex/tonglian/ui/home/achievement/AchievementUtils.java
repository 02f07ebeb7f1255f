/*
 * Validates the achievement form's edit cells, parses and formats number strings with two-place
 * half-up rounding, finds display and edit cells by their (module, row, column) titles, and keeps
 * per-agent 今日总结/月目标 text in SPUtil. The lookups rebuild the id string that the cell classes
 * produce, so both formats must stay in step. The module order list here also supplies each cell's
 * order() value.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdatenew.utils.SPUtil;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementDisplayCell;
import com.evlevex.tonglian.ui.home.achievement.cell.AchievementEditCell;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

public class AchievementUtils {

    /**
     * 检查输入框内容是否符合规则
     */
    public static Pair<Boolean, String> checkInputDates(List<MultiCell> cells) {
        // Returns (true, "") when all edit cells pass, or (false, message) for the first failing
        // cell in list order. The method-input rule only fires once five method inputs have been
        // counted, so with fewer than five it never fails.
        int notEmptyMethod = 0; //多种提高方法中有多少个方法不为空
        int totalGoCount = 0; //已检查的提高方法输入框数量

        for (MultiCell cell : cells) {
            String content = cell.content();

            if (!(cell instanceof AchievementEditCell)) {
                continue;
            }

            AchievementEditCell editCell = (AchievementEditCell) cell;
            Triple<String, String, String> location = editCell.getLocation();
            boolean isContentNotEmpty = content != null && !content.trim().isEmpty();

            if (isMethodInput(location)) {
                //提高方法
                if (isContentNotEmpty) {
                    notEmptyMethod++;
                }
                totalGoCount++;
                // Example: five method inputs with only the first one filled reach this line with
                // counts 5 and 1, so the message names the fifth cell. Past five, the test repeats
                // at each further method input.
                if (totalGoCount >= 5 && notEmptyMethod < 2) {
                    return new Pair<>(false, genericTipMessage(location));
                }

            } else {
                // 非提高方法输入框
                if (isCharNumNeedCheck(location)) {
                    // The length is measured on the content as entered, not on the trimmed text,
                    // and blank content also fails here.
                    if (!isContentNotEmpty || content.length() < 10) {
                        String message = genericTipMessage(location);
                        return new Pair<>(false, String.format("%s\n%s", message, "注：请输入不少于10个字。"));
                    }
                } else if (!isContentNotEmpty) {
                    return new Pair<>(false, genericTipMessage(location));
                }
            }
        }

        return new Pair<>(true, "");
    }


    /**
     * Null or empty parts are skipped: ("日数据", "房源", "") gives "请完善日数据中【房源】的数据！".
     */
    private static String genericTipMessage(Triple<String, String, String> location) {
        StringBuilder tipMessage = new StringBuilder();
        tipMessage.append("请完善");

        String moduleTitle = location.getFirst();
        String rowTitle = location.getSecond();
        String columnTitle = location.getThird();

        if (moduleTitle != null && !moduleTitle.isEmpty()) {
            tipMessage.append(moduleTitle);
            tipMessage.append("中");
        }

        if (rowTitle != null && !rowTitle.isEmpty()) {
            tipMessage.append("【");
            tipMessage.append(rowTitle);
            tipMessage.append("】");
        }

        if (columnTitle != null && !columnTitle.isEmpty()) {
            tipMessage.append("【");
            tipMessage.append(columnTitle);
            tipMessage.append("】");
        }
        tipMessage.append("的数据！");
        return tipMessage.toString();
    }

    /**
     * The row title is ignored, and the module and column titles must match exactly.
     */
    private static boolean isMethodInput(Triple<String, String, String> location) {
        return "同联五项管理自我考核评分(每项1-10分)".equals(location.getFirst()) &&
                "提高方法(至少填两项)".equals(location.getThird());
    }

    /**
     * Only 核心目标量化时间节点 needs the length check, and the list is rebuilt on each call.
     */
    private static boolean isCharNumNeedCheck(Triple<String, String, String> location) {
        List<String> moduleList = new ArrayList<>();
        Collections.addAll(moduleList,
                "核心目标量化时间节点");
        return moduleList.contains(location.getFirst());
    }

    /**
     * Anything Integer.parseInt rejects gives 0, for example "3.5" or "abc".
     */
    public static int formatInt(String originValue) {
        if (originValue == null || originValue.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(originValue);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so "2.345" rounds to 2.35.
     * Unparseable text, "NaN" and "Infinity" leave the result at 0.
     */
    public static double formatDouble(String originValue) {
        double result = 0;
        if (originValue == null || originValue.isEmpty()) {
            return 0.00;
        }
        try {
            result = BigDecimal.valueOf(Double.parseDouble(originValue)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The BigDecimal text keeps two places: "10" / 3 gives "3.33" and "10" / 2 gives "5.00", but a
     * zero divisor gives "0".
     */
    public static String calDivision(String originValue, int divide) {
        if (divide == 0) {
            return String.valueOf(0);
        }
        double sum = formatDouble(originValue);
        return String.valueOf(BigDecimal.valueOf(sum / divide).setScale(2, RoundingMode.HALF_UP));
    }

    public static double subtract(String value1, String value2) {
        // Subtracting BigDecimals built from the rounded strings keeps two-place values exact:
        // "0.3" minus "0.1" gives 0.2, not the double result 0.19999999999999998.
        return new BigDecimal(String.valueOf(formatDouble(value1))).subtract(new BigDecimal(String.valueOf(formatDouble(value2)))).doubleValue();
    }

    /**
     * 返回整数(小数点后为0)或者2位小数(小数点后为两位为0除外)
     */
    public static String formatShown(String originValue) {
        if (originValue != null && !originValue.isEmpty()) {
            if (originValue.contains(".")) {
                String value1 = originValue.substring(0, originValue.indexOf("."));
                // Only the first two digits after the point decide the result: "12.00" and
                // "12.004" give "12", "12.5" gives "12.5", and "12.345" gives "12.35".
                String value2 = originValue.substring(originValue.indexOf(".") + 1, Math.min(originValue.indexOf(".") + 3, originValue.length()));
                if (!"0".equals(value2) && !"00".equals(value2)) {
                    return String.valueOf(formatDouble(originValue));
                }

                return String.valueOf(formatInt(value1));
            }

            return String.valueOf(formatInt(originValue));
        }

        return "0";
    }

    public static AchievementDisplayCell findDisPlayCell(Triple<String, String, String> location, List<MultiCell> currentData) {
        if (location != null && currentData != null) {
            // This is the same text as AchievementDisplayCell.id(): the three titles and "DISPLAY"
            // joined without a separator, with a null title printing as "null".
            String targetId = String.format(Locale.CHINESE, "%s%s%s%s", location.getFirst(), location.getSecond(), location.getThird(), AchievementDisplayCell.ID_SUFFIX);
            for (MultiCell currCell : currentData) {
                if (targetId.equals(currCell.id())) {
                    // The type check skips other kinds of cell that have an equal id. The first
                    // match wins, and null means there is none.
                    if (currCell instanceof AchievementDisplayCell) {
                        return (AchievementDisplayCell) currCell;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the same search as findDisPlayCell and also returns the cell's index in currentData.
     */
    public static Pair<AchievementDisplayCell, Integer> findDisPlayCellWithPosition(Triple<String, String, String> location, List<MultiCell> currentData) {
        if (location != null && currentData != null) {
            String targetId = String.format(Locale.CHINESE, "%s%s%s%s", location.getFirst(), location.getSecond(), location.getThird(), AchievementDisplayCell.ID_SUFFIX);

            for (int i = 0; i < currentData.size(); i++) {
                MultiCell currCell = currentData.get(i);

                if (targetId.equals(currCell.id())) {
                    if (currCell instanceof AchievementDisplayCell) {
                        return new Pair<>((AchievementDisplayCell) currCell, i);
                    }
                }
            }
        }

        return null;
    }

    /**
     * 通过title寻找输入框
     */
    public static AchievementEditCell findEditCell(Triple<String, String, String> location, List<MultiCell> currentData) {
        if (location != null && currentData != null) {
            // Matches AchievementEditCell.id(), which ends in "EDIT".
            String targetId = String.format(Locale.CHINESE, "%s%s%s%s", location.getFirst(), location.getSecond(), location.getThird(), AchievementEditCell.ID_SUFFIX);
            for (MultiCell currCell : currentData) {
                if (targetId.equals(currCell.id())) {
                    if (currCell instanceof AchievementEditCell) {
                        return (AchievementEditCell) currCell;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取固定的模块顺序列表
     */
    public static List<String> getModuleOrderList() {
        // Builds a new list on each call. Cells use indexOf on it as their order(), so a title
        // that is not listed gives -1.
        List<String> result =  new ArrayList<>();
        Collections.addAll(result,
                "日数据",
                "店长个人日数据",
                "团队日数据",
                "综合服务平台数据",
                "核心目标量化时间节点",
                "团队员工点评",
                "团队月数据",
                "月数据",
                "今日工作总结",
                "执行总裁时间圆饼图",
                "同联五项管理自我考核评分(每项1-10分)",
                "蓄粮池(门店昨日数据总和):",
                "蓄水池:",
                "当日行程:"
        );
        return result;
    }

    /**
     * 将今日总结/月目标输入框的数据保存到本地
     */
    public static void saveDirectorCityConclusionTargets(List<MultiCell> mCurrentData) {
        StringBuilder result = new StringBuilder();
        for (MultiCell cell : mCurrentData) {
            if (!(cell instanceof AchievementEditCell)) continue;

            AchievementEditCell editCell = (AchievementEditCell) cell;
            Triple<String, String, String> location = editCell.getLocation();
            String moduleTitle = location.getFirst();

            // Keeps cells whose module title contains "-今日总结" or whose row title is "月目标".
            if (moduleTitle.contains("-今日总结") || "月目标".equals(location.getSecond())) {
                //今日总结/月目标

                String fixedModuleTitle = moduleTitle.substring(moduleTitle.contains("\n")? moduleTitle.indexOf("\n") + 1 : 0, moduleTitle.indexOf("-今日总结"));
                // The title is cut between its first newline (or its start) and "-今日总结", and %S
                // upper-cases it: "x\nsh-今日总结", "月目标", "c" gives "[SH,月目标,c]".
                String key = String.format("[%S,%s,%s]", fixedModuleTitle, location.getSecond(), location.getThird());
                // Each entry is key, content, key, all appended to one string, and a null content
                // appends "null".
                result.append(String.format("%s%s%s", key, editCell.content(), key));
            }
        }

        // The text is written under a key that holds the agent id, so each agent has its own saved
        // text.
        SPUtil.put(String.format("DirectorCityConclusionTarget[%s]", UserInfoUtils.getAgentId(AppApplication.getInstance())), result.toString());
    }

    /**
     * 读取本地保存的月目标数据
     */
    public static String getDirectorCityConclusionTarget(String moduleTitle, String rowTitle) {
        // %S upper-cases the module title, as the save does.
        String key = String.format("[%S,%s,月目标]", moduleTitle, rowTitle);
        String target = SPUtil.getString(String.format("DirectorCityConclusionTarget[%s]", UserInfoUtils.getAgentId(AppApplication.getInstance())), "");
        int index = target.indexOf(key);
        int lastIndex = target.lastIndexOf(key);
        // The key must occur at least twice. With one occurrence, index equals lastIndex and ""
        // comes back; otherwise the method returns the text between the end of the first
        // occurrence and the start of the last.
        if (index != -1 && lastIndex != -1 && lastIndex - index >= 1) {
            return target.substring(index + key.length(), lastIndex);
        }
        return "";
    }
}
