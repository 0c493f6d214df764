package com.faceunity.core.controller

import kotlin.jvm.functions.Function0

/**
 * Runs the given function as a [Runnable].
 */
internal class InvokeRunnable(private val function: Function0<*>) : Runnable {
    /**
     * The function's return value is discarded; only its side effects matter.
     */
    override fun run() {
        function.invoke()
    }
}
