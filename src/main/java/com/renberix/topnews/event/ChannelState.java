package com.renberix.topnews.event;

/**
 * Public fields, so position and selected can change after construction.
 */
public class ChannelState {
    public int position;
    public boolean selected;

    public ChannelState(int position, boolean selected) {
        this.position = position;
        this.selected = selected;
    }
}
