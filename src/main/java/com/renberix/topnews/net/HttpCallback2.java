/*
 * Receives either the raw string response body or the wrapped failure of one request.
 */
package com.renberix.topnews.net;

public interface HttpCallback2 {
	public void success(String data);

	public void failure(ExceptionHandle.ResponeThrowable e);
}
