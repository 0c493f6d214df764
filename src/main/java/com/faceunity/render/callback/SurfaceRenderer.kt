/*
 * Callback contract for a drawing surface, with hooks for creation, resize, onPause2 and
 * destruction, a per-frame draw that takes a TextureWrapper plus RenderFrameData matrices, and an
 * InputFrame image hook.
 */
package com.faceunity.render.callback

import com.faceunity.render.model.InputFrame
import com.faceunity.render.model.RenderFrameData
import com.faceunity.render.model.TextureWrapper

interface SurfaceRenderer {

    fun onSurfaceCreated()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onDrawFrame(texture: TextureWrapper, frameData: RenderFrameData)

    fun onPause2()

    fun onImageReady(imageBuffer: InputFrame)

    fun onSurfaceDestroy()
}
