package com.baijiayun.playback.util;

import android.text.TextUtils;

import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineTextBean;
import com.baijiayun.playback.signalanalysisengine.signal.DocSignal;

import java.util.ArrayList;
import java.util.List;

public class RoomOutlineUtil {

    /**
     * Orders the outline's documents as they were first shown in the class; documents never shown go last.
     */
    public static void sortRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> outline, List<DocSignal> pageChanges) {
        List<String> shown = new ArrayList<>();
        for (DocSignal signal : pageChanges) {
            if (!shown.contains(signal.getDocId())) shown.add(signal.getDocId());
        }
        outline.sort((a, b) -> Integer.compare(rank(shown, a.getDocId()), rank(shown, b.getDocId())));
    }

    private static int rank(List<String> shown, String docId) {
        int index = shown.indexOf(docId);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    /**
     * The outline text of a document page; a page without text gives an entry with empty text.
     */
    public static RoomOutlineTextBean findFromList(List<RoomOutlineListBean.RoomOutlineData> outline, String docId, int page) {
        for (RoomOutlineListBean.RoomOutlineData data : outline) {
            if (!TextUtils.equals(data.getDocId(), docId) || data.list == null) continue;
            for (RoomOutlineTextBean text : data.list) {
                if (text.getPage() == page) return text;
            }
        }
        return new RoomOutlineTextBean(page, "");
    }
}
