// Stands in for the app's backend (not available): the home tab's user lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import server.Server.Handler;

final class Home {
    /** Users per page of a list. */
    static final int PAGE_SIZE = 20;

    private Home() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("contact/getContactChoicePageList", Home::recommend);
        routes.put("message/onlineUser", Home::onlineUsers);
    }

    /**
     * Recommended users: the asked sex (identification 0/1 filters on it, other values take all),
     * never the caller, banned or deleted users; one-based page of PAGE_SIZE.
     */
    private static Object recommend(Server.Request r) {
        State s = Server.state();
        JsonObject me = s.me(r);
        int sex = r.num("sex", -1);
        int ident = r.num("identification", 9);
        int skip = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        JsonArray res = new JsonArray();
        for (JsonObject o : s.users.values()) {
            JsonObject acc = Account.account(o);
            if (o == me || State.num(o, "sex") != sex || State.num(acc, "banned") == 1 || State.num(acc, "loginOut") == 1) continue;
            if ((ident == 0 || ident == 1) && State.num(o, "identification") != ident) continue;
            if (skip-- > 0) continue;
            if (res.size() < PAGE_SIZE) res.add(Startup.card(o));
        }
        return res;
    }

    /** Men and women online now: their heartbeat (user/aliveTick) came within two intervals. */
    private static Object onlineUsers(Server.Request r) {
        State s = Server.state();
        s.me(r);
        long since = System.currentTimeMillis() - 2000L * s.seed.getAsJsonObject("config").get("aliveIntervalSeconds").getAsLong();
        int men = 0;
        int women = 0;
        for (JsonObject o : s.users.values()) {
            if (State.dbl(Account.account(o), "lastAlive") < since) continue;
            if (State.num(o, "sex") == 1) men++;
            else if (State.num(o, "sex") == 0) women++;
        }
        JsonObject res = new JsonObject();
        res.addProperty("manNum", men);
        res.addProperty("womanNum", women);
        return res;
    }
}
