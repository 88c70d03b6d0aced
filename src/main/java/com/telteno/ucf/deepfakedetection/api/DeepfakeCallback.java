/*
 * Adds no members of its own to PedestalFeature.
 */
package com.telteno.ucf.deepfakedetection.api;

import com.telteno.ucf.pedestal.interfaces.PedestalFeature;

public interface DeepfakeCallback extends PedestalFeature {
}
