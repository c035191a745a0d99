package com.renberix.topnews.view;

/**
 * View of the settings page (SettingsPresenter).
 */
public interface SettingsView {
}
