/*
 * Binds course comments into RecyclerView rows: avatar, name, text, star grade, like icon and
 * count, and creation date. The showTopRate flag, fixed at construction, switches between two
 * arrangements of the same row. With the flag set, the like button is shown and the date goes into
 * the data field. Without it, the like button is hidden, the date goes into the separate time
 * field, and the data field shows the comment's title. Like taps are reported to an
 * OnLikeClickListener with the requested new state, and updateClick applies such a change to the
 * stored item and redraws that row.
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
import com.soldetec.www.module_course.bean.CommentsBean;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.view.MyRatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentAdapter extends BaseRecyclerAdapter<CommentsBean> {

    private final Context mContext;
    private OnLikeClickListener mOnLikeClickListener;
    /**
     * Fixed for the adapter's lifetime; it selects the branch at the end of onBindViewHolder.
     */
    private final boolean showTopRate;

    public CommentAdapter(Context context, boolean showTopRate) {
        super(context);
        this.mContext = context;
        this.showTopRate = showTopRate;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(mInflater.inflate(R.layout.course_comment_item, null));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final CommentsBean itemData, final int position) {

        final CommentHolder commenHold = (CommentHolder) holder;

        // The avatar is loaded rounded, with R.drawable.headimage as the placeholder.
        GlideManager.getInstance().setGlideRoundTransImage(commenHold.imageView, R.drawable.headimage, mContext, itemData.getAvatar());

        commenHold.name.setText(itemData.getUserName());
        commenHold.content.setText(itemData.getContent());
        // The grade arrives as a string and is parsed to a float star value.
        commenHold.mRatingBar.setStar(Float.parseFloat(itemData.getGrade()));
        // An is_click of 1 shows the liked icon; any other value shows the unliked one.
        commenHold.likeIv.setImageResource(itemData.getIs_click() == 1 ? R.drawable.course_like_click : R.drawable.course_like_unclick);
        commenHold.likeTv.setText(String.valueOf(itemData.getClick_num()));

        commenHold.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched again at click time, so the current is_click is read rather
                // than the value seen at bind time.
                CommentsBean commentsBean = getItem(position);
                int isclick = commentsBean.getIs_click();
                // Flips 0 to 1 and 1 to 0. For example, an is_click of 0 gives a click of 1, so
                // isLike is true and the listener is asked to like.
                int click = 1 - isclick;//相反
                if (mOnLikeClickListener != null) {
                    mOnLikeClickListener.onLikeClick(commentsBean, position, click == 1);
                }
            }
        });

        if (!showTopRate) {
            commenHold.likeLayout.setVisibility(View.GONE);
            showDate(itemData, commenHold.commentTimeTv);
            commenHold.data.setText(itemData.getTitle());
        } else {
            showDate(itemData, commenHold.data);
        }

    }

    private void showDate(CommentsBean itemData, TextView timeTv) {
        try {
            // created_at holds seconds, and appending three zeros turns it into milliseconds for
            // java.util.Date; for example, "1600000000" becomes "1600000000000".
            String s = itemData.getCreated_at() + "000";
            timeTv.setText(getStrTime(s));
        } catch (NumberFormatException e) {
            Logger.e(e);
            timeTv.setText(itemData.getCreated_at());
        }
    }

    /**
     * Applies a like or unlike locally: is_click becomes 1 or 0 and click_num moves by one. For
     * example, 5 likes with isClick true gives 6. Only that row is then rebound.
     */
    public void updateClick(int position, boolean isClick) {
        CommentsBean item = getItem(position);
        int num = item.getClick_num();
        item.setIs_click(isClick ? 1 : 0);
        num = isClick ? ++num : --num;
        item.setClick_num(num);
        notifyItemChanged(position);
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView data;
        TextView content;
        MyRatingBar mRatingBar;
        TextView likeTv;
        ImageView likeIv;
        LinearLayout likeLayout;
        private TextView commentTimeTv;

        public CommentHolder(View itemView) {
            super(itemView);
            // Explicit params are set because the row is inflated with a null parent, which leaves
            // the view without RecyclerView layout params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView = (ImageView) itemView.findViewById(R.id.comment_image);
            name = (TextView) itemView.findViewById(R.id.comment_name);
            data = (TextView) itemView.findViewById(R.id.comment_data);
            content = (TextView) itemView.findViewById(R.id.comment_content);
            mRatingBar = (MyRatingBar) itemView.findViewById(R.id.mRatingBar);
            likeTv = (TextView) itemView.findViewById(R.id.tv_like);
            likeIv = (ImageView) itemView.findViewById(R.id.iv_like);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            commentTimeTv = itemView.findViewById(R.id.tv_comment_time);
            // The rating bar is display only.
            mRatingBar.setClickable(false);
        }
    }

    public void setOnLikeClickListner(OnLikeClickListener listener) {
        this.mOnLikeClickListener = listener;
    }

    /**
     * isLike is the state the user asks for, which is the opposite of the item's current is_click.
     */
    public interface OnLikeClickListener {
        void onLikeClick(CommentsBean itemData, int position, boolean isLike);
    }

    /*
     * 将时间戳转换为时间
     */
    public String getStrTime(String cc_time) {

        // Formats a millisecond string as year-month-day. Non-numeric input makes Long.valueOf
        // throw NumberFormatException, which showDate catches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date(Long.valueOf(cc_time));
        String format = sdf.format(date);
        return format;
    }
}
