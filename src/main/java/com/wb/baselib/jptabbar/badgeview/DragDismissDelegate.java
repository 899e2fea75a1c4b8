/*
 * Callback that receives the Badgeable whose badge a drag has dismissed.
 */
package com.wb.baselib.jptabbar.badgeview;

/**
 * 控制拖拽消失的接口代理
 */
public interface DragDismissDelegate {
     void onDismiss(Badgeable badgeable);
}
