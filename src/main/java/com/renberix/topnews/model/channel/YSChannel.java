/*
 * Channel entry as sent by the server plus two flags kept on the device. Only the id and the name
 * have accessors, so the two flags are read and written directly through their public fields.
 */
package com.renberix.topnews.model.channel;

import java.io.Serializable;

/**
 * A news or recipe category (channel tab). isFixed and select are kept on the device only.
 */
public class YSChannel implements Serializable {
    /**
     * A fixed id keeps stored or passed channel objects readable after recompiles.
     */
    private static final long serialVersionUID = 1L;

    public String category_id;
    public String category_name;
    /**
     * A fixed channel can't be moved out of the selected list.
     */
    public boolean isFixed;
    /**
     * Highlighted in the channel grid (the page shown).
     */
    public boolean select;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
