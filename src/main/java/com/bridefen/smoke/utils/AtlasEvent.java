/*
 * Holds a single float value, set at construction and changeable through its setter.
 */
package com.bridefen.smoke.utils;

public class AtlasEvent {
    private float message;

    public AtlasEvent(float message){
        this.message = message;
    }

    public float getMessage() {
        return message;
    }

    public void setMessage(float message) {
        this.message = message;
    }
}
