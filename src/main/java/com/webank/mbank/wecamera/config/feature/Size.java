/*
 * A width and height pair in ints with value equality, matching on both fields and the exact
 * class. It also computes its area.
 */
package com.webank.mbank.wecamera.config.feature;

public class Size {

    public int width;

    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The product is plain int math and wraps on overflow: 65536 x 65536 gives 0, while 640 x 480
     * gives 307200.
     */
    public int area() {
        return width * height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Size.class != o.getClass()) {
            return false;
        }

        Size size1 = (Size) o;

        if (width != size1.width) {
            return false;
        }
        return height == size1.height;
    }

    @Override
    public int hashCode() {
        // The hash is 31*width+height, so Size(640, 480) hashes to 20320.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
