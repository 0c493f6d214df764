/*
 * AvatarBase subclass exposing three read-only maps: string names and Bundle2 objects, each mapped
 * to a BoundingBox, plus string-keyed float parameters.
 */
package com.faceunity.core.avatar.avatar

import com.faceunity.core.avatar.base.AvatarBase
import com.faceunity.render.model.BoundingBox
import com.faceunity.render.model.Bundle2

class AvatarItemSet(
) : AvatarBase() {

    val itemMap: HashMap<String, BoundingBox> get() = throw NullPointerException()

    val paramMap: HashMap<String, Float> get() = throw NullPointerException()

    val bundleMap: HashMap<Bundle2, BoundingBox> get() = throw NullPointerException()
}
