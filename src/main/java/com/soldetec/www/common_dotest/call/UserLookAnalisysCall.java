package com.soldetec.www.common_dotest.call;

/** Told by the question view when the user shows (true) or hides (false) a question's analysis. */
public interface UserLookAnalisysCall {
    void lookAnasysli(boolean b);
}
