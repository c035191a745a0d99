package com.renberix.topnews.model.stealhongbao;

/**
 * Declares no fields or methods, so only the type itself is usable.
 */
public class StealHBPlaceholder {
}
