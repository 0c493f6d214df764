/*
 * Pairs a generic data payload with a totalCount on top of BaseBean.
 */
package com.velrilix.xunban.bean.msg;

import com.velrilix.xunban.base.BaseBean;

public class UnReadBean<T> extends BaseBean {
    public T data;
    public int totalCount;
}
