/*
 * Declares a Binder interface with a single call, getId, and a stub whose asInterface turns an
 * IBinder into a usable implementation. If the binder lives in this process and was registered
 * under the same descriptor, that object is returned directly. Otherwise calls go through
 * DeviceIdServiceProxy, which marshals them into Parcels. The proxy sends transaction code 1 with
 * the interface token, so the remote side must expect the same descriptor, code and reply layout.
 */
package com.alipay.sdk.OooO0O0.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    String getId() throws RemoteException;

    abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {

        public static DeviceIdService asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface iinterface = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iinterface != null && iinterface instanceof DeviceIdService) {
                return (DeviceIdService) iinterface;
            } else {
                return new DeviceIdServiceProxy(obj);
            }
        }

        public static class DeviceIdServiceProxy implements DeviceIdService {

            public IBinder remote;

            public DeviceIdServiceProxy(final IBinder b) {
                remote = b;
            }

            @Override
            public String getId() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the string result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
