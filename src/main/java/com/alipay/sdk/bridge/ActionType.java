/*
 * Resolves bridge action strings to an action by prefix, returning None for null or unmatched
 * input.
 */
package com.alipay.sdk.bridge;

/**
 * Bridge actions a web page may call; an action string names one by its prefix.
 */
public enum ActionType {
    None("none"),
    // js://update('tid', tid, clientKey): stores the tid (BridgeAction.applyTidArgs)
    Update("js://update");

    public final String actionName;

    ActionType(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Matches "name" or "name(args)"; anything else is None.
     */
    public static ActionType fromName(String action) {
        if (action != null) {
            for (ActionType type : values()) {
                if (type != None && action.startsWith(type.actionName)) {
                    return type;
                }
            }
        }
        return None;
    }
}
