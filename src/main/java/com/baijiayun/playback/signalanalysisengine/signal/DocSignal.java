/*
 * A Signal that also carries the document id, name, page number, page id and step from a document
 * message. The selector fills these through the setters after construction, so any field it does
 * not set stays null or 0.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

/**
 * docSignal
 */

public class DocSignal extends Signal {

  private String docId;
  private String name;
  private int page;
  private int pageId;
  private int step;

  public DocSignal(JsonObject signal, int offsetTimeStamp, String type) {
    super(signal, offsetTimeStamp, type);
  }

  public String getDocId() {
    return docId;
  }

  public String getName() {
    return name;
  }

  public int getPage() {
    return page;
  }

  public int getPageId() {
    return pageId;
  }

  public int getStep() {
    return step;
  }

  public void setDocId(String docId) {
    this.docId = docId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setPageId(int pageId) {
    this.pageId = pageId;
  }

  public void setStep(int step) {
    this.step = step;
  }
}
