package com.telteno.ucf.pedestal.interfaces;

/**
 * A feature that the pedestal hosts; the feature APIs extend it.
 */
public interface PedestalFeature {
}
