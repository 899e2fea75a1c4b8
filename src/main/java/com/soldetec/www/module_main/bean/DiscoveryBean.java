/*
 * One collapsible group on the discovery page: a title and subtitle for its header, and the child
 * items that ExpandableRecyclerAdapter shows under it through getChildList.
 */
package com.soldetec.www.module_main.bean;

import com.wb.baselib.adapter.ExpandableRecyclerAdapter;

import java.util.List;

/**
 * 发现页的一组（视频包 / 资料包）：标题、副标题和组内条目
 */
public class DiscoveryBean implements ExpandableRecyclerAdapter.ParentItem<DiscoveryItem> {
    private String title;
    private String subTitle;
    private List<DiscoveryItem> childList;

    public DiscoveryBean(String title, String subTitle, List<DiscoveryItem> childList) {
        this.title = title;
        this.subTitle = subTitle;
        this.childList = childList;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public List<DiscoveryItem> getChildList() {
        // Returns the same list object that was passed to the constructor, so later changes to
        // that list appear in the group.
        return childList;
    }
}
