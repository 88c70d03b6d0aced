/*
 * Provides one AnalyticsStorage, built on the context passed to getStorages, as this module's
 * storage list.
 */
package com.zenrivio.report.analytics;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnalyticsReportStorageAgent implements StorageAgent {
	public AnalyticsReportStorageAgent(Context context, AttributeSet attrs) {}

	@SuppressWarnings("rawtypes")
    @Override
	public Collection getStorages(Context context) {
		return createStorageAgents(context);
	}

	/**
	 * Creates a new one-element list on each call.
	 */
	public List<BrandingStorage> createStorageAgents(Context appContext) {
		final List<BrandingStorage> agents = new ArrayList<BrandingStorage>(1);
		agents.add(new AnalyticsStorage(appContext));
		return agents;
	}
}
