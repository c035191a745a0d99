/*
 * Fixed name/value pair implementing Apache HttpClient's NameValuePair. Both values are set once
 * in the constructor and never changed afterwards.
 */
package com.renberix.topnews.model;

import org.apache.http.NameValuePair;

public class ParamPair implements NameValuePair {
	private String name;
	private String value;
	
	public ParamPair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

}
