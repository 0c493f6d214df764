/*
 * Extends AvatarHolder with one method that takes an ordered map of named callbacks and reads none
 * of them.
 */
package com.faceunity.core.avatar.scene

import com.faceunity.core.avatar.base.AvatarHolder
import java.util.LinkedHashMap

class SceneController : AvatarHolder() {

    /**
     * Always fails with a [NullPointerException].
     */
    fun setSceneCallbacks(avatarCallbacks: LinkedHashMap<String, () -> Unit>) {
        throw NullPointerException()
    }
    
}
