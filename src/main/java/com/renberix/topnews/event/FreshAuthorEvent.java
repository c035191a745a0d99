/*
 * Event payload whose only value is the text passed to the constructor.
 */
package com.renberix.topnews.event;

/**
 * Carries one string in a public field, which may be null.
 */
public class FreshAuthorEvent {
    public String text;
    public FreshAuthorEvent(String text){
        this.text = text;
    }
}
