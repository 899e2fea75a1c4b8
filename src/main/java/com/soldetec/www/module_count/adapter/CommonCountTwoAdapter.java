/*
 * Lists one row per QuesBean, each with a title taken from the bean's type and a grid of its
 * questions drawn by QuestionAdapter. Tapping a grid cell uses ARouter to open
 * "/analisys/commonanalisys" with type "3", the report id given at construction and the tapped
 * question's id. Widgets are cached in a holder on the view's tag, so only the first bind of a
 * view inflates the layout.
 */
package com.soldetec.www.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_count.R;
import com.soldetec.www.module_count.bean.QuesBean;
import com.soldetec.www.module_count.bean.QuesData;
import com.soldetec.www.module_count.utils.StrUtils;
import com.wb.baselib.view.MyGrideView;

import java.util.List;

public class CommonCountTwoAdapter extends BaseAdapter {
    private List<QuesBean> quesBeanList;
    private Context mContext;
    private String reportId;
    public CommonCountTwoAdapter(List<QuesBean> quesBeanList, Context mContext,String reportId){
        this.quesBeanList=quesBeanList;
        this.mContext=mContext;
        this.reportId=reportId;
    }
    @Override
    public int getCount() {
        return quesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return quesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final QuesBean quesBean=(QuesBean) getItem(position);
        CommonCountTwoItemHolder holder=null;
        if (convertView == null) {
            holder = new CommonCountTwoItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_topitem_item, null);
            holder.mgv=(MyGrideView) convertView.findViewById(R.id.mgv);
            holder.title=(TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (CommonCountTwoItemHolder) convertView.getTag();
        }

        // The grid adapter and click listener are replaced on every bind, because a recycled row
        // may last have shown another QuesBean.
        holder.mgv.setAdapter(new QuestionAdapter(quesBean.getData(),mContext));
        holder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's own adapter, so it is the QuesData of the tapped
                // cell; this position parameter hides the outer row position.
                QuesData data=(QuesData)parent.getItemAtPosition(position);
                ARouter.getInstance().build("/analisys/commonanalisys").withString("type","3").withString("reId",reportId).withString("ques_id",data.getQues_id()).navigation();
            }
        });
        // The type must be an integer string, or parseInt throws; StrUtils turns the number into
        // the title text.
        holder.title.setText(StrUtils.Instance().getTestTypeStr(Integer.parseInt(quesBean.getType())));
        return convertView;
    }

    class CommonCountTwoItemHolder{
        MyGrideView mgv;
        TextView title;
    }
}
