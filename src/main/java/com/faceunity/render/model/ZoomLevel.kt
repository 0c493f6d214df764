/*
 * Exposes a single read-only value whose getter returns 0.0.
 */
package com.faceunity.render.model

class ZoomLevel {
    val value: Double
        get() {
            return 0.0
        }
}
