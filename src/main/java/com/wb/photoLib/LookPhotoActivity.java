/*
 * Shows a swipeable full-screen gallery of image strings passed in the launching intent, starting
 * at a requested page and showing a position counter. onCreate reads the "IMAGE_TAG" list, the
 * "PAGE_TYPE" flag and the "PAGE_NO" index from the intent. It then attaches a PagerAdapter that
 * builds one ImageView per page, and a page-change listener that refreshes the counter through
 * showPage. The images list is set before the adapter is attached, and the adapter, the listener
 * and showPage all read it.
 */
package com.wb.photoLib;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.wb.baselib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看：左右滑动浏览 IMAGE_TAG 中的图片（网址或本地路径），从第 PAGE_NO 张开始，顶部显示 当前/总数，点图片关闭。
 * PAGE_TYPE 为 0 时是本地图片路径，为 1（默认）时是网络图片。
 */
public class LookPhotoActivity extends AppCompatActivity {

    private List<String> images;
    private TextView pageText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_look_photo);
        // The cast is unchecked. A missing extra gives null, which is replaced below by an empty
        // list, so getCount returns 0 and showPage still works.
        images = (List<String>) getIntent().getSerializableExtra("IMAGE_TAG");
        if (images == null) {
            images = new ArrayList<>();
        }
        // Only an explicit 0 selects local files. A missing extra defaults to 1, so the strings
        // are loaded as network addresses.
        final boolean local = getIntent().getIntExtra("PAGE_TYPE", 1) == 0;
        pageText = findViewById(R.id.photo_page_tv);
        ViewPager viewPager = findViewById(R.id.photo_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new ImageView is built for each position, and tapping any page closes the
                // activity.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                String image = images.get(position);
                if (local) {
                    // Local mode wraps the string in a File, so Glide loads it from disk instead
                    // of treating it as a URL.
                    Glide.with(LookPhotoActivity.this).load(new File(image)).into(imageView);
                } else {
                    Glide.with(LookPhotoActivity.this).load(image).into(imageView);
                }
                // The view itself is the key object: isViewFromObject compares by identity, and
                // destroyItem removes this same view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int pageNo = getIntent().getIntExtra("PAGE_NO", 0);
        viewPager.setCurrentItem(pageNo);
        // The counter is set directly because the listener only reports page changes, and the
        // start page (for example 0) may already be the current item.
        showPage(pageNo);
    }

    private void showPage(int position) {
        // The position is zero-based, so index 2 of 5 images is shown as 3 and 5 through the
        // base_photo_page format string.
        pageText.setText(getString(R.string.base_photo_page, position + 1, images.size()));
    }
}
