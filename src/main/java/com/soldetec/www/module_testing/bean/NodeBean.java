/*
 * Builds an expandable tree from the top down. Constructing a node with a parent appends it to
 * that parent's children, so each parent must exist before its children. TreeUtils reads each
 * node's expand flag and depth to show or hide its children.
 */
package com.soldetec.www.module_testing.bean;

import java.util.ArrayList;
import java.util.List;

/** A node of an expandable classify tree; a node made with a parent becomes that parent's child. */
public class NodeBean {
    private final NodeBean parent;
    private final ClassIfBean classIfBean;
    private final List<NodeBean> children = new ArrayList<>();
    private boolean expand;

    public NodeBean(NodeBean parent, ClassIfBean data) {
        this.parent = parent;
        this.classIfBean = data;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public ClassIfBean getClassIfBean() {
        return classIfBean;
    }

    public int getDeepLevel() {
        // Walks up the parent chain: a root is 0, its child 1, and a grandchild 2.
        return parent == null ? 0 : parent.getDeepLevel() + 1;
    }

    public int getChildCount() {
        return children.size();
    }

    public List<NodeBean> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
