/*
 * Attaches a SettingsView to BasePresenter and adds no requests or behavior of its own.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.view.SettingsView;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    public SettingsPresenter(SettingsView settingsView) {
        super(settingsView);
    }
}
