package com.soldetec.www.module_course.bean.response;

import com.soldetec.www.module_course.bean.DiscoveryDetailBean;
import com.wb.baselib.bean.Result;

/**
 * 发现详情返回的数据
 */
public class DiscoveryDetailBeanRes extends Result<DiscoveryDetailBean> {
}
