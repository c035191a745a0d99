/*
 * Immutable menu entry: both values are fixed by the constructor and there are no setters, so a
 * Menu never changes once built.
 */
package com.renberix.topnews.model.sijitab;

import java.io.Serializable;

/**
 * One entry of the recipe menu: its title and its type (0 newest, 1 hottest, 2 specials).
 */
public class Menu implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int type;

    public Menu(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
