/*
 * Response wrapper whose data is a list of ClassifyData; getList returns the inherited getData
 * result.
 */
package com.soldetec.www.module_main.bean.response;

import com.soldetec.www.module_main.bean.ClassifyData;
import com.wb.baselib.bean.Result;

import java.util.List;

public class DiscoveryClassifyRes extends Result<List<ClassifyData>> {
    public List<ClassifyData> getList() {
        return getData();
    }
}
