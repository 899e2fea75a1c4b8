/*
 * Adds equal spacing around RecyclerView items for linear, grid and staggered grid layouts. It is
 * built fluently starting at create: setSpace converts dp to pixels once, setLayoutManagerType
 * picks the branch, and setHeadItemCount shifts positions so header rows are kept apart from
 * content. For grid-like types the span count is read from the attached layout manager on each
 * call. The chosen type must match the RecyclerView's actual layout manager, because
 * getItemOffsets casts it without checking.
 */
package com.soldetec.www.module_main.adapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：RView装饰类
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels, already converted from dp by setSpace.
     */
    private int space;
    private boolean includeEdge = true;//是否包含边缘距离，视情况而定
    /**
     * Affects only the leading edge of the first linear item, and only when includeEdge is also
     * true.
     */
    private boolean includeFirst = true;
    /**
     * Holds one of the three type constants; it defaults to 0, so an unset type uses the linear
     * branch.
     */
    private int layoutManager;
    /**
     * For grid and staggered types, getItemOffsets overwrites this before use, so a value from
     * setSpanCount does not reach those branches.
     */
    private int spanCount;
    private int headItemCount;//头布局个数

    public static final int LINEARLAYOUT = 0;
    public static final int GRIDLAYOUT = 1;
    public static final int STAGGEREDGRIDLAYOUT = 2;

    /**
     * Source-retained marker placed on setLayoutManagerType's parameter; it does not limit which
     * int values are accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutManager {
        int type() default 0;
    }


    private int topBottom;
    private int leftRight;

    /**
     * Private, so instances come from create.
     */
    private SpaceItemDecoration() {

    }

    public SpaceItemDecoration setIncludeFirst(boolean includeFirst) {
        this.includeFirst = includeFirst;
        return this;
    }

    public static SpaceItemDecoration create() {
        return new SpaceItemDecoration();
    }

    public SpaceItemDecoration setLayoutManagerType(@LayoutManager int type) {
        this.layoutManager = type;
        return this;
    }

    public SpaceItemDecoration setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public SpaceItemDecoration setHeadItemCount(int count) {
        this.headItemCount = count;
        return this;
    }

    public SpaceItemDecoration setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    /**
     * Stores pixels; for example, setSpace(8) on a display with density 2.0 stores 16.
     */
    public SpaceItemDecoration setSpace(int space) {
        this.space = dp2px(space);
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // A type other than the three constants adds no offsets.
        switch (layoutManager) {
            case GRIDLAYOUT:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                // Taking the span count from the layout manager on every call picks up later span
                // changes.
                spanCount = gridLayoutManager.getSpanCount();
                setNGridLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            case LINEARLAYOUT:
                setLinearLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            case STAGGEREDGRIDLAYOUT:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                spanCount = staggeredGridLayoutManager.getSpanCount();
                setNGridLayoutSpaceItemDecoration(outRect, view, parent, state);
                break;
            default:
                break;
        }


    }


    /**
     * GridLayoutManager
     */
    private void setNGridLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With headers present, only adapter position 0 returns before any offsets are set.
        int pos = parent.getChildAdapterPosition(view) - headItemCount;//获得排除头部后的坐标
        if (headItemCount != 0 && pos == -headItemCount) return;//第一个头布局不设间距
        // Column index of the item within its row.
        int mod = pos % spanCount;//排除头部之外的第几个

        if (includeEdge) {//包含边缘 头布局除外
            // Edge shares give every column the same total inset and every gap the full space;
            // with spanCount 3 and space 30, left/right are 30/10, 20/20 and 10/30, so each inner
            // gap is 10+20 = 30.
            outRect.left = space - (mod * space) / spanCount;
            outRect.right = (mod + 1) * space / spanCount;
            if (pos < spanCount) {
                outRect.top = space;//顶部只有第一行设置
            }
            outRect.bottom = space;
        } else {//不包含
            // Without edges the outer sides get 0: with spanCount 3 and space 30, left/right are
            // 0/20, 10/10 and 20/0, giving gaps of 30 and equal item widths.
            outRect.left = mod * space / spanCount;
            outRect.right = space - (mod + 1) * space / spanCount;
            if (pos >= spanCount) {//第二行及以后，top开始生效
                outRect.top = space;
            }
        }

    }


    /**
     * 线性布局
     */
    private void setLinearLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {//线性垂直滑动
            int pos = parent.getChildAdapterPosition(view) - headItemCount;//获得排除头部后的坐标
            if (headItemCount != 0 && pos < 0) {//如果是头布局
                return;
            }
            outRect.left = 0;
            outRect.right = 0;
            // The last row, found by comparing its layout position with the item count, gets a
            // bottom gap only with includeEdge; every other row gets space below, so each gap
            // between rows equals space.
            if (parent.getChildLayoutPosition(view) == layoutManager.getItemCount() - 1) {//最后一项
                if (includeEdge) {
                    outRect.bottom = space;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                outRect.bottom = space;
            }


            // The first content item after the headers gets top space only when includeEdge and
            // includeFirst are both true.
            if (pos == 0) {//第一项
                if (includeEdge && includeFirst) {
                    outRect.top = space;
                } else {
                    outRect.top = 0;
                }

            } else {
                outRect.top = 0;
            }

        } else {                                                            //线性水平滑动
            // Horizontal lists put each gap on the item's right and decide the last item's right
            // and the first item's left as the vertical branch does; header items are not skipped
            // here.
            outRect.top = 0;
            outRect.bottom = 0;

            if (parent.getChildLayoutPosition(view) == layoutManager.getItemCount() - 1) {
                if (includeEdge) {
                    outRect.right = space;
                } else {
                    outRect.right = 0;
                }
            } else {
                outRect.right = space;
            }

            if (parent.getChildLayoutPosition(view) == 0) {
                if (includeEdge && includeFirst) {
                    outRect.left = space;
                } else {
                    outRect.left = 0;
                }
            } else {
                outRect.left = 0;
            }

        }
    }


    /**
     * 网格布局
     */
    private void setGridLayoutSpaceItemDecoration(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalCount = layoutManager.getItemCount();//获取总的子控件的个数
        int spanCount = layoutManager.getSpanCount();//获取一行上的Item数量
        int over = totalCount % spanCount;         //最后一行item的数量
        int positon = parent.getChildAdapterPosition(view); //获取当前子控件的下标

        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {

            if (over != 0) {
                if (positon > totalCount - over - 1)  //最后一行
                {
                    outRect.bottom = topBottom;
                }
            } else {
                if (positon > totalCount - layoutManager.getSpanCount() - 1)  //最后一行
                {
                    outRect.bottom = topBottom;
                }
            }
            int direction = ((positon + 1 - headItemCount) % layoutManager.getSpanCount());
            outRect.top = topBottom;
            outRect.left = leftRight / 2;
            outRect.right = leftRight / 2;
        } else {
            if (over != 0) {
                if (positon > totalCount - over - 1)  //最后一行
                {
                    outRect.right = leftRight;
                }
            } else {
                if (positon > totalCount - layoutManager.getSpanCount() - 1)  //最后一行
                {
                    outRect.right = leftRight;
                }
            }
            if ((positon + 1) % layoutManager.getSpanCount() == 0)   //第positon项是否为最后一列Item
            {
                outRect.bottom = topBottom;                   //设置底部间距
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }

    /**
     * dp2px
     *
     * @param dpValue dp
     * @return px
     */
    public static int dp2px(float dpValue) {
        // Converts with the system display metrics and truncates to int; 10dp at density 1.5 gives
        // 15, and 3dp at 1.5 gives 4 (4.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());

    }
}
