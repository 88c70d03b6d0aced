package com.minonia.mobilecomponents.android.clientsync.util.sqlite;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Backs the assisted factory of SqliteBulkTransactionExecutor. The database is the only
 * constructor argument and it is supplied by the caller, so nothing is injected here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SqliteBulkTransactionExecutor_Factory {
  public SqliteBulkTransactionExecutor_Factory() {
  }

  public SqliteBulkTransactionExecutor get(SQLiteDatabase database) {
    return newInstance(database);
  }

  public static SqliteBulkTransactionExecutor_Factory create() {
    return new SqliteBulkTransactionExecutor_Factory();
  }

  public static SqliteBulkTransactionExecutor newInstance(SQLiteDatabase database) {
    return new SqliteBulkTransactionExecutor(database);
  }
}
