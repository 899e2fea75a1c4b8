/*
 * Feeds a ListView with question rows, optionally interleaved with answer rows, from two lists
 * given at construction. When the answer list is present, getItemViewType marks odd positions as
 * answers and even ones as questions, and getView maps both back to list indexes by halving the
 * position. Without that list, every row is a question at its own index. getViewTypeCount declares
 * two layouts, so recycled views return only to rows of the same type and each branch can trust
 * the holder class in the tag.
 */
package com.soldetec.www.module_usering.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.SolveBean;
import com.soldetec.www.module_usering.bean.UnSolveBean;
import com.soldetec.www.module_usering.fragment.UnSolveFragment;

import java.util.ArrayList;

public class SolveAdapter extends BaseAdapter {
    private Fragment fragment;

    private ArrayList<SolveBean> solveList;
    private ArrayList<UnSolveBean> unSolvelist;
    /**
     * These values must stay within 0 to getViewTypeCount()-1, because the ListView uses them as
     * indexes into its recycler.
     */
    private static final int TYPE_SOLVE = 0;
    private static final int TYPE_UNSOLVE = 1;

    public SolveAdapter(Fragment f, ArrayList<SolveBean> s, ArrayList<UnSolveBean> u) {
        fragment = f;
        this.solveList = s;
        this.unSolvelist = u;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (solveList != null) {
            // Example: with an answer list, positions 0, 1, 2 and 3 give question, answer,
            // question, answer.
            if (position % 2 == 1) {
                return TYPE_SOLVE;
            }
        }
        return TYPE_UNSOLVE;
    }

    @Override
    public int getCount() {
        // The count is the question list's size alone, or the sum of both sizes when both lists
        // are set.
        if (solveList == null && unSolvelist != null) {
            return unSolvelist.size();
        } else if (solveList != null && unSolvelist != null) {
            return solveList.size() + unSolvelist.size();
        } else {
            return 10;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_UNSOLVE) {
            UnSolveViewHodler unSolveHodler;
            if (convertView == null) {
                unSolveHodler = new UnSolveViewHodler();
                // Inflation uses the host fragment's activity, so the fragment must be attached
                // when rows are built.
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.user_item_fragment_unsolve, null);
                unSolveHodler.data = (TextView) convertView.findViewById(R.id.unsolve_tv_data);
                unSolveHodler.test = (TextView) convertView.findViewById(R.id.unsolve_tv_test);
                unSolveHodler.question = (TextView) convertView.findViewById(R.id.unsolve_tv_question);
                unSolveHodler.course = (TextView) convertView.findViewById(R.id.unsolve_tv_course);
                unSolveHodler.fxkoala = (TextView) convertView.findViewById(R.id.unsolve_tv_fxkoala);
                unSolveHodler.line = convertView.findViewById(R.id.view_line);
                convertView.setTag(unSolveHodler);
            } else {
                unSolveHodler = (UnSolveViewHodler) convertView.getTag();
            }
            // The class comparison is exact, so subclasses of UnSolveFragment keep the line.
            if (fragment.getClass() == UnSolveFragment.class) {
                unSolveHodler.line.setVisibility(View.GONE);
            }
            // Example: with answers interleaved, position 4 reads question index 2, and position
            // 5, an answer row, reads answer index 2 below.
            int unSolveIndex = solveList != null ? position / 2 : position;
            unSolveHodler.data.setText(unSolvelist.get(unSolveIndex).getData());
            unSolveHodler.question.setText(unSolvelist.get(unSolveIndex).getQuestion());
            unSolveHodler.course.setText(unSolvelist.get(unSolveIndex).getCourse());
            unSolveHodler.fxkoala.setText(unSolvelist.get(unSolveIndex).getFxkoala());
        }
        // The type was computed once above, so only one of the two branches runs for a given
        // position.
        if (type == TYPE_SOLVE) {
            SolveViewHodler solveViewHodler;
            if (convertView == null) {
                solveViewHodler = new SolveViewHodler();
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.user_item_fragment_solve, null);
                solveViewHodler.icon = (ImageView) convertView.findViewById(R.id.solve_iv_icon);
                solveViewHodler.name = (TextView) convertView.findViewById(R.id.solve_tv_name);
                solveViewHodler.date = (TextView) convertView.findViewById(R.id.solve_tv_date);
                solveViewHodler.answer = (TextView) convertView.findViewById(R.id.solve_tv_answer);
                convertView.setTag(solveViewHodler);
            } else {
                solveViewHodler = (SolveViewHodler) convertView.getTag();
            }
            solveViewHodler.name.setText(solveList.get(position / 2).getTeacherName());
            solveViewHodler.date.setText(solveList.get(position / 2).getDate());
            solveViewHodler.answer.setText(solveList.get(position / 2).getContent());
        }

        return convertView;
    }

    class UnSolveViewHodler {
        TextView data, test, question, course, fxkoala;
        View line;
    }

    class SolveViewHodler {
        TextView name, date, answer;
        ImageView icon;
    }
}
