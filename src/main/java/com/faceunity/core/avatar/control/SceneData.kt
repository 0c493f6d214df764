/*
 * Record of one scene: its id, optional controller Bundle2, item bundles, animation containers,
 * member AvatarData and named callbacks, plus an enable flag.
 */
package com.faceunity.core.avatar.control

import com.faceunity.render.model.BundleContainer
import com.faceunity.render.model.Bundle2

/**
 * 场景数据
 */
internal data class SceneData(
    val id: Long,
    val controller: Bundle2?,
    val itemBundles: ArrayList<Bundle2>?,
    val animationData: ArrayList<BundleContainer>?,
    val avatars: ArrayList<AvatarData>?,
    val params: LinkedHashMap<String, () -> Unit>?,
    val enable: Boolean,
) {
    /**
     * Generated equals compares the nested AvatarData lists structurally, which matters because
     * AvatarRegistry keys maps by SceneData.
     */
    override fun toString(): String =
        "FUASceneData(id=$id, controller=$controller, itemBundles=$itemBundles, animationData=$animationData, avatars=$avatars, params=$params, enable=$enable)"
}
