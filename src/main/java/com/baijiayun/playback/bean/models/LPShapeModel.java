/*
 * Gson fills each field by its JSON name, and nested point objects become Point instances. Because
 * the class has a no-argument constructor, Gson keeps the field initializers, so lineWidth stays 2
 * and fontSize stays 14 when the JSON lacks them. Identity rests on id alone, through equals and
 * hashCode.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A whiteboard shape as the signals carry it. Points are fractions (0..1) of the page's width and height.
 */
public class LPShapeModel {
    @SerializedName("id")
    public String id;
    @SerializedName("number")
    public String number;
    /**
     * doodle, line, rect, oval, arrow, text or laser.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("index")
    public int index;
    @SerializedName("points")
    public List<Point> points;
    @SerializedName("line_width")
    public float lineWidth = 2;
    @SerializedName("stroke_style")
    public String strokeStyle;
    @SerializedName("fill_style")
    public String fillStyle;
    @SerializedName("smooth")
    public boolean smooth;
    @SerializedName("close_path")
    public boolean closePath;
    @SerializedName("text")
    public String text;
    @SerializedName("font_size")
    public float fontSize = 14;
    @SerializedName("bold")
    public boolean bold;
    @SerializedName("italic")
    public boolean italic;

    public static class Point {
        @SerializedName("x")
        public float x;
        @SerializedName("y")
        public float y;
    }

    @Override
    public boolean equals(Object o) {
        // Shapes match by id only, so collections treat two models with the same id as one shape
        // whatever their points or styles. A null id matches nothing.
        return o instanceof LPShapeModel && id != null && id.equals(((LPShapeModel) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
