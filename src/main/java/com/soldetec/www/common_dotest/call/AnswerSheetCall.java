package com.soldetec.www.common_dotest.call;

/** Told by the answer sheet when the user hands the test in. */
public interface AnswerSheetCall {
    void userPostTest();
}
