/*
 * Base class that the reply types extend to share the envelope fields. It has public fields plus
 * bean accessors and no logic, so a caller must read whichever of the three code fields its
 * endpoint fills; the other two stay null.
 */
package com.renberix.topnews.model.base;

import java.io.Serializable;

/**
 * Envelope fields of the back-end replies. Endpoints differ in spelling: some send "resultcode",
 * others "resultCode" and "returnCode"; all values are strings such as "true"/"false".
 */
public class MessageResponseVo implements Serializable {
    /**
     * A fixed id keeps serialized replies readable after recompiles, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public String resultcode;
    public String resultCode;
    public String returnCode;
    public String reason;

    public MessageResponseVo() {
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
