/*
 * Holder for one help or agreement page; getHelpInfo returns null when help_info was absent, so
 * check it before reading title or content.
 */
package com.wb.baselib.bean;

/**
 * 帮助中心 / 隐私协议 {help_info: {title, content}}
 */
public class UserHelpBean {
    private HelpInfo help_info;

    public HelpInfo getHelpInfo() {
        return help_info;
    }

    public static class HelpInfo {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
