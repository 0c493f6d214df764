// Stand-in for the YouTu light-liveness preview thread (native engine): it takes frames and, as
// it never finds a face, reports "no face" (-1491) when detection ends.
package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.youtuface.DataPack;

public class YTPreviewHandlerThread extends HandlerThread implements Handler.Callback {
    private final IUploadListener uploadListener;
    private final ISetCameraParameterListener parameterListener;
    private int state = -1;
    private int tag;

    public YTPreviewHandlerThread(String name, IUploadListener uploadListener, ISetCameraParameterListener parameterListener) {
        super(name);
        this.uploadListener = uploadListener;
        this.parameterListener = parameterListener;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIndex(int leftTime, int nextAction, int interval) {
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            parameterListener.onNoFace();
        } else if (msg.what == 2) {
            uploadListener.onError(-1491, "");
        }
        return true;
    }

    public interface IUploadListener {
        void onUpload(String diffInfo, DataPack dataPack);

        void onError(int code, String diffInfo);
    }

    public interface ISetCameraParameterListener {
        void onSetMeteringAreas(Rect bounds, float centerRateW, float centerRateH, float centerDistRate);

        void onNoFace();
    }
}
