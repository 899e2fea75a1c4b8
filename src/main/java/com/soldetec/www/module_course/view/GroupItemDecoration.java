/*
 * Draws group headers for lists whose adapter is a GroupRecyclerAdapter. getItemOffsets leaves a
 * gap above each item that starts a group, and onDraw paints a grey band with the group's text
 * into that gap, so both methods depend on the same mHeight. With any other adapter it adds no
 * space and draws nothing.
 */
package com.soldetec.www.module_course.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 在每组第一条之上画出组标题 (GroupRecyclerAdapter 的组)
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mBackground = new Paint();
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeight;

    public GroupItemDecoration() {
        mBackground.setColor(Color.parseColor("#F0F0F0"));
        mText.setColor(Color.parseColor("#333333"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // mHeight is recomputed from screen density on every offset pass. For example, 32dp at
        // density 3.0 gives 96px and a text size of 43.2px. onDraw relies on this having already
        // run.
        mHeight = Math.round(32 * parent.getResources().getDisplayMetrics().density);
        mText.setTextSize(mHeight * 0.45f);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && parent.getAdapter() instanceof GroupRecyclerAdapter
                && ((GroupRecyclerAdapter<?, ?>) parent.getAdapter()).isGroupStart(position)) {
            outRect.top = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof GroupRecyclerAdapter)) return;
        GroupRecyclerAdapter<?, ?> adapter = (GroupRecyclerAdapter<?, ?>) parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !adapter.isGroupStart(position)) continue;
            int bottom = child.getTop();
            // The band runs from mHeight above the child's top down to that top, which is the gap
            // reserved in getItemOffsets, and stays inside the horizontal padding.
            c.drawRect(parent.getPaddingLeft(), bottom - mHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBackground);
            // The text starts half a band height to the right of the left padding, with its
            // baseline 0.3 of the band height above the child. The label comes from the group's
            // String.valueOf.
            c.drawText(String.valueOf(adapter.getGroup(position)), parent.getPaddingLeft() + mHeight / 2f, bottom - mHeight * 0.3f, mText);
        }
    }
}
