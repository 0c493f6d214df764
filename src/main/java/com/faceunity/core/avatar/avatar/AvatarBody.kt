/*
 * Subclass of AvatarBase with no members of its own, exposing only the inherited id and
 * controller.
 */
package com.faceunity.core.avatar.avatar

import com.faceunity.core.avatar.base.AvatarBase

class AvatarBody(
) : AvatarBase()
