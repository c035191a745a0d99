package com.renberix.topnews.event;

/**
 * Public field, so enabled can be changed after construction.
 */
public class ToggleEvent {
    public boolean enabled;
    public ToggleEvent(boolean enabled){
        this.enabled = enabled;
    }
}
