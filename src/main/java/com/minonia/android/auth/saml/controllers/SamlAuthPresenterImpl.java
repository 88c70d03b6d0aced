/*
 * Sits between the SAML view and the interactor: loadSamlView hands the view, the arguments
 * bundle, the log and this presenter to the interactor, which wires the web view so its page and
 * response events come back here as listener calls. Each callback forwards to the view only while
 * it is still set, because destroySamlView tears down the web view wiring and then drops both the
 * view and the interactor, so no load can be started after it.
 */
package com.minonia.android.auth.saml.controllers;

import android.os.Bundle;

import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;
import com.minonia.android.auth.saml.widgets.SamlAuthView;
import com.minonia.android.util.Log;

/**
 * The implementation of SamlAuthPresenter
 */

public class SamlAuthPresenterImpl implements  SamlAuthPresenter, SamlWebViewStatusListener {
    SamlAuthInteractor samlAuthInteractor;
    Bundle bundle;
    SamlAuthView samlAuthView;
    protected Log log;
    protected static final String TAG="SamlAuthPeresenter";
    public SamlAuthPresenterImpl(Bundle bundle, SamlAuthView samlAuthView,Log log){
        this.samlAuthInteractor = new SamlAuthInteractorImpl();
        this.samlAuthView = samlAuthView;
        this.log=log;
        this.bundle=bundle;
    }



    @Override
    public void destroySamlView() {
        log.d(TAG,"destroySamlView");
        samlAuthInteractor.destroySamlView(samlAuthView);
        // With the view cleared, any page event still arriving from the web view becomes a no-op
        // in the callbacks below.
        samlAuthView=null;
        samlAuthInteractor=null;

    }

    @Override
    public void loadSamlView() {
        samlAuthInteractor.loadSamlView(samlAuthView,this,bundle,log);
    }

    @Override
    public void onPageLoadFinished() {
        log.d(TAG,"onPageLoadFinished");
        if (samlAuthView != null) {
            samlAuthView.hideProgress();
        }
    }

    @Override
    public void onPageLoadStarted() {
        log.d(TAG,"onPageLoadStarted");
        if (samlAuthView != null) {
            samlAuthView.showProgress();
        }
    }

    @Override
    public void onSamlError(int Error) {
        log.d(TAG,"onSamlError");
        if (samlAuthView != null) {
            samlAuthView.hideProgressBarOnError();
            samlAuthView.showError(Error);
        }
    }

    @Override
    public void onSamlResponse(String samlResponse) {
        log.d(TAG,"Saml Response is -->");
        log.xml(TAG,samlResponse);
        if (samlAuthView != null) {
            samlAuthView.samlResponse(samlResponse);
        }
    }
}
