/*
 * Binds by explicit component to Samsung's device-id service and waits up to 5 seconds for its
 * binder. It converts the binder with DeviceIdService.DeviceIdServiceStub.asInterface and returns
 * getId(). SamsungBinderWaiter passes the binder from the connection callback to the caller
 * through a queue. Any exception or timeout gives null.
 */
package com.alipay.sdk.oaid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.sdk.identity.IdProvider;
import com.alipay.sdk.OooO0O0.deviceid.DeviceIdService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Identity provider specially for Samsung devices.
 */
public class SamsungOaidService implements IdProvider {

    @Override
    public String getId(Context context) {
        SamsungBinderWaiter binderWaiter = new SamsungBinderWaiter();
        Intent intent = new Intent();
        // The explicit package and class name make the bind target exactly that component.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        if (context.bindService(intent, binderWaiter, Context.BIND_AUTO_CREATE)) {
            try {
                // The wait blocks the caller; because the connection callback comes on the main
                // thread, this method must be called off it.
                IBinder binder = binderWaiter.takeBinder();
                // A null binder from a timeout leads to an exception here or in getId, which the
                // catch below turns into null.
                DeviceIdService deviceIdService = DeviceIdService.DeviceIdServiceStub.asInterface(binder);
                return deviceIdService.getId();
            } catch (Exception ignore) {
                // We are already done, and don't care how broken the service can be.
            } finally {
                // Unbinding happens only after a successful bindService, but then it happens on
                // every path.
                context.unbindService(binderWaiter);
            }
        }
        return null;
    }

    public static final class SamsungBinderWaiter implements ServiceConnection {

        public final LinkedBlockingQueue<IBinder> binderQueue;
        public boolean bound;

        public SamsungBinderWaiter() {
            this.bound = false;
            this.binderQueue = new LinkedBlockingQueue<>();
        }

        /**
         * Timeout 5secs
         */
        public IBinder takeBinder() throws InterruptedException {
            // Guards against a second take on the same waiter, since each getId creates a fresh
            // one.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            // Waits at most 5 seconds; null means the service never connected in time.
            return binderQueue.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // An unbounded queue means put returns immediately, so the interrupt catch is
                // rarely reached.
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
