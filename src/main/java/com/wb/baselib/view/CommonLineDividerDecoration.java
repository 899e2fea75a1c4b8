/*
 * The decoration works in two steps: getItemOffsets reserves lineWidth pixels after the item, and
 * onDraw paints a rectangle into exactly that gap, both filtered by hasLine. Widths and paddings
 * are stored in pixels; the Dp setters convert with the context's density. Setters return this for
 * chaining.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：每个条目后留出 lineWidth 的间隔并用 lineColor 画线（默认透明，即只留间隔）。
 * orientation 为 VERTICAL 时线在条目下方，HORIZONTAL 时在条目右侧；drawLast 为 false 时最后一项后面不画。
 */
public class CommonLineDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private final boolean drawLast;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels; 1 by default, used for both the gap and the drawn thickness.
     */
    private int lineWidth = 1;
    /**
     * Insets of the drawn line only; the gap is unaffected. Left and right apply to vertical
     * lists, top and bottom to horizontal ones.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public CommonLineDividerDecoration(Context context, int orientation) {
        this(context, orientation, true);
    }

    public CommonLineDividerDecoration(Context context, int orientation, boolean drawLast) {
        this.context = context;
        this.orientation = orientation;
        this.drawLast = drawLast;
        paint.setColor(Color.TRANSPARENT);
    }

    public CommonLineDividerDecoration setLineWidthDp(int dp) {
        return setLineWidthPx(dp2px(dp));
    }

    public CommonLineDividerDecoration setLineWidthPx(int px) {
        lineWidth = px;
        return this;
    }

    public CommonLineDividerDecoration setLineColor(int color) {
        paint.setColor(color);
        return this;
    }

    public CommonLineDividerDecoration setLinePaddingDp(int left, int top, int right, int bottom) {
        paddingLeft = dp2px(left);
        paddingTop = dp2px(top);
        paddingRight = dp2px(right);
        paddingBottom = dp2px(bottom);
        return this;
    }

    private int dp2px(int dp) {
        // Rounds half up: 1dp at density 1.5 gives 1.5 + 0.5 = 2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean hasLine(View child, RecyclerView parent) {
        if (drawLast) return true;
        int position = parent.getChildAdapterPosition(child);
        // NO_POSITION, such as for a view being removed, gets no line; otherwise every item except
        // the adapter's last one does.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, lineWidth);
        } else {
            outRect.set(0, 0, lineWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Starts below the item's bottom margin, where the reserved gap begins.
                int top = child.getBottom() + lp.bottomMargin;
                // Spans the list's inner width minus the extra side paddings.
                c.drawRect(parent.getPaddingLeft() + paddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - paddingRight, top + lineWidth, paint);
            } else {
                // Same idea turned sideways: the line sits right of the item's right margin.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + paddingTop,
                        left + lineWidth, parent.getHeight() - parent.getPaddingBottom() - paddingBottom, paint);
            }
        }
    }
}
