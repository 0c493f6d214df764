/*
 * One callback for the act phase and one for each action.
 */
package com.webank.facelight.contants;

/**
 * Action liveness: the actions asked of the user.
 */
public interface ActDetectProcess {
    boolean act();

    boolean blinking();

    boolean openMouth();

    boolean shakeHead();
}
