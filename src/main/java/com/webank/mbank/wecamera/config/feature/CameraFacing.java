/*
 * Front or back camera; isFront saves comparing against FRONT.
 */
package com.webank.mbank.wecamera.config.feature;

/**
 * Which side of the phone a camera looks out of.
 */
public enum CameraFacing {
    FRONT, BACK;

    public boolean isFront() {
        return this == FRONT;
    }
}
