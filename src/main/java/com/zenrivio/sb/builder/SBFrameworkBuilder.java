/*
 * Supplies the safe-browsing service to the framework. `getComposites` returns a one-element list
 * holding a new `SafeBrowsingImpl`. As a side effect, it registers a new `SBSDKBuilder` with the
 * `mfe.sdkbuilder` service and a new `SBStorage` with the `mfe.storage` service, each only when
 * that service also implements `Inflater.Parent`. `getServiceName` always reports `NAME`.
 */
package com.zenrivio.sb.builder;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.FrameworkBuilder;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.storage.StorageManager;
import com.zenrivio.sb.impl.SafeBrowsingImpl;
import com.zenrivio.sb.storage.SBStorage;
import com.zenrivio.sdk.framework.core.SDKBuilderManager;
import com.zenrivio.sdk.sb.SBConfig;

import java.util.ArrayList;
import java.util.Collection;

@Keep
public class SBFrameworkBuilder implements FrameworkBuilder {

	public static final String NAME = "sb_framework_builder";
	private final Context context;
	/**
	 * Stays null when the one-argument constructor is used, and is then passed to `SBSDKBuilder`
	 * as null.
	 */
	private SBConfig sbConfig;

	public SBFrameworkBuilder(Context context, SBConfig config) {
		this(context);
		sbConfig = config;
	}

	public SBFrameworkBuilder(Context context) {
		this.context = context;
	}

	@Override
	public Collection<Object> getComposites() {

		// Each call creates a new implementation and calls `addItem` on the parent services again.
		ArrayList<Object> elements = new ArrayList<Object>();
		elements.add(new SafeBrowsingImpl(context));
		// Register the safe browsing SDK builder and storage with their parent services

		Framework framework = Framework.getInstance(context);
		StorageManager storageManager = (StorageManager) framework.
				getServiceInstanceOnly("mfe.storage");
		SDKBuilderManager sdkbuilderManager = (SDKBuilderManager) framework.
				getServiceInstanceOnly("mfe.sdkbuilder");
		// `instanceof` is also false for null, so a missing service skips its registration instead
		// of throwing.
		if(sdkbuilderManager instanceof SDKBuilderManager
				&& sdkbuilderManager instanceof Inflater.Parent){

			((Inflater.Parent)sdkbuilderManager).addItem(new SBSDKBuilder(context,sbConfig));
		}
		if(storageManager instanceof StorageManager && storageManager instanceof Inflater.Parent){
			((Inflater.Parent)storageManager).addItem(new SBStorage(context, "sb.sdk.storage"));
		}
		return elements;
	}

	@Override
	public String getServiceName(String arg0) {
		// The argument is ignored; every lookup returns the same name.
		return NAME;
	}
}
