package com.wb.baselib.jptabbar.badgeview;

/**
 * 可显示角标（未读提示）的控件，拖拽消失时交给 DragDismissDelegate
 */
public interface Badgeable {
}
