// Stand-in for imgsel's ISListConfig (com.yuyh.library.imgsel, not served): the picker screen's settings. The
// stand-in picker has no camera entry, so needCamera changes nothing.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * Carries the picker's settings through the Intent as a Serializable extra; each Builder setter
 * writes straight into one instance, and build() hands back that same instance rather than a copy.
 */
public class ISListConfig implements Serializable {

    public boolean multiSelect = true;
    public boolean rememberSelected = true;
    public int maxNum = 9;
    public int btnBgColor = 0xFF333333;
    public int btnTextColor = 0xFFFFFFFF;
    public int statusBarColor;
    public String title = "";
    public int titleColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFF333333;

    public static class Builder {

        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
