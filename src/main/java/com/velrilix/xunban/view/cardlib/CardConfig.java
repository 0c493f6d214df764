/*
 * Supplies the scale step, offset divisor, maximum visible count and stack direction that the card
 * layout manager reads.
 */
package com.velrilix.xunban.view.cardlib;

public class CardConfig {
    public float getScaleStep() {
        throw null;
    }

    public int getOffsetDivisor() {
        throw null;
    }

    public int getMaxVisibleCount() {
        throw null;
    }

    public int getStackDirection() {
        throw null;
    }
}
