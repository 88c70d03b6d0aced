/*
 * Hosts the SAML login screen: on attach it injects its log and finds the AuthenticationListener,
 * either the activity or else the parent fragment; on view creation it inflates the layout,
 * registers itself with the SamlAuthView and has a new presenter start the load. The view's
 * response and error callbacks arrive here and are passed to the AuthenticationListener while one
 * is attached.
 */
package com.minonia.android.auth.saml.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.instabug.apm.fragment.InstabugSpannableFragment;
import com.minonia.android.auth.R;
import com.minonia.android.auth.saml.controllers.SamlAuthPresenter;
import com.minonia.android.auth.saml.controllers.SamlAuthPresenterImpl;
import com.minonia.android.auth.saml.listeners.SamlAuthListener;
import com.minonia.android.common.injection.InjectionWrapper;
import com.minonia.android.util.Log;
import com.minonia.authentication.api.AuthenticationListener;

import javax.inject.Inject;

/**
 * VzSamlLoginFragment is able to handle SAML enabled accounts
 *
 */
public class VzSamlLoginFragment extends Fragment implements SamlAuthListener, InstabugSpannableFragment {
    private static final String LOG_TAG = "VzSamlLoginFragment";

    @Inject
    Log log;
    protected AuthenticationListener authenticationListener;
    protected SamlAuthView samlAuthView;

    /**
     * Static factory.
     *
     * @param args
     * @return new instance of VzSamlLoginFragment class
     */
    public static VzSamlLoginFragment newInstance(Bundle args) {
        VzSamlLoginFragment fragment = new VzSamlLoginFragment();
        // The presenter later reads its load settings from this bundle, such as sp_url,
        // response_url, time_out and the header values.
        fragment.setArguments(args);
        return fragment;
    }
    SamlAuthPresenter samlAuthPresenter;

    @Override
    public String getInstabugName() {
        // A fixed fully qualified class name, returned as the name for this screen.
        return "com.minonia.android.auth.saml.widgets.VzSamlLoginFragment";
    }

    public SamlAuthPresenter getSamlAuthPresenter(SamlAuthView samlAuthView) {
        return  new SamlAuthPresenterImpl(getArguments(),samlAuthView,log);
    }
    /**
     * Inject this {@code Fragment}
     */
    public void inject() {
        InjectionWrapper.inject(this);
    }

    /**
     * Called when a fragment is first attached to its activity.
     * onCreate(Bundle) will be called after this.
     *
     * @param activity the parent activity that was attached to.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection comes first because the log field is used right below.
        inject();
        if (activity instanceof AuthenticationListener) {
            log.d(LOG_TAG, "onAttach");
            authenticationListener = (AuthenticationListener) activity;
        } else {
            // The parent fragment must implement AuthenticationListener when the activity does
            // not; with no parent the listener is null and the callbacks below are dropped.
            authenticationListener = (AuthenticationListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the layout to inflate
        View rootView = inflater.inflate(R.layout.fragment_vz_saml_login, container, false);
        samlAuthView = (SamlAuthView) rootView.findViewById(R.id.saml_webview);
        // The listener is set before the load starts, because the view forwards responses and
        // errors to it without a null check.
        samlAuthView.setSamlAuthListener(this);
        samlAuthPresenter = getSamlAuthPresenter(samlAuthView);
        samlAuthPresenter.loadSamlView();
        return rootView;
    }


    /**
     * This is invoked when the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes any response or error arriving after detach a no-op.
        authenticationListener = null;
    }

    @Override
    public void onSamlError(int Error) {
        if (authenticationListener != null) {
            authenticationListener.onError(Error);
        }

    }

    @Override
    public void onSamlResponse(String samlResponse) {
        if (authenticationListener != null) {
            authenticationListener.onResponse(samlResponse);
        }
    }
}
