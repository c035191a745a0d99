/*
 * Response wrapper that pairs a numeric code and a success flag with the list of AdItem entries.
 */
package com.renberix.topnews.model;

import java.util.List;

public class AdListResponse {
    public int code;
    public boolean success;

    public List<AdItem> ads;

}
