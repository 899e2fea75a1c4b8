// Stand-in for WheelPicker's SinglePicker (cn.qqtheme.framework, not served): a list dialog offering the items
// (their toString), the selected one checked, that reports the picked index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> listener;
    private int selectedIndex;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void show() {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity).setSingleChoiceItems(names, selectedIndex, (d, which) -> {
            d.dismiss();
            if (listener != null) {
                listener.onItemPicked(which, items.get(which));
            }
        }).show();
    }
}
