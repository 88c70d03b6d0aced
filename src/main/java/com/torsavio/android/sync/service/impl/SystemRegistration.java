/*
 * Builds the service registry for the contact sync layer and then starts it. The registry is a
 * `SystemBundle` that must be initialised first; the single `BundleContext` taken from it then
 * receives every registration. Three kinds of services are registered: platform and app objects
 * passed in by the caller, framework services named by class, and event handlers tied to
 * `event.topics` arrays with integer rankings. The registrations share one `serviceReference`
 * local so properties can be set right after each one. The sync manager is then added as a bundle
 * listener, and `systemBundle.start()` is the final call.
 */
package com.torsavio.android.sync.service.impl;

import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;

import com.torsavio.android.Session;
import com.torsavio.android.alarm.AlarmManager;
import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.torsavio.android.contactSync.SyncManager;
import com.torsavio.android.dsp.service.prefs.AndroidPreferencesService;
import com.torsavio.android.dsp.sysinfo.AndroidAssetsSystemInfo;
import com.torsavio.android.eventRunner.EventExecutor;
import com.torsavio.android.eventRunner.EventRunner;
import com.torsavio.android.handler.AccountMemberHandler;
import com.torsavio.android.handler.AccountSummaryV4Handler;
import com.torsavio.android.handler.ConfigHandler;
import com.torsavio.android.handler.DataclassStatisticsHandler;
import com.torsavio.android.handler.DeviceContactsCleanupHandler;
import com.torsavio.android.handler.GetAccountPropertiesHandler;
import com.torsavio.android.handler.InitHandler;
import com.torsavio.android.handler.NotificationHandler;
import com.torsavio.android.handler.ReferFriendHandler;
import com.torsavio.android.handler.RetryHandler;
import com.torsavio.android.handler.SendUserEventHandler;
import com.torsavio.android.handler.SessionHandler;
import com.torsavio.android.handler.SyncHandler;
import com.torsavio.android.handler.UpdateInstalledHandler;
import com.torsavio.android.handler.WSGAttributesHandler;
import com.torsavio.android.handler.accountmerge.AccountDetailHandler;
import com.torsavio.android.handler.googleExperianceDevice.GedDetectionHandler;
import com.torsavio.android.handler.groupCloud.MemberHandler;
import com.torsavio.android.handler.provisioning.WsgProvisionHandler;
import com.torsavio.android.sync.glue.configurator.ConfigurationService;
import com.torsavio.android.sync.glue.dao.AccountsManager;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.dao.groups.GroupsDAOImpl;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMapping;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBPullParserMapping;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidContactUtil;
import com.torsavio.android.sync.glue.database.AndroidDatabaseFactory;
import com.torsavio.android.sync.glue.database.DatabaseFactoryService;
import com.torsavio.android.sync.glue.settings.SettingsStorageService;
import com.torsavio.android.sync.service.impl.handler.AndroidAlarmManager;
import com.torsavio.android.sync.service.impl.handler.AndroidApplySettingsHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidEventPropertyHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidNetworkNotificationHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidSyncRequestHandler;
import com.torsavio.android.sync.service.impl.handler.AndroidUpdateSettingsHandler;
import com.torsavio.android.sync.service.impl.handler.ApplySettingsHandler;
import com.torsavio.android.sync.service.impl.handler.CheckAccountStatusHandler;
import com.torsavio.android.sync.service.impl.handler.DataMigrator;
import com.torsavio.android.sync.service.impl.handler.PostConfigHandler;
import com.torsavio.android.sync.service.impl.handler.PostDataclassStaticsticsHandler;
import com.torsavio.android.sync.service.impl.handler.PostSyncHandler;
import com.torsavio.android.sync.service.impl.handler.TokenHandler;
import com.torsavio.android.sync.service.impl.handler.TvTokenHandler;
import com.torsavio.android.sync.service.impl.handler.UpdateServiceHandler;
import com.torsavio.android.sync.service.impl.handler.WsgPostProvisionHandler;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.systeminfo.SystemInfo;
import com.torsavio.android.wsg.WsgService;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.framework.SystemBundle;
import com.torsavio.dsp.framework.impl.EventAdminImpl;
import com.torsavio.dsp.framework.impl.ThreadPoolExecutor;
import com.torsavio.dsp.service.event.EventAdmin;
import com.torsavio.dsp.service.event.EventHandler;
import com.torsavio.dsp.service.executor.ExecutorService;
import com.torsavio.dsp.service.prefs.PreferencesService;
import com.torsavio.syncml.sdk.configurator.Configuration;
import com.torsavio.syncml.sdk.configurator.DeviceInformation;
import com.torsavio.syncml.sdk.database.Database;
import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.torsavio.syncml.sdk.datacodecs.ContentCodec;
import com.torsavio.syncml.sdk.datacodecs.versit.AggregatedVersitCodecContacts;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds only static members, so there is no state shared between calls beyond what is put into the
 * bundle.
 */
public final class SystemRegistration {

  /**
   * Private so the class is never instantiated; everything is reached through the static method
   * and the constant.
   */
  private SystemRegistration() {

  }

  /**
   * Name of the xml file to be parsed from the assets for the android database mapping
   */
  public static final String ANDROID_DATABASE_MAPPING_XML_ASSETS_FILE = "dbMapping.xml";

  /**
   * Must receive a `SystemBundle` on which `init` and `start` have not yet been called, because it
   * calls both in that order. The caller keeps ownership of the objects it passes in; each is
   * registered as-is under its own class name. `threadUtils` and `reachability` are registered
   * like the others even though they lack `final`. No argument is checked for null here.
   */
  public static void initServices(final SystemBundle systemBundle, final Context context,
      final SyncManagerImpl syncManagerImpl, final Log mLog,
      final AnalyticsService analyticsService, final Encryption encryption,
      final AndroidSystemInfo androidSystemInfo,
      final ContactsNotificationListener contactsNotificationListener,
      final AppConfigManagerService appConfigManagerService,
      final NabSdkConfigurable nabSdkConfigurable, Reachability reachability,
      com.minonia.mockable.java.lang.ThreadUtils threadUtils,
      final AppTokenStore appTokenStore, final SettingsDatabaseWrapper settingsDatabaseWrapper) {
    // Reused for each registration. It holds the reference of the most recent one only until the
    // next assignment, so ranking and properties must be set before the next `registerService`
    // call overwrites it.
    ServiceReference serviceReference;

    // Starts empty. The same `Vector` object is stored in `props`, so appending to it later needs
    // no second `put`.
    Vector<Object> bundleActivators = new Vector<>();

    Hashtable<String, Object> props = new Hashtable<>();
    props.put("systembundle.activators", bundleActivators);
    // Initialises the bundle with the activator list (the preferences service, added below, is
    // started with the bundle). This must happen before getContext below.
    systemBundle.init(props);

    // Every registration below goes through this one context. It is obtained only after `init`, as
    // the comment above requires.
    BundleContext bundleContext = systemBundle.getContext();

    bundleContext.registerService(Context.class.getName(), context);

    // `AccountManager.get` returns the Android account manager for this context. It is registered
    // as an instance, like the context itself.
    AccountManager accountManager = AccountManager.get(context);
    bundleContext.registerService(AccountManager.class.getName(), accountManager);

    // The four-argument form passes `null` and `0`. The returned reference is then given the top
    // ranking.
    serviceReference =
        bundleContext.registerService(Log.class.getName(), mLog, null, 0);
    // 2147483647 equals `Integer.MAX_VALUE`. The same top value is given to `Reachability`,
    // `ThreadUtils`, `SessionManager`, `SupportedAccountsService`, `EventRunner`, `DataMigrator`,
    // the `Session` `SystemInfo` and the database mapping.
    serviceReference.setServiceRanking(2147483647);

    // Registered by implementation class name rather than as an instance, with a PID as fifth
    // argument and -1 as fourth. The same shape is used for the contacts DAO, the DB mapping and
    // the groups DAO.
    serviceReference = bundleContext
        .registerService(ExecutorService.class.getName(), ThreadPoolExecutor.class.getName(), null,
            -1, ExecutorService.EXECUTOR_SERVICE_PID);
    // Sets a thread count of 10 as a property on the executor registration.
    serviceReference.setProperty("numthreads", 10);

    // The event admin is registered by class name. Every `EventHandler` registration further down
    // carries an `event.topics` array, and most also carry a ranking.
    serviceReference =
        bundleContext.registerService(EventAdmin.class.getName(), EventAdminImpl.class.getName());

    serviceReference = bundleContext
        .registerService(Reachability.class.getName(), reachability, null,
            0);
    serviceReference.setServiceRanking(2147483647);

    serviceReference = bundleContext
        .registerService(com.minonia.mockable.java.lang.ThreadUtils.class.getName(), threadUtils,
            null, 0);
    serviceReference.setServiceRanking(2147483647);

    // Unlike most services, the session manager instance is created here from the Android context.
    serviceReference = bundleContext.registerService(SessionManager.class.getName(),
        new SessionManagerImpl(context), null, 0);
    serviceReference.setServiceRanking(2147483647);

    // service to check if an account is supported or not
    serviceReference =
        bundleContext.registerService(SupportedAccountsService.class.getName(),
            AccountsManager.class.getName());
    // Top ranking, as for the other core services listed above.
    serviceReference.setServiceRanking(2147483647);

    serviceReference =
        bundleContext.registerService(EventRunner.class.getName(), EventExecutor.class.getName());
    serviceReference.setServiceRanking(2147483647);

    // Registered without a ranking; the analytics service just below uses the `null`, `0` form
    // instead.
    bundleContext.registerService(Encryption.class.getName(), encryption);
    bundleContext.registerService(AnalyticsService.class.getName(), analyticsService, null,
        0);

    // Mapping manager
    bundleContext.registerService(MappingManager.class.getName(), MappingManager.class.getName(),
        null, 0);

    // static services
    AndroidPreferencesService prefs = new AndroidPreferencesService(mLog);
    // The same `prefs` instance goes into the activator list and is also registered as
    // `PreferencesService` on the next statement.
    bundleActivators.add(prefs);

    serviceReference = bundleContext.registerService(PreferencesService.class.getName(), prefs);

    // First of three `SystemInfo` providers. This instance is given no ranking; the assets
    // provider gets 1000 and `Session` gets `Integer.MAX_VALUE`.
    serviceReference = bundleContext.registerService(SystemInfo.class.getName(), androidSystemInfo);

    // Asset SystemInfo
    serviceReference = bundleContext.registerService(SystemInfo.class.getName(),
        AndroidAssetsSystemInfo.class.getName());
    // 1000 sits between the unranked instance above and the `Session` provider below.
    serviceReference.setServiceRanking(1000);

    // `Session` is registered twice by class name: once under its own type here, and once as a
    // `SystemInfo` provider next.
    serviceReference =
        bundleContext
            .registerService(Session.class.getName(), Session.class.getName(), null,
                0);

    serviceReference = bundleContext.registerService(SystemInfo.class.getName(),
        Session.class.getName(), null, 0);
    // Makes `Session` the highest-ranked of the three `SystemInfo` registrations.
    serviceReference.setServiceRanking(2147483647);

    // System Events
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        InitHandler.class.getName());
    // Other `sp/action/init` subscribers are `AndroidUpdateSettingsHandler` (-30),
    // `AndroidNetworkNotificationHandler` (-50) and `AndroidAlarmManager` (-100). `InitHandler`
    // itself gets no ranking.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/init" });

    // Data migration

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        DataMigrator.class.getName());

    // Shares the `load` topic with `SessionHandler` below, which also takes `store`.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sessionManagement/load" });

    // `DataMigrator` gets the top ranking, while `SessionHandler` on the same topic gets none.
    serviceReference.setServiceRanking(2147483647);

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        SessionHandler.class.getName());

    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sessionManagement/load", "sp/action/sessionManagement/store" });

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        GedDetectionHandler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/determineGED" });
    // 5000 is the highest explicit ranking given to any event handler in this method.
    serviceReference.setServiceRanking(5000);

    // Register other dsp services
    bundleContext
        .registerService(Configuration.class.getName(), ConfigurationService.class.getName(), null,
            0);
    // `ConfigurationService` backs both `Configuration` and `DeviceInformation`.
    bundleContext.registerService(DeviceInformation.class.getName(),
        ConfigurationService.class.getName(), null,
        0);
    bundleContext
        .registerService(SettingsStorage.class.getName(), SettingsStorageService.class.getName());
    bundleContext.registerService(DatabaseFactory.class.getName(),
        DatabaseFactoryService.class.getName());
    // Contacts DAO, registered by class name under the contacts DAO PID.
    serviceReference = bundleContext
        .registerService(AndroidDAO.class.getName(), ContactsDAOImpl.class.getName(), null,
            -1, AndroidDAO.ANDROID_CONTACTS_DAO_PID);
    // Page size property of 100 for this DAO registration.
    serviceReference.setProperty("pageSize", 100);

    // Contacts codec instance, built here with the shared log.
    bundleContext.registerService(ContentCodec.class.getName(),
        new AggregatedVersitCodecContacts(mLog));

    // DB mapping implementation registered by class name under its properties PID.
    serviceReference = bundleContext
        .registerService(AndroidDBMapping.class.getName(),
            AndroidDBPullParserMapping.class.getName(), null, -1,
            AndroidDBMapping.PROPERTIES_PID);
    // Passes the asset file name constant, `dbMapping.xml`, as the `xmlMappingFile` property.
    serviceReference.setProperty("xmlMappingFile", ANDROID_DATABASE_MAPPING_XML_ASSETS_FILE);
    serviceReference.setServiceRanking(Integer.MAX_VALUE);

    bundleContext.registerService(MappingProcessor.class.getName(),
        MappingProcessor.class.getName());

    // Created once here and registered as an instance.
    AndroidContactUtil androidContactUtil = new AndroidContactUtil(mLog);

    serviceReference = bundleContext
        .registerService(AndroidContactUtil.class.getName(), androidContactUtil);

    // The database factory registration is tagged with the property `source` = `contacts`.
    serviceReference = bundleContext
        .registerService(Database.class.getName(), AndroidDatabaseFactory.class.getName());
    serviceReference.setProperty("source", "contacts");

    // Registered under the `GroupsDAOImpl` class name rather than under `AndroidDAO`, with the
    // group contacts PID.
    serviceReference = bundleContext
        .registerService(GroupsDAOImpl.class.getName(), GroupsDAOImpl.class.getName(), null,
            -1, AndroidDAO.ANDROID_GROUPCONTACTS_DAO_PID);

    // Settings manager service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AndroidUpdateSettingsHandler.class.getName());
    // One handler covers four topics. The trailing comma in the array literal adds no element.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/init", "sp/action/reset",
            "sp/action/applyTableSettingsChanges",
            "sp/action/applyUrlChanges", });
    // -30 places this below `PostConfigHandler` (-10) and `TokenHandler` (5) on `sp/action/reset`,
    // going by ranking value.
    serviceReference.setServiceRanking(-30);

    // `setProperty` is chained onto the returned reference, which is not stored, so no ranking is
    // set for this handler.
    bundleContext.registerService(EventHandler.class.getName(),
        ApplySettingsHandler.class.getName()).setProperty("event.topics",
        new String[] { "sp/action/applySettings" });

    // Dataclass settings, pre and post apply stages
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            AndroidApplySettingsHandler.class.getName(), null, 0,
            AndroidApplySettingsHandler.STAGE_PRE_APPLY);
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/applyDataclassSettings" });
    serviceReference.setServiceRanking(10);

    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            AndroidApplySettingsHandler.class.getName(), null, 0,
            AndroidApplySettingsHandler.STAGE_POST_APPLY);
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/applyDataclassSettings" });
    serviceReference.setServiceRanking(-10);

    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            PostConfigHandler.class.getName());
    // `PostConfigHandler` on `reset` with ranking -10, the same value as the post-apply stage.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/reset" });
    serviceReference.setServiceRanking(-10);

    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            PostDataclassStaticsticsHandler.class.getName());
    serviceReference.setProperty("event.topics", new String[] {
        "sp/action/updateItemsCountDataclassStatistics" });
    // This `event.handle.fail.events` flag is also set on the post-sync stage,
    // `DataclassStatisticsHandler`, the post-retry stage and `AndroidNetworkNotificationHandler`.
    // No other registration sets it.
    serviceReference.setProperty("event.handle.fail.events", Boolean.TRUE);
    // -20 here versus -5 for `DataclassStatisticsHandler` on the shared
    // `updateItemsCountDataclassStatistics` topic.
    serviceReference.setServiceRanking(-20);

    // Token service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(), TokenHandler.class.getName());
    // `TokenHandler` also listens on `reset` with ranking 5.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/getTokens", "sp/action/reset" });
    serviceReference.setServiceRanking(5);

    // TV token service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(), TvTokenHandler.class.getName());
    // A separate handler for a separate topic, with the same ranking of 5.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/getTvTokens" });
    serviceReference.setServiceRanking(5);

    // Account merge service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AccountDetailHandler.class.getName());

    // `AccountDetailHandler` is registered twice, each time with one topic: `getAccountInfo` here
    // and `linkAccount` below.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/getAccountInfo" });

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AccountDetailHandler.class.getName());

    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/linkAccount" });

    // Account merge(Family Cloud) service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AccountMemberHandler.class.getName());

    // One handler covers three Family Cloud topics and has no ranking.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/getMembers", "sp/action/updateMember",
            "sp/action/deleteFamilyCloud" });

    // Merge(Group Cloud) service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        MemberHandler.class.getName());

    // Five Group Cloud topics on one handler. The trailing comma adds no element.
    serviceReference
        .setProperty("event.topics", new String[] {
            "sp/action/createMembers", "sp/action/getAllMembers",
            "sp/action/updateMembers", "sp/action/deleteMembers",
            "sp/action/deleteGroupCloud", });

    // Refer a friend service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        ReferFriendHandler.class.getName());

    serviceReference.setProperty("event.topics", new String[] {
        "sp/action/referFriendMdnValidation",
        "sp/action/referFriendUpdateReferral"
    });

    // Send events service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        SendUserEventHandler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sendevents" });

    // Configuration service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(), ConfigHandler.class.getName());
    // `ConfigHandler` shares `cancel` with `SyncHandler` and `WsgProvisionHandler`, and shares
    // `reset` with four other handlers.
    serviceReference.setProperty("event.topics", new String[] {
        "sp/action/reset", "sp/action/cancel"
    });
    // Account summary service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AccountSummaryV4Handler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/accountSummaryV4" });

    // The document store is obtained through the Kotlin companion under the name `DocumentStore`
    // and registered as an instance.
    DocumentStore documentStore = CustomSharedPreferenceDocumentStore.Companion
        .getDocumentStore(context,
            "DocumentStore");
    serviceReference = bundleContext.registerService(DocumentStore.class.getName(), documentStore);

    // Add startSync Service
    serviceReference =
        bundleContext
            .registerService(EventHandler.class.getName(), SyncHandler.class.getName());
    // `SyncHandler` is the only `sp/action/sync` subscriber here with no ranking set.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync",
            "sp/action/cancel" });

    // `SyncManager` is registered twice by class name: as its own service here, and as an event
    // handler on its start and cancel constants next.
    serviceReference = bundleContext.registerService(SyncManager.class.getName(),
        SyncManager.class.getName(), null, 0);

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        SyncManager.class.getName(), null, 0);
    serviceReference
        .setProperty("event.topics", new String[] {
            SyncManager.SM_EVENT_START_SYNC, SyncManager.SM_EVENT_CANCEL_SYNC });

    // Post Sync service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            PostSyncHandler.class.getName(), null, 0,
            PostSyncHandler.STAGE_PRE_SYNC);
    // Pre-sync stage at 5 and post-sync stage at -10, on the same class and topic.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    serviceReference.setServiceRanking(5);

    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            PostSyncHandler.class.getName(), null, 0,
            PostSyncHandler.STAGE_POST_SYNC);
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    // Only the post-sync stage carries the fail-events flag, not the pre-sync stage.
    serviceReference.setProperty("event.handle.fail.events", Boolean.TRUE);
    serviceReference.setServiceRanking(-10);

    // Statistics bundles
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            DataclassStatisticsHandler.class.getName());
    // Listens on both `sync` and the item-count statistics topic, with ranking -5.
    serviceReference.setProperty("event.topics", new String[] {
        "sp/action/sync", "sp/action/updateItemsCountDataclassStatistics"
    });
    serviceReference.setProperty("event.handle.fail.events", Boolean.TRUE);
    serviceReference.setServiceRanking(-5);

    // register the android sync request handler
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            AndroidSyncRequestHandler.class.getName());
    // `sp/action/clientSync` is a topic distinct from `sp/action/sync`.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/clientSync" });

    // Notification service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            NotificationHandler.class.getName());
    serviceReference.setProperty("event.topics", new String[] {
        "sp/broadcast/sms",
        "sp/action/sync"
    });
    // 45 on `sp/action/sync`, just below `DeviceContactsCleanupHandler` (47) and above the
    // pre-retry stage (40).
    serviceReference.setServiceRanking(45);

    // Retry service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(), RetryHandler.class.getName(),
            null, 0, RetryHandler.STAGE_PRE_RETRY);
    // The pre-retry stage (40) and post-retry stage (-40) mirror each other in ranking. Only the
    // post stage gets the fail-events flag.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    serviceReference.setServiceRanking(40);

    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(), RetryHandler.class.getName(),
            null, 0, RetryHandler.STAGE_POST_RETRY);
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    serviceReference.setProperty("event.handle.fail.events", Boolean.TRUE);
    serviceReference.setServiceRanking(-40);

    // event property handler
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AndroidEventPropertyHandler.class.getName());
    // Ranking 1000 with seven topics. The same class is registered again below with five of them,
    // leaving out `accountSummary` and `checkAccount`, at the same ranking.
    serviceReference.setProperty("event.topics", new String[] {
        "sp/action/applySettings", "sp/action/accountSummary",
        "sp/action/checkAccount", "sp/action/prov",
        "sp/action/reset", "sp/action/sync",
        "sp/action/updateOperation" });
    serviceReference.setServiceRanking(1000);

    // alarm service
    bundleContext.registerService(AlarmManager.class.getName(), AndroidAlarmManager.class.getName(),
        null, 0);

    // `AndroidAlarmManager` is registered both as `AlarmManager` and as an event handler on the
    // alarm broadcast and init topics.
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AndroidAlarmManager.class.getName(), null, 0);
    serviceReference.setProperty("event.topics", new String[] {
        "sp/broadcast/alarm", "sp/action/init"
    });
    // -100 is the lowest ranking used in this method.
    serviceReference.setServiceRanking(-100);

    // network service
    serviceReference =
        bundleContext.registerService(EventHandler.class.getName(),
            AndroidNetworkNotificationHandler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/broadcast/network",
            "sp/action/sync", "sp/action/init" });
    // -50 is the lowest ranking among `sp/action/sync` subscribers. Going by ranking value from
    // high to low, that list runs 1000, 50, 47, 45, 40, 5, -5, -10, -40, -50, with `SyncHandler`
    // unranked.
    serviceReference.setServiceRanking(-50);
    serviceReference.setProperty("event.handle.fail.events", Boolean.TRUE);

    // event property handler
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        AndroidEventPropertyHandler.class.getName());
    // Second registration of `AndroidEventPropertyHandler`, again at ranking 1000.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/applySettings", "sp/action/prov",
            "sp/action/reset", "sp/action/sync",
            "sp/action/updateOperation" });
    serviceReference.setServiceRanking(1000);

    // Account status check service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        CheckAccountStatusHandler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/wsg/checkAccountStatus" });
    // 2000 matches `WsgProvisionHandler`. Only `GedDetectionHandler` (5000) and the top-ranked
    // registrations are higher.
    serviceReference.setServiceRanking(2000);

    // WSG Provisioning service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        WsgProvisionHandler.class.getName());
    // Shares `wsgProvision`, `wsg/updateEndpoints` and `accountSummary` with
    // `WsgPostProvisionHandler` below. It is ranked 2000 against that handler's -10.
    serviceReference
        .setProperty("event.topics",
            new String[] { "sp/action/accountSummary",
                "sp/action/wsgProvision", "sp/action/wsg/updateAccount",
                "sp/action/wsg/updateEndpoints",
                "sp/action/cancel" });
    serviceReference.setServiceRanking(2000);

    // WSG Post Provisioning service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        WsgPostProvisionHandler.class.getName());
    serviceReference
        .setProperty("event.topics",
            new String[] { "sp/action/wsgProvision",
                "sp/action/wsg/updateEndpoints",
                "sp/action/accountSummary" });
    serviceReference.setServiceRanking(-10);

    // Update operation service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        UpdateServiceHandler.class.getName());
    // `updateOperation` is also in both `AndroidEventPropertyHandler` topic lists.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/updateOperation" });

    // Update installed service
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        UpdateInstalledHandler.class.getName());
    // 50 is the highest ranking on `sp/action/sync` apart from the event property handler's 1000.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    serviceReference.setServiceRanking(50);

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        DeviceContactsCleanupHandler.class.getName());
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/sync" });
    // 47 sits between `UpdateInstalledHandler` (50) and `NotificationHandler` (45).
    serviceReference.setServiceRanking(47);

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        WSGAttributesHandler.class.getName());
    // Three WSG endpoint topics with no ranking.
    serviceReference.setProperty("event.topics",
        new String[] { "sp/action/wsg/addEndpoints",
            "sp/action/wsg/modifyEndpoints", "sp/action/wsg/getEndpoints" });

    // WSG service
    serviceReference = bundleContext.registerService(WsgService.class.getName(),
        WsgService.class.getName(), null, 0);

    // `WsgService` follows the same pattern as `SyncManager`: registered as its own service and as
    // a handler on its own transaction request and cancel constants.
    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        WsgService.class.getName(), null, 0);
    serviceReference
        .setProperty("event.topics", new String[] {
            WsgService.WSG_EVENT_TRANSACTIONS_REQUEST, WsgService.WSG_EVENT_TRANSACTIONS_CANCEL });

    serviceReference = bundleContext.registerService(EventHandler.class.getName(),
        GetAccountPropertiesHandler.class.getName());
    serviceReference
        .setProperty("event.topics", new String[] {
            "sp/action/getAccountProperties"
        });
    // The sync manager is attached as a bundle listener before `start()` is called at the end.
    bundleContext.addBundleListener(syncManagerImpl);

    // Build the content values object
    ContentValues contentValues = new ContentValues();

    // An empty `ContentValues` instance is registered as a shared service.
    bundleContext.registerService(ContentValues.class.getName(), contentValues);

    // Register the contactsNotificationListener
    bundleContext.registerService(ContactsNotificationListener.class.getName(),
        contactsNotificationListener);

    // Register the AppConfigManagerService
    bundleContext
        .registerService(AppConfigManagerService.class.getName(),
            appConfigManagerService);

    // Register NabSdkConfigurable service
    bundleContext
        .registerService(NabSdkConfigurable.class.getName(), nabSdkConfigurable);

    // The last caller-supplied objects are registered as plain instances with no ranking.
    bundleContext.registerService(AppTokenStore.class.getName(), appTokenStore);

    // This is the final registration; `systemBundle.start()` follows it.
    bundleContext.registerService(SettingsDatabaseWrapper.class.getName(), settingsDatabaseWrapper);

    // Start the bundle
    systemBundle.start();
  }
}
