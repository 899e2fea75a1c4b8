/*
 * Five video definitions, each carrying a fixed int type from 0 to 4.
 */
package com.baijiayun.constant;

public enum VideoDefinition {
    Std(0), High(1), SuperHD(2), _720P(3), _1080P(4);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
