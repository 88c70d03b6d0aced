/*
 * Collects SDKBuilder items, either from an inflater or through registerBuilder, and runs them
 * once the framework initializes this delegable. Items are queued in a list until initialize()
 * calls each builder's init() in insertion order, clears the queue, and then lets the base class
 * finish initialization.
 */
package com.zenrivio.sdk.framework.core;

import android.content.Context;

import com.zenrivio.android.builder.registry.SdkBuilderRegistry;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.sdk.framework.manager.SdkBuilderManager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * An inflater parent that collects SDK builders and initializes them with the framework.
 */
public class SDKBuilderManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, SdkBuilderManager, SdkBuilderRegistry {
	public static final String TAG = "SDKBuilderManagerImpl";
	private final LinkedList<SDKBuilder> mLoaders = new LinkedList<SDKBuilder>();

	public SDKBuilderManagerImpl(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return "mfe.sdkbuilder";
	}

	@Override
	public void addItem(Object item) {
		// The framework-side state check runs before every add, including adds made through
		// registerBuilder.
		initializationCheck(false);
		if(item instanceof SDKBuilder) {
			mLoaders.add((SDKBuilder) item);
			return;
		}
		// Items that are not SDKBuilder instances are only logged and otherwise ignored.
		McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
	}

	@Override
	public void registerBuilder(SDKBuilder builder) {
		addItem(builder);
	}

	/**
	 * Completion is left to initialize(), which the framework calls later, so ending inflation
	 * does not mark the delegable ready.
	 */
	@Override
	public void onFinishInflate() {
		// don't do anything here as inflater finished thus don't complete the delegable
	}

	@Override
	public void initialize() {
		// Builders run in registration order; if one init() throws, the rest are skipped and the
		// queue is not cleared.
		Iterator<SDKBuilder> iterator = mLoaders.iterator();
		while (iterator.hasNext()) {
			iterator.next().init();
		}
		mLoaders.clear();
		super.initialize();
	}
}
