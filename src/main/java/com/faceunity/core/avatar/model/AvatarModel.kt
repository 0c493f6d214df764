/*
 * Declares an avatar model that takes everything from AvatarBase and adds no members.
 */
package com.faceunity.core.avatar.model

import com.faceunity.core.avatar.base.AvatarBase

class AvatarModel: AvatarBase() {
}
