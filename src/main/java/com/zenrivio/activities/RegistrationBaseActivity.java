package com.zenrivio.activities;

/**
 * Base of the screens shown right after registration: the eligibility request and its dialogs of
 * {@link EligibilityBaseActivity}, with the toolbar shown.
 */
public abstract class RegistrationBaseActivity extends EligibilityBaseActivity {

    public boolean isToolbarEnabled() {
        return true;
    }
}
