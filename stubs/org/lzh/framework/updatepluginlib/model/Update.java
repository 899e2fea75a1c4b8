// Stand-in for UpdatePlugin's Update model (org.lzh.framework.updatepluginlib, not served): a found update.
package org.lzh.framework.updatepluginlib.model;

public class Update {
}
