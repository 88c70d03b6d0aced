/*
 * Acts as a bundle-activated factory that finds a registered Database service for a sync source
 * name and opens it. start must run first, because getDatabase uses the context it stores.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseFactory;

public class DatabaseFactoryService implements DatabaseFactory,
		BundleActivator {
	public static final String SOURCE = "source";
	
	private BundleContext fContext;

	@Override
	public Database getDatabase(String source, String account) {
		Database db = null;
		// A null or empty source returns null without any service lookup.
		if (source == null || source.isEmpty()) {
			return null;
		}
		ServiceReference[] refs = 
			fContext.getServiceReferences(Database.class.getName());

		// Stops at the first reference that yields a database. For source "groups", a reference
		// whose source property differs is asked for a service with both account and source.
		for(int i = 0 ; i < refs.length; i++) {
			ServiceReference ref = refs[i];
			if (source.equals(ref.getProperty(SOURCE))) {
				db = (Database) ref.getService(account);
			} else if (source
					.equals("groups")) {
				db = (Database) ref.getService(account, source);
			}
			if (db != null)
				break;
		}
		// Only a found database is opened. A null result is returned unopened.
		if (db != null)
			db.open(source, account);
		return db;
	}

	@Override
	public void start(BundleContext context) {
		fContext = context;
	}

	@Override
	public void stop(BundleContext context) {
	}
}
