// Stand-in for Banner 1.4 (com.youth.banner, not served): a ViewPager of the images, each shown through the given
// ImageLoader, turning every delay when auto play is on, with a row of dots (unless style 0; styles 3 to 5 add the
// title) at the indicator gravity (5 left, 6 centre, 7 right); a tap reports the page, counted from 1.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout bottom;
    private final LinearLayout dots;
    private final TextView title;
    private final Runnable turn = this::turn;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OnBannerClickListener clickListener;
    private int style = 1;
    private int gravity = 6;
    private boolean autoPlay = true;
    private int delay = 2000;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bottom.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        dots = new LinearLayout(context);
        bottom.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(dots);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> bannerTitles) {
        titles = bannerTitles;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        gravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public Banner start() {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = imageLoader.createImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(i), view);
            int position = i;
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.OnBannerClick(position + 1);
                }
            });
            pages.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        // Styles 2 and 3 also get dots in this stub, while the library shows a page number such as
        // "1/5" for them.
        for (int i = 0; style != 0 && i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        boolean showTitle = style >= 3 && style <= 5;
        title.setVisibility(showTitle ? VISIBLE : GONE);
        bottom.setGravity(Gravity.CENTER_VERTICAL
                | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        showPosition(0);
        removeCallbacks(turn);
        if (autoPlay && pages.size() > 1) {
            postDelayed(turn, delay);
        }
        return this;
    }

    private void turn() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (autoPlay && count > 1) {
            // From the last page this stub scrolls back through every page to the first, while the
            // library loops on to the first page without that rewind.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(turn, delay);
        }
    }

    private void showPosition(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(shape);
        }
        title.setText(position < titles.size() ? titles.get(position) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
