/*
 * Declares what the add-feature screen must provide: it reads the entered name, email, title and
 * description, shows or hides the progress dialog and the name and email fields, shows toasts, and
 * moves to the thanks screen.
 */
package com.instabug.featuresrequest.ui.newfeature;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

/**
 * inner contract view for the add new feature screen
 */
interface AddNewFeatureContract$View extends BaseContract.View<Fragment> {
    /**
     * Callers must check for null, since this is marked nullable and getEmailString is not.
     */
    @Nullable
    String getValidEmail();

    String getNameString();

    String getEmailString();

    @Nullable
    String getFeatureTitle();

    String getFeatureDescription();

    void showProgressbarDialog();

    /**
     * The argument is a string resource id, not literal text.
     */
    void showCustomToast(@StringRes int text);

    void hideUserName();

    void setUserName(String name);

    void hideUserEmail();

    void setUserEmail(String email);

    void setEmailHintStringWithAsterisk(boolean withAsteriskSurf);

    void hideProgressbarDialog();

    void navigateToThanksScreen();

}
