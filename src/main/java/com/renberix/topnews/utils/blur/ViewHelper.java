package com.renberix.topnews.utils.blur;

/**
 * View helper slot of BlurBox (no operation is used by the app).
 */
public class ViewHelper {
}
