/*
 * Serializable data holder for one returned ad, with a nested CreativeElements for what is drawn.
 * Every getter returns the stored value, and the lists are the stored lists, not copies. Because
 * CreativeElements is Serializable too, a whole Bid can travel in an Intent or Bundle.
 */
package com.renberix.topnews.model.adxing;

import java.io.Serializable;
import java.util.List;

/**
 * One ad of an Adxing reply. interaction_type 1 opens click_through_url in a page; the tracker
 * URLs are called on display and on click. label is set on the device: the name of the request.
 */
public class Bid implements Serializable {
    /**
     * A fixed id keeps Bids serialized earlier readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int, so a reply without this key leaves 0, which is not the value 1 that opens the page.
     */
    private int interaction_type;
    private String click_through_url;
    private List<String> imp_tracking_urls;
    private List<String> click_tracking_urls;
    private CreativeElements creative_elements;
    private String label;

    public int getInteraction_type() {
        return interaction_type;
    }

    public void setInteraction_type(int interaction_type) {
        this.interaction_type = interaction_type;
    }

    public String getClick_through_url() {
        return click_through_url;
    }

    public void setClick_through_url(String click_through_url) {
        this.click_through_url = click_through_url;
    }

    /**
     * Null when the reply has no tracker list; callers should check before looping, and the same
     * holds for the click list.
     */
    public List<String> getImp_tracking_urls() {
        return imp_tracking_urls;
    }

    public void setImp_tracking_urls(List<String> imp_tracking_urls) {
        this.imp_tracking_urls = imp_tracking_urls;
    }

    public List<String> getClick_tracking_urls() {
        return click_tracking_urls;
    }

    public void setClick_tracking_urls(List<String> click_tracking_urls) {
        this.click_tracking_urls = click_tracking_urls;
    }

    public CreativeElements getCreative_elements() {
        return creative_elements;
    }

    public void setCreative_elements(CreativeElements creative_elements) {
        this.creative_elements = creative_elements;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * What the ad shows: its title and image URL.
     */
    public static class CreativeElements implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
