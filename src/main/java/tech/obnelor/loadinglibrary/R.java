package tech.obnelor.loadinglibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 空视图图标
         */
        public static final int emptyDrawable = 2130968988;
        /**
         * 空视图文字提示
         */
        public static final int emptyText = 2130968989;
        /**
         * 默认空视图布局
         */
        public static final int emptyView = 2130968990;
        /**
         * 错误视图图标
         */
        public static final int errorDrawable = 2130969001;
        /**
         * 错误视图文字提示
         */
        public static final int errorText = 2130969008;
        /**
         * 默认错误视图布局
         */
        public static final int errorView = 2130969011;
        /**
         * 加载视图的动画效果
         */
        public static final int loadingAnimator = 2130969280;
        /**
         * 加载视图背景
         */
        public static final int loadingBackground = 2130969281;
        /**
         * 加载视图的进度图标
         */
        public static final int loadingProgressDrawable = 2130969282;
        /**
         * 默认加载视图布局
         */
        public static final int loadingView = 2130969283;
        public static final int retryLoadAlways = 2130969548;
        public static final int showLoadingDebug = 2130969598;

        private attr() {
        }
    }

    /**
     * Drawable resources
     */
    public static final class drawable {
        /**
         * 空数据提示图标
         */
        public static final int icon_empty = 2131231313;

        /**
         * 加载失败时提示图标
         */
        public static final int icon_failure = 2131231317;

        private drawable() {
        }
    }

    public static final class id {
        public static final int empty_img = 2131362413;

        public static final int empty_text = 2131362415;

        public static final int failure_img = 2131362458;

        public static final int failure_text = 2131362459;

        private id() {
        }
    }

    public static final class layout {
        /**
         * 空数据提示视图布局文件
         */
        public static final int empty_view = 2131558652;

        /**
         * 错误提示视图布局文件
         */
        public static final int failure_view = 2131558653;

        private layout() {
        }
    }

    public static final class string {
        public static final int content_empty = 2131886373;
        public static final int fetch_data_failure = 2131886407;

        private string() {
        }
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int LoadingLayout_emptyDrawable = 0;

        public static final int LoadingLayout_emptyText = 1;

        public static final int LoadingLayout_emptyView = 2;

        public static final int LoadingLayout_errorDrawable = 3;

        public static final int LoadingLayout_errorText = 4;

        public static final int LoadingLayout_errorView = 5;

        public static final int LoadingLayout_loadingAnimator = 6;

        public static final int LoadingLayout_loadingBackground = 7;

        public static final int LoadingLayout_loadingProgressDrawable = 8;

        public static final int LoadingLayout_loadingView = 9;

        public static final int LoadingLayout_retryLoadAlways = 10;
        public static final int LoadingLayout_showLoadingDebug = 11;
        public static final int[] LoadingLayout = new int[]{2130968988, 2130968989, 2130968990, 2130969001, 2130969008, 2130969011, 2130969280, 2130969281, 2130969282, 2130969283, 2130969548, 2130969598};
    }
}
