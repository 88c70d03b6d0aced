/*
 * Provides the "mfe.attributes" service. It collects AttributesLoader items passed to addItem,
 * runs each one on initialize, and then serves attributes from the java.util.prefs user tree. The
 * loaders run in the order they were added, and each one writes into the same shared preferences
 * tree. Because of this, a later file overrides earlier values for the same node and key.
 */
package com.zenrivio.android.attributes;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;

import java.util.LinkedList;

public class AttributesManagerImpl 
    extends GenericDelegable
    implements AttributesManager,Inflater.Parent<Object>
{
	private static final String TAG = "AttributesManagerImpl";
    private final LinkedList<AttributesLoader> mLoaders = new LinkedList<AttributesLoader>();

    public AttributesManagerImpl(Context context)
    {
        super(context);
    }

    @Override
    public String getName()
    {
        return "mfe.attributes";
    }

    @Override
    public void initialize()
    {
    	for (AttributesLoader loader : mLoaders)
        {
            loader.load(getContext());
        }
        // Loaders are dropped after one run, so calling initialize again does not import the files
        // a second time.
        mLoaders.clear();
        // The base initialization runs only after every loader has imported its data.
        super.initialize();
    }

    @Override
    public void addItem(Object obj)
    {
        initializationCheck(false);
        if (obj instanceof AttributesLoader)
        {
            mLoaders.add((AttributesLoader)obj);
        }
        else
        {
        	// Items that are not loaders are ignored apart from this warning.
        	McLog.INSTANCE.w(TAG, "addItem() doesn't support " + obj);
        }
    }

    @Override
    public void onFinishInflate()
    {
    }

    @Override
    public Attributes getAttributes(String path)
    {
        initializationCheck(true);
        // Returns a new wrapper on each call; the node is created if it does not exist yet.
        return new PreferencesAttributes(path);
    }
}
