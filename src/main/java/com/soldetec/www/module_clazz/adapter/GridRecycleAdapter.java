/*
 * Grid adapter that shows one of three file lists of a HomeWorkInfoBean as images, chosen by the
 * type passed in: 1 for homework files, 2 for student files, 3 for teacher files. Binding loads
 * each image through GlideManager and attaches one of two click handlers. PDF homework files go to
 * the caller's MyItemClickListener, and every other cell opens LookPhotoActivity on a list of
 * image URLs. The same type value drives onBindViewHolder, getItemCount and the click handler, so
 * all three read the same list.
 */
package com.soldetec.www.module_clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.bean.HomeworkFileBean;
import com.soldetec.www.module_clazz.bean.StudentFileBean;
import com.soldetec.www.module_clazz.bean.TeacherFileBean;
import com.wb.baselib.image.GlideManager;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridRecycleAdapter extends RecyclerView.Adapter<GridRecycleAdapter.ViewHolder> {

    /**
     * Its width is read each time a ViewHolder is created, to size the image cells.
     */
    private GridLayoutManager gridLayoutManager;
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    private HomeWorkInfoBean homeWorkInfoBean;
    private int type;//type: 1 作业文件, 2 学生文件, 3 老师文件

    public GridRecycleAdapter(Context mContext, HomeWorkInfoBean homeWorkInfoBean, GridLayoutManager gridLayoutManager, int type) {
        this.mContext = mContext;
        this.homeWorkInfoBean = homeWorkInfoBean;
        this.gridLayoutManager = gridLayoutManager;
        this.type = type;
    }

    @Override
    public GridRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.clazz_item_grid, null);

        GridRecycleAdapter.ViewHolder vh = new GridRecycleAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GridRecycleAdapter.ViewHolder holder, int position) {

        if (type == 1) {
            HomeworkFileBean homeworkFileBean = homeWorkInfoBean.getHomework_file().get(position);
            // Only homework files are split on the extension at bind time. An exact "pdf" gets a
            // fixed icon and the item listener; any other extension gets its pc_upload image and
            // the photo viewer.
            if (homeworkFileBean.getExt().equals("pdf")) {
                holder.textView.setVisibility(View.INVISIBLE);
                holder.imageView.setImageResource(R.drawable.clazz_pdf_default);
                setListener(holder, homeworkFileBean, position);
            } else {
                holder.textView.setVisibility(View.INVISIBLE);
                GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.course, mContext, homeworkFileBean.getPc_upload(), true);
                setListener(holder, homeWorkInfoBean, position, type);
            }
        } else if (type == 2) {
            StudentFileBean studentFileBean = homeWorkInfoBean.getStudent_file().get(position);
            // Student and teacher cells load the thumbnail URL, but the viewer opened on tap is
            // built from the pc_upload URLs.
            GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.course, mContext, studentFileBean.getThumbnail(), true);
            setListener(holder, homeWorkInfoBean, position, type);
        } else if (type == 3) {
            TeacherFileBean teacherFileBean = homeWorkInfoBean.getTeacher_file().get(position);
            holder.textView.setVisibility(View.INVISIBLE);
            GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.course, mContext, teacherFileBean.getThumbnail(), true);
            setListener(holder, homeWorkInfoBean, position, type);
        }
    }

    /**
     * Reads mItemClickListener when the tap happens rather than at bind time, so a listener set
     * after the rows are bound still receives the click; nothing happens if none is set.
     */
    private void setListener(ViewHolder holder, HomeworkFileBean homeworkFileBean, int position) {
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            private MyItemClickListener mListener;

            @Override
            public void onClick(View v) {
                this.mListener = mItemClickListener;
                if (mListener != null) {
                    mListener.onItemClick(v, position, homeworkFileBean);
                }
            }
        });
    }

    /**
     * Builds the image list from every non-PDF entry of the list matching type, and converts the
     * adapter position into an index into that shorter list.
     */
    private void setListener(ViewHolder holder, HomeWorkInfoBean homeWorkInfoBean, int position, int type) {
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pageNo = position;
                List<String> list = new ArrayList<>();
                if (type == 1) {
                    List<HomeworkFileBean> homeworkFileBeanList = homeWorkInfoBean.getHomework_file();
                    // num counts the PDFs met so far; when i reaches the clicked position, pageNo
                    // becomes position minus that count. For files jpg, pdf, png and a click on
                    // position 2, the list is [jpg, png] and num is 1, so pageNo is 2 - 1 = 1, the
                    // png.
                    int num = 0;
                    for (int i = 0; i < homeworkFileBeanList.size(); i++) {
                        if (!homeworkFileBeanList.get(i).getExt().equals("pdf")) {
                            list.add(homeworkFileBeanList.get(i).getPc_upload());
                        } else {
                            num++;
                        }
                        if (i == position) {
                            pageNo = position - num;
                        }
                    }
                } else if (type == 2) {
                    List<StudentFileBean> studentFileBeanList = homeWorkInfoBean.getStudent_file();
                    // Each PDF before the clicked position lowers pageNo by one, which gives the
                    // same mapping as the type 1 loop: for pdf, jpg, png and position 2, pageNo
                    // goes from 2 to 1.
                    for (int i = 0; i < studentFileBeanList.size(); i++) {
                        if (!studentFileBeanList.get(i).getExt().equals("pdf")) {
                            list.add(studentFileBeanList.get(i).getPc_upload());
                        } else if (i < position) {
                            pageNo--;
                        }
                    }
                } else if (type == 3) {
                    List<TeacherFileBean> teacherFileBeanList = homeWorkInfoBean.getTeacher_file();
                    for (int i = 0; i < teacherFileBeanList.size(); i++) {
                        if (!teacherFileBeanList.get(i).getExt().equals("pdf")) {
                            list.add(teacherFileBeanList.get(i).getPc_upload());
                        } else if (i < position) {
                            pageNo--;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.setClass(mContext, LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", pageNo);//下标,从0开始
                intent.putExtra("PAGE_TYPE", 1);
                intent.putExtra("IMAGE_TAG", (Serializable) list);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list selected by type, and 0 for any other type value. The
        // selected list must be non-null.
        int num = 0;
        if (type == 1) {
            num = homeWorkInfoBean.getHomework_file().isEmpty() ? 0 : homeWorkInfoBean.getHomework_file().size();
        } else if (type == 2) {
            num = homeWorkInfoBean.getStudent_file().isEmpty() ? 0 : homeWorkInfoBean.getStudent_file().size();
        } else if (type == 3) {
            num = homeWorkInfoBean.getTeacher_file().isEmpty() ? 0 : homeWorkInfoBean.getTeacher_file().size();
        }
        return num;
    }

    public void setItemClickListener(MyItemClickListener item) {
        this.mItemClickListener = item;
    }

    /**
     * Callback for taps on PDF homework cells; it receives the cell's position and its file bean.
     */
    public interface MyItemClickListener {
        public void onItemClick(View v, int position, HomeworkFileBean homeworkFileBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.clazz_image);
            textView = (TextView) v.findViewById(R.id.clazz_image_text);
            //设置高度
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The cell height is a third of the grid's current width minus the left padding. For
            // example, 900 px wide with 12 px padding gives 288 px. A holder built before the grid
            // is measured uses the width seen at that moment.
            layoutParams.height = gridLayoutManager.getWidth() / 3 - imageView.getPaddingLeft();
            imageView.setLayoutParams(layoutParams);
        }
    }
}
