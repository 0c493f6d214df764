/*
 * Binds to a service in the "com.huawei.hwid" package, waits up to 5 seconds for its binder, and
 * reads the OAID string through a raw Parcel transaction. HuaweiBinderWaiter hands the binder from
 * the connection callback to the calling thread through a queue. OpenDeviceIdProxy performs the
 * transaction. Any failure yields null.
 */
package com.alipay.sdk.oaid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.sdk.identity.IdProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Identity provider specially for Huawei devices.
 */
public class HuaweiIdentityService implements IdProvider {

    @Override
    public String getId(Context context) {
        HuaweiBinderWaiter binderWaiter = new HuaweiBinderWaiter();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // The binding callback is delivered on the main thread, so this call has to run on another
        // thread; otherwise the wait below can only time out.
        if (context.bindService(intent, binderWaiter, Context.BIND_AUTO_CREATE)) {
            try {
                // If the wait times out, the proxy gets a null binder and the transact throws. The
                // catch turns that, like any remote failure, into a null result.
                return new OpenDeviceIdProxy(binderWaiter.takeBinder()).getOaidString();
            } catch (Exception ex) {
                // We are already done, and don't care how broken the service can be.
            } finally {
                // The service is unbound only when bindService succeeded, and it is always unbound
                // on that path, even after an exception.
                context.unbindService(binderWaiter);
            }
        }
        return null;
    }

    public static final class OpenDeviceIdProxy implements IInterface {

        public IBinder binder;

        public OpenDeviceIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getOaidString() throws RemoteException {
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                // The interface token must match the descriptor the remote side checks before it
                // handles the transaction.
                request.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                binder.transact(1, request, response, 0);
                // Rethrows any exception the remote side wrote into the reply before the string is
                // read.
                response.readException();
                return response.readString();
            } finally {
                // Both parcels go back to the pool whether the call succeeds or throws.
                response.recycle();
                request.recycle();
            }
        }
    }

    public static final class HuaweiBinderWaiter implements ServiceConnection {

        public final LinkedBlockingQueue<IBinder> binderQueue;
        public boolean bound;

        public HuaweiBinderWaiter() {
            this.bound = false;
            this.binderQueue = new LinkedBlockingQueue<>();
        }

        /**
         * Timeout 5secs
         */
        public IBinder takeBinder() throws InterruptedException {
            // Each waiter allows one take; a second call throws IllegalStateException.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            // Returns null if no binder arrived within 5 seconds.
            return binderQueue.poll(5L, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The queue is unbounded, so put does not block here.
                binderQueue.put(service);
            } catch (InterruptedException ignore) {
                // We are already done, and don't care how broken the service can be.
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
