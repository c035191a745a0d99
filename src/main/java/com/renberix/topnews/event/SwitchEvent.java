package com.renberix.topnews.event;

public class SwitchEvent {

    /**
     * Public field, so enabled can be changed after construction.
     */
    public boolean enabled;

    public SwitchEvent(boolean enabled){
        this.enabled = enabled;
    }

}
