package com.faceunity.render.callback

import com.faceunity.render.data.BoundingBox

/**
 * Callback for changes to a bounding box.
 */
interface RenderListener {

    fun onBoundsChanged(bounds: BoundingBox)
}
