/*
 * Reads the oaid over a raw binder call. init only starts an asynchronous bind. onServiceConnected
 * later sends one transaction, stores the reply string and marks the client ready, then forwards
 * the event to the caller's connection. getOaid stays null until a connection has been handled.
 */
package com.alipay.sdk.oaid.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Binds the device id service of the ROM (com.zui.deviceidservice) and reads the oaid from it.
 * init returns 1 when the bind request was accepted, 0 otherwise.
 */
public class OaidBinderClient implements ServiceConnection {
    public String oaid;
    public boolean ready;
    public IBinder binder;
    public ServiceConnection callback;

    public int init(Context context, ServiceConnection callback) {
        this.callback = callback;
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        try {
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE) ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // readException rethrows a service-side error, which lands in the catch and leaves
            // ready false.
            service.transact(1, data, reply, 0);
            reply.readException();
            oaid = reply.readString();
            ready = true;
        } catch (Throwable e) {
            ready = false;
        } finally {
            data.recycle();
            reply.recycle();
        }
        // The caller's callback runs after oaid and ready are set, so it can read them directly.
        if (callback != null) {
            callback.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        ready = false;
        if (callback != null) {
            callback.onServiceDisconnected(name);
        }
    }
}
