/*
 * Process-wide setup for the SDK. It stores the application context, which is used later to read
 * model files, and the result callback, then runs native setup unless it has already been done.
 */
package com.faceunity.core.faceunity

import android.content.Context
import com.faceunity.render.callback.OperateCallback
import com.faceunity.core.support.SDKController
import com.faceunity.core.utils.FULogger
import kotlin.properties.Delegates

object FUCoreSetup {
    /**
     * Reading this before initialize throws IllegalStateException from the notNull delegate.
     */
    internal var mContext: Context by Delegates.notNull()
    var operateCallback: OperateCallback? = null

    @JvmStatic
    fun initialize(context: Context, auth: ByteArray, operateCallback: OperateCallback) {
        this.mContext = context.applicationContext
        this.operateCallback = operateCallback
        // The callback gets success code 200 here only when setup was already done; otherwise this
        // method does not call it.
        if (!SDKController.isSetup()) {
            SDKController.setup(auth)
        } else {
            operateCallback.onSuccess(200, "setup")
        }
    }

    @JvmStatic
    fun setNativeLogLevel(logLevel: FULogger.LogLevel) {
        // Passes the enum's ordinal, so reordering LogLevel changes the level the native code
        // receives.
        SDKController.setNativeLogLevel(logLevel.ordinal)
    }

    @JvmStatic
    fun setLogLevel(logLevel: FULogger.LogLevel) {
        FULogger.setLogLevel(logLevel)
    }
}
