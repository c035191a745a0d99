/*
 * Holds only the id that the loader sets on the request's App.
 */
package com.renberix.topnews.model.adxing;

public class Publisher {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
