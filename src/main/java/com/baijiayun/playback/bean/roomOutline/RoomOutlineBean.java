package com.baijiayun.playback.bean.roomOutline;

/**
 * One outline row: type 0 is a document header, type 1 a page shown at offsetTs (s) / offsetTsMs (ms).
 */
public class RoomOutlineBean {
    private final String docId;
    private final String name;
    private final int type;
    private int page;
    private String text;
    private int offsetTs;
    private int offsetTsMs;

    public RoomOutlineBean(String docId, String name, int type) {
        this.docId = docId;
        this.name = name;
        this.type = type;
    }

    public RoomOutlineBean(String docId, String name, int type, int page, String text, int offsetTs, int offsetTsMs) {
        this(docId, name, type);
        this.page = page;
        this.text = text;
        this.offsetTs = offsetTs;
        this.offsetTsMs = offsetTsMs;
    }

    public int getType() {
        return type;
    }
}
