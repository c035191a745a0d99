/*
 * Carries one int position in a public, mutable field.
 */
package com.renberix.topnews.event;

/**
 * PositionEvent
 */
public class PositionEvent {
    public int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
