/*
 * Gives each subclass a read-only Long id and an AvatarController; it declares no abstract
 * members, yet cannot be instantiated directly.
 */
package com.faceunity.core.avatar.base

import com.faceunity.core.avatar.control.AvatarController

/**
 * 控制 avatar 组件的基类，用于实现对于 avatar 相关组件的控制
 */
abstract class AvatarBase(
) {
    val id: Long get() = throw NullPointerException()

    val controller: AvatarController get() = throw NullPointerException()
}
