/*
 * Orders strings in natural lexicographic order by delegating to String.compareTo.
 */
package com.wb.baselib.utils.classs;

import java.util.Comparator;

//自定义比较器
class MapKeyComparator implements Comparator<String>{
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
