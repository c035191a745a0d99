/*
 * Data holder with the app id and a nested Publisher; both stay null until set, and the Publisher
 * is stored as given.
 */
package com.renberix.topnews.model.adxing;

/**
 * The app block of a BidRequest.
 */
public class App {
    private String id;
    private Publisher publisher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }
}
