/*
 * Drives one verification as a state machine: setStatus records the state, restarts the timer and
 * calls the matching step on the injected process objects. In liveness, nextStep walks the live
 * sequence one phase per call, while startActive, nextAction and finishPhase walk the action types
 * and hand back to nextStep when they run out. Only state 4 advances phases or actions, and state
 * 8 cannot be left.
 */
package com.webank.facelight.ui;

import com.webank.facelight.contants.ActDetectProcess;
import com.webank.facelight.contants.FaceStatusProcess;
import com.webank.facelight.contants.LiveCheckProcess;

/**
 * State of a verification: 1 preview, 2 find face, 3 prepare, 4 liveness, 5 upload, 6 out of
 * time, 7 error, 8 finished. In liveness the sequence runs 1 silent, 2 action, 3 light; action
 * types are 1 shake head, 2 blink, 3 open mouth.
 */
public class FaceVerifyStatus {

    /** Verification mode. */
    public enum Mode {
        GRADE, SIMPLE
    }

    private final FaceStatusProcess statusProcess;
    private final ActDetectProcess actProcess;
    private final LiveCheckProcess liveProcess;
    private int status;
    private long startTime;
    private String liveSequence = "";
    private int liveIndex;
    private int faceType;
    private boolean activeDetect;
    private String activeTypes = "";
    private int activeIndex;
    private int livenessStep;

    public FaceVerifyStatus(FaceStatusProcess statusProcess, ActDetectProcess actProcess, LiveCheckProcess liveProcess) {
        this.statusProcess = statusProcess;
        this.actProcess = actProcess;
        this.liveProcess = liveProcess;
    }

    public int getStatus() {
        return status;
    }

    /** Moves to the status and runs its step; a finished verification stays finished. */
    public void setStatus(int status) {
        // Once finished, any other status is ignored, so late callbacks cannot restart the flow;
        // setting 8 again reruns finished().
        if (this.status == 8 && status != 8) {
            return;
        }
        this.status = status;
        startTime = System.currentTimeMillis();
        switch (status) {
            case 1:
                // the preview step answers true when finding the face may begin
                if (statusProcess.preview()) {
                    // A true preview goes straight on to state 2 within the same call.
                    setStatus(2);
                }
                break;
            case 2:
                statusProcess.findFace();
                break;
            case 3:
                statusProcess.prepare();
                break;
            case 4:
                // Entering liveness restarts the phase walk from the first character; activeIndex
                // is reset by startActive, not here.
                liveIndex = 0;
                faceType = 0;
                liveProcess.liveCheck();
                break;
            case 5:
                statusProcess.upload();
                break;
            case 6:
                statusProcess.outOfTime();
                break;
            case 7:
                statusProcess.error();
                break;
            case 8:
                statusProcess.finished();
                break;
            default:
                break;
        }
    }

    /** Runs the next phase of the liveness sequence, or the upload after the last. */
    public void nextStep() {
        if (status != 4) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Example: with sequence "2", the first call sets faceType 2 and runs act(); the next call
        // finds liveIndex 1 at the end and moves to upload. An empty sequence goes straight to
        // upload.
        if (liveIndex >= liveSequence.length()) {
            setStatus(5);
            return;
        }
        char phase = liveSequence.charAt(liveIndex++);
        faceType = phase - '0';
        if (phase == '1') {
            liveProcess.silent();
        } else if (phase == '2') {
            actProcess.act();
        } else if (phase == '3') {
            liveProcess.light();
        } else {
            // Characters other than 1 to 3 are skipped by recursing to the next one.
            nextStep();
        }
    }

    /** Starts the first action of the active types. */
    public void startActive() {
        activeIndex = 0;
        nextAction();
    }

    private void nextAction() {
        // Example: with types "21", startActive runs blinking, the first finishPhase runs
        // shakeHead, and the second clears livenessStep and activeDetect and hands over to
        // nextStep. setActiveTypes stores an empty string instead of null.
        if (activeTypes == null || activeIndex >= activeTypes.length()) {
            livenessStep = 0;
            activeDetect = false;
            nextStep();
            return;
        }
        char type = activeTypes.charAt(activeIndex++);
        livenessStep = type - '0';
        startTime = System.currentTimeMillis();
        if (type == '1') {
            actProcess.shakeHead();
        } else if (type == '2') {
            actProcess.blinking();
        } else if (type == '3') {
            actProcess.openMouth();
        } else {
            nextAction();
        }
    }

    /** The current action passed: go on with the next one. */
    public void finishPhase() {
        // Ignored outside liveness, so a result that arrives after an upload, error or timeout
        // starts no further action.
        if (status == 4) {
            nextAction();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public int getFaceType() {
        return faceType;
    }

    public int getLivenessStep() {
        return livenessStep;
    }

    /** The best photo is taken during the last action. */
    public boolean isNeedBestPhoto() {
        // activeIndex is advanced before an action runs, so this turns true as soon as the last
        // action starts, and at once when there are no types.
        return activeTypes != null && activeIndex >= activeTypes.length();
    }

    public boolean isActiveDetect() {
        return activeDetect;
    }

    public void setActiveDetect(boolean activeDetect) {
        this.activeDetect = activeDetect;
    }

    public void setActiveTypes(String activeTypes) {
        this.activeTypes = activeTypes == null ? "" : activeTypes;
    }

    public void setLiveSequence(String liveSequence) {
        this.liveSequence = liveSequence == null ? "" : liveSequence;
        // Resets the walk so the new sequence starts from its first phase.
        liveIndex = 0;
    }
}
