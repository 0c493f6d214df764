/*
 * Generic envelope that pairs an int type and an int scene with content of any type T.
 * createSignaMsg is a static factory that only calls the three-argument constructor, so T is
 * inferred at the call site. The no-argument constructor leaves type and scene at 0 and content
 * null.
 */
package com.velrilix.xunban.bean;

public class SignalingMessage<T> {

    public final static int TYPE_COMBO_MESSAGE = 1;
    private int type;
    private T content;
    private int scene;

    public SignalingMessage() {
    }

    public SignalingMessage(int type, int scene, T content) {
        this.type = type;
        this.content = content;
        this.scene = scene;
    }

    public static <T> SignalingMessage<T> createSignaMsg(int type, int scene, T nocify) {
        return new SignalingMessage<T>(type, scene, nocify);
    }

    public T getContent() {
        return content;
    }

    public int getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }
}
