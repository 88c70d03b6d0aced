/*
 * Decides, per content type, whether a local file or folder item is flagged by the configured path
 * filters. The prepare method builds an include list and an exclude list of Rule objects for each
 * of the four content types. Include definitions come from BackupPathHelper, exclude definitions
 * from ApiConfigManager, and definitions starting with // are expanded against the device root
 * folders from DataStorage. Both match overloads run prepare on first use, test a lowercased path
 * against those lists, and fall back to a size check. Each rule kind has an include variant that
 * inverts the base test, and match and prepare synchronize on this instance.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.AppKeyTypes;
import androidx.media3.extractor.mkv.CommonHelpersKt;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.extensions.StringExtKt;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExcludePathsHelper {

    private static final String TAG = "ExcludePathsHelper";

    /**
     * Holds one RuleListRefs per ContentType, filled by createEmptyRuleLists in the constructor so
     * lookups by ContentType never return null; prepare refills the lists inside each entry rather
     * than replacing entries.
     */
    private final HashMap<ContentType, RuleListRefs> mRuleLists;

    /**
     * Stays false until prepare has finished once; both match overloads check it and build the
     * rules on their first call.
     */
    private boolean mPrepared;

    private final Log mLog;

    private final ApiConfigManager mApiConfigManager;

    private final FileDownloadController mFileDownloadController;

    private BackupPathHelper backupPathHelper;

    private final DataStorage dataStorage;

    @Inject
    public ExcludePathsHelper(Log log,
                              ApiConfigManager apiConfigManager,
                              FileDownloadController fileDownloadController,
                              BackupPathHelper backupPathHelper,
                              DataStorage dataStorage) {
        mLog = log;
        mApiConfigManager = apiConfigManager;
        mFileDownloadController = fileDownloadController;
        this.backupPathHelper = backupPathHelper;
        this.dataStorage = dataStorage;

        // The map must be filled here, before any match or prepare call, because both read its
        // entries without null checks.
        mRuleLists = new HashMap<>();
        createEmptyRuleLists();
    }

    public enum ContentType {
        PICTURES,
        VIDEOS,
        MUSIC,
        DOCUMENTS
    }

    /**
     * Returns true when the local path lies outside every include path, or hits any exclude rule,
     * or, failing both, when the size test applies; otherwise false. With no include rules,
     * decision starts false and only exclude rules and size decide. Example: the pictures include
     * list holds one root rule and the path is outside that root, so the inverted rule returns
     * true and decision is true; the exclude and size steps are then skipped.
     */
    public synchronized boolean match(@NonNull DescriptionItem fileDescriptionItem, ContentType contentType, boolean isSizeCheckNeeded) {
        if (!mPrepared) {
            prepare();
        }
        String fullFileName = fileDescriptionItem.getLocalFilePath();
        RuleListRefs ruleListRefs = mRuleLists.get(contentType);

        boolean decision = RuleListRefs.isIncludeRuleListEnabled(ruleListRefs);
        // Masks are lowercased when rules are built, so lowercasing the path too makes matching
        // ignore case as far as the locale lowercasing goes.
        String filename = StringExtKt.toLowerCaseWithLocale(fullFileName);
        if (decision) {
            boolean match = true;
            for (Rule rule : RuleListRefs.getIncludeRuleList(ruleListRefs)) {
                if (!rule.match(filename)) {
                    match = false;
                    break;
                }
            }
            // True if every include rule matches, i.e. the path lies outside all include paths
            decision = match;
        }

        // Reached only when the include step left decision false; a single matching exclude rule
        // is enough.
        if (!decision && RuleListRefs.isExcludeRuleListEnabled(ruleListRefs)) {
            for (Rule rule : RuleListRefs.getExcludeRuleList(ruleListRefs)) {
                if (rule.match(filename)) {
                    decision = true;
                    break;
                }
            }
        }

        // Size is checked only for paths no rule flagged; under scoped storage the size recorded
        // on the item is used instead of reading the file.
        if (!decision) {
            if (!isExternalStorageScoped()) {
                File file = getFile(fullFileName);
                decision = isValidFileSize(file, isSizeCheckNeeded);
            } else {
                decision = checkLocalFileSize(fileDescriptionItem.getSize(), isSizeCheckNeeded);
            }
        }
        return decision;
    }

    /**
     * Applies the same decision as the DescriptionItem overload to the item's URI string; an item
     * without a URI always yields false. On unscoped storage the URI string itself is used as the
     * file path.
     */
    public synchronized boolean match(@NonNull FolderItem folderItem, ContentType contentType, boolean isSizeCheckNeeded) {
        if (!mPrepared) {
            prepare();
        }
        Uri fullFileName = folderItem.getUri();
        if (fullFileName != null) {
            RuleListRefs ruleListRefs = mRuleLists.get(contentType);

            boolean decision = RuleListRefs.isIncludeRuleListEnabled(ruleListRefs);
            String filename = StringExtKt.toLowerCaseWithLocale(fullFileName.toString());
            if (decision) {
                boolean match = true;
                for (Rule rule : RuleListRefs.getIncludeRuleList(ruleListRefs)) {
                    if (!rule.match(filename)) {
                        match = false;
                        break;
                    }
                }
                // True if every include rule matches, i.e. the path lies outside all include paths
                decision = match;
            }

            if (!decision && RuleListRefs.isExcludeRuleListEnabled(ruleListRefs)) {
                for (Rule rule : RuleListRefs.getExcludeRuleList(ruleListRefs)) {
                    if (rule.match(filename)) {
                        decision = true;
                        break;
                    }
                }
            }

            if (!decision) {
                if (!isExternalStorageScoped()) {
                    File file = getFile(fullFileName.toString());
                    decision = isValidFileSize(file, isSizeCheckNeeded);
                } else {
                    decision = checkLocalFileSize(folderItem.getSize(), isSizeCheckNeeded);
                }
            }
            return decision;
        }
        return false;
    }

    @NonNull
    public File getFile(String fullFileName) {
        return new File(fullFileName);
    }

    /**
     * A file that doesn't exist yields false, so it is never flagged by size.
     */
    public boolean isValidFileSize(File file, boolean isSizeCheckNeeded) {
        return file.exists() && checkLocalFileSize(file.length(), isSizeCheckNeeded);
    }

    /**
     * True only when a size check was requested and the controller's checkLocalFileSize returns
     * false; isSizeCheckNeeded false always gives false.
     */
    private boolean checkLocalFileSize(long size, boolean isSizeCheckNeeded) {
        return isSizeCheckNeeded && !mFileDownloadController.checkLocalFileSize(size);
    }

    /**
     * Clears ruleList first, so repeated prepare calls don't pile up rules. A // definition
     * becomes root rules for every root folder, *.ext becomes an extension rule, and any other
     * text becomes a substring rule. Null definitions, or ones that are all empty, leave the list
     * empty, which later disables it.
     */
    private void addRules(List<Rule> ruleList, boolean toInclude, String[] rootFolders, String[] rules) {
        ruleList.clear();
        if (rules != null && rules.length > 0) {
            for (String rule : rules) {
                if (!TextUtils.isEmpty(rule)) {
                    if (rule.startsWith("//")) {
                        // Under scoped storage, the exact definition //. also adds an
                        // internal-storage rule, always in its include form whichever list is
                        // being built; it still continues into root expansion below.
                        if (isExternalStorageScoped() && INTERNAL_STORAGE_ROOT_FOLDER.equals(rule)) {
                            ruleList.add(new IncludeInternalStorageRootRule(rule));
                        }
                        // Without root folders, a // definition adds no root rules.
                        if (rootFolders != null && rootFolders.length > 0) {
                            String realPath = null;
                            // A trailing /. selects the restricted kind. Example: //DCIM/. gives
                            // realPath DCIM/ with isMultiRoots true, //DCIM gives DCIM with false,
                            // and //. gives an empty realPath.
                            boolean isMultiRoots = rule.endsWith("/.");
                            boolean processError = false;
                            try {
                                if (isMultiRoots) {
                                    realPath = rule.substring(2, rule.length() - 1);
                                } else {
                                    realPath = rule.substring(2);
                                }
                            } catch (Exception e) {
                                mLog.e(TAG, "Failed to parse path", e);
                                processError = true;
                            }
                            if (!processError) {
                                addDeviceSpecificRootRules(ruleList, toInclude, rootFolders, isMultiRoots, realPath);
                            } else {
                                mLog.d(TAG, " - could not add rule for: %s", rule);
                            }
                        }
                    } else if (rule.startsWith("*.")) {
                        // Drops the leading star, so *.jpg becomes the mask .jpg, which is tested
                        // against the end of the path.
                        ruleList.add(toInclude ? new IncludeExtensionRule(rule.substring(1)) : new ExcludeExtensionRule(rule.substring(1)));
                    } else {
                        // Any other text matches wherever it appears in the path.
                        ruleList.add(toInclude ? new IncludeContainsRule(rule) : new ExcludeContainsRule(rule));
                    }
                }
            }
        }
    }

    /**
     * Adds one rule per root folder, all built from the same parsed path.
     */
    public void addDeviceSpecificRootRules(List<Rule> ruleList, boolean toInclude, String[] rootFolders, boolean isMultiRoots, String realPath) {
        for (String rootFolder : rootFolders) {
            addRootSubfolderRule(ruleList, toInclude, rootFolder, isMultiRoots, realPath);
        }
    }

    /**
     * Skips a rule equal by Rule.equals to one already listed, so two root folders that yield the
     * same mask add it once.
     */
    private void addRootSubfolderRule(List<Rule> ruleList, boolean toInclude, String rootFolder, boolean isMultiRoots, String realPath) {
        Rule rule = buildRule(toInclude, rootFolder, isMultiRoots, realPath);
        if (!ruleList.contains(rule)) {
            ruleList.add(rule);
        }
    }

    /**
     * Picks the rule class from the include flag and the /. marker; the mask is built by
     * AppKeyTypes.concatTwoStrings from the root folder and the parsed path.
     */
    public Rule buildRule(boolean toInclude, String rootFolder, boolean isMultiRoots, String realPath) {
        if (toInclude) {
            return isMultiRoots ? new IncludeRestrictedRootRule(AppKeyTypes.concatTwoStrings(rootFolder, realPath)) : new IncludeRootRule(AppKeyTypes.concatTwoStrings(rootFolder, realPath));
        } else {
            return isMultiRoots ? new ExcludeRestrictedRootRule(AppKeyTypes.concatTwoStrings(rootFolder, realPath)) : new ExcludeRootRule(AppKeyTypes.concatTwoStrings(rootFolder, realPath));
        }
    }

    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    /**
     * Reads the root folders once and rebuilds both lists for every content type; mPrepared is set
     * only after all four types are built.
     */
    public synchronized void prepare() {
        String[] deviceSpecificRootFolders = dataStorage.getDeviceSpecificRootFolders();

        addRulesForContentType(ContentType.PICTURES, deviceSpecificRootFolders, backupPathHelper.getLocalIncludePathsPictures(), mApiConfigManager.getLocalExcludePathsPictures());
        addRulesForContentType(ContentType.VIDEOS, deviceSpecificRootFolders, backupPathHelper.getLocalIncludePathsVideos(), mApiConfigManager.getLocalExcludePathsVideos());
        addRulesForContentType(ContentType.MUSIC, deviceSpecificRootFolders, backupPathHelper.getLocalIncludePathsMusic(), mApiConfigManager.getLocalExcludePathsMusic());
        addRulesForContentType(ContentType.DOCUMENTS, deviceSpecificRootFolders, backupPathHelper.getLocalIncludePathsDocuments(), mApiConfigManager.getLocalExcludePathsDocuments());

        mPrepared = true;
    }

    private void addRulesForContentType(ContentType contentType, String[] deviceSpecificRootFolders, String[] includePaths, String[] excludePaths) {
        // Add rules for the given content type
        mLog.d(TAG, "addRulesForContentType: contentType=%s, includeRuleDefs=%s, excludeRuleDefs=%s", contentType, includePaths, excludePaths);
        // Each list's enabled flag follows whether it ended up non-empty, so a type whose
        // definitions produced no rules gets no filter of that kind.
        final RuleListRefs ruleListRefs = mRuleLists.get(contentType);
        final List<Rule> includeRuleList = RuleListRefs.getIncludeRuleList(ruleListRefs);
        addRules(includeRuleList, true, deviceSpecificRootFolders, includePaths);
        final List<Rule> excludeRuleList = RuleListRefs.getExcludeRuleList(ruleListRefs);
        addRules(excludeRuleList, false, deviceSpecificRootFolders, excludePaths);
        RuleListRefs.setIncludeRuleListEnabled(ruleListRefs, !includeRuleList.isEmpty());
        RuleListRefs.setExcludeRuleListEnabled(ruleListRefs, !excludeRuleList.isEmpty());
    }

    private void createEmptyRuleLists() {
        for (ContentType contentType : ContentType.values()) {
            mRuleLists.put(contentType, new RuleListRefs());
        }
    }

    /**
     * Holds the two rule lists and their enabled flags for one content type. It is read and
     * changed only through the static helpers, which take the instance as their argument.
     */
    public static class RuleListRefs {

        private final List<Rule> includeRuleList = new ArrayList<>();
        private final List<Rule> excludeRuleList = new ArrayList<>();

        private boolean isIncludeRuleListEnabled;
        private boolean isExcludeRuleListEnabled;

        public static List<Rule> getIncludeRuleList(RuleListRefs ref) {
            return ref.includeRuleList;
        }

        public static List<Rule> getExcludeRuleList(RuleListRefs ref) {
            return ref.excludeRuleList;
        }

        public static boolean isIncludeRuleListEnabled(RuleListRefs ref) {
            return ref.isIncludeRuleListEnabled;
        }

        public static void setIncludeRuleListEnabled(RuleListRefs ref, boolean isIncludeRuleListEnabled) {
            ref.isIncludeRuleListEnabled = isIncludeRuleListEnabled;
        }

        public static boolean isExcludeRuleListEnabled(RuleListRefs ref) {
            return ref.isExcludeRuleListEnabled;
        }

        public static void setExcludeRuleListEnabled(RuleListRefs ref, boolean isExcludeRuleListEnabled) {
            ref.isExcludeRuleListEnabled = isExcludeRuleListEnabled;
        }
    }

    /**
     * Base of all path tests; match receives an already lowercased path. The flags feed equals,
     * and mNumberOfSlashesInMask is used only by restricted-root rules, being zero for every other
     * kind.
     */
    public static abstract class Rule {
        final boolean mIsIncludeMask;
        final boolean mIsRoot;
        final String mMask;
        final boolean mIsRestrictedToRoot;
        final int mNumberOfSlashesInMask;
        final boolean mIsExtension;

        public abstract boolean match(String fileName);

        public Rule(String mask, boolean isIncludeMask, boolean isRoot, boolean isRestrictedToRoot, boolean isExtension) {
            mMask = StringExtKt.toLowerCaseWithLocale(mask);
            mIsIncludeMask = isIncludeMask;
            mIsRoot = isRoot;
            mIsRestrictedToRoot = isRestrictedToRoot;
            mIsExtension = isExtension;

            // Counts the slashes in the mask as given; lowercasing leaves slashes alone, so this
            // equals the count in mMask.
            mNumberOfSlashesInMask = isRestrictedToRoot ? getNumberOfSlashes(mask) : 0;
        }

        @Override
        public String toString() {
            return CommonHelpersKt.concatFourArgs(getClass().getSimpleName(), "[mask=", mMask, "]");
        }

        @Override
        public boolean equals(Object anObject) {
            // Identity is checked first. Otherwise two rules are equal when their kind flags and
            // lowercased masks agree, which is what the dedupe in addRootSubfolderRule relies on.
            boolean result = super.equals(anObject);
            if (!result && (anObject instanceof Rule)) {
                Rule anotherRule = (Rule) anObject;
                return anotherRule.mIsIncludeMask == mIsIncludeMask &&
                        anotherRule.mIsRoot == mIsRoot &&
                        anotherRule.mIsRestrictedToRoot == mIsRestrictedToRoot &&
                        anotherRule.mIsExtension == mIsExtension &&
                        anotherRule.mMask.equals(mMask);
            }
            return result;
        }

        /**
         * Example: /a/b/c has length 6, and removing the slashes leaves abc with length 3, giving
         * 3.
         */
        public int getNumberOfSlashes(String value) {
            return value.length() - value.replace("/", "").length();
        }
    }

    /**
     * Inverts the prefix test: true when the path lies outside the mask, so match treats the path
     * as outside this include path.
     */
    public static class IncludeRootRule extends RootRule {

        public IncludeRootRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean match(String fileName) {
            return !super.match(fileName);
        }

    }

    /**
     * True unless the path starts with the mask and has the same slash count as the mask.
     */
    public static class IncludeRestrictedRootRule extends RestrictedRootRule {
        public IncludeRestrictedRootRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean match(String fileName) {
            return !super.match(fileName);
        }

    }

    public static class ExcludeRestrictedRootRule extends RestrictedRootRule {
        public ExcludeRestrictedRootRule(String mask) {
            super(mask, false);
        }

    }

    public static class ExcludeRootRule extends RootRule {
        public ExcludeRootRule(String mask) {
            super(mask, false);
        }

    }

    /**
     * True unless the mask is //. and the path has exactly one slash.
     */
    public static class IncludeInternalStorageRootRule extends InternalStorageRootRule {
        public IncludeInternalStorageRootRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean match(String fileName) {
            return !super.match(fileName);
        }
    }

    /**
     * True when the path doesn't end with the extension; an empty path gives false.
     */
    public static class IncludeExtensionRule extends ExtensionRule {

        public IncludeExtensionRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean match(String fileName) {
            return !super.match(fileName);
        }
    }

    public static class ExcludeExtensionRule extends ExtensionRule {

        public ExcludeExtensionRule(String mask) {
            super(mask, false);
        }

    }

    /**
     * True when the path doesn't contain the mask; an empty path gives false.
     */
    public static class IncludeContainsRule extends ContainsRule {
        public IncludeContainsRule(String mask) {
            super(mask, true);
        }

        @Override
        public boolean match(String fileName) {
            return !super.match(fileName);
        }
    }

    public static class ExcludeContainsRule extends ContainsRule {
        public ExcludeContainsRule(String mask) {
            super(mask, false);
        }
    }

    /**
     * Matches an empty path, or a path that starts with the mask and has exactly as many slashes.
     * Example: mask /a/b/ (3 slashes) matches /a/b/x.jpg (3) but not /a/b/c/x.jpg (4).
     */
    public static abstract class RestrictedRootRule extends Rule {

        public RestrictedRootRule(String mask, boolean isIncludeMask) {
            super(mask, isIncludeMask, true, true, false);
        }

        @Override
        public boolean match(String fileName) {
            return TextUtils.isEmpty(fileName) || (fileName.startsWith(mMask) && mNumberOfSlashesInMask == getNumberOfSlashes(fileName));
        }
    }

    /**
     * A prefix test on the raw string; an empty path always matches.
     */
    public static abstract class RootRule extends Rule {

        public RootRule(String mask, boolean isIncludeMask) {
            super(mask, isIncludeMask, true, false, false);
        }

        @Override
        public boolean match(String fileName) {
            return TextUtils.isEmpty(fileName) || (fileName.startsWith(mMask));
        }
    }

    /**
     * Matches only when the mask is exactly //. and the path contains a single slash, as in
     * /x.jpg.
     */
    public static abstract class InternalStorageRootRule extends Rule {

        public InternalStorageRootRule(String mask, boolean isIncludeMask) {
            super(mask, isIncludeMask, true, false, false);
        }

        private boolean hasOnlyOneSlash(String fileName) {
            int count = 0;
            for (char c : fileName.toCharArray()) {
                if (c == '/') {
                    count++;
                }
            }
            return count == 1;
        }

        @Override
        public boolean match(String fileName) {
            return INTERNAL_STORAGE_ROOT_FOLDER.equals(mMask) && hasOnlyOneSlash(fileName);
        }
    }

    public static abstract class ExtensionRule extends Rule {

        public ExtensionRule(String mask, boolean isIncludeMask) {
            super(mask, isIncludeMask, false, false, true);
        }

        @Override
        public boolean match(String fileName) {
            // An empty path always matches; otherwise the path must end with the mask, for example
            // .jpg.
            return TextUtils.isEmpty(fileName) || fileName.endsWith(mMask);
        }
    }

    public static abstract class ContainsRule extends Rule {

        public ContainsRule(String mask, boolean isIncludeMask) {
            super(mask, isIncludeMask, false, false, false);
        }

        @Override
        public boolean match(String fileName) {
            // An empty path always matches; otherwise the mask may appear anywhere in the path.
            return TextUtils.isEmpty(fileName) || fileName.contains(mMask);
        }
    }

    /**
     * Under scoped storage, this exact definition makes addRules add an internal-storage rule.
     */
    private static final String INTERNAL_STORAGE_ROOT_FOLDER = "//.";
}
