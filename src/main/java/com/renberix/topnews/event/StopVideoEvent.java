/*
 * Has no fields; the type alone is the whole message.
 */
package com.renberix.topnews.event;

public class StopVideoEvent {
}
