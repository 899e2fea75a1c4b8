/*
 * Lists classes from the fragment arguments in a ListView and plays a chapter when its row is
 * tapped. It matches ForCourseFragment step for step, except that it uses MyHaveClassListBean and
 * gives CourseListView mode 2. The restored list, its Gson JSON copy and the adapter are all kept
 * as fields. Rows with play_type 4 get a toast. Other rows ask CourseOutTokenPresenter for a
 * token, and the token reaches VideoPlayHelper through SuccessBjyToken. Loading and message
 * callbacks from the presenter map to the base class dialog and toast helpers.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CourseListView;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.MyHaveClassListBean;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.helper.VideoPlayHelper;

import java.util.ArrayList;
import java.util.List;

public class HaveCourseFragment extends MvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {
    private ListView listView;
    private List<MyHaveClassListBean> myHaveClassListData;
    private CourseListView courseListView;
    /**
     * The JSON text built from myHaveClassListData that the adapter was created from; it is not
     * rebuilt if the list changes.
     */
    private String json;

    public static HaveCourseFragment newInstance(List<MyHaveClassListBean> myHaveClassListData) {
        HaveCourseFragment haveCourseFragment = new HaveCourseFragment();
        Bundle args = new Bundle();
        // Only an ArrayList of Parcelable beans passes this cast; any other List type fails with
        // ClassCastException.
        args.putParcelableArrayList("myHaveClassListData", (ArrayList<? extends Parcelable>) myHaveClassListData);
        haveCourseFragment.setArguments(args);
        return haveCourseFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_list);
        // Field copy of the arguments: the click listener reads play_type and chapter_id from it
        // by row position.
        myHaveClassListData = getArguments().getParcelableArrayList("myHaveClassListData");

        listView = (ListView) getViewById(R.id.listview);
        Gson gson = new Gson();
        // Serializing with the explicit TypeToken keeps the MyHaveClassListBean element type in
        // the JSON sent to the adapter.
        json = gson.toJson(myHaveClassListData, new TypeToken<List<MyHaveClassListBean>>() {
        }.getType());
        // Mode 2 marks this list for CourseListView, as opposed to the 1 used by
        // ForCourseFragment.
        courseListView = new CourseListView(getContext(), json, 2);
        listView.setAdapter(courseListView);
        // The listener is attached last because it needs both listView and the restored list.
        setListener();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes myHaveClassListData, so adapter rows and list entries
                // must stay aligned.
                int play_type = myHaveClassListData.get(position).getPlay_type();//4代表停播
                if (play_type == 4) {
                    showShortToast("已停播");
                } else {
                    // Converts the chapter id to a String and requests a token; false and null are
                    // the isLxStudy and bean values for this request.
                    mPresenter.getBjyToken(myHaveClassListData.get(position).getChapter_id() + "", false,null);
                }
            }
        });
    }

    @Override
    public void SuccessBjyToken(BjyTokenData successData, boolean isLxStudy, CourseInfoChildData bean) {
        VideoPlayHelper.handleTokenData(getContext(),successData,isLxStudy);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
