/*
 * Exposes four read-only bound coordinates as Doubles, and each getter returns the constant 0.0.
 */
package com.faceunity.render.model

class BoundingBox {
    val minX: Double
        get() {
            return 0.0
        }

    val minY: Double
        get() {
            return 0.0
        }

    val maxX: Double
        get() {
            return 0.0
        }

    val maxY: Double
        get() {
            return 0.0
        }
}
