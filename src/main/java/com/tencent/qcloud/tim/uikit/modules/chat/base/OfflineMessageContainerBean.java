/*
 * Only the entity field, which is null until set; the bean is nested under that one key.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** Wrapper of OfflineMessageBean as it stands in the push's ext JSON. */
public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
