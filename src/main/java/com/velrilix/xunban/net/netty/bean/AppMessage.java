/*
 * Plain holder pairing a Head with a string body, and its toString prints both, with the body in
 * quotes.
 */
package com.velrilix.xunban.net.netty.bean;

 public class AppMessage {
    private Head head;

    private String body;

    public String getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(String body) {
        this.body = body;
    }


    public void setHead(Head head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "AppMessage{" +
                "head=" + head +
                ", body='" + body + '\'' +
                '}';
    }
}
