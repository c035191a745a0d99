/*
 * Joins url, request and response into one three-line message and writes it with Logger.iHttp.
 */
package com.renberix.topnews.utils;

/**
 * Logs one HTTP exchange through Logger.
 */
public class HttpLogger {

    public static void printResponse(String url, String request, String response) {
        Logger.iHttp("url==>" + url + "\nrequest==>" + request + "\nresponse==>" + response);
    }
}
