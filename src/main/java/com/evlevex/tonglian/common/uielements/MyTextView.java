/*
 * Text view whose setSpecifiedTextsColor shows a string with every occurrence of a given word
 * coloured, by placing a foreground colour span over each match. A null text clears the view.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以给文字中指定的词单独设置颜色的TextView（搜索结果里标出关键字）
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示text，并把其中每一处specifiedText设为color色
     */
    public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The length check is required. indexOf of an empty string matches at the search start, so
        // the loop below would never advance. A null or empty keyword therefore shows the text
        // uncoloured.
        if (specifiedText != null && specifiedText.length() > 0) {
            int start = text.indexOf(specifiedText);
            while (start >= 0) {
                int end = start + specifiedText.length();
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching on from the end of each match keeps matches from overlapping. In
                // "aaa", the keyword "aa" is coloured once, at 0-2.
                start = text.indexOf(specifiedText, end);
            }
        }
        setText(builder);
    }
}
