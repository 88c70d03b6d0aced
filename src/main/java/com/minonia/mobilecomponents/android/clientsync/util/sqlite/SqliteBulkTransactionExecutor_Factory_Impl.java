/*
 * Implements SqliteBulkTransactionExecutor.Factory by forwarding each create(database) call to the
 * delegate factory, which constructs a new executor for the database the caller passes in.
 */
package com.minonia.mobilecomponents.android.clientsync.util.sqlite;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the assisted-injection interface onto the delegate factory.
 */
@DaggerGenerated
public final class SqliteBulkTransactionExecutor_Factory_Impl implements SqliteBulkTransactionExecutor.Factory {
  private final SqliteBulkTransactionExecutor_Factory delegateFactory;

  public SqliteBulkTransactionExecutor_Factory_Impl(
      SqliteBulkTransactionExecutor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SqliteBulkTransactionExecutor create(SQLiteDatabase database) {
    return delegateFactory.get(database);
  }

  /**
   * Both static creators wrap a new adapter in an InstanceFactory, so every get() on the returned
   * provider yields that same adapter; they differ only in the provider type returned,
   * javax.inject or Dagger's own.
   */
  public static Provider<SqliteBulkTransactionExecutor.Factory> create(
      SqliteBulkTransactionExecutor_Factory delegateFactory) {
    return InstanceFactory.create(new SqliteBulkTransactionExecutor_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SqliteBulkTransactionExecutor.Factory> createFactoryProvider(
      SqliteBulkTransactionExecutor_Factory delegateFactory) {
    return InstanceFactory.create(new SqliteBulkTransactionExecutor_Factory_Impl(delegateFactory));
  }
}
