/*
 * Per-operation context: a 32-character hex trace id from a random UUID with its dashes removed,
 * plus the stat entries StatLogger appends.
 */
package com.alipay.sdk.core.sys;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Context of one SDK operation: a trace id and the stat entries recorded for it.
 */
public class BizScene {
    public final String traceId = UUID.randomUUID().toString().replace("-", "");
    public final List<String> events = new ArrayList<>();

    public static BizScene createDefault() {
        return new BizScene();
    }
}
