/*
 * Holds a start and end offset pair and answers position checks against it: containment, overlap,
 * nearest boundary and shifting. Ranges sort by start.
 */
package com.velrilix.xunban.view.ait.model;

import androidx.annotation.NonNull;

public class Range implements Comparable {
    private int start;
    private int end;

    public Range() {
    }

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The start check is strict but the end check is not, so a range 5..10 covers (6, 10) but not
     * (5, 10).
     */
    public boolean covers(int i, int i2) {
        return this.start < i && this.end >= i2;
    }

    /**
     * Returns end when i is at least as far from start as from end, so ties go to end. With
     * 10..20, i=15 gives 20 and i=14 gives 10.
     */
    public int nearestEdge(int i) {
        int i2 = this.start;
        int i3 = this.end;
        return i - i2 - (i3 - i) >= 0 ? i3 : i2;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public boolean overlaps(int i, int i2) {
        int i3 = this.start;
        if (i > i3 && i < this.end) {
            return true;
        }
        return i2 > i3 && i2 < this.end;
    }

    public boolean isWithin(int i, int i2) {
        return this.start >= i && this.end <= i2;
    }

    public void offset(int i) {
        this.start += i;
        this.end += i;
    }

    /**
     * Orders by start alone, so ranges with equal starts compare as equal whatever their ends.
     */
    @Override
    public int compareTo(@NonNull Object obj) {
        return this.start - ((Range) obj).start;
    }
}
