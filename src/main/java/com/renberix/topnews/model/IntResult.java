/*
 * Result that pairs an int code with an untyped payload; the no-argument constructor leaves code
 * at 0 and data null.
 */
package com.renberix.topnews.model;

public class IntResult
{
    public int code;

    public Object data;

    public IntResult(int code)
    {
        this.code = code;
    }

    public IntResult(int code, Object data)
    {
        this.code = code;
        this.data = data;
    }

    public IntResult()
    {
    }

}
