/*
 * Turns the semicolon-separated "name" field of a JSON object into typed bridge actions with
 * parsed arguments, and applies a "tid" action's arguments to the shared tid store. parseFromJson
 * fills each action's args through parseArgs, and applyTidArgs reads those args, so it acts only
 * on actions built that way.
 */
package com.alipay.sdk.bridge;

import android.text.TextUtils;

import com.alipay.sdk.core.sys.SdkEnvironment;
import com.alipay.sdk.tid.TidStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BridgeAction {
    public ActionType type;

    public String[] args;

    public BridgeAction(String name, ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }

    public String[] getArgs() {
        return args;
    }

    public static void applyTidArgs(BridgeAction action) {
        String[] args = action.getArgs();
        // Only three-argument actions are handled; an action whose text had no parentheses carries
        // null args and stops here.
        if (args == null || args.length != 3) {
            return;
        }
        String fromHost = args[0];
        String tidKey = args[1];
        String tidValue = args[2];
        // For "x('tid','key','val')" the args are tid, key and val, so the store receives key
        // mapped to val; an empty key or value leaves the store unchanged.
        if (TextUtils.equals("tid", fromHost)) {
            TidStore provider = TidStore.getInstance(SdkEnvironment.getInstance().getContext());
            if (!TextUtils.isEmpty(tidKey) && !TextUtils.isEmpty(tidValue)) {
                provider.update(tidKey, tidValue);
            }
        }
    }

    public static List<BridgeAction> parseFromJson(JSONObject info) {
        List<BridgeAction> actions = new ArrayList<>();
        if (info == null) {
            return actions;
        }
        // A missing or empty name yields an empty list, because splitActionString returns null for
        // it.
        String name = info.optString("name", "");
        String[] actionNames = splitActionString(name);
        if (actionNames == null) {
            return actions;
        }
        int length = actionNames.length;
        for (int i = 0; i < length; i++) {
            ActionType type = ActionType.fromName(actionNames[i]);
            if (type != ActionType.None) {
                BridgeAction action = new BridgeAction(actionNames[i], type);
                action.args = parseArgs(actionNames[i]);
                actions.add(action);
            }
        }
        return actions;
    }

    public static String[] splitActionString(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return name.split(";");
    }

    public static String[] parseArgs(String actionString) {
        List<String> argsStringArray = new ArrayList<String>();
        int start = actionString.indexOf("(");
        int end = actionString.lastIndexOf(")");
        if (start == -1 || end == -1 || end <= start) {
            return null;
        }
        String argsString = actionString.substring(start + 1, end);
        // A limit of -1 keeps trailing empty pieces; "'tid', 'k','v'" splits into "'tid", "k" and
        // "v'", whose leftover quotes are stripped below, and "()" yields one empty argument.
        String[] argsArray = argsString.split("' *, *'", -1);
        for (String argString : argsArray) {
            argString = argString.trim();
            argString = argString.replaceAll("'","");
            argString = argString.replaceAll("\"","");
            argsStringArray.add(argString);
        }
        return argsStringArray.toArray(new String[0]);
    }
}
