/*
 * Builds one styled string piece by piece and sets it on a TextView; the adders return the same
 * instance, so calls chain.
 */
package com.wb.baselib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带颜色的文字
 */
public class SpanUtil {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpanUtil create() {
        return new SpanUtil();
    }

    public SpanUtil addSection(String text) {
        builder.append(text);
        return this;
    }

    public SpanUtil addForeColorSection(String text, int color) {
        // Start is taken before appending, so the span covers only the new text: "ab" plus "cd"
        // colours 2 to 4.
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void showIn(TextView textView) {
        textView.setText(builder);
    }
}
