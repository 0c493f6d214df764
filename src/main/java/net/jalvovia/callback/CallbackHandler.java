package net.jalvovia.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class  CallbackHandler{
    public Handler handler;
    public CallbackHandler(Context context , final HttpCallback callback){
        // Bound to the main looper of context, so callbacks run there whichever thread sent the
        // message. Other what codes are ignored.
        handler = new Handler(context.getMainLooper()){
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        callback.onSuccess(msg.obj.toString());
                        break;
                    case 1:
                        callback.onError((Exception) msg.obj);
                        break;
                }
            }
        };
    }
}
