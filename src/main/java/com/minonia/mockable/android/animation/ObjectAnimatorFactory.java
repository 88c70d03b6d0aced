/*
 * Exposes ObjectAnimator.ofFloat as an instance method on an injectable singleton, passing target,
 * property name and values through unchanged.
 */
package com.minonia.mockable.android.animation;

import android.animation.ObjectAnimator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectAnimatorFactory {

  @Inject
  public ObjectAnimatorFactory() {
  }

  public ObjectAnimator ofFloat(Object target, String propertyName,
      float... values) {
    return ObjectAnimator.ofFloat(target, propertyName, values);
  }
}
