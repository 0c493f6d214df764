/*
 * Carries the texture and model-view-projection matrices for one drawn frame, and compares and
 * hashes them by array contents rather than by identity.
 */
package com.faceunity.render.model

/**
 * Because texMatrix can be reassigned after construction, doing so changes equality and the hash;
 * the mvpMatrix reference is fixed, but its elements remain writable.
 */
class RenderFrameData(
    var texMatrix: FloatArray,
    val mvpMatrix: FloatArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RenderFrameData

        if (!texMatrix.contentEquals(other.texMatrix)) return false
        if (!mvpMatrix.contentEquals(other.mvpMatrix)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = texMatrix.contentHashCode()
        result = 31 * result + mvpMatrix.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FURenderFrameData(texMatrix=${texMatrix.contentToString()}, mvpMatrix=${mvpMatrix.contentToString()})"
    }
}
