/*
 * Single-method callback interface that receives a BoundingBox from whichever code invokes it.
 */
package com.faceunity.render.callback

import com.faceunity.render.model.BoundingBox

interface RenderListener {

    fun onBoundsChanged(bounds: BoundingBox)
}
