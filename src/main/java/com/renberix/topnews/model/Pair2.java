/*
 * Mutable generic pair with public fields; both fields start null.
 */
package com.renberix.topnews.model;

public class Pair2<F, S>
{
    public F first;
    public S second;
}
