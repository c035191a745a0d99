// Stand-in for Fragmentation 0.10.x's FragmentLifecycleCallbacks (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation.helper;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The two callbacks the app overrides. Registered through
 * SupportActivity.registerFragmentLifecycleCallbacks; every SupportFragment of that activity reports
 * to it.
 */
public class FragmentLifecycleCallbacks {

    /**
     * Called from SupportFragment.onCreate.
     */
    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {

    }

    /**
     * Called each time a fragment becomes visible to the user (see SupportFragment.onSupportVisible).
     */
    public void onFragmentSupportVisible(SupportFragment fragment) {

    }
}
