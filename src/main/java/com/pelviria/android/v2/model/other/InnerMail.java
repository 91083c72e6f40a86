/*
 * Holds one inbox message: read flag, id, type, time, content and sender, as plain values with
 * getters and setters.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A message in the user's inbox.
 */
public class InnerMail extends JsonAwareObject {

    /**
     * The annotation keeps the JSON key as "isRead"; without it the boolean getter isRead() would
     * lead Jackson to name the property "read".
     */
    @com.fasterxml.jackson.annotation.JsonProperty("isRead")
    public boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    /**
     * Writes the same public field, so the flag can be changed either way.
     */
    public void setRead(boolean read) {
        this.isRead = read;
    }

    private int id;
    private String type;
    private long time;
    private String content;
    private String senderName;
    private long senderId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }
}
