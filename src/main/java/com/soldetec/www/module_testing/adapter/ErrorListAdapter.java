/*
 * Shows a flattened tree of NodeBean classifications in a ListView and indents each row's icon by
 * its depth level. Tapping a row that has children calls TreeUtils.filterNodeList on the shared
 * list and refreshes, which expands or collapses the node. Tapping a leaf row, or tapping the
 * right arrow on any row, passes the node's classify id and name to the FavoriteThreeCall.
 * isMysave switches the count labels between wrong-answer wording and saved-question wording.
 */
package com.soldetec.www.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.call.FavoriteThreeCall;
import com.soldetec.www.module_testing.utils.TreeUtils;

import java.util.List;

public class ErrorListAdapter extends BaseAdapter {
    /**
     * Held by reference. TreeUtils.filterNodeList changes this same list in place when a node is
     * tapped.
     */
    private List<NodeBean> errorMainDataList;
    private Context mContext;
    /**
     * Optional. Taps that need it return early while it is null.
     */
    private FavoriteThreeCall mCall;
    /**
     * When false, rows show the wrong-answer total and the right-answer count. When true, rows
     * show a plain question total and hide the right count.
     */
    private boolean isMysave = false;

    public ErrorListAdapter(List<NodeBean> errorMainDataList, Context mContext) {
        this.errorMainDataList = errorMainDataList;
        this.mContext = mContext;
    }

    public void setMysave(boolean mysave) {
        isMysave = mysave;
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

        NodeBean itemData = (NodeBean) getItem(position);
        ErrorListHolder mainHolder = null;
        // Listeners are attached only when a row is first inflated. They find the current node
        // through the tag at click time, so recycled rows need no new listeners.
        if (null == convertView) {
            mainHolder = new ErrorListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_errorlist_item,
                    null);
            mainHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            mainHolder.right = (ImageView) convertView.findViewById(R.id.right);
            mainHolder.bq = (TextView) convertView.findViewById(R.id.bq);
            mainHolder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            mainHolder.right_count_tv = (TextView) convertView.findViewById(R.id.right_count_tv);
            mainHolder.fgx_v = convertView.findViewById(R.id.fgx_v);
            convertView.setTag(mainHolder);

            // Both listeners get the row's root view, not the view that was clicked, so each can
            // read the holder stored on the row.
            convertView.setOnClickListener(new NodeOnClickListener(convertView));
            mainHolder.right.setOnClickListener(new NodeOnClickListener(convertView));
        } else {
            mainHolder = (ErrorListHolder) convertView.getTag();
        }

        mainHolder.bq.setText(itemData.getClassIfBean().getName());

        //按层级缩进图标
        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 30 pixels per depth level: a level-2 node gets a 60-pixel left margin, and a top-level
        // node gets none.
        int margin=itemData.getDeepLevel() * 30;
        lp.setMargins(margin, 0, 0, 0);
        mainHolder.icon.setLayoutParams(lp);



        // The separator shows only on top-level rows.
        if (itemData.getDeepLevel() == 0) {
            mainHolder.fgx_v.setVisibility(View.VISIBLE);
        } else {
            mainHolder.fgx_v.setVisibility(View.GONE);
        }

        // A leaf shows the yd icon. A node with children shows the reduce or add icon, depending
        // on whether it is expanded.
        if (itemData.getChildCount() == 0) {
            mainHolder.icon.setImageResource(R.drawable.yd);
            mainHolder.right.setVisibility(View.VISIBLE);
        } else {
            mainHolder.icon.setVisibility(View.VISIBLE);
            mainHolder.right.setVisibility(View.VISIBLE);
            if (itemData.isExpand()) {
                mainHolder.icon.setImageResource(R.drawable.public_reduce);

            } else {
                mainHolder.icon.setImageResource(R.drawable.public_add);

            }
        }

        if(!isMysave) {
            mainHolder.count_tv.setText("共" + itemData.getClassIfBean().getCount() + "道错题");
            mainHolder.right_count_tv.setText("已做对" + itemData.getClassIfBean().getRight_count() + "道");
        }else{
            mainHolder.count_tv.setText("共" + itemData.getClassIfBean().getCount() + "道题");
            mainHolder.right_count_tv.setVisibility(View.GONE);
        }


        // Re-tagged on every bind, so a recycled row always points the click listener at the node
        // it now shows.
        mainHolder.right.setTag(itemData);

        return convertView;
    }


    /**
     * 写一个view构造器持有者
     */
    class ErrorListHolder {
        View fgx_v;
        private ImageView icon;
        private ImageView right;
        private TextView bq;
        private TextView count_tv;
        private TextView right_count_tv;
    }

    class NodeOnClickListener implements View.OnClickListener {
        private View mView;

        public NodeOnClickListener(View view) {
            mView = view;
        }

        @Override
        public void onClick(View v) {
            // The holder comes from the row's tag, and the node comes from the right arrow's tag
            // set in getView.
            ErrorListHolder viewHolder = (ErrorListHolder) mView.getTag();
            NodeBean node = (NodeBean) viewHolder.right.getTag();
            // The right arrow jumps straight to the node's data, whether or not the node has
            // children.
            if (v.getId() == R.id.right) {//直接跳转到三级
                if (null == mCall) {
                    return;
                }
                mCall.getThreeData( node.getClassIfBean().getClassify_id(),node.getClassIfBean().getName());
            } else {
                //判断是否有子节点
                if (node.getChildCount() > 0) {
                    //展开或收起,刷新列表
                    TreeUtils.filterNodeList(errorMainDataList, node);

                    // The list has been changed in place, so the adapter must redraw it.
                    ErrorListAdapter.this.notifyDataSetChanged();
                } else {
                    //直接跳转到下一节
                    if (null == mCall) {
                        return;
                    }
                    mCall.getThreeData( node.getClassIfBean().getClassify_id(),node.getClassIfBean().getName());
                }
            }
        }
    }

    public void setmCall(FavoriteThreeCall mCall) {
        this.mCall = mCall;
    }
}
