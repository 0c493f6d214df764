/*
 * AvatarBase subclass exposing one read-only map from string keys to float weights.
 */
package com.faceunity.core.avatar.avatar

import com.faceunity.core.avatar.base.AvatarBase

class AvatarWeights(
) : AvatarBase() {

    val weightMap: HashMap<String, Float> get() = throw NullPointerException()
}
