/*
 * A horizontal row of round avatar icons that shows up to three teachers and reports which one was
 * tapped. The constructor builds a fixed pool of image views once, and addTeacher then only
 * changes which of them are visible and what each one loads, so the child count never changes
 * after construction. There are two ways to handle taps. setOnTeacherClickListener installs a
 * gesture detector that maps the tap's x position to a teacher in infoList.
 * setOnItemTeacherClickListener instead attaches a click listener to each of the first six child
 * views.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.R;
import com.wb.baselib.image.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The row is forced horizontal in the three-argument constructor, which the other two constructors
 * chain into, so every x-coordinate test below assumes children are laid out left to right.
 */
public class TeacherLayout extends LinearLayout {

    /**
     * Holds the teachers currently shown, at most three; it is cleared and refilled on every
     * addTeacher call and read by the tap handler.
     */
    private List<ITheacherInfo> infoList = new ArrayList<>();
    /**
     * Number of image views created in initView; views are hidden rather than removed, so this is
     * also the permanent child count.
     */
    private static final int MAX_COUNT = 100;
    private GestureDetector gestureDetector;
    private OnTeacherClickListener onTeacherClickListener;

    public TeacherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView();
    }
    public TeacherLayout(Context context) {
        this(context,null);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView() {
        // Icons are square, 24dp on each side, converted to pixels for the current screen density.
        int width = DensityUtil.dp2px(24);
        int height = width;
        LinearLayout.LayoutParams layoutParams = null;
        for (int i=0;i<MAX_COUNT;i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setRoundMode(1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The first icon gets only a 5dp right margin, and every later icon shares one params
            // object with 5dp on both sides. With no padding this puts icon 0 at 0–24dp and icon 1
            // at 34–58dp.
            if (i>0){
                if (layoutParams==null) {
                    layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
                }
                addView(imageView,layoutParams);
            }else {
                LinearLayout.LayoutParams layoutPara = new LinearLayout.LayoutParams(width, height);
                layoutPara.setMargins(0, 0, DensityUtil.dp2px(5), 0);
                addView(imageView,layoutPara);
            }
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void addTeacher(List<? extends ITheacherInfo> infos) {
            if (infos==null)
                return;
        infoList.clear();
        // Caps the list at three entries, e.g. five teachers keep indexes 0–2; addAll copies the
        // elements, so later changes to the caller's list do not reach infoList.
        if (infos.size()<=3){
            infoList.addAll(infos);
        }else {
            infoList.addAll(infos.subList(0,3));
        }
        notifyDataSetChanged();
    }

    /**
     * Child i is shown and given the avatar of infoList[i] when i is below the list size, and is
     * hidden with GONE otherwise; with two teachers, children 0 and 1 load avatars and the rest
     * collapse.
     */
    private void notifyDataSetChanged() {
        for (int i=0;i<getChildCount();i++){
            View childAt = getChildAt(i);
            if (i<infoList.size()){
                childAt.setVisibility(VISIBLE);
                ITheacherInfo info = infoList.get(i);
                GlideManager.getInstance().setCommonPhoto((ImageView) childAt,R.drawable.headimage,getContext(),info.getAvatar(),false);
            }else {
                childAt.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before the children; when it handles a single tap, the
        // event stops here and is not passed on to super.
        if (gestureDetector!=null){
            if (gestureDetector.onTouchEvent(event)){
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void setOnTeacherClickListener(OnTeacherClickListener onTeacherClickListener) {
        this.onTeacherClickListener = onTeacherClickListener;
        // Making the layout clickable lets it consume the down event, so it keeps getting the rest
        // of the gesture even when no child claims it.
        setClickable(true);
        // The detector is built only once; later calls just replace the listener field, which the
        // gesture callback reads at tap time.
        if (gestureDetector == null){
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    float x = ev.getX();
                    if (infoList.size()>0) {
                        if (TeacherLayout.this.onTeacherClickListener != null) {
                            // find the first shown teacher whose right edge lies past the tap
                            View childAt = getChildAt(infoList.size() - 1);
                            // Taps to the right of the last shown icon are ignored. Taps inside
                            // the row go to the first icon whose right edge lies past x, so a tap
                            // at 28dp, in the gap, selects icon 1, which ends at 58dp.
                            if (childAt != null) {
                                float right = childAt.getX()+childAt.getWidth();
                                if (right>x) {
                                    for (int i=0;i<infoList.size();i++){
                                        View childAtC = getChildAt(i);
                                        float rightC = childAtC.getX() + childAtC.getWidth();
                                        if (rightC>x){
                                            TeacherLayout.this.onTeacherClickListener.onTeacherClick(infoList.get(i));
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Uses per-view click listeners on the first six children instead of the tap detector; each
     * index maps straight into the caller's list, not into infoList.
     */
    public void setOnItemTeacherClickListener(List<? extends ITheacherInfo> teacherInfos, OnTeacherClickListener onTeacherClickListener){
        this.onTeacherClickListener = onTeacherClickListener;
        if (teacherInfos!=null){
            for (int i=0;i<6;i++){
                View childAt = getChildAt(i);
                int position = i;
                if (childAt!=null){
                    childAt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = position;
                            ITheacherInfo info = teacherInfos.get(index);
                            onTeacherClickListener.onTeacherClick(info);
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the teacher chosen by either click mechanism.
     */
    public interface OnTeacherClickListener{
        void onTeacherClick(ITheacherInfo info);
    }
}
