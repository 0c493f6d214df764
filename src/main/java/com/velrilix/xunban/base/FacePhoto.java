/*
 * Carries a user id and a face photo string as a plain mutable pair, with no checks on either
 * value.
 */
package com.velrilix.xunban.base;

public class FacePhoto {
    private String userId;
    private String facePhoto;

    public String getFacePhoto() {
        return facePhoto;
    }

    public String getUserId() {
        return userId;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
