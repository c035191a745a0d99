/*
 * Holds a from string and a signed string. isSigned returns that String, not a boolean, and gives
 * null until setSigned is called.
 */
package com.renberix.topnews.event;

public class SourceInfo {
    private String from;
    private String signed;

    public SourceInfo(String from) {
        this.from = from;
    }

    public String getmFrom() {
        return from;
    }

    public void setmFrom(String mFrom) {
        this.from = mFrom;
    }

    public String isSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }
}
