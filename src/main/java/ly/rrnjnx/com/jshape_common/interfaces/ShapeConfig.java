/*
 * Annotation, kept only in source, grouping the int constants QQ, WX and SINA.
 */
package ly.rrnjnx.com.jshape_common.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShapeConfig {
    int QQ = 1;
    int SINA = 3;
    int WX = 2;
}
