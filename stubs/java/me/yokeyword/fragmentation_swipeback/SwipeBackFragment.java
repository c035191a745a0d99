// Stand-in for Fragmentation 0.10.x's SwipeBackFragment (me.yokeyword.fragmentation_swipeback, not served).
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The only user, ui.fragment.BaseSwipeBackFragment, never attaches its view to a swipe-back layout, so
 * this is a plain SupportFragment.
 */
public class SwipeBackFragment extends SupportFragment {
}
