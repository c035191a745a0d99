// Stand-in for FlycoTabLayout's listener.CustomTabEntity (not served at a support-library version): one tab of a
// CommonTabLayout — its title and its selected / unselected icon resource ids.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
