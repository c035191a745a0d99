package com.renberix.topnews.event;

/**
 * Carries one string in a public field, which may be null.
 */
public class TextMessage {
    public String text;
    public TextMessage(String text){
        this.text = text;
    }
}
