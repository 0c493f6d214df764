/*
 * Wraps a no-argument lambda so it fits wherever a Runnable is expected; run simply invokes it.
 */
package com.faceunity.core.avatar.control

internal class InvokeTask(
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block.invoke()
    }
}
