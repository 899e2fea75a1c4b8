package com.soldetec.www.module_testing.utils;

import com.soldetec.www.module_testing.bean.NodeBean;

import java.util.List;

/** Expands and collapses a node of a tree shown as a flat list. */
public class TreeUtils {

    /** Flips the node's expand state: puts its children right after it, or takes out all its shown descendants. */
    public static void filterNodeList(List<NodeBean> visible, NodeBean clicked) {
        int at = visible.indexOf(clicked);
        if (clicked.isExpand()) {
            while (at + 1 < visible.size() && visible.get(at + 1).getDeepLevel() > clicked.getDeepLevel()) {
                visible.get(at + 1).setExpand(false);
                visible.remove(at + 1);
            }
        } else {
            visible.addAll(at + 1, clicked.getChildren());
        }
        clicked.setExpand(!clicked.isExpand());
    }
}
