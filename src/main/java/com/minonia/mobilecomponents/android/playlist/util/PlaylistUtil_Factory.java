/*
 * Supplies PlaylistUtil objects whose only dependency is a Log: get resolves the log provider and
 * passes the result to newInstance, which constructs a new PlaylistUtil on every call, since no
 * scope is recorded and nothing is cached.
 */
package com.minonia.mobilecomponents.android.playlist.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistUtil_Factory implements Factory<PlaylistUtil> {
  private final Provider<Log> logProvider;

  public PlaylistUtil_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public PlaylistUtil get() {
    return newInstance(logProvider.get());
  }

  public static PlaylistUtil_Factory create(Provider<Log> logProvider) {
    return new PlaylistUtil_Factory(logProvider);
  }

  public static PlaylistUtil newInstance(Log log) {
    return new PlaylistUtil(log);
  }
}
