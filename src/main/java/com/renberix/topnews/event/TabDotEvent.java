/*
 * Event payload naming a tab position and whether that tab's dot should show, both given to the
 * constructor.
 */
package com.renberix.topnews.event;

/**
 * Public fields, so position and showDot can change after construction.
 */
public class TabDotEvent {
    public int position;
    public boolean showDot;

    public TabDotEvent(int position, boolean showDot) {
        this.position = position;
        this.showDot = showDot;
    }
}
