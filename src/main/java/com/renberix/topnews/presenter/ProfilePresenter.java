/*
 * Attaches a ProfileView to BasePresenter without adding any requests or behavior.
 */
package com.renberix.topnews.presenter;

import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.view.ProfileView;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    public ProfilePresenter(ProfileView profileView) {
        super(profileView);
    }
}
