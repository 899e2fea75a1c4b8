/*
 * Binds calendar course entries to list rows, each showing the course title, the live time joined
 * to the lesson title, and a button whose label and colour follow the live status. Status 2
 * without playback is folded into status 3 before the switch, so the raw status and the playback
 * flag together give four button states. A host registers an OnCourseLisenter to receive the bound
 * position when a row's button is tapped. clearAll empties the item list held by the base adapter.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.wb.baselib.adapter.CommonRecyclerAdapter;

public class LearnCalendarAdapter extends CommonRecyclerAdapter<CalendarCourseBean, LearnCalendarAdapter.ViewHolder> {

    /**
     * Single listener for button taps; it is null until setOnCourseLisenter is called, and taps
     * then do nothing.
     */
    private OnCourseLisenter courseLisenter;

    public LearnCalendarAdapter(Context context) {
        super(context);

    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.main_recycler_calendar_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, final CalendarCourseBean calendarCourse, final int position) {
        int liveStatus = calendarCourse.getLiveStatus();
//        0 未开始
//        1 直播中
//        2 已结束有回放
//        3 已结束无回放
        if (liveStatus == 2 && calendarCourse.getIsPlayback() != 1) {
            // An ended session counts as replayable only when getIsPlayback is exactly 1; for
            // example, status 2 with playback 0 is shown as state 3.
            liveStatus = 3;//没有回放
        }
        String state;
        // Grey background for states that cannot be entered (0 and 3), red for 1 and 2; a status
        // outside 0 to 3 leaves the button as the recycled holder last showed it.
        switch (liveStatus) {
            case 0:
                state = "尚未开始";
                viewHolder.button.setText(state);
                viewHolder.button.setBackgroundResource(R.drawable.main_btn_calendar_grey);
                break;

            case 1:
                state = "进入教室";
                viewHolder.button.setText(state);
                viewHolder.button.setBackgroundResource(R.drawable.main_btn_calendar_red);
                break;
            case 2:
                state = "查看回放";
                viewHolder.button.setText(state);
                viewHolder.button.setBackgroundResource(R.drawable.main_btn_calendar_red);
                break;
            case 3:
                state = "暂无回放";
                viewHolder.button.setText(state);
                viewHolder.button.setBackgroundResource(R.drawable.main_btn_calendar_grey);
                break;
        }

        // The trailing space separates time and lesson title, so "19:00" and "Lesson 3" become
        // "19:00 Lesson 3".
        String time = calendarCourse.getLiveTime()+" ";
        String content = calendarCourse.getTitle();

        //课程标题
        viewHolder.courseTitle.setText(calendarCourse.getCourseTitle());
        //时间  章节
        viewHolder.courseTimeAndChapter.setText(time + content);
        // The listener captures the position at bind time and replaces any listener set by an
        // earlier bind of this holder.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseLisenter != null) {
                    courseLisenter.vedioClick(position);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView courseTitle,
                courseTimeAndChapter;
        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            courseTitle = (TextView) itemView.findViewById(R.id.tv_course_title);
            courseTimeAndChapter = (TextView) itemView.findViewById(R.id.tv_time_and_chapter);
            button = (Button) itemView.findViewById(R.id.btn);
        }
    }

    public interface OnCourseLisenter {
        void vedioClick(int position);
    }

    public void setOnCourseLisenter(OnCourseLisenter lisenter) {
        this.courseLisenter = lisenter;
    }

    /**
     * Notifies only when something was removed, so clearing an already empty list triggers no
     * redraw.
     */
    public void clearAll(){
        if (mItems.size()>0){
            mItems.clear();
            this.notifyDataSetChanged();
        }
    }
}
