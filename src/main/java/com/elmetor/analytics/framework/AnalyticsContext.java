package com.elmetor.analytics.framework;

import android.content.Context;

import com.elmetor.analytics.framework.attach.AttachManager;
import com.elmetor.analytics.framework.attach.IAttachManager;
import com.elmetor.analytics.framework.beatbox.BeatBoxManager;
import com.elmetor.analytics.framework.broadcast.Broadcaster;
import com.elmetor.analytics.framework.broadcast.IBroadcaster;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.configuration.IConfigurationManager;
import com.elmetor.analytics.framework.deviceinfo.DeviceInformationStore;
import com.elmetor.analytics.framework.enrich.EnrichmentManager;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.hashing.HashingManager;
import com.elmetor.analytics.framework.sink.TelemetrySinkManager;
import com.elmetor.analytics.framework.userattribute.UserAttributeCaching;
import com.elmetor.analytics.framework.utility.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * AnalyticsContext singleton class acts as a starting point for all telemetry tracking. This singleton
 * holds the information of current context and maintains the framework lifecycle.
 * You must call initialize method before using any other methods available in this class.
 */
public class AnalyticsContext {
    private static final String TAG = AnalyticsContext.class.getSimpleName();
    private static final String SharedPackageName = "com.elmetor.analytics";
    private static final String CONFIG_KEY = "config";
    private static final int MAX_CACHING_LIMIT = 60;

    private IBroadcaster mBroadcaster;
    private IConfigurationManager mConfigurationManager;
    /**
     * Lazily created singleton. The check and assignment are not synchronized, so concurrent first
     * calls can each build an instance.
     */
    private static AnalyticsContext mAnalyticsContext = null;
    private String version;
    private boolean isEnable = true;
    private boolean isDebug = false;
    private boolean isHashed = false;
    private boolean isInitialized = false;
    private EnrichmentManager enrichmentManager;

    private TelemetrySinkManager mTelemetrySinkManager;
    private BeatBoxManager beatBoxManager;
    private UserAttributeCaching userAttributeCaching;
    private HashingManager hashingManager;
    private IAttachManager attachManager;
    private List<Tracker> pendingTrackingItems;
    private DeviceInformationStore deviceInformationStore;

    /**
     * Private so the only instance comes from getContext. The pending list is created here so
     * events can be queued before initialize runs.
     */
    private AnalyticsContext() {
        enrichmentManager = null;
        pendingTrackingItems = new ArrayList<>();
    }

    /**
     * Method to process pending telemetry items cached in queue.
     */
    private synchronized void broadcastPendingTrackingItem() {
        // Runs once initialize has set isInitialized. Items queued before then are broadcast in
        // insertion order with the freshly built components, and the list is cleared so they are
        // never sent twice.
        if (pendingTrackingItems != null && !pendingTrackingItems.isEmpty()) {
            for (Tracker item : pendingTrackingItems) {
                item.broadcastEvents(this);
            }
            pendingTrackingItems.clear();
        }
    }

    /**
     * Returns the instance of this class
     * @return AnalyticsContext object
     */
    public static AnalyticsContext getContext() {
        // Not synchronized, unlike the pending-queue methods.
        if (mAnalyticsContext == null) {
            mAnalyticsContext = new AnalyticsContext();
        }
        return mAnalyticsContext;
    }

    /**
     * To initialize Attach plugin
     *
     * @param common, common section in configuration
     */
    private void initializeAttach(IConfiguration common) {
        attachManager = new AttachManager(common);
    }

    /**
     * To initialize Beat Box
     *
     * @param context
     * @throws InitializationException in case the beat box cannot be created
     */
    private void initializeBeatBox(Context context) throws InitializationException {
        //Get the schedulers
        IConfiguration scheduler = this.mConfigurationManager.getConfiguration();
        // A missing or empty "schedulers" list leaves beatBoxManager null, so callers of
        // getBeatBoxManager must handle null.
        List<IConfiguration> schedulers = scheduler.getConfigurations("schedulers");

        //Create the Beat Box
        if (schedulers != null && schedulers.size() != 0) {
            beatBoxManager = new BeatBoxManager(context, schedulers);
        }
    }

    /**
     * To initialize common section from configuration
     */
    private void initializeCommon() {
        // With no "common" section, isEnable, isDebug and isHashed keep their defaults (true,
        // false, false), version stays null and no AttachManager is created, so Tracker attaches
        // no defaults.
        if (mConfigurationManager.getConfiguration().getConfiguration("common") == null) {
            return;
        }
        // Each flag is parsed only when present. Boolean.parseBoolean turns any value other than a
        // case-insensitive "true" into false, so "yes" or "1" disables the flag.
        if (mConfigurationManager.getConfiguration().getConfiguration("common").getValue("enabled") != null) {
            isEnable = Boolean.parseBoolean(mConfigurationManager.getConfiguration().getConfiguration("common").getValue("enabled"));
        }
        if (mConfigurationManager.getConfiguration().getConfiguration("common").getValue("debug") != null) {
            isDebug = Boolean.parseBoolean(mConfigurationManager.getConfiguration().getConfiguration("common").getValue("debug"));
        }
        if (mConfigurationManager.getConfiguration().getConfiguration("common").getValue("hashed") != null) {
            isHashed = Boolean.parseBoolean(mConfigurationManager.getConfiguration().getConfiguration("common").getValue("hashed"));
        }
        if (mConfigurationManager.getConfiguration().getConfiguration("common").getValue("version") != null) {
            version = mConfigurationManager.getConfiguration().getConfiguration("common").getValue("version");
        }
        // Attach is set up only after the flags are read, and only when "common" exists.
        IConfiguration common = mConfigurationManager.getConfiguration().getConfiguration("common");
        initializeAttach(common);
    }

    /**
     * To initialize Enrichers
     *
     * @param context
     * @throws InitializationException in case the enrichment manager cannot be created
     */
    private void initializeEnrichers(Context context) throws InitializationException {
        //Get the enrichers
        IConfiguration enricher = this.mConfigurationManager.getConfiguration();
        // Without enrichers, enrichmentManager stays null and Tracker.enrichData does nothing.
        List<IConfiguration> enrichers = enricher.getConfigurations("enrichers");

        //Create the Enrichment Manager
        if (enrichers != null && enrichers.size() > 0) {
            this.enrichmentManager = new EnrichmentManager(context, enrichers);
        }
    }

    /**
     * To initialize telemetry sinks
     *
     * @param context
     */
    private void initializeTelemetrySinks(Context context) {
        //Get the telemetrySinks
        IConfiguration common = this.mConfigurationManager.getConfiguration().getConfiguration("common");
        // The sink list and "common" may be null here. The TelemetrySinkManager is built either
        // way, and the Broadcaster always wraps it, replacing any broadcaster set earlier through
        // setBroadcaster.
        List<IConfiguration> telemetrySinks = this.mConfigurationManager.getConfiguration().getConfigurations("telemetrySinks");

        //Create Telemetry Sink Manager
        mTelemetrySinkManager = new TelemetrySinkManager(context, common, telemetrySinks);
        mBroadcaster = new Broadcaster(mTelemetrySinkManager);
    }

    /**
     * To initialize Hashes
     *
     * @param context
     * @param configuration,  configuration
     * @throws InitializationException in case hash configuration is not defined
     */
    private void intializeHashingManager(Context context, IConfiguration configuration) throws InitializationException {
        // A null configuration leaves hashingManager null without error. Only a present
        // configuration that lacks "hash" fails initialization.
        if (configuration != null) {
            //Get the hashing configuration
            IConfiguration hashes = configuration.getConfiguration("hash");
            if (hashes == null) {
                throw new InitializationException("Initialization is failed as <hash> is not defined.");
            } else {
                this.hashingManager = new HashingManager(context, hashes);
            }
        }
    }

    /**
     * To save configuration in shared preference
     *
     * @param context
     * @param configuration,  configuration
     */
    private void saveConfiguration(Context context, String configuration) {
        Utility.saveStringDataFromSharedPref(context, SharedPackageName, CONFIG_KEY, configuration);
    }

    /**
     * Cache the pending events and process later.
     * This is used at framework initialization phase before configuration is applied.
     *
     * @param item, item to be cached in queue
     */
    public synchronized void addPendingTrackingItem(Tracker item) {
        // At most 60 events are held before initialization. Once the list is full, further events
        // are dropped silently, although finish has already disabled those trackers.
        if (pendingTrackingItems.size() < MAX_CACHING_LIMIT) {
            pendingTrackingItems.add(item);
        }
    }

    /**
     * Gets attachManager associated with this AnalyticsContext object
     *
     * @return attachManager
     */
    public IAttachManager getAttachManager() {
        return attachManager;
    }

    /**
     * Gets beatBoxManager associated with this AnalyticsContext object
     *
     * @return beatBoxManager
     */
    public BeatBoxManager getBeatBoxManager() {
        return beatBoxManager;
    }

    /**
     * Gets mBroadcaster associated with this AnalyticsContext object
     *
     * @return mBroadcaster
     */
    public IBroadcaster getBroadcaster() {
        return mBroadcaster;
    }

    /**
     * Gets configuration of current AnalyticsContext object from shared preference
     *
     * @param context android context
     * @return String configuration
     */
    public String getConfiguration(Context context) {
        return Utility.getStringDataFromSharedPref(context, SharedPackageName, CONFIG_KEY);
    }

    /**
     * Gets deviceInformationStore associated with this AnalyticsContext object
     *
     * @return deviceInformationStore
     */
    public DeviceInformationStore getDeviceInformationStore() {
        return deviceInformationStore;
    }

    /**
     * Gets enrichmentManager associated with this AnalyticsContext object
     *
     * @return enrichmentManager
     */
    public EnrichmentManager getEnrichmentManager() {
        return enrichmentManager;
    }

    /**
     * Gets hashingManager associated with this AnalyticsContext object
     *
     * @return hashingManager
     */
    public HashingManager getHashingManager() {
        return hashingManager;
    }

    /**
     * Gets mTelemetrySinkManager associated with this AnalyticsContext object
     *
     * @return mTelemetrySinkManager
     */
    public TelemetrySinkManager getTelemetrySinkManager() {
        return mTelemetrySinkManager;
    }

    /**
     * Gets userAttributeCaching associated with this AnalyticsContext object
     *
     * @return userAttributeCaching
     */
    public UserAttributeCaching getUserAttributeCaching() {
        return userAttributeCaching;
    }

    /**
     * Gets version from the common section of the configuration
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * This method initializes the framework with configuration
     *
     * @param context,             android context
     * @param configurationManager, manages the configuration for the SDK
     * @throws InitializationException in case the configuration manager is null or a component cannot be initialized
     */
    public void initialize(Context context, IConfigurationManager configurationManager) throws InitializationException {
        //Initialize the UserAttributeCaching
        userAttributeCaching = new UserAttributeCaching(context);
        // These are created before the configuration manager is checked, so they exist even when
        // initialize throws.
        deviceInformationStore = new DeviceInformationStore(context);

        //Initialize the components
        mConfigurationManager = configurationManager;
        // Fails before any component reads the configuration, which every initializer below
        // dereferences.
        if (mConfigurationManager == null) {
            throw new InitializationException("AnalyticsContext:ConfigurationManager is null");
        }

        //initialize the components
        initializeCommon();
        if (isHashed()) {
            intializeHashingManager(context, configurationManager.getConfiguration());
        }
        initializeTelemetrySinks(context);
        initializeEnrichers(context);
        initializeBeatBox(context);

        // Set only after every component is built. If any step throws, the flag stays false and
        // queued events remain pending.
        isInitialized = true;
        broadcastPendingTrackingItem();
    }

    /**
     * Checks if debug is enabled in configuration
     *
     * @return a boolean value
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Checks if telemetry publishing is enabled in configuration
     *
     * @return a boolean value
     */
    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Checks if hashing is enabled in configuration
     *
     * @return a boolean value
     */
    public boolean isHashed() {
        return isHashed;
    }

    /**
     * Checks if framework initialization is done
     *
     * @return a boolean value
     */
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Sets broadcaster for current AnalyticsContext object
     *
     * @param broadcaster
     */
    public void setBroadcaster(IBroadcaster broadcaster) {
        this.mBroadcaster = broadcaster;
    }

    /**
     * Saves configuration for current AnalyticsContext object and initializes the framework
     *
     * @param context,             android context
     * @param jsonConfiguration,    configuration to save
     * @param configurationManager, manages the configuration for the SDK
     * @throws InitializationException in case the configuration manager is null or a component cannot be initialized
     */
    public void updateConfiguration(final Context context, final String jsonConfiguration, final IConfigurationManager configurationManager) throws InitializationException {
        // The configuration is saved before initialization, so it stays stored even if initialize
        // then throws.
        this.saveConfiguration(context, jsonConfiguration);
        this.initialize(context, configurationManager);
    }
}
