/*
 * Shows live sessions grouped under section titles in a RecyclerView. The constructor hands the
 * map and title list from a LiveMianListData to the grouping base class. Each item row then shows
 * the session title, a play-time range and a cover image. Taps on a row go to a LiveMainCall set
 * through setmCall, which can be set or replaced after construction because the listener reads the
 * field only at click time.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.LiveMainListBean;
import com.soldetec.www.module_course.bean.LiveMianListData;
import com.soldetec.www.module_course.call.LiveMainCall;
import com.soldetec.www.module_course.utils.DateUtils;
import com.soldetec.www.module_course.view.GroupRecyclerAdapter;
import com.wb.baselib.image.GlideManager;

public class ArticleAdapter extends GroupRecyclerAdapter<String,LiveMainListBean> {
    private Context mContext;
    /**
     * Receiver of row taps; while it is null, taps do nothing.
     */
    private LiveMainCall mCall;

    public void setmCall(LiveMainCall mCall) {
        this.mCall = mCall;
    }

    public ArticleAdapter(Context context, LiveMianListData live) {
        super(context);
        this.mContext = context;
        // Groups are loaded once here from the data's map and titles; the base class decides how
        // items map to positions.
        resetGroups(live.getMap(), live.getTitles());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.course_item_list_article, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final LiveMainListBean itemData, int position) {

        final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        articleViewHolder.course_title.setText(itemData.getTitle());
        // The prefix label is followed by the start and end values, each formatted by
        // DateUtils.timesTwo and joined with " - ".
        articleViewHolder.course_time.setText("开播时间" +
                DateUtils.timesTwo(itemData.getStart_play()) + " - " +
                DateUtils.timesTwo(itemData.getEnd_play()));
        // Loads the cover through GlideManager with R.drawable.list_qst as the placeholder image.
        GlideManager.getInstance().setCommonPhoto(articleViewHolder.course_img, R.drawable.list_qst, mContext, itemData.getCourse_cover(), true);
        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        articleViewHolder.live_main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null) return;
                mCall.getLiveMainOb(itemData);
            }
        });

    }


    /**
     * Caches the four views of course_item_list_article so that binding skips findViewById
     * lookups.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView course_title;
        private TextView course_time;
        private ImageView course_img;
        private LinearLayout live_main_ll;


        private ArticleViewHolder(final View itemView) {
            super(itemView);
            course_title = (TextView) itemView.findViewById(R.id.course_title);
            course_time = (TextView) itemView.findViewById(R.id.course_time);
            course_img = (ImageView) itemView.findViewById(R.id.course_img);
            live_main_ll = (LinearLayout) itemView.findViewById(R.id.live_main_ll);
        }
    }
}
