/*
 * Builds the set of accounts allowed to sync. start looks up the log, the Android context and the
 * mapping processor from the bundle context, initializes the processor, then reads device accounts
 * and fills a name-to-type map. On phones that map holds the native write account and device
 * accounts whose type is listed in the stored account properties, and a comma-separated name
 * string is built that also carries "F1-NAB" unless the native account is GED. On tablets only the
 * Cloud entry is added. deviceAccounts and mappingProcessor must be loaded before
 * findNativeAccount runs.
 */
package com.torsavio.android.sync.glue.dao;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountproperties.AccountPropertyType;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
public class AccountsManager implements BundleActivator, SupportedAccountsService, AccountConstants {
    public static final String LOG_TAG = "SupportedAccounts" ;
    /**
     * Keyed by account name, so accounts sharing a name collapse into one entry, the later put
     * winning.
     */
    private Map<String, String> supportedAccountsMap;
    /**
     * Set only by the phone path; the tablet path leaves it unchanged.
     */
    private String supportedAccountsAsString;
    private Account[] deviceAccounts;
    private Log log;
    private BundleContext bundleContext;
    private static final String COMMA_DELIMITER = ",";
    private Context context;
    /**
     * Native write account found once and reused by addNativeAccount on later builds.
     */
    private AccountToSync fWriteAccount;
    private MappingProcessor mappingProcessor;

    /**
     * Example: on a non-GED phone with allowed types "com.google" and device accounts a@x
     * (com.google) and b (com.other), the string becomes "F1-NAB,a@x", and the map holds the
     * native account, a@x and Cloud.
     */
    private void createSupportedAccountsMap() {
        supportedAccountsMap = new HashMap<String, String>();
        final StringBuilder supportedAccountTypes = new StringBuilder();
        addNativeAccount(supportedAccountTypes);
          final List<String> allowedAccountTypes = getSupportedAccountTypes();
        if (null != deviceAccounts && deviceAccounts.length > 0) {
            for (Account deviceAccount : deviceAccounts) {
                if (allowedAccountTypes.contains(
                        deviceAccount.type)) {
                    supportedAccountsMap.put(deviceAccount.name, deviceAccount.type);
                    supportedAccountTypes.append(deviceAccount.name);
                    supportedAccountTypes.append(COMMA_DELIMITER);
                }
            }
        }
        // Drops the trailing comma. With nothing appended the builder stays empty and the string
        // is "".
        if (supportedAccountTypes.length() > 0) {
            supportedAccountTypes.deleteCharAt(supportedAccountTypes.length() - 1);
        }
        supportedAccountsAsString = supportedAccountTypes.toString();
        // Put last, so it overwrites any device account named "Cloud".
        supportedAccountsMap.put("Cloud", "com.vcast.mediamanager.account");
    }

    private void initMappingProcessor() {
        // Initializes only once. A failure is logged and recorded through ErpUtils, and start
        // still goes on to build the accounts.
        if (!mappingProcessor.isMappingProcessorInitialized()) {
            try {
                mappingProcessor.init();
            } catch (SyncPlatformServiceException e) {
                log.e(LOG_TAG, "SyncPlatformServiceException ", e);
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
    }
    
    /**
     * Adds the native write account to the supported accounts and, if the device is not GED,
     * the NAB account to the given list.
     */
    public void addNativeAccount(final StringBuilder supportedAccountTypes) {
        if (null == fWriteAccount) {
            fWriteAccount = findNativeAccount();
        }
        // isGedDevice runs its own findNativeAccount search instead of using this cached account.
        supportedAccountsMap.put(fWriteAccount.getName(), fWriteAccount.getType());
        // Add the NAB account only if native account is not ged
        if (!isGedDevice()) {
            supportedAccountTypes.append("F1-NAB");
            supportedAccountTypes.append(COMMA_DELIMITER);
        }
    }

    @Override
    public void buildSupportedAccounts() {
        
        // Device accounts are read again on every build, so later calls reflect accounts added or
        // removed since.
        AccountManager accountManager = (AccountManager) bundleContext.getService(AccountManager.class.getName());
        deviceAccounts = accountManager.getAccounts();
        log.d(LOG_TAG, "Building supported Account Types");
        if(GlobalPrefs.isTablet(bundleContext)) {
            createTabletSupportedAccountsMap(); 
          } else {
            createSupportedAccountsMap();
          }
    }
    
    /**
     * Builds the supported accounts map for tablets
     */
    public void createTabletSupportedAccountsMap(){
        supportedAccountsMap= new HashMap<String, String>();
        supportedAccountsMap.put("Cloud", "com.vcast.mediamanager.account");
    }

    @Override
    public AccountToSync findNativeAccount() {
        final AccountToSync accounts[] = mappingProcessor.getWriteAccounts();
        
        if (accounts != null && accounts.length > 0) {
            for (AccountToSync account: mappingProcessor.getWriteAccounts()) {
                
                // The first write account that is preverified, or has both name and type null, is
                // taken as is. Otherwise a device account matching by name or by type alone is
                // copied into it, so a configured type "com.google" selects the first Google
                // account whatever its name.
                if (account.isPreverified() || (account.getName() == null && account.getType() == null)) {
                    return account;
                } else {
                    // check if account configured for write exists on device in order to select it:
                    for (Account deviceAccount : deviceAccounts) {
                        if (deviceAccount.name.equals(account.getName()) || deviceAccount.type.equals(account.getType())) {
                            account.setName(deviceAccount.name);
                            account.setType(deviceAccount.type);
                            return account;
                        }
                    }
                }
                
            }
        }
        
        // No write account qualified.
        return null;
    }

    /**
     * Returns the ERP utils instance
     */
    public ErpUtils getErpUtilsInstance() {
        return ErpUtils.getInstance(context, log);
    }

    @Override
    public Pair<String, String> getGEDAccount() {
        if (null != deviceAccounts && deviceAccounts.length > 0) {
            for (Account deviceAccount : deviceAccounts) {
                // Substring match, so any type containing "com.google" counts; the first such
                // account wins.
                if (deviceAccount.type.contains("com.google")) {
                    return new Pair<String, String>(deviceAccount.name, deviceAccount.type);
                }
            }
        }
        return null;
    }

    /**
     * Returns a list of accepted account types
     */
    public List<String> getSupportedAccountTypes() {
        final List<String> allowedAccountTypes = new ArrayList<String>();
        // Allowed types are read only while the stored hhux_first_sync_time is 0. Once it is
        // nonzero the list is empty, and createSupportedAccountsMap adds no device accounts.
        if (0 == CustomSharedPreferenceDocumentStore.Companion.getDocumentStore(context,
                "Account_props").get("hhux_first_sync_time", 0L)) {
            AccountProperties mAccountProperties = CustomSharedPreferenceDocumentStore.Companion
                    .getDocumentStore(context, "Account_props").
                    get("account_properties", AccountProperties.class);
            if (null != mAccountProperties) {
                AccountPropertyType accountPropertyType = mAccountProperties.getProperty(
                        PropertyTypeEnum.config);
                if (null != accountPropertyType) {
                    String accountTypeOptions = accountPropertyType
                            .getAttribute().get("single.addressbook.source.types");
                    if (null != accountTypeOptions && !accountTypeOptions.isEmpty()) {
                        // "com.google,com.exchange" gives two entries. Split does not trim, so
                        // surrounding spaces stay part of the type names.
                        allowedAccountTypes.addAll(Arrays.asList(
                                accountTypeOptions.split(COMMA_DELIMITER)));
                    }
                }
            }
        }
        return allowedAccountTypes;
    }

    @Override
    public Map<String, String> getSupportedAccounts() {
        // Returns the field itself, so later builds replace what callers see only if they fetch it
        // again.
        return supportedAccountsMap;
    }

    @Override
    public String getSupportedAccountsAsString() {
        return supportedAccountsAsString;
    }

    @Override
    public boolean isGedDevice() {
        AccountToSync nativeAccount = findNativeAccount();
        // Case-sensitive comparison with the literal "ged".
        return "ged".equals(nativeAccount.getType());
    }

    @Override
    public void start(final BundleContext context) {
        bundleContext = context;
        log = (Log) bundleContext.getService(Log.class.getName());
        this.context = (Context) bundleContext.getService(Context.class.getName());
        mappingProcessor = (MappingProcessor) bundleContext.getService(
                MappingProcessor.class.getName());
        // Must precede buildSupportedAccounts, because the phone path reads write accounts from
        // the processor.
        initMappingProcessor();
        buildSupportedAccounts();
    }

    @Override
    public void stop(BundleContext context) {}
}
