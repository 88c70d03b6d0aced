/*
 * Supplies the framework with its base composite managers and maps short agent names to service
 * names. getComposites builds one manager each for attributes, SDK builders, storage, broadcast
 * and network, all on the application context. Each manager passes through onPrepareComposite, so
 * a subclass can wrap or drop it.
 */
package com.zenrivio.sdk.framework.core;

import android.content.Context;

import com.zenrivio.android.attributes.AttributesManagerImpl;
import com.zenrivio.android.broadcast.BroadcastManagerImpl;
import com.zenrivio.android.framework.FrameworkBuilder;
import com.zenrivio.android.network.NetworkManagerImpl;
import com.zenrivio.android.storage.StorageManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSDKFrameworkBuilder implements FrameworkBuilder {

	private final static String ATTRIBUTES_AGENT = "attributes";
	private final static String STORAGE_AGENT = "storage";
	private final static String BUILDER_AGENT = "sdkbuilder";
	
	/**
	 * Only three agents have aliases; other managers such as broadcast and network get no short
	 * name here.
	 */
	private final static Map<String, String> ALIAS_MAP = new HashMap<String, String>();
	
	static {
		ALIAS_MAP.put(ATTRIBUTES_AGENT, "mfe.attributes");
		ALIAS_MAP.put(STORAGE_AGENT, "mfe.storage");
		ALIAS_MAP.put(BUILDER_AGENT, "mfe.sdkbuilder");
	}

	protected final Context mContext;
	
	public BaseSDKFrameworkBuilder(Context context) {
		// The application context is kept so the builder and its managers do not hold on to an
		// Activity.
		mContext = context.getApplicationContext();
	}
	
	@Override
	public Collection<Object> getComposites() {
		// Composites are added in a fixed order: attributes, sdkbuilder, storage, broadcast,
		// network.
		final List<Object> composites = new ArrayList<Object>(16);
		
		Object comp = onPrepareComposite(new AttributesManagerImpl(mContext));
		if(comp != null)
			composites.add(comp);

		comp = onPrepareComposite(new SDKBuilderManagerImpl(mContext));
		if(comp != null)
			composites.add(comp);

		comp = onPrepareComposite(new StorageManagerImpl(mContext));
		if(comp != null)
			composites.add(comp);

		comp = onPrepareComposite(new BroadcastManagerImpl(mContext));
		if(comp != null)
			composites.add(comp);
		
		comp = onPrepareComposite(new NetworkManagerImpl(mContext));
		if(comp != null)
			composites.add(comp);
		
		return composites;
	}

	@Override
	public String getServiceName(String agentName) {
		// Returns null for any agent name not in the map, for example "network".
		return ALIAS_MAP.get(agentName);
	}

	/**
	 * Returning null from an override leaves that manager out of the composite list.
	 */
	public Object onPrepareComposite(Object comp) {
		return comp;
	}
}
