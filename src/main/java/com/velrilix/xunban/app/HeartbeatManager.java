/*
 * Keeps a repeating heartbeat request going to the server for the current user, and sends a
 * one-time activation report. A single shared instance owns a Handler. start posts the tick
 * runnable, and each tick sends the user id. The response callback schedules the next tick after
 * the interval the server returns, or after a fixed retry delay on error, so the loop keeps going
 * until stop removes the pending tick. The activation flag is shared between reportActivation and
 * its callbacks.
 */
package com.velrilix.xunban.app;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.internal.LinkedTreeMap;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

public class HeartbeatManager {
    /**
     * Kept in a field so that the same Runnable instance that is posted is the one stop later
     * removes, because removeCallbacks matches by identity.
     */
    private Runnable tickRunnable = () -> tick();
    private static HeartbeatManager instance;
    private boolean activationSent = false;  //标记是否已经发送激活数据
    private void tick() {
      requestTick();
    }

    /**
     * The instance is created lazily without synchronization. The first call must come from a
     * thread that has a Looper, because the constructor creates a Handler there.
     */
    public static HeartbeatManager getInstance() {
        if (instance == null) {
            instance = new HeartbeatManager();
        }
        return instance;
    }

    private Handler handler;
    /**
     * Five minutes in milliseconds, 5*60*1000 = 300000, used as the wait after a failed tick.
     */
    private long retryDelay = 5*60*1000;
    private HeartbeatManager() {
        // The no-argument Handler binds to the calling thread's Looper, so every tick is posted to
        // and run on that thread.
        handler = new Handler();
    }

    private void requestTick(){
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .onTick(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        LinkedTreeMap obj = (LinkedTreeMap) o;
                        // intervalTime is given in seconds and arrives as a Double in the Gson
                        // map; for example, 30.0 becomes a delay of 30000 ms.
                        double intervalTime = (double)obj.get("intervalTime");
                        handler.postDelayed(tickRunnable, (long) (intervalTime*1000));
                    }

                    @Override
                    public void onError(String msg) {
                        handler.postDelayed(tickRunnable, retryDelay);
                    }
                });
    }

    public void start() {
        if (handler != null) {
            handler.post(tickRunnable);
        }
    }

    public void reportActivation(int productId, String imei, String ip, String androidId) {
        if (activationSent) {
            return;
        }
        // The flag is set before the request so that calls made while it is in flight return
        // early. onError clears it so that a later call can try again.
        activationSent = true;
        JSONObject json = new JSONObject();
        json.put("type",productId);
        json.put("content",imei);
        // An id of 0 counts as no logged-in user, so userId is left out of the body; an id of 42
        // adds userId 42.
        String userId = UserManager.get().getId()==0?null:UserManager.get().getId()+"";
        if(userId!=null){
            json.put("userId",UserManager.get().getId());
        }
        json.put("ip",ip);
        json.put("ua",androidId);

        RetrofitHelper.getApiService()
                .onTickActivition(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        activationSent = true;
                    }

                    @Override
                    public void onError(String msg) {
                        activationSent = false;
                    }
                });
    }

    public void stop() {
        if(handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
