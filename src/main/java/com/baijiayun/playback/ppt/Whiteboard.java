/*
 * Keeps the shape list of the page in view and draws it over a page area fitted inside the view.
 * Shape models arrive through setShapeModels or setShapeAppendModels and wait in two pending
 * lists. onSizeChanged converts them to view-pixel shapes with the current fit and merges them by
 * id. Ready-made shapes go straight in through onShapeAdd, onShapeAppend, onShapeUpdate and
 * onShapeDelete, and setPage empties both the shapes and the pending lists.
 */
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.ppt.shape.DoodleShape;
import com.baijiayun.playback.ppt.shape.Shape;
import com.baijiayun.playback.ppt.util.LPShapeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shapes drawn on one document page. The page (width x height, kept in proportion) is centred in the
 * view; shape models that come before the view has a size are kept and drawn once it has one.
 */
public class Whiteboard extends View {
    private final List<Shape> shapes = new ArrayList<>();
    private final List<LPShapeModel> pendingModels = new ArrayList<>();
    private final List<LPShapeModel> pendingAppendModels = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private String docId;
    private int page;
    private int pageWidth;
    private int pageHeight;

    public Whiteboard(Context context) {
        super(context);
    }

    public String getDocId() {
        return docId;
    }

    public int getPage() {
        return page;
    }

    /**
     * Shows another page: its shapes are gone until they are sent for it.
     */
    public void setPage(String docId, int page, int pageWidth, int pageHeight) {
        this.docId = docId;
        this.page = page;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        onShapeClear();
    }

    public float getCurrentWidth() {
        // Fits the page inside the view and keeps its proportion. For a 1000x500 view and an
        // 800x600 page, 500*800/600 = 666.7 is under 1000, so the width is 666.7 and the height is
        // 666.7*600/800 = 500; the offsets are (1000-666.7)/2 = 166.7 and 0. Without a view width
        // or a page size, the whole view is used and both offsets are 0.
        if (getWidth() == 0 || pageWidth <= 0 || pageHeight <= 0) return getWidth();
        return Math.min(getWidth(), getHeight() * (float) pageWidth / pageHeight);
    }

    public float getCurrentHeight() {
        if (getWidth() == 0 || pageWidth <= 0 || pageHeight <= 0) return getHeight();
        return getCurrentWidth() * pageHeight / pageWidth;
    }

    public float getOffsetWidth() {
        return (getWidth() - getCurrentWidth()) / 2;
    }

    public float getOffsetHeight() {
        return (getHeight() - getCurrentHeight()) / 2;
    }

    /**
     * Models are only queued here; they are converted and drawn on the next onSizeChanged with a
     * nonzero width.
     */
    public void setShapeModels(List<LPShapeModel> models) {
        pendingModels.addAll(models);
    }

    public void setShapeAppendModels(List<LPShapeModel> models) {
        pendingAppendModels.addAll(models);
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a zero width every point would be scaled to nothing, so pending models wait for a
        // real size.
        if (w == 0) return;
        // Full models are merged before appends, so an append can find the doodle it extends.
        onShapeAdd(convert(pendingModels));
        onShapeAppend(convert(pendingAppendModels));
        // The lists are cleared after conversion so a later size change does not merge them again,
        // which would double the appended doodle points.
        pendingModels.clear();
        pendingAppendModels.clear();
    }

    private List<Shape> convert(List<LPShapeModel> models) {
        List<Shape> result = new ArrayList<>();
        for (LPShapeModel model : models) {
            Shape shape = LPShapeConverter.getShapeFromModel(model, getCurrentWidth(), getCurrentHeight(), getOffsetWidth(), getOffsetHeight());
            if (shape != null) result.add(shape);
        }
        return result;
    }

    private int indexOf(String id) {
        for (int i = 0; i < shapes.size(); i++) {
            // Shapes without an id never match, so a shape with a null id is always added as a new
            // one.
            if (shapes.get(i).id != null && shapes.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    public void onShapeAdd(List<Shape> added) {
        for (Shape shape : added) {
            int i = indexOf(shape.id);
            // A known id is replaced in place and keeps its drawing order; a new id goes to the
            // end and is drawn on top. Within one batch, a later shape with the same id replaces
            // the earlier one.
            if (i >= 0) shapes.set(i, shape);
            else shapes.add(shape);
        }
        invalidate();
    }

    /**
     * An append carries the next points of a doodle already on the page.
     */
    public void onShapeAppend(List<Shape> appended) {
        for (Shape shape : appended) {
            int i = indexOf(shape.id);
            // Only a doodle appended onto a doodle extends the existing points; any other match is
            // replaced whole, and an unknown id is added as a new shape.
            if (i >= 0 && shapes.get(i) instanceof DoodleShape && shape instanceof DoodleShape) {
                for (android.graphics.PointF p : ((DoodleShape) shape).getPoints()) shapes.get(i).appendPoint(p);
            } else if (i >= 0) {
                shapes.set(i, shape);
            } else {
                shapes.add(shape);
            }
        }
        invalidate();
    }

    public void onShapeUpdate(List<Shape> updated) {
        onShapeAdd(updated);
    }

    public void onShapeDelete(List<String> ids) {
        for (String id : ids) {
            int i = indexOf(id);
            // Removes the first shape with that id; unknown ids are ignored.
            if (i >= 0) shapes.remove(i);
        }
        invalidate();
    }

    public void onShapeClear() {
        shapes.clear();
        pendingModels.clear();
        pendingAppendModels.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A copy is iterated, so changes to the list during drawing do not affect this loop. The
        // matrix is never changed here, so shapes draw at their own view-pixel coordinates, and
        // invalid shapes are skipped.
        for (Shape shape : new ArrayList<>(shapes)) {
            if (shape.isValid()) shape.onDraw(canvas, matrix);
        }
    }
}
