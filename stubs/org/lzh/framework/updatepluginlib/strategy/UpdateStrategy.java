// Stand-in for UpdatePlugin's UpdateStrategy (org.lzh.framework.updatepluginlib, not served): how a found update is
// offered.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {

    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
