/*
 * Shows a classification tree as a flat list of NodeBean rows, one per visible node, where depth,
 * child count and expand state come from each node. Each row shows the node's name, its count, an
 * accuracy text and a progress bar parsed from that text. A tap on a node with children calls
 * TreeUtils.filterNodeList on the shared list and refreshes, which changes which rows appear. A
 * tap on the right arrow, or on a node with no children, hands the node's classify_id and name to
 * the FavoriteThreeCall set through setmCall.
 */
package com.soldetec.www.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.call.FavoriteThreeCall;
import com.soldetec.www.module_testing.utils.TreeUtils;

import java.util.List;

public class SectionListAdapter extends BaseAdapter {
    private List<NodeBean> errorMainDataList;
    private Context mContext;
    /**
     * Stays null until setmCall is called; while null, taps that would call it do nothing.
     */
    private FavoriteThreeCall mCall;
    public SectionListAdapter(List<NodeBean> errorMainDataList, Context mContext) {
        this.errorMainDataList = errorMainDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return errorMainDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return errorMainDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorListHolder errorListHolder;
        NodeBean bean= (NodeBean) getItem(position);
        if(convertView==null){
            errorListHolder=new ErrorListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.test_section_item,null);
            errorListHolder.icon=convertView.findViewById(R.id.icon);
            errorListHolder.right=convertView.findViewById(R.id.right);
            errorListHolder.bq=convertView.findViewById(R.id.bq);
            errorListHolder.count_tv=convertView.findViewById(R.id.count_tv);
            errorListHolder.right_count_tv=convertView.findViewById(R.id.right_count_tv);
            errorListHolder.fgx_v=convertView.findViewById(R.id.fgx_v);
            errorListHolder.progress=convertView.findViewById(R.id.progress);
            // Click listeners are attached only when a view is inflated; they find the current
            // node at click time through the holder, so recycled rows still report the node they
            // show now.
            convertView.setTag(errorListHolder);
            //组件点击事件
            convertView.setOnClickListener(new NodeOnClickListener(convertView));
            //向右边的箭头也需要添加点击事件
            errorListHolder.right.setOnClickListener(new NodeOnClickListener(convertView));
        }else {
            errorListHolder= (ErrorListHolder) convertView.getTag();
        }
        errorListHolder.bq.setText(bean.getClassIfBean().getName());
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //动态设置左边的图标
        layoutParams.setMargins(bean.getDeepLevel() * 30, 0, 0, 0);
        errorListHolder.icon.setLayoutParams(layoutParams);
        // Only top-level nodes (depth 0) show the divider view.
        if(bean.getDeepLevel()==0){
            errorListHolder.fgx_v.setVisibility(View.VISIBLE);
        }else {
            errorListHolder.fgx_v.setVisibility(View.GONE);
        }
        // A node with no children gets the yd icon; a node with children shows the reduce icon
        // when expanded and the add icon when collapsed.
        if(bean.getChildCount()==0){
            errorListHolder.icon.setImageResource(R.drawable.yd);
            errorListHolder.right.setVisibility(View.VISIBLE);
        }else {
            errorListHolder.icon.setVisibility(View.VISIBLE);
            errorListHolder.right.setVisibility(View.VISIBLE);
            if(bean.isExpand()){
                errorListHolder.icon.setImageResource(R.drawable.public_reduce);
            }else {
                errorListHolder.icon.setImageResource(R.drawable.public_add);
            }
        }
        // getCount returns a String, so this sets text rather than a resource id.
        errorListHolder.count_tv.setText(bean.getClassIfBean().getCount());
        errorListHolder.right_count_tv.setText("正确率"+bean.getClassIfBean().getRight_count());
        // Stores the bound node on the arrow view; NodeOnClickListener reads it back from here, so
        // this must be set on every bind.
        errorListHolder.right.setTag(bean);
        errorListHolder.progress.setMax(100);
        // right_count must be a whole number with an optional percent sign, e.g. "75%" becomes
        // progress 75 of 100; anything else makes parseInt throw.
        errorListHolder.progress.setProgress(Integer.parseInt(bean.getClassIfBean().getRight_count().replace("%","")));
        return convertView;
    }

    class  ErrorListHolder{
        private ImageView icon,right;
        private TextView bq,count_tv,right_count_tv;
        View fgx_v;
        ProgressBar progress;
    }
    /**
     * Shared by the row and its arrow; it keeps the row view so both can reach the same holder.
     */
    class NodeOnClickListener implements View.OnClickListener {
        private View mView;

        public NodeOnClickListener(View mView) {
            this.mView = mView;
        }

        @Override
        public void onClick(View v) {
            ErrorListHolder errorListHolder = (ErrorListHolder) mView.getTag();
            //获取这个item的内容
            NodeBean node = (NodeBean) errorListHolder.right.getTag();
            // The arrow always goes to the callback, even for nodes with children; only a row tap
            // expands or collapses.
            if (v.getId() == R.id.right) {
                if(mCall==null){
                    return;
                }
                mCall.getThreeData(node.getClassIfBean().getClassify_id(),node.getClassIfBean().getName());
            } else {
                if (node.getChildCount() > 0) {
                    //当前孩子的个数>0，过滤需要隐藏的集合
                    TreeUtils.filterNodeList(errorMainDataList, node);
                    notifyDataSetChanged();
                } else {
                    if(mCall==null){
                        return;
                    }
                    mCall.getThreeData(node.getClassIfBean().getClassify_id(),node.getClassIfBean().getName());
                }

            }
        }
    }

    /**
     * Should be set before the user taps, since the listeners read mCall only when a click
     * happens.
     */
    public void setmCall(FavoriteThreeCall mCall) {
        this.mCall = mCall;
    }
}
