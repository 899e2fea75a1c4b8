/*
 * Formats Unix timestamps given in seconds, as a String or an int, into "yyyy-MM-dd HH:mm:ss" text
 * in the default time zone, using one lazily created shared instance.
 */
package com.soldetec.www.module_clazz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChangeUtils {
    private static TimeChangeUtils timeChangeUtils;
    public static TimeChangeUtils newInstance(){
        if(timeChangeUtils==null){
            timeChangeUtils=new TimeChangeUtils();
        }
        return timeChangeUtils;
    }
    public String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Appending three zeros turns seconds into the milliseconds Date expects, e.g.
        // "1500000000" becomes 1500000000000; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        cc_time+="000";
        long lcc_time = Long.valueOf(cc_time);
        String strTime = sdf.format(new Date(lcc_time));
        return strTime;
    }
    public String getIntTime(int cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The int goes through the same text route as getStrTime, so the seconds-to-milliseconds
        // step works the same way.
        String str = cc_time + "";
        str += "000";
        long lcc_time = Long.valueOf(str);
        String strTime = sdf.format(new Date(lcc_time));
        return strTime;
    }
}
