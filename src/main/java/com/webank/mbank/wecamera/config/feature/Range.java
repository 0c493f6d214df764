/*
 * A pair of integer bounds with value equality. Two ranges are equal only when both min and max
 * match and both objects are exactly Range, not a subclass.
 */
package com.webank.mbank.wecamera.config.feature;

public class Range {

    int min;

    int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Only negative ends make a range invalid, and the order of the ends is not checked, so {5, 2}
     * still counts as valid.
     */
    public boolean isValid() {
        return min >= 0 && max >= 0;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Range.class != o.getClass()) {
            return false;
        }

        Range size1 = (Range) o;

        if (min != size1.min) {
            return false;
        }
        return max == size1.max;
    }

    @Override
    public int hashCode() {
        // Combines the two ends as 31*min+max, so Range(1, 2) hashes to 33.
        int result = min;
        result = 31 * result + max;
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "min=" + min +
                ", max=" + max +
                '}';
    }
}
