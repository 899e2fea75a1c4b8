/*
 * Shows a list of course comments passed in through the fragment arguments, with an empty view
 * when there are none, and sends like toggles to the server. onCreateViewLazy and refresh both
 * read the list back from the arguments and then either show the empty view or build the adapter
 * through initAdapter. A like click first checks login on the host CourseInfoActivity, updates the
 * row at once, then submits the change on an IO thread and only logs the outcome.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CommentAdapter;
import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.mvp.module.CourseInfoModule;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends LazyFragment {

    private View emptyView;
    private CommentAdapter mAdapter;

    private RecyclerView recyclerView;

    /**
     * The comments list is cast to ArrayList to fit the bundle, so the caller must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static CommentFragment newInstance(List<CommentsBean> comments,boolean showTopRate) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("comments", (ArrayList<? extends Parcelable>) comments);
        bundle.putBoolean("showTopRate",showTopRate);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    private List<CommentsBean> commentsBeans;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_comment_layout);
        commentsBeans = getArguments().getParcelableArrayList("comments");
        emptyView = getViewById(R.id.empty_view);
        // A missing list becomes an empty one, so the size check and the adapter never see null.
        if(commentsBeans == null){
            commentsBeans = new ArrayList<>();
        }
        if(commentsBeans.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
            initAdapter();
        }
    }

    /**
     * Builds the adapter only once; later calls find mAdapter set and change nothing, which leaves
     * refresh to push new data.
     */
    private void initAdapter(){
        if(mAdapter == null) {
            recyclerView = getViewById(R.id.recyclerView);
            mAdapter = new CommentAdapter(getActivity(),getArguments().getBoolean("showTopRate"));
            mAdapter.addAll(commentsBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLikeClickListner(new CommentAdapter.OnLikeClickListener() {
                @Override
                public void onLikeClick(CommentsBean commentsBean, int pos, boolean isLike) {
                    // The host must be a CourseInfoActivity, because the cast throws otherwise; if
                    // the login check fails, the click is dropped without changing the row.
                    if(!((CourseInfoActivity)mActivity).checkLogin()){
                        return;
                    }
                    // The row is updated before the request is sent, and neither the result nor a
                    // failure reverts it; both are only logged.
                    mAdapter.updateClick(pos, isLike);
                    // A like is sent as code 1 and an unlike as 2; subscribeOn moves the request
                    // off the main thread.
                    new CourseInfoModule().submitClick(commentsBean.getId(), isLike ? 1 : 2).subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Result>() {
                                @Override
                                public void accept(Result result) throws Exception {
                                    Log.d("CommentFragment","click result code" + result.getStatus());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.e("CommentFragment","click failed", throwable);
                                }
                            });
                }
            });
        }
    }

    public void refresh(){
        // Does nothing until isInit is set, since emptyView and the adapter are only created in
        // onCreateViewLazy.
        if (!isInit) return;
        commentsBeans = getArguments().getParcelableArrayList("comments");
        if(commentsBeans == null){
            commentsBeans = new ArrayList<>();
        }
        if(commentsBeans.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
            initAdapter();
            mAdapter.addAll(commentsBeans,true);
        }
    }


    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
