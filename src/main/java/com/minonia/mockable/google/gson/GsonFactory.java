/*
 * Builds a new default-configured Gson object on each call to create, from one injectable
 * singleton.
 */
package com.minonia.mockable.google.gson;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GsonFactory {
  @Inject
  public GsonFactory() {}

  public Gson create() {
    return new Gson();
  }
}
