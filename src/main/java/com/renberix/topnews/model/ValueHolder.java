/*
 * Mutable box for one String, which starts null.
 */
package com.renberix.topnews.model;

public class ValueHolder
{
    public String value;
}
