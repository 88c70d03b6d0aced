/*
 * Gives the framework a FentaRelManagerImpl as its composite and, as a side effect, attaches extra
 * items to two services the framework already holds. It looks those services up by name and checks
 * their types first. When a check passes, it adds a builder (also registered as an initialization
 * observer) to one and two storage items to the other.
 */
package com.zenrivio.sdk.wp.core;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.android.framework.Delegable;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.FrameworkBuilder;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.storage.StorageManager;
import com.zenrivio.sdk.framework.core.SDKBuilderManager;
import com.zenrivio.sdk.wp.core.storage.HeronStorage;
import com.zenrivio.sdk.wp.core.storage.SAConfig;
import com.zenrivio.sdk.wp.core.storage.SASDKBuilder;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

import java.util.ArrayList;
import java.util.Collection;

@Keep
public class SAFrameworkBuilder implements FrameworkBuilder {
    public static final String NAME = "sa_framework_builder";
    private final Context context;
    /**
     * Stays null when the one-argument constructor is used, and is handed to SASDKBuilder as is.
     */
    private SAConfig saConfig;

    public SAFrameworkBuilder(Context context){
        this.context = context;
    }

    public SAFrameworkBuilder(Context context , SAConfig saConfig){
        this(context);
        this.saConfig = saConfig;
    }

    @Override
    public Collection<Object> getComposites() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(new FentaRelManagerImpl(context));

        // Get Framework to build each services
        Framework framework = Framework.getInstance(context);
        // Either lookup may return null or an unrelated object. The instanceof checks below then
        // fail, since null is never an instance, and that service is skipped silently.
        Delegable sdkBuilder = framework.getServiceInstanceOnly("mfe.sdkbuilder");
        Delegable storage = framework.getServiceInstanceOnly("mfe.storage");

        // Both type checks must pass before anything is added. A builder service that is an
        // SDKBuilderManager but not an Inflater.Parent gets nothing.
        if (sdkBuilder instanceof SDKBuilderManager) {
            if (sdkBuilder instanceof Inflater.Parent) {
                SASDKBuilder saSdkBuilder = new SASDKBuilder(context,saConfig);
                // The same SASDKBuilder object is both observed for initialization and added as a
                // child item.
                framework.registerInitializationObserver(saSdkBuilder);
                ((Inflater.Parent)sdkBuilder).addItem(saSdkBuilder);
            }
        }

        if (storage instanceof StorageManager) {
            if (storage instanceof Inflater.Parent) {
                Inflater.Parent parent = (Inflater.Parent)storage;
                parent.addItem(new SaLicense(context));
                parent.addItem(new HeronStorage(context));
            }
        }

        // The list holds only the manager. The builder and storage items reach the framework
        // through addItem, not through this return value.
        return list;
    }
    @Override
    public String getServiceName(String serviceName) {
        // The argument is ignored; NAME is always returned.
        return NAME;
    }

}
