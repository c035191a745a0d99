/*
 * Both methods hand the label back, so one callback instance can serve several requests.
 */
package com.renberix.topnews.model.adxing;

/**
 * Result of an Adxing request: success with the bid and the request label, or failure with a
 * message (possibly empty) and the label.
 */
public interface BidCallback {

    void success(Bid bid, String label);

    void failure(String message, String label);
}
