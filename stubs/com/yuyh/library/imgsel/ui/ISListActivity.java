// Stand-in for imgsel's picker screen (com.yuyh.library.imgsel, not served): lists the images under the shared DCIM
// and Pictures folders, newest first; a tap returns the image (single choice) or ticks it (multiple choice, up to
// maxNum, returned by the confirm button). Declared in the app's manifest.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds its screen in code: a title bar with a confirm button, then a list of image rows whose
 * thumbnails are drawn by the loader passed to ISNav.init. Picks collect in picked. finishWith
 * copies the result into the static remembered list, and a later multi-select opening with
 * rememberSelected starts from that list.
 */
public class ISListActivity extends Activity {

    private static final ArrayList<String> remembered = new ArrayList<>();

    private ISListConfig config;
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config == null) {
            config = new ISListConfig();
        }
        if (config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), 3);
        }
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        if (config.multiSelect && config.rememberSelected) {
            picked.addAll(remembered);
        }

        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new TextView(this);
        confirm.setTextColor(config.btnTextColor);
        confirm.setBackgroundColor(config.btnBgColor);
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> finishWith(picked));
        bar.addView(confirm);
        root.addView(bar);
        ListView list = new ListView(this);
        list.setAdapter(new Adapter());
        list.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position).getPath(), list));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName().toLowerCase(Locale.US);
            if (files[i].isDirectory() && depth > 0) {
                collect(files[i], depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                images.add(files[i]);
            }
        }
    }

    private void pick(String path, ListView list) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!picked.remove(path) && picked.size() < config.maxNum) {
            picked.add(path);
        }
        updateConfirm();
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
    }

    private void updateConfirm() {
        confirm.setText(String.format(Locale.US, "确定(%d/%d)", picked.size(), config.maxNum));
    }

    private void finishWith(ArrayList<String> result) {
        remembered.clear();
        remembered.addAll(result);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(result)));
        finish();
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = Math.round(72 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ISListActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(ISListActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = images.get(position).getPath();
            if (ISNav.getInstance().getImageLoader() != null) {
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, image);
            }
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(ISListActivity.this);
            name.setText(images.get(position).getName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (config.multiSelect) {
                CheckBox check = new CheckBox(ISListActivity.this);
                check.setChecked(picked.contains(path));
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            return row;
        }
    }
}
