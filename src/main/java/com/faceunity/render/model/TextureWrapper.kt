/*
 * Wraps one frame's input as a GPU texture (an id plus its size), as CPU image data (up to three
 * byte arrays with matching strides), or both, since each is nullable and defaults to null. The
 * two nested types provide their own equality, hashing and string forms, while the outer wrapper
 * relies on identity.
 */
package com.faceunity.render.model

class TextureWrapper(val texture: Texture? = null, val imageBuffer: ImageBuffer? = null) {
    /**
     * Two Texture instances are equal only when the id, width and height all match.
     */
    class Texture(val texId: Int, val width: Int, val height: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Texture) return false
            return texId == other.texId && width == other.width && height == other.height
        }

        override fun hashCode(): Int {
            // For example, texId 3 at 1280x720 hashes as (3*31+1280)*31+720 = 43283.
            var result = texId
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return "FUTexture(texId=$texId, width=$width, height=$height)"
        }
    }

    /**
     * Buffers default to null and strides to 0, so an instance that carries only a size is valid.
     */
    class ImageBuffer(
        val width: Int,
        val height: Int,
        val buffer: ByteArray? = null,
        val buffer1: ByteArray? = null,
        val buffer2: ByteArray? = null,
        val stride: Int = 0,
        val stride1: Int = 0,
        val stride2: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageBuffer) return false
            return width == other.width && height == other.height
                    && buffer == other.buffer
                    && buffer1 == other.buffer1
                    && buffer2 == other.buffer2
                    && stride == other.stride
                    && stride1 == other.stride1
                    && stride2 == other.stride2
        }

        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            // contentHashCode returns 0 for a null array, so an absent buffer contributes nothing
            // beyond the multiplier.
            result = 31 * result + buffer.contentHashCode()
            result = 31 * result + buffer1.contentHashCode()
            result = 31 * result + buffer2.contentHashCode()
            result = 31 * result + stride
            result = 31 * result + stride1
            result = 31 * result + stride2
            return result
        }

        override fun toString(): String {
            // contentToString lists every byte, so a full frame produces a very long string, and a
            // null buffer prints as "null".
            return "FUImageBuffer(width=$width, height=$height, buffer=${buffer.contentToString()}, buffer1=${buffer1.contentToString()}, buffer2=${buffer2.contentToString()}, stride=$stride, stride1=$stride1, stride2=$stride2)"
        }
    }
}
