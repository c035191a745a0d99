package com.renberix.topnews.view;

/**
 * View of the profile page (ProfilePresenter).
 */
public interface ProfileView {
}
