package com.soldetec.www.common_dotest.call;

/** Told by the question view when an option is picked, so that the host moves on to the next question. */
public interface ViewPageCall {
    void CutCurrentViewPage(String answer);
}
