/*
 * Turns the room's document messages into one flat, ordered list of pages and publishes it; it
 * also publishes the page in view. handleDocList rebuilds the list from scratch on each call.
 * addDoc expands each new document into pages from its page list or page info, and page_add
 * messages insert one page after a document's last page, raising that document's page count. Both
 * handlers publish through the KVO subjects given to the constructor, and destroy drops those
 * subjects so that later calls do nothing.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.util.LPKVOSubject;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel.DocModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Document handler of the doc list view model: turns the room's document signals into the pages of every
 * document (handleDocList) and the page in view (handlePageChange).
 */
public class DocHandler {
    /**
     * Receives the rebuilt page list; null after destroy.
     */
    private LPKVOSubject<List<DocModel>> docList;
    private LPKVOSubject<LPAnimChangeModel> pageIndex;

    public DocHandler(LPSDKContext context, LPKVOSubject<List<DocModel>> docList, LPKVOSubject<LPAnimChangeModel> pageIndex) {
        this.docList = docList;
        this.pageIndex = pageIndex;
    }

    /**
     * doc_all_res and doc_add bring documents, each with its pages; page_add adds a page to a document.
     */
    public void handleDocList(List<LPResRoomDocListModel> models) {
        if (docList == null) return;
        // Built anew on each call, so a document missing from models is also missing from the
        // published list.
        List<DocModel> pages = new ArrayList<>();
        for (LPResRoomDocListModel model : models) {
            if ("page_add".equals(model.messageType)) {
                DocModel last = lastPageOf(pages, model.docId);
                // A page_add for a document not yet in the list is dropped, even when its doc
                // message comes later in models.
                if (last == null) continue;
                // The copy keeps the last page's name, size, url and H5 fields; page, pageId,
                // totalPage and index are set here or below.
                DocModel page = copy(last);
                page.page = last.page + 1;
                page.pageId = model.pageId;
                // The new page is not in the list yet, so only the existing pages are raised, and
                // the next line copies the raised count. Example: pages 0 to 2 with totalPage 3
                // become totalPage 4, and the new page gets page 3 and totalPage 4.
                for (DocModel p : pages) {
                    if (p.docId.equals(model.docId)) p.totalPage++;
                }
                page.totalPage = last.totalPage;
                // A document's pages stay contiguous, so inserting right after the last one keeps
                // them together and in page order.
                pages.add(pages.indexOf(last) + 1, page);
            } else if (model.docList != null) {
                for (LPResRoomDocListModel.Doc doc : model.docList) addDoc(pages, doc);
            } else if (model.doc != null) {
                addDoc(pages, model.doc);
            }
        }
        // index is the position in the flat list across all documents, so it is reassigned after
        // every insertion.
        for (int i = 0; i < pages.size(); i++) pages.get(i).index = i;
        docList.setParameter(pages);
    }

    /**
     * Wraps the message's docId, page and step into a change model and publishes it; ignored after
     * destroy.
     */
    public void handlePageChange(LPResRoomDocListModel pageChange) {
        if (pageIndex == null) return;
        pageIndex.setParameter(new LPAnimChangeModel(pageChange.docId, pageChange.page, pageChange.step));
    }

    public void destroy() {
        docList = null;
        pageIndex = null;
    }

    /**
     * Appends every page of a document. A document without an id is skipped, which keeps docId
     * non-null for the equals calls elsewhere, and a document already in the list is not added
     * again.
     */
    private static void addDoc(List<DocModel> pages, LPResRoomDocListModel.Doc doc) {
        if (doc.id == null) return;
        for (DocModel p : pages) {
            if (p.docId.equals(doc.id)) return;
        }
        List<JsonObject> infos = new ArrayList<>();
        // Page sources in order of preference: an explicit page list, then page info repeated
        // total_pages times, then one blank page.
        if (doc.pageList != null && doc.pageList.size() > 0) {
            for (JsonElement e : doc.pageList) infos.add(e.getAsJsonObject());
        } else if (doc.pageInfo != null) {
            // A missing or zero total_pages still yields one page.
            int total = Math.max(1, intOf(doc.pageInfo, "total_pages"));
            for (int i = 0; i < total; i++) {
                JsonObject info = doc.pageInfo.deepCopy();
                // Each page builds its own url from the prefix: with url_prefix a/p, ext .png and
                // 3 pages, the urls are a/p_1.png, a/p_2.png and a/p_3.png. A single page keeps
                // the page info's url.
                if (total > 1 && doc.pageInfo.has("url_prefix")) {
                    info.addProperty("url", stringOf(doc.pageInfo, "url_prefix") + "_" + (i + 1) + stringOf(doc.pageInfo, "ext"));
                }
                infos.add(info);
            }
        } else {
            infos.add(new JsonObject());
        }
        for (int i = 0; i < infos.size(); i++) {
            JsonObject info = infos.get(i);
            DocModel page = new DocModel();
            page.docId = doc.id;
            page.name = doc.name;
            // page and pageId both count from 0 in list order.
            page.page = i;
            page.pageId = i;
            page.totalPage = infos.size();
            page.width = intOf(info, "width");
            page.height = intOf(info, "height");
            page.url = stringOf(info, "url");
            page.pptUrl = doc.pptUrl;
            // A document counts as H5 when its pptUrl is non-empty.
            page.isH5Doc = doc.pptUrl != null && !doc.pptUrl.isEmpty();
            pages.add(page);
        }
    }

    /**
     * The last match is the document's highest page, because its pages are contiguous and ordered;
     * returns null if the document is absent.
     */
    private static DocModel lastPageOf(List<DocModel> pages, String docId) {
        DocModel last = null;
        for (DocModel p : pages) {
            if (p.docId.equals(docId)) last = p;
        }
        return last;
    }

    private static DocModel copy(DocModel from) {
        DocModel to = new DocModel();
        to.docId = from.docId;
        to.name = from.name;
        to.width = from.width;
        to.height = from.height;
        to.url = from.url;
        to.pptUrl = from.pptUrl;
        to.isH5Doc = from.isH5Doc;
        return to;
    }

    /**
     * Missing or non-primitive values read as 0.
     */
    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }

    /**
     * Missing or non-primitive values read as the empty string, so a missing ext adds nothing to a
     * url.
     */
    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
