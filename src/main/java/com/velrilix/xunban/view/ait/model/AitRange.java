/*
 * Changed only through shift, so a range keeps its length while callers move it.
 */
package com.velrilix.xunban.view.ait.model;

/**
 * The span [start, end) of one @mention in the comment box.
 */
public class AitRange {
    private int start;
    private int end;

    public AitRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Whether an edit of [start, end) touches the inside of this mention; typing just before or
     * just after it does not.
     */
    public boolean isCoveredBy(int start, int end) {
        // Example for a mention at [5, 10): an edit [10, 12) gives 10 < 10 false, so it is not
        // covered, while [9, 11) and even an empty insertion point at 7 are covered.
        return start < this.end && end > this.start;
    }

    /** Moves the mention by delta characters, after text before it changed length. */
    public void shift(int delta) {
        start += delta;
        end += delta;
    }
}
