package com.minonia.android.auth.saml.controllers;

/**
 * The interface for Saml Auth Presenter
 */
public interface SamlAuthPresenter {
    /**
     * Releases the view and interactor; the presenter cannot load again afterwards.
     */
    void destroySamlView();

    /**
     * Starts loading the service provider page.
     */
    void loadSamlView();
}
