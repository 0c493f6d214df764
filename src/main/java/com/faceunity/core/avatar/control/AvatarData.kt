/*
 * Record of one avatar: its id, optional Bundle2 items, optional animation containers and an
 * insertion-ordered map of named callbacks.
 */
package com.faceunity.core.avatar.control

import com.faceunity.render.model.BundleContainer
import com.faceunity.render.model.Bundle2

/**
 * 记录 Avatar相关数据
 */
internal data class AvatarData(
    val id: Long,
    val itemBundles: ArrayList<Bundle2>?,
    val animationData: ArrayList<BundleContainer>?,
    val param: LinkedHashMap<String, () -> Unit>?,
) {
    /**
     * Only the printed label changes here; generated equals still compares the callback map, and
     * lambdas match only when they are the same objects.
     */
    override fun toString(): String =
        "FUAAvatarData(id=$id, itemBundles=$itemBundles, animationData=$animationData, param=$param)"
}
