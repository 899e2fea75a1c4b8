/*
 * Adapts one of two JSON course lists for a ListView, chosen by typeData. A typeData of 1 parses
 * the JSON as MyForClassListBean items into data, and 2 parses it as MyHaveClassListBean items
 * into datas. getCount, getItem and getView all branch on the same flag, so only the list that
 * matches typeData is read. Both kinds share one row layout showing a play-status label, the
 * title, and month_day with times.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.MyForClassListBean;
import com.soldetec.www.module_course.bean.MyHaveClassListBean;

import java.util.List;

public class CourseListView extends BaseAdapter {

    private Context mContext;
    /*执行是1,预约是2*/
    private int typeData;
    /**
     * Filled only when typeData is 1; otherwise it stays null.
     */
    private List<MyForClassListBean> data;
    /**
     * Filled only when typeData is 2; otherwise it stays null.
     */
    private List<MyHaveClassListBean> datas;

    public CourseListView(Context context, String json, int typeData) {
        super();
        this.mContext = context;
        this.typeData = typeData;
        getJson(json, typeData);
    }

    /**
     * Gson parses the whole array at once and throws on malformed JSON. Nothing here notifies the
     * adapter, so callers that reload through this method after display must do that themselves.
     */
    public void getJson(String json, int typeData) {
        if (typeData == 1) {
            Gson gson = new Gson();
            data = gson.fromJson(json, new TypeToken<List<MyForClassListBean>>() {
            }.getType());
        } else if (typeData == 2) {
            Gson gson = new Gson();
            datas = gson.fromJson(json, new TypeToken<List<MyHaveClassListBean>>() {
            }.getType());
        }
    }

    @Override
    public int getCount() {
        // Any typeData other than 1 reads datas.
        if (typeData == 1) {
            if (data.isEmpty()) {
                return 0;
            } else {
                return data.size();
            }
        } else {
            if (datas.isEmpty()) {
                return 0;
            } else {
                return datas.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        if (typeData == 1) {
            return data.get(i);
        } else {
            return datas.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View contentView = null;
        ViewHolder viewHolder = null;
        if (typeData == 1) {//当前执行课程
            if (view == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(mContext).inflate(R.layout.course_item_fragment, null);
                viewHolder.type = contentView.findViewById(R.id.course_type);
                viewHolder.title = contentView.findViewById(R.id.course_class);
                viewHolder.time = contentView.findViewById(R.id.course_time);
                contentView.setTag(viewHolder);
            } else {
                contentView = view;
                viewHolder = (ViewHolder) contentView.getTag();
            }

            // The status label is set first, then the title and the time, which is month_day and
            // times joined by one space.
            playType(data.get(i).getPlay_type(), viewHolder);
            viewHolder.title.setText(data.get(i).getTitle());
            viewHolder.time.setText(data.get(i).getMonth_day() + " " + data.get(i).getTimes());

        } else if (typeData == 2) {//预约课程
            if (view == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(mContext).inflate(R.layout.course_item_fragment, null);
                viewHolder.type = contentView.findViewById(R.id.course_type);
                viewHolder.title = contentView.findViewById(R.id.course_class);
                viewHolder.time = contentView.findViewById(R.id.course_time);
                contentView.setTag(viewHolder);
            } else {
                contentView = view;
                viewHolder = (ViewHolder) contentView.getTag();
            }
            playType(datas.get(i).getPlay_type(), viewHolder);

            viewHolder.title.setText(datas.get(i).getTitle());
            viewHolder.time.setText(datas.get(i).getMonth_day() + " " + datas.get(i).getTimes());

        } else {
            // For any other typeData, the given view is returned unchanged and nothing is bound.
            contentView = view;
        }
        return contentView;
    }

    /**
     * Maps play_type 1 to not started, 2 to live, 3 to replay and 4 to stopped; any other value
     * leaves the label text untouched.
     */
    private void playType(int playType, ViewHolder viewHolder) {
        if (playType == 1) {
            viewHolder.type.setText("[未开始]");
        } else if (playType == 2) {
            viewHolder.type.setText("[直播中]");
        } else if (playType == 3) {
            viewHolder.type.setText("[回放]");
        } else if (playType == 4) {
            viewHolder.type.setText("[已停播]");
        }
    }

    /**
     * Caches the three text views of course_item_fragment in the row's tag.
     */
    class ViewHolder {
        TextView type;
        TextView title;
        TextView time;
    }
}
