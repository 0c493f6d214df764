/*
 * Holds an id and an AvatarController, which is built lazily on the first read of controller.
 */
package com.faceunity.core.avatar.base

import com.faceunity.core.avatar.control.AvatarController

abstract class AvatarHolder {
    companion object {
        private val TAG = "KIT_PTA_${this::class.java.name}"
    }

    private val controllerLazy: Lazy<AvatarController> = lazy { throw NullPointerException() }

    val id: Long = throw NullPointerException()

    /**
     * Reads go through controllerLazy, whose default synchronized mode runs the initializer once,
     * even with concurrent callers.
     */
    val controller get() = controllerLazy.value
}
