package com.bridefen.smoke.bean;

/**
 * EventBus event: a type such as "loginSuccess" or "paySuccess" and a message.
 */
public class MessageEvent {
    private String type;
    private String message;

    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
