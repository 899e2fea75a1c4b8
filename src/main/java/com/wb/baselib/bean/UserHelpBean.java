package com.wb.baselib.bean;

/**
 * 帮助中心 / 隐私协议 {helpInfo: {title, content}}
 */
public class UserHelpBean {
    private HelpInfo helpInfo;

    public HelpInfo getHelpInfo() {
        return helpInfo;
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
