/*
 * An Android Binder client for a remote service that returns an identifier string. The stub's
 * asInterface turns a raw IBinder into this interface: it uses the local object when one is
 * registered, and otherwise wraps the binder in a proxy. The proxy writes three strings into a
 * Parcel, sends a synchronous transaction, and reads back one string.
 */
package com.alipay.sdk.OooO0O0.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the "com.heytap.openid.IOpenID" service.
 */
public interface OpenIdService extends IInterface {
    public static abstract class OpenIdStub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder object) {
            if (object == null) {
                return null;
            }
            // This returns non-null only when the binder is in the same process and was registered
            // with this descriptor.
            IInterface openIdService = object.queryLocalInterface("com.heytap.openid.IOpenID");
            if (openIdService != null && openIdService instanceof OpenIdService) {
                return (OpenIdService) openIdService;
            }
            return new OpenIdProxy(object);
        }

        public static class OpenIdProxy implements OpenIdService {
            public IBinder remote;

            public OpenIdProxy(IBinder object) {
                this.remote = object;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Remote call with transaction code 1, taking three string arguments.
            public String getOpenId(String string, String string1, String string2) throws RemoteException {
                String backValue;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The receiving side checks this token first and then reads the three strings
                    // in this exact order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(string);
                    data.writeString(string1);
                    data.writeString(string2);
                    // A flags value of 0 makes the call synchronous, so it blocks until the reply
                    // arrives.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result
                    // string is read.
                    reply.readException();
                    backValue = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return backValue;
            }
        }
    }
}
