/*
 * Declares a start, stop and destroy lifecycle, plus a callback for a document view that takes the
 * page list, the maximum page and page updates marked by whether the user caused them.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel.DocModel;

import java.util.List;

public interface PPTVM {
    void start();

    void stop();

    void destroy();

    interface LPPPTFragmentInterface {
        void initDocList(List<DocModel> docModels);

        void setMaxPage(int maxPage);

        void updatePage(LPAnimChangeModel model, boolean isFromUser);
    }
}
