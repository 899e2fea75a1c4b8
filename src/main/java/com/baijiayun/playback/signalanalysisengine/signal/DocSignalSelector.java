/*
 * Sorts document messages from a playback signal stream into one list per kind and answers
 * questions about them: which page is shown at an offset, which documents exist by then, and their
 * ids and display names. doSelector fills the lists in arrival order. A whiteboard message or a
 * full document list also creates synthetic doc_add and page_change entries, so a current page
 * exists without a real page_change. slice and getCurrentDoc each return the single page_change
 * that SignalUtil.searchNearBySignal picks for an offset. clear resets every list and the
 * whiteboard entry.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import android.text.TextUtils;

import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.alilog.AliYunLogHelper;
import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DocSignalSelector extends IncrementalSignalSelector {

  private static final String LP_ROOM_SERVER_DOC_ADD_RES = "doc_add";
  private static final String LP_ROOM_SERVER_DOC_DEL_RES = "doc_del";
  private static final String LP_ROOM_SERVER_DOC_ALL_RES = "doc_all_res";
  private static final String LP_ROOM_SERVER_PAGE_CHANGE_RES = "page_change";
  private static final String LP_ROOM_SERVER_PAGE_ADD = "page_add";
  private static final String LP_ROOM_SERVER_PAGE_DEL = "page_del";
  private static final String LP_ROOM_SERVER_WHITE_BOARD = "wb";

  private List<DocSignal> docAddSignals;
  private List<DocSignal> docDelSignals;
  private List<DocSignal> allDocSignals;
  /**
   * Holds every page change, real or synthesized from wb and doc_all_res messages, and feeds
   * slice, getCurrentDoc and getAllPageChange.
   */
  private List<DocSignal> pageChangeSignals;
  private List<DocSignal> pageAddSignal;
  private List<DocSignal> pageDelSignal;
  /**
   * Id and name pairs taken from doc_list arrays; getDocName looks here first.
   */
  private List<DocItem> docAllList;
  //手动插入其实是白板的文档和文档页码
  private DocSignal whiteBoardSignal;

  public DocSignalSelector() {
    docAddSignals = new ArrayList<>();
    docDelSignals = new ArrayList<>();
    allDocSignals = new ArrayList<>();
    pageAddSignal = new ArrayList<>();
    pageDelSignal = new ArrayList<>();
    pageChangeSignals = new ArrayList<>();
    docAllList = new ArrayList<>();
  }

  @Override
  public void clear() {
    docAddSignals.clear();
    docDelSignals.clear();
    allDocSignals.clear();
    pageAddSignal.clear();
    pageDelSignal.clear();
    pageChangeSignals.clear();
    docAllList.clear();
    whiteBoardSignal = null;
  }

  @Override
  public boolean doSelector(String type, int offsetTimeStamp, JsonObject signal) {
    if (LP_ROOM_SERVER_DOC_ADD_RES.equals(type)) {
      // A doc_add without a doc object is refused.
      if (!signal.has("doc")) {
        return false;
      }
      DocSignal docSignal = new DocSignal(signal, offsetTimeStamp, type);
      JsonObject template = signal.get("doc").getAsJsonObject();
      // id and name are read from the doc object without checking that they are present.
      docSignal.setDocId(template.get("id").getAsString());
      docSignal.setName(template.get("name").getAsString());
      docAddSignals.add(docSignal);
      return true;
    } else if (LP_ROOM_SERVER_DOC_DEL_RES.equals(type)) {
      // 不处理删除文档事件
      return false;
    } else if (LP_ROOM_SERVER_PAGE_CHANGE_RES.equals(type)) {
      DocSignal pageChangeSignal = new DocSignal(signal, offsetTimeStamp, type);
      // The millisecond offset is optional, as are page_id and step below, which stay 0 when
      // absent. doc_id and page are read unconditionally.
      if (signal.has("offset_timestamp_ms")) {
        pageChangeSignal.setOffsetTimeStampMs(signal.get("offset_timestamp_ms").getAsInt());
      }
      pageChangeSignal.setDocId(signal.get("doc_id").getAsString());
      pageChangeSignal.setPage(signal.get("page").getAsInt());
      if (signal.has("page_id")) pageChangeSignal.setPageId(signal.get("page_id").getAsInt());
      if (signal.has("step")) pageChangeSignal.setStep(signal.get("step").getAsInt());
      pageChangeSignals.add(pageChangeSignal);
      return true;
    } else if (LP_ROOM_SERVER_WHITE_BOARD.equals(type)) {
      // Only the first entry of doc.page_list is used, and its width, height and url fill the
      // whiteboard template.
      JsonObject pageInfo = (signal.get("doc").getAsJsonObject().get("page_list").getAsJsonArray()).get(0).getAsJsonObject();
      int width = pageInfo.get("width").getAsInt();
      int height = pageInfo.get("height").getAsInt();
      String url = pageInfo.get("url").getAsString();

      String whiteBoardDoc = DOC_WHITE_BOARD.replace("{board_url_height}", String.valueOf(height))
          .replace("{board_url_width}", String.valueOf(width))
          .replace("{real_board_url}", url);
      // The whiteboard becomes a doc_add with offset -1 and id "0", the id that getDocName maps to
      // the whiteboard name. A later wb message replaces whiteBoardSignal, but the entry already
      // added to docAddSignals stays.
      whiteBoardSignal = new DocSignal(PBJsonUtils.toJsonObject(whiteBoardDoc), -1, LP_ROOM_SERVER_DOC_ADD_RES);
      whiteBoardSignal.setDocId("0");
      whiteBoardSignal.setPage(0);
      docAddSignals.add(whiteBoardSignal);

      // A matching page_change to page 0 of document "0" at offset -1 gives the whiteboard a
      // current page.
      DocSignal docSignal = new DocSignal(PBJsonUtils.toJsonObject(DOC_PAGE_CHANTE_WHITE_BOARD), -1, LP_ROOM_SERVER_PAGE_CHANGE_RES);
      docSignal.setDocId("0");
      docSignal.setPage(0);
      pageChangeSignals.add(docSignal);
      return true;
    } else if (LP_ROOM_SERVER_DOC_ALL_RES.equals(type)) {
      DocSignal doc_all_res = new DocSignal(signal, offsetTimeStamp, type);
      doc_all_res.setDocId(signal.get("doc_id").getAsString());
      JsonArray docs = signal.get("doc_list").getAsJsonArray();
      // Each listed document is appended to docAllList, and no duplicates are removed here.
      for (JsonElement t : docs) {
        docAllList.add(new DocItem(t.getAsJsonObject().get("id").getAsString(),
                t.getAsJsonObject().get("name").getAsString()));
      }
      allDocSignals.add(doc_all_res);

      // 将当前所需页码加入 pageChange signal
      String pageChangeTemplate = DOC_PAGE_CHANGE_TEMPLATE.replace("{doc_id}", signal.get("doc_id").getAsString())
          .replace("{page}", signal.get("page").getAsString())
          .replace("{offset_timestamp}", signal.get("offset_timestamp").getAsString());

      DocSignal pageChangeSignal = new DocSignal(PBJsonUtils.toJsonObject(pageChangeTemplate), signal.get("offset_timestamp").getAsInt(), LP_ROOM_SERVER_PAGE_CHANGE_RES);
      pageChangeSignal.setDocId(signal.get("doc_id").getAsString());
      pageChangeSignal.setPage(signal.get("page").getAsInt());
      if (signal.has("offset_timestamp_ms")) {
        pageChangeSignal.setOffsetTimeStampMs(signal.get("offset_timestamp_ms").getAsInt());
      }
      pageChangeSignals.add(pageChangeSignal);

      return true;
    } else if (LP_ROOM_SERVER_PAGE_ADD.equals(type)) {
      DocSignal docSignal = new DocSignal(signal, offsetTimeStamp, type);
      docSignal.setDocId(signal.get("doc_id").getAsString());
      pageAddSignal.add(docSignal);
      return true;
    } else if (LP_ROOM_SERVER_PAGE_DEL.equals(type)) {
      // 页码删除事件只消费，不记录
      return true;
    }
    return false;
  }

  private static final String DOC_WHITE_BOARD =
      "{\n" +
          "  \"agent_id\": 0,\n" +
          "  \"agent_policy\": 3,\n" +
          "  \"doc\": {\n" +
          "    \"ext\": \".jpg\",\n" +
          "    \"id\": \"0\",\n" +
          "    \"name\": \"whiteboard\",\n" +
          "    \"page_info\": {\n" +
          "      \"height\": {board_url_height},\n" +
          "      \"is_doc\": false,\n" +
          "      \"total_pages\": 0,\n" +
          "      \"url\": \"{real_board_url}\",\n" +
          "      \"url_prefix\": \"{real_board_url}\",\n" +
          "      \"width\": {board_url_width}\n" +
          "    }\n" +
          "  },\n" +
          "  \"message_type\": \"doc_add\",\n" +
          "  \"offset_timestamp\": -1\n" +
          "}";

  private static final String DOC_PAGE_CHANTE_WHITE_BOARD =
      "{\n" +
          "  \"agent_id\": 0,\n" +
          "  \"agent_policy\": 3,\n" +
          "  \"doc_id\": \"0\",\n" +
          "  \"message_type\": \"page_change\",\n" +
          "  \"offset_timestamp\": -1,\n" +
          "  \"page\": 0,\n" +
          "  \"user_id\": \"0\"\n" +
          "}";

  /**
   * Filled in the doc_all_res branch. {offset_timestamp} and {page} sit unquoted, so they must be
   * numeric text for the JSON to parse.
   */
  private static final String DOC_PAGE_CHANGE_TEMPLATE =
      "{\n" +
          "  \"agent_id\": 0,\n" +
          "  \"agent_policy\": 3,\n" +
          "  \"doc_id\": \"{doc_id}\",\n" +
          "  \"message_type\": \"page_change\",\n" +
          "  \"offset_timestamp\": {offset_timestamp},\n" +
          "  \"page\": {page},\n" +
          "  \"user_id\": \"0\"\n" +
          "}";

  private static final String DOC_PAGE_ADD =
      "{\n" +
          "  \"agent_id\": 0,\n" +
          "  \"agent_policy\": 3,\n" +
          "  \"doc_id\": \"{doc_id}\",\n" +
          "  \"message_type\": \"page_add\",\n" +
          "  \"offset_timestamp\": {offset_timestamp},\n" +
          "  \"page_id\": {page_id}\n" +
          "}";

  private static final String DOC_PAGE_DEL =
      "{\n" +
          "  \"agent_id\": 0,\n" +
          "  \"agent_policy\": 3,\n" +
          "  \"doc_id\": \"{doc_id}\",\n" +
          "  \"message_type\": \"page_del\",\n" +
          "  \"offset_timestamp\": {offset_timestamp},\n" +
          "  \"page_id\": {page_id}\n" +
          "}";

  @Override
  public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
    List<DocSignal> pageChangeSignal = new ArrayList<>();
    // Only the end offset is used, and at most one signal is returned. The size check stops an
    // index past the end from being read.
    int pageCountIndex = SignalUtil.searchNearBySignal(pageChangeSignals, offsetTimeStamp);
    if (pageChangeSignals.size() > pageCountIndex) {
      pageChangeSignal.add(pageChangeSignals.get(pageCountIndex));
    }
    return pageChangeSignal;
  }

  public List<? extends Signal> getAllPageChange() {
    // Returns a copy, so a caller can change the returned list without touching the stored one.
    return new ArrayList<>(pageChangeSignals);
  }

  public List<? extends Signal> getAllDocs(int offsetTimeStamp) {
    List<Signal> docs = new ArrayList<>();
    if (whiteBoardSignal != null) docs.add(whiteBoardSignal);
    // 取出当前所有文档
    int docIndex = SignalUtil.searchSignal(docAddSignals, offsetTimeStamp, false);
    docs.addAll(SignalUtil.subList(docAddSignals, 0, docIndex));
    return docs;
  }


  public List<? extends Signal> getAllDocs() {
    // Returns every entry regardless of time, in the order doc_all_res, doc_add, page_add.
    List<DocSignal> docs = new ArrayList<>();
    docs.addAll(allDocSignals);
    docs.addAll(docAddSignals);
    docs.addAll(pageAddSignal);
    return docs;
  }

  public Signal getCurrentDoc(int offsetTime) {
    // 取出当前时间点的翻页信号
    int pageCountIndex = SignalUtil.searchNearBySignal(pageChangeSignals, offsetTime);
    if (pageChangeSignals.size() > pageCountIndex) {
      return pageChangeSignals.get(pageCountIndex);
    }
    // When no page change fits, the offset, index and list size are logged, then null is returned.
    AliYunLogHelper.getInstance().addErrorLogs("DocSignalSelector offset=" + offsetTime
        + ", pageCountIndex=" + pageCountIndex
        + ", pageChangeSignals.size=" + pageChangeSignals.size());
    return null;
  }

  public String getFids() {
    // The LinkedHashSet drops duplicate ids and keeps first-seen order. For example, ids "0",
    // "12", "0" give "0,12," with a trailing comma.
    Set<String> docIds = new LinkedHashSet<>();
    for (DocSignal docSignal : allDocSignals) {
      docIds.add(docSignal.getDocId());
    }
    for (DocSignal docSignal : docAddSignals) {
      docIds.add(docSignal.getDocId());
    }
    for (DocSignal docSignal : pageAddSignal) {
      docIds.add(docSignal.getDocId());
    }
    for (DocItem docItem : docAllList) {
      docIds.add(docItem.id);
    }
    StringBuilder fids = new StringBuilder();
    for (String id : docIds) {
      fids.append(id).append(",");
    }
    return fids.toString();
  }

  public String getDocName(String fid) {
    String docName = fid;
    // Id "0" is the whiteboard. Otherwise names in docAllList win over names on stored signals,
    // and an unknown id is returned unchanged.
    if (TextUtils.equals(fid, "0")) {
      //大白板
      docName = "白板";
    } else {
      for (DocItem docItem : docAllList) {
        if (TextUtils.equals(fid, docItem.id)) {
          return docItem.name;
        }
      }
      for (Signal signal : getAllDocs()) {
        // The cast holds because getAllDocs() gathers only DocSignal lists. Only doc_add entries
        // have a name set; doc_all_res and page_add entries leave it null.
        DocSignal docSignal = (DocSignal) signal;
        if (TextUtils.equals(fid, docSignal.getDocId())) {
          docName = docSignal.getName();
          break;
        }
      }
    }
    return docName;
  }

  /**
   * Id and name of one document from a doc_list array; the SerializedName tags let Gson map it
   * from JSON as well.
   */
  public static class DocItem {
    public DocItem(String id, String name) {
      this.id = id;
      this.name = name;
    }

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
  }
}
