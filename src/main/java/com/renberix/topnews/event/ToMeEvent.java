/*
 * Event payload carrying a single boolean, passed in through the constructor.
 */
package com.renberix.topnews.event;

public class ToMeEvent {

    /**
     * Public field, so enabled can be changed after construction.
     */
    public boolean enabled;

    public ToMeEvent(boolean enabled){
        this.enabled = enabled;
    }

}
