/*
 * Binary-search helpers shared by the selectors. For lists sorted ascending by getOffsetTimeStamp,
 * searchSignal returns the first index whose offset is at least the target, or the list size when
 * none is. Two searches thus give a half-open window [from, to) that subList cuts out.
 * searchNearBySignal turns that index into the nearest signal at or before a time.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignalUtil {

    /**
     * @return 返回最靠近目标值的位置
     */
    private static int findCloseValue(List<? extends Signal> list, int find, int foundIndex, boolean isFindByTime) {
        if (foundIndex == 0 && !isFindByTime) {
            //不按时间查找时，0 已是最左的位置
            return foundIndex;
        }
        if (isFindByTime) {
            //向靠右边找，向右偏移
            for (int i = foundIndex; i < list.size() - 1; ++i) {
                // With isFindByTime true, moves right past equal offsets, stopping short of the
                // last element.
                if (list.get(i).getOffsetTimeStamp() == find) {
                    ++foundIndex;
                } else {
                    break;
                }
            }
        } else {
            //向靠左边找，向左偏移
            for (int i = foundIndex; i >= 0; --i) {
                // foundIndex drops in step with i, so after the first mismatch (or after passing
                // index 0) it sits one left of the run, and the increment below restores the run's
                // first index. For example, offsets [1,9,9,10] with a hit at 2 and find 9 give 1.
                if (list.get(i).getOffsetTimeStamp() == find) {
                    --foundIndex;
                } else {
                    break;
                }
            }
            ++foundIndex;
        }
        return foundIndex;
    }

    /**
     * Every offset here is 19 or less, so searching 20 returns the size, 10, for both ends.
     * subList then sees first >= size, and the program prints "start 10, end 10" and no signals.
     */
    public static void main(String[] args) {
        List<Signal> data = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal1");
        data.add(new Signal(jsonObject, -1, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal2");
        data.add(new Signal(jsonObject, -1, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal3");
        data.add(new Signal(jsonObject, -1, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal4");
        data.add(new Signal(jsonObject, 1, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal5");
        data.add(new Signal(jsonObject, 9, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal6");
        data.add(new Signal(jsonObject, 9, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal7");
        data.add(new Signal(jsonObject, 10, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal8");
        data.add(new Signal(jsonObject, 12, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal9");
        data.add(new Signal(jsonObject, 19, "doc"));
        jsonObject = new JsonObject();
        jsonObject.addProperty("key", "signal10");
        data.add(new Signal(jsonObject, 19, "doc"));
        int llast = SignalUtil.searchSignal(data, 20, false);
        int last = SignalUtil.searchSignal(data, 20, false);

        List<? extends Signal> list = SignalUtil.subList(data, llast, last);
        System.out.println("start " + llast + ", end " + last);
        for (Signal signal : list) {
            System.out.println(signal.getSignal().toString());
        }
    }

    /**
     * Returns -1 for a null list and otherwise a clamped index. It is 0 when the lower bound is 0,
     * even if the first offset is larger, and size-1 when every offset is smaller. In between, it
     * steps back from the lower bound past larger offsets, giving the first signal equal to
     * offsettime or else the last one before it. For example, [1,9,9,10] gives 0 for 5, 1 for 9
     * and 3 for 20.
     */
    public static int searchNearBySignal(List<? extends Signal> signalList, int offsettime) {
        if (signalList == null) {
            return -1;
        }
        int index = searchSignal(signalList, offsettime, false);
        if (index <= 0) {
            return 0;
        }
        if (index >= signalList.size()) {
            return signalList.size() - 1;
        }
        int pointer = index;
        while (pointer > 0 && signalList.get(pointer).getOffsetTimeStamp() > offsettime) {
            --pointer;
        }

        return pointer;
    }

    //二分搜寻，返回下标，找到目标返回目标，否则返回大于这个数的最小值,千万不要直接通过此函数判断是否真的找到了目标
    public static int searchSignal(List<? extends Signal> list, int find, boolean isFindByTime) {
        return searchSignal(list, 0, find, isFindByTime);
    }

    private static int searchSignal0(List<? extends Signal> list, int find, int fromIndex, int toIndex, boolean isFindByTime) {
        // Clamps the upper bound to the last valid index; the range searched is [fromIndex, try1]
        // inclusive.
        int try1 = Math.min(list.size() - 1, toIndex - 1);
        if (fromIndex <= try1) {
            // The unsigned shift halves the sum correctly even if the addition overflows past the
            // int range.
            int mid = (try1 + fromIndex) >>> 1;
            Signal signal = list.get(mid);
            int midVal = signal.getOffsetTimeStamp();
            //属于[left,mid-1]
            if (midVal > find) {
                return searchSignal0(list, find, fromIndex, mid, isFindByTime);
            } else if (midVal < find) {
                //属于[mid+1, last]
                return searchSignal0(list, find, mid + 1, toIndex, isFindByTime);
            } else {
                //需要找到最靠近目标的值
                mid = findCloseValue(list, find, mid, isFindByTime);
                return mid;
            }
        }
        // An empty range means no equal offset was found, and fromIndex is then the insertion
        // point: the first index with a larger offset.
        return fromIndex;
    }

    /**
     * Returns an empty list for null or empty input, a negative or out-of-range start, or a start
     * after the end; an end past the size is clamped. Otherwise the result is a view backed by
     * list, so removing from it changes list.
     */
    public static List<? extends Signal> subList(List<? extends Signal> list, int first, int last) {
        if (list == null || list.size() == 0) {
            return Collections.emptyList();
        }
        int size = list.size();
        if (first < 0) {
            return Collections.emptyList();
        } else if (first > last) {
            return Collections.emptyList();
        } else if (first >= size) {
            return Collections.emptyList();
        } else if (last <= size) {
            return list.subList(first, last);
        } else {
            return list.subList(first, size);
        }
    }

    /**
     * Searches from fromIndex to the end of the list; the selectors pass their cursor here for
     * incremental lookups.
     */
    public static int searchSignal(List<? extends Signal> list, int fromIndex, int find, boolean isFindByTime) {
        int size = list.size();
        int result = searchSignal0(list, find, fromIndex, size, isFindByTime);
        return result;
    }


}
