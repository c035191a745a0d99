package com.renberix.topnews.utils.blur;

/**
 * Render helper slot of BlurBox (no operation is used by the app; blurring is done by
 * BlurEngine).
 */
public class RenderEngine {
}
