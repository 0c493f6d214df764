/*
 * Declares a scene helper that inherits AvatarHolder and adds no members.
 */
package com.faceunity.core.avatar.scene

import com.faceunity.core.avatar.base.AvatarHolder

class SceneHelper : AvatarHolder() {

}
