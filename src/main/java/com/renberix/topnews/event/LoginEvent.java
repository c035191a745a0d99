/*
 * Event payload carrying one boolean, given to the constructor.
 */
package com.renberix.topnews.event;

/**
 * Public field, so enabled can be changed after construction.
 */
public class LoginEvent {
    public boolean enabled;
    public LoginEvent(boolean enabled){
        this.enabled = enabled;
    }
}
