/*
 * Maps a subject code from 1 to 4 (chemistry, physics, English, math) onto its icon drawable in a
 * given ImageView.
 */
package com.soldetec.www.module_main.helper;

import android.widget.ImageView;

import com.soldetec.www.module_main.R;

/**
 *  课程分类了类别 的帮助类
 */

public class CourseClassifyHelper {

    private static final int CHEMISTRY = 1; //化学
    private static final int PHYSICAL = 2; //物理
    private static final int ENGLISH = 3; //英语
    private static final int MATHEMATICS = 4; //数学



    /**
     * 设置课程学科的图标
     * @param type
     * @param imageView
     */
    public static void setCourseTypeImg(int type, ImageView imageView){
        // A code outside 1 to 4 matches no case and there is no default branch. For example, type
        // 5 or 0 leaves the ImageView showing whatever image it already had.
        switch (type){
            case CHEMISTRY:
                imageView.setImageResource(R.drawable.main_icon_chemistry);
                break;
            case PHYSICAL:
                imageView.setImageResource(R.drawable.main_icon_physics);
                break;
            case ENGLISH:
                imageView.setImageResource(R.drawable.main_icon_english);
                break;
            case MATHEMATICS:
                imageView.setImageResource(R.drawable.main_icon_math);
                break;
        }
    }
}
