/*
 * Carries a single SupportFragment instance in the public field fragment.
 */
package com.renberix.topnews.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * FragmentEvent
 */
public class FragmentEvent {
    public SupportFragment fragment;

    public FragmentEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
