/*
 * Holds the status codes and reason text read from a JSON reply.
 */
package com.renberix.topnews.model.login;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    /**
     * Unannotated, so by default Gson uses the field name as its key.
     */
    public String returnCode;
    @SerializedName("resultcode")
    public String resultCode;
    @SerializedName("reason")
    public String reason;
}
