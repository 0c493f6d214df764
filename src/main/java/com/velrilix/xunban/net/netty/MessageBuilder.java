/*
 * Converts messages between the app's own types and the protobuf Msg used on the wire. Callers
 * build an AppMessage from loose fields, a ContentMessage or a BaseMessage.
 * getProtoBufMessageBuilderByAppMessage then turns that AppMessage into a protobuf builder for
 * sending. getMessageByProtobuf goes the other way for received messages. Each conversion creates
 * a fresh Head and copies fields one at a time, so a new header field must be copied in each of
 * these methods to survive the round trip.
 */
package com.velrilix.xunban.net.netty;

import com.nanchen.compresshelper.StringUtil;
import com.velrilix.xunban.net.netty.bean.AppMessage;
import com.velrilix.xunban.net.netty.bean.BaseMessage;
import com.velrilix.xunban.net.netty.bean.ContentMessage;
import com.velrilix.xunban.net.netty.bean.Head;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

/**
 * 消息构建类，用于构造各种类型的消息
 */

public class MessageBuilder {


    /**
     * Timestamp and statusReport are not set here, so they keep whatever defaults Head starts
     * with.
     */
    public static AppMessage buildAppMessage(String msgId, int msgType, int msgContentType, String fromId, String toId, String extend, String body) {
        AppMessage message = new AppMessage();
        Head head = new Head();
        head.setMsgId(msgId);
        head.setMsgType(msgType);
        head.setMsgContentType(msgContentType);
        head.setFromId(fromId);
        head.setToId(toId);
        head.setExtend(extend);
        message.setHead(head);
        message.setBody(body);
        return message;
    }


    /**
     * Copies every head field the protobuf carries, including statusReport and timestamp. Protobuf
     * getters return the field default for unset fields rather than null.
     */
    public static AppMessage getMessageByProtobuf(MessageProtobuf.Msg protoMsg) {
        AppMessage msg = new AppMessage();
        Head head = new Head();
        MessageProtobuf.Head protoHead = protoMsg.getHead();

        head.setMsgType(protoHead.getMsgType());
        head.setStatusReport(protoHead.getStatusReport());
        head.setMsgContentType(protoHead.getMsgContentType());
        head.setMsgId(protoHead.getMsgId());
        head.setFromId(protoHead.getFromId());
        head.setToId(protoHead.getToId());
        head.setTimestamp(protoHead.getTimestamp());
        head.setExtend(protoHead.getExtend());

        msg.setHead(head);
        msg.setBody(protoMsg.getBody());
        return msg;
    }


    /**
     * Returns a builder rather than a built message, so the caller can still change it.
     * MessageProcessor calls build() on it immediately.
     */
    public static MessageProtobuf.Msg.Builder getProtoBufMessageBuilderByAppMessage(AppMessage appMessage) {
        MessageProtobuf.Msg.Builder msg = MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder head = MessageProtobuf.Head.newBuilder();

        // These int fields are copied unconditionally. appMessage.getHead() must not be null, or
        // the first of these calls throws a NullPointerException.
        head.setMsgType(appMessage.getHead().getMsgType());
        head.setStatusReport(appMessage.getHead().getStatusReport());
        head.setMsgContentType(appMessage.getHead().getMsgContentType());

        // Protobuf string setters reject null, so each string field is copied only when
        // StringUtil.isEmpty returns false for it. Skipped fields read back as the proto default.
        if (!StringUtil.isEmpty(appMessage.getHead().getMsgId())) {
            head.setMsgId(appMessage.getHead().getMsgId());
        }

        if (!StringUtil.isEmpty(appMessage.getHead().getFromId())) {
            head.setFromId(appMessage.getHead().getFromId());
        }

        if (!StringUtil.isEmpty(appMessage.getHead().getToId())) {
            head.setToId(appMessage.getHead().getToId());
        }

        // A timestamp of 0 is treated as unset. For example, a Head whose timestamp is 0 leaves
        // the protobuf field untouched.
        if (appMessage.getHead().getTimestamp() != 0) {
            head.setTimestamp(appMessage.getHead().getTimestamp());
        }
        if (!StringUtil.isEmpty(appMessage.getHead().getExtend())) {
            head.setExtend(appMessage.getHead().getExtend());
        }

        // The body follows the same StringUtil.isEmpty rule as the head strings.
        if (!StringUtil.isEmpty(appMessage.getBody())) {
            msg.setBody(appMessage.getBody());
        }
        // Generated protobuf code builds the head builder when it is passed here, so edits made to
        // head after this line do not reach msg.
        msg.setHead(head);


        return msg;
    }


    /**
     * The ContentMessage's content becomes the body. Unlike the field-based overload, the
     * timestamp is copied too.
     */
    public static AppMessage buildAppMessage(ContentMessage message) {
        AppMessage appMessage = new AppMessage();
        Head head = new Head();
        head.setMsgId(message.getMsgId());
        head.setMsgType(message.getMsgType());
        head.setMsgContentType(message.getMsgContentType());
        head.setFromId(message.getFromId());
        head.setToId(message.getToId());
        head.setTimestamp(message.getTimestamp());
        head.setExtend(message.getExtend());
        appMessage.setHead(head);
        appMessage.setBody(message.getContent());
        return appMessage;
    }

    /**
     * Same mapping as the ContentMessage overload; statusReport is left unset in both.
     */
    public static AppMessage buildAppMessage(BaseMessage message) {
        AppMessage appMessage = new AppMessage();
        Head head = new Head();
        head.setMsgId(message.getMsgId());
        head.setMsgType(message.getMsgType());
        head.setMsgContentType(message.getMsgContentType());
        head.setFromId(message.getFromId());
        head.setToId(message.getToId());
        head.setExtend(message.getExtend());
        head.setTimestamp(message.getTimestamp());
        appMessage.setHead(head);
        appMessage.setBody(message.getContent());
        return appMessage;
    }


}
