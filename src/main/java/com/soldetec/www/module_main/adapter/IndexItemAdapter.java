/*
 * Backs a home-page ListView that always has exactly two rows when any IndexBean is present: row 0
 * is an image banner and row 1 is a nested list of courses. getView takes its data from the first
 * IndexBean on every call. getItemViewType returns the position, so each row has its own view type
 * and a recycled view is only handed back to the row that built it. Tapping a banner slide opens
 * its URL in FinestWebView. Tapping a course routes to the course detail screen with that course's
 * id.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexBannerData;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.utils.ScreenUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.utils.phone.PhoneUtils;
import com.wb.baselib.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据都适配器
 */
public class IndexItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Only element 0 is ever read, so extra beans in a list passed to the second constructor are
     * not shown.
     */
    private List<IndexBean> indexBeans;
    /**
     * Set by the single-bean constructor and overwritten with indexBeans.get(0) at the start of
     * each getView call. The banner and course-list code reads it from here.
     */
    private   IndexBean indexBean;

    public IndexItemAdapter(Context mContext, IndexBean indexBean) {
        this.mContext = mContext;
        this.indexBean = indexBean;
        this.indexBeans = new ArrayList<>();
        this.indexBeans.add(indexBean);
    }

    public IndexItemAdapter(Context mContext, List<IndexBean> indexBeans) {
        this.mContext = mContext;
        this.indexBeans = indexBeans;
    }

    @Override
    public int getCount() {

        // An empty list gives no rows. Otherwise the count is fixed at 2, one per view type, no
        // matter how many beans or courses there are.
        if (indexBeans.size()==0){
            return 0;
        }
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The position doubles as the view type: 0 is the banner and 1 is the course list. This
        // must stay within getViewTypeCount, which is 2.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Runs before either row builder, so both rows come from the same, first bean.
        indexBean=indexBeans.get(0);
        int itemType = getItemViewType(position);
        View view = convertView;
        switch (itemType) {
            case 0:// 轮播图
                view = getTopView(convertView, position);
                break;
            case 1:// 所有课程listview
                view = getCourseListView(convertView, position);
                break;
            default:
                break;
        }
        return view;
    }

    private  View getTopView(View convertView, int position) {
        // ViewHolder 复用
        IndexTopViewHolder holder = null;
        if (convertView == null) {
            holder = new IndexTopViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.main_indexitem_banner_item, null);
            holder.banner =  convertView.findViewById(R.id.index_top_tb);
            convertView.setTag(holder);
        } else {
            holder = (IndexTopViewHolder) convertView.getTag();
        }
        //获取数据

        List<String> titles = new ArrayList<>();
        // Collects one caption per banner entry, in the same order as the images passed to
        // setImages.
        for (int j = 0; j < indexBean.getBanner().size(); j++) {
            titles.add(indexBean.getBanner().get(j).getTitle());
        }
        // The banner keeps a 10 dp margin on each side, and its height is 0.411 of the remaining
        // width. For example, on a 1080 px screen where 10 dp is 30 px: (1080 − 60) × 0.411 =
        // 419.22, cast to 419 px.
        int sx = DensityUtil.dp2px(10);
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (
                (ScreenUtils.getScreenWidth() - (sx * 2)) * 0.411)
        );
        layoutParams.leftMargin = sx;
        layoutParams.rightMargin = sx;
        holder.banner.setLayoutParams(layoutParams);
        holder.banner.setBannerStyle(1);

        holder.banner.setImageLoader(new GlideImageLoader());
        holder.banner.setImages(indexBean.getBanner());
        holder.banner.setBannerTitles(titles);
        holder.banner.setBannerAnimation(Transformer.DepthPage);
        holder.banner.isAutoPlay(true);
        holder.banner.setDelayTime(3000);
        holder.banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        holder.banner.start();
        holder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Read from indexBean when the click happens, not when the listener is bound.
                List<IndexBannerData> bannerData= indexBean.getBanner();
                // 回调的位置从1开始
                int mPos=position - 1;
                // A slide with an empty URL does nothing when tapped.
                if (StringUtils.isEmpty(bannerData.get(mPos).getUrl())){
                    return;
                }

                new FinestWebView.Builder(mContext)
                        .titleDefault("正在加载...")
                        .updateTitleFromHtml(true)
                        .toolbarScrollFlags(5)
                        .iconDefaultColorRes(R.color.white)
                        .showIconMenu(false)
                        .titleSizeRes(R.dimen.title2)
                        .webViewJavaScriptEnabled( true )
                        .progressBarHeight( PhoneUtils.newInstance().dip2px(mContext, 3) )
                        .progressBarColorRes( R.color.white )
                        .titleColorRes( R.color.white )
                        .toolbarColorRes( R.color.common_bg )
                        .statusBarColorRes( R.color.common_bg )
                        .backPressToClose(false)
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                                R.anim.slide_left_in, R.anim.slide_right_out)
                        .showUrl(false)
                        .show(indexBean.getBanner().get(mPos).getUrl());

            }
        });
        return convertView;
    }

    /**
     * 创建下面所有课程列表的listview
     *
     * @param convertView 复用的View
     * @param position // 位置
     */
    private  View getCourseListView(View convertView, int position) {
        // ViewHolder 复用
        IndexCourseListViewHolder holder = null;
        if (convertView == null) {
            holder = new IndexCourseListViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.public_mlistview, null);
            // The nested list, its padding and its divider-free setup are created once per
            // inflated row and reused through the tag.
            holder.myListView = (MyListView) convertView.
                    findViewById(R.id.p_mlv);
            holder.myListView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
            // With clipping off, the 10 dp top and bottom padding stays inside the scrolled area
            // instead of cutting off content.
            holder.myListView.setClipToPadding(false);
            convertView.setTag(holder);
        } else {
            holder = (IndexCourseListViewHolder) convertView.getTag();
        }
        //获取数据
        IndexItemBottomAdapter itemBottomAdapter = new IndexItemBottomAdapter(mContext, indexBean.getCourse_list());
        // 使用数据
        holder.myListView.setAdapter(itemBottomAdapter);
        holder.myListView.setDivider(null);
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // IndexItemBottomAdapter.getItem returns the course at that position, which is why
                // this cast holds.
                IndexCourseListData indexCourseListData = (IndexCourseListData) parent.getItemAtPosition(position);
                // Opens the route registered as "/course/info", passing the tapped course's id
                // under the key course_id.
                ARouter.getInstance().build("/course/info").withString("course_id", indexCourseListData.getId()).navigation();
            }
        });
        return convertView;
    }

    /**
     * 下面所有课程
     */
    class IndexCourseListViewHolder {
        MyListView myListView;// ListView
    }

    class IndexTopViewHolder {
        Banner banner;//轮播
    }

}
