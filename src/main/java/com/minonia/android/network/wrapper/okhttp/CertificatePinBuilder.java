package com.minonia.android.network.wrapper.okhttp;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.CertificatePinner;

/**
 * Collects public-key pins per host pattern in insertion order and hands them to the OkHttp pinner
 * builder only when build() runs.
 */
public final class CertificatePinBuilder {

  /**
   * A host needs at least this many pins to be pinned at all; with 2, a host holding a single pin
   * is dropped from the pinner.
   */
  private static final int PATTERN_PINS_MIN_SIZE = 2;
  private static final String LOG_TAG = "CertificatePinBuilder";

  private final NetworkLogger log;
  private final CertificatePinner.Builder okHttpCertificatePinsBuilder;
  /**
   * Keyed by host pattern; a LinkedHashMap keeps patterns in the order they were first added, and
   * build() passes them on in that order.
   */
  private LinkedHashMap<String, List<String>> certPins = new LinkedHashMap<String, List<String>>();

  /**
   * Implements public key certificate pinning on top of the OkHttp certificate pinner builder.
   */
  public CertificatePinBuilder(final NetworkLogger log, final CertificatePinner.Builder okHttpCertificatePinsBuilder) {
    this.log = log;
    this.okHttpCertificatePinsBuilder = okHttpCertificatePinsBuilder;
  }

  /**
   * call this method to zip up and build the final public key pins
   *
   * @return the CertificatePinner for OkHttpClient Cert Pinning set, or null when no pins were added
   */
  public CertificatePinner build() {
    // short-circuit if we don't have any pins
    if (certPins.isEmpty())
      return null;

    // Every pattern is passed to the same OkHttp builder, so calling build() twice adds the same
    // pins to it again.
    for (String pinPattern : certPins.keySet()) {
      List<String> pins = certPins.get(pinPattern);

      // hosts with fewer than the minimum number of pins are skipped
      int sizeOfPins = pins.size();
      // Example: {"a.com": [p1], "b.com": [p1, p2]} pins only b.com. If every host is below the
      // minimum, an empty pinner is returned, not null.
      if (PATTERN_PINS_MIN_SIZE <= sizeOfPins) {
        okHttpCertificatePinsBuilder.add(pinPattern, pins.toArray(new String[sizeOfPins]));
      }
    }
    return okHttpCertificatePinsBuilder.build();
  }

  /**
   * Convenience method to add a cert pin with the host and pin to a map that is used to create the
   * cert pins used by OKHttp
   *
   * @param host the host to check against
   * @param pin  the public key hash pin to confirm using the : syntax
   */
  public CertificatePinBuilder add(final String host, final String pin) {
    // silently eat empty host items
    if (!NetworkUtils.isEmpty(host)) {
      // Pins for a host that was already added are appended to its existing list, and duplicates
      // are kept.
      List<String> pins = certPins.get(host);
      if (null == pins) {
        pins = new ArrayList<String>();
      }

      pins.add(pin);
      certPins.put(host, pins);
    }

    return this;
  }

  /**
   * Convenience method to quickly add a cert pin with a bunch of host / pin pairs using a map to
   * create the cert pins used by OKHttp
   *
   * @param hostPins the hostPins to cert pin against
   */
  public CertificatePinBuilder add(final LinkedHashMap<String, List<String>> hostPins) {
    // Replaces, rather than merges, the pin list of any host already present. The caller's lists
    // are stored as given, so later changes to them show up at build().
    certPins.putAll(hostPins);
    return this;
  }

  /**
   * Convenience method to quickly add a cert pin with a list of pins to a host in the map the is
   * used to create the cert pins used by OKHttp
   *
   * @param host    the host to check against
   * @param hostPins the hostPins to cert pin against
   */
  public CertificatePinBuilder add(final String host, final List<String> hostPins) {
    // Replaces any earlier pins for this host. Unlike add(host, pin), an empty or null host is not
    // filtered out here.
    certPins.put(host, hostPins);
    return this;
  }
}
