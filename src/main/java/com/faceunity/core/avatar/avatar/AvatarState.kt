/*
 * AvatarBase subclass exposing a read-only integer index, a Placeholder config and a loaded flag,
 * alongside the inherited id and controller.
 */
package com.faceunity.core.avatar.avatar

import com.faceunity.core.avatar.base.AvatarBase
import com.faceunity.render.model.Placeholder

class AvatarState(
) : AvatarBase() {

    val index: Int get() = throw NullPointerException()

    val config: Placeholder get() = throw NullPointerException()

    val isLoaded: Boolean get() = throw NullPointerException()
}
