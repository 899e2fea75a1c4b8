/*
 * Describes one message file segment: its local JSON file, the range of offset_timestamp values it
 * covers, an isInit flag and a url. initOffset streams the file's top-level array to fill in the
 * offsets, so the local file must exist before it is called; isInit is not touched by initOffset
 * and is set separately through setIsInit.
 */
package com.baijiayun.playback.signalanalysisengine.file;

import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MsgFileSegment {
    public int startOffset;
    public int endOffset;
    public File localFile;
    public boolean isInit;
    public String url;

    public MsgFileSegment() {

    }

    public MsgFileSegment(int startOffset, int endOffset, File file) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.localFile = file;
    }

    public void initOffset() {
        JsonReader jsonReader = null;
        try {
            jsonReader = PBJsonUtils.gson.newJsonReader(new FileReader(localFile));
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                JsonObject jsonObject = (JsonObject) TypeAdapters.JSON_ELEMENT.read(jsonReader);
                // Every record overwrites endOffset, so after the loop it holds the last record's
                // offset; records with offsets 0, 400, 900 leave endOffset at 900.
                endOffset = jsonObject.get("offset_timestamp").getAsInt();
                // Only a startOffset below -1 is replaced, taking the first record's offset (0 in
                // that example); a value of -1 or more is kept as given.
                if (startOffset < -1) {
                    startOffset = endOffset;
                }
            }
            jsonReader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
