/*
 * Supplies the SAML login screen to the authentication API as a fragment. A single instance is
 * kept per Singleton-scoped component.
 */
package com.minonia.android.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minonia.android.auth.saml.widgets.VzSamlLoginFragment;
import com.minonia.android.util.Log;
import com.minonia.authentication.api.AuthenticationView;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VzAuthenticationView implements AuthenticationView {

    protected final Log log;

    @Inject
    public VzAuthenticationView(Log log) {
        this.log = log;
    }

    /**
     * Each call builds a new fragment, passing the given arguments bundle as is to
     * VzSamlLoginFragment.newInstance.
     */
    @Override
    public Fragment loadLoginPage(Bundle arguments) {

        return VzSamlLoginFragment.newInstance(arguments);
    }
}
