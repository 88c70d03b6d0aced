package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

/*
 * Abstraction of a group of use cases (or services).
 */
public interface EndPoint {
}
