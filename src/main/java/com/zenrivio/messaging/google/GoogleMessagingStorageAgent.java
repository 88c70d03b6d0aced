/*
 * A StorageAgent that lists the messaging storage this package uses. getStorageItems returns a new
 * list holding one GoogleMessagingStorage built for the given context.
 */
package com.zenrivio.messaging.google;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoogleMessagingStorageAgent implements StorageAgent {

	/**
	 * The context and attributes are not used; each call to getStorageItems builds its items from
	 * the context passed to it.
	 */
	public GoogleMessagingStorageAgent(Context context, AttributeSet as){
		
	}

    @SuppressWarnings("rawtypes")
    @Override
    public Collection getStorageItems(final Context context) {
        return createStorageItems(context);
    }


    public List<BrandingStorage> createStorageItems(final Context context) {
        final ArrayList<BrandingStorage> list = new ArrayList<BrandingStorage>(1);
        list.add(new GoogleMessagingStorage(context));
        return list;
    }
}
