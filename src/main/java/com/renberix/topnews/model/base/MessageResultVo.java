/*
 * Extends MessageResponseVo with a payload: one object of type T in data, a list of T in datas, a
 * rowNumId string, a has_next flag kept as text and a retrnMsg message. The Gson annotations fix
 * the JSON keys for data, datas and rowNumId, whatever the Java fields are later named.
 * Unannotated fields are keyed by their own names.
 */
package com.renberix.topnews.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageResultVo<T> extends MessageResponseVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so all instances share it. Each constructor call overwrites it with the runtime
     * class name of the newest instance, which is the subclass name when a subclass is built.
     */
    public static String simpleName;
    /**
     * Held as a string, so callers compare text rather than test a boolean.
     */
    private String has_next;
    public String getHas_next() {
        return has_next;
    }
    public void setHas_next(String has_next) {
        this.has_next = has_next;
    }

    public MessageResultVo() {
        super();
        simpleName = this.getClass().getSimpleName();
    }



    @SerializedName("data")
    public T data;

    @SerializedName("datas")
    public List<T> datas;

    @SerializedName("rowNumId")
    public String rowNumId;


    public String getRetrnMsg() {
        return retrnMsg;
    }

    public void setRetrnMsg(String retrnMsg) {
        this.retrnMsg = retrnMsg;
    }

    public String retrnMsg;
}
