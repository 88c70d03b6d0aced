/*
 * Builds client-sync queries over the synced item store and returns lists, counts or item sources.
 * Each method assembles a set of data-type ids, a set of Sorter objects and Matcher filters (often
 * joined with compoundAnd), then passes them to the inherited clientSyncManager through
 * folderItems, count or resultsDeprecated. The favorites and recents methods call
 * isDetailScreenFlagEnabled to choose between a caller-given type set and an empty one. That
 * method reads featureManager, which is injected only after the constructor returns.
 * getOldestYearForPhotosOrVideos chains the oldest-item query into getYearFromDate.
 */
package com.bridato.syncdrive.android.model.util.sync;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CloudAppClientSyncDataHelper extends ClientSyncDataHelper {

    private static final String LOG_TAG = CloudAppClientSyncDataHelper.class.getSimpleName();

    /**
     * Extension that getFolderItemSourceForPrintShopItems excludes with a NOT_EQUALS string test.
     */
    private static final String PHOTO_EXTENSION_BMP = "bmp";

    /**
     * Field-injected after construction, so it is still null inside the constructor;
     * isDetailScreenFlagEnabled dereferences it and would throw NullPointerException if called
     * before injection.
     */
    @Inject
    CloudAppFeatureManager featureManager;

    private final Log log;

    /**
     * Returns every item of data types 64 and 32 with no limit, ordered by a single timeline-date
     * Sorter; build delegates here.
     */
    public List<FolderItem> getFolderItems() {
        Set<Long> includedDataTypes2 = new HashSet<>();
        includedDataTypes2.add(64L);
        includedDataTypes2.add(32L);
        Set<Sorter> sorters = new HashSet<>();
        sorters.add(new Sorter(Field.TIMELINE_DATE, true, false));
        List<FolderItem> result = clientSyncManager.folderItems(includedDataTypes2, Limit.NO_LIMIT, sorters);
        return result;
    }

    /**
     * Differs from the no-argument overload in three ways: it also includes data type 16, uses the
     * caller's sorters, and passes the local matcher as the final filter argument to folderItems.
     */
    public List<FolderItem> getFolderItems(final Set<Sorter> sorters, final Matcher local) {
        Set<Long> includedDataTypes2 = new HashSet<>();
        includedDataTypes2.add(16L);
        includedDataTypes2.add(32L);
        includedDataTypes2.add(64L);
        List<FolderItem> result = clientSyncManager.folderItems(includedDataTypes2, Limit.NO_LIMIT, sorters, local);
        return result;
    }

    /**
     * Passes the named type set to the superclass constructor; featureManager is not set here but
     * by the generated factory right after construction.
     */
    @Inject
    public CloudAppClientSyncDataHelper(Log log,
                                        ClientSyncManagerFactory clientSyncManagerFactory,
                                        ClientSyncUtil clientSyncUtil,
                                        @Named("recentsAndFavoritesIncludedDataTypes") Set<Long> includedDataTypes) {
        super(clientSyncManagerFactory, clientSyncUtil, includedDataTypes);
        this.log = log;
    }

    public List<FolderItem> build() {
        return getFolderItems();
    }

    /**
     * Requests at most one item whose print-folder field equals the string "true", with no type or
     * sort restriction, and reports whether the returned source has a count above zero.
     */
    public boolean doesPrintFolderDataExist() {
        StringMatcher isPrintFolderItem = new StringMatcher(Field.IS_PRINT_FOLDER_ITEM, String.valueOf(true));
        boolean exists = false;
        FolderItemSource folderItemSource =
                clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), Collections.<Sorter>emptySet(),
                        Matcher.NONE, isPrintFolderItem, new Limit(1));
        if (folderItemSource.getCount() > 0) {
            exists = true;
        }
        return exists;
    }

    /**
     * Counts items of five data types, including -1, whose repository is anything other than
     * "local".
     */
    public int getAllFilesCount(){
        final Set<Long> includeDataType = new HashSet<>();
        includeDataType.add(32L);
        includeDataType.add(64L);
        includeDataType.add(4L);
        includeDataType.add(16L);
        includeDataType.add(-1L);

        final Matcher notLocalMatcher = new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS);

        return clientSyncManager.count(includeDataType, notLocalMatcher);
    }

    /**
     * Returns timeline-sorted items of types 64 and 32 that carry location data. The three
     * matchers are ANDed, so an item needs non-zero latitude, non-zero longitude and a reverseGeo
     * value other than "{}"; for example, latitude 0 with longitude 12 is dropped. The query runs
     * through the inherited getFolderItemSource and getFolderItems helpers rather than
     * folderItems.
     */
    public List<ClientSyncFolderItem> getClientSyncFolderItems() {
        Set<Long> includedDataTypes2 = new HashSet<>();
        includedDataTypes2.add(64L);
        includedDataTypes2.add(32L);
        Set<Sorter> sorters = new HashSet<>();
        sorters.add(new Sorter(Field.TIMELINE_DATE, false, true));
        List<Matcher> list = new ArrayList<>();
        list.add(new ValueMatcher(new Field("latitude"), 0, Comparator.NOT_EQ));
        list.add(new ValueMatcher(new Field("longitude"), 0, Comparator.NOT_EQ));
        list.add(new StringMatcher(new Field("reverseGeo"), "{}", StringComparator.NOT_EQUALS));

        Matcher itemsWithLatLong = new StringMatcher().compoundAnd(list);
        final FolderItemSource folderItemSource =
                getFolderItemSource(includedDataTypes2, sorters, itemsWithLatLong, Matcher.NONE, Limit.NO_LIMIT);
        List<ClientSyncFolderItem> items = getFolderItems(folderItemSource);

        return items;
    }

    /**
     * Fetches all items of one data type with no limit, ordered by upload date, using a
     * single-element type set.
     */
    public List<FolderItem> getClientSyncFolderItemsByType(final Long dataType) {
        Set<Long> includedDataTypes2 = new HashSet<>();
        includedDataTypes2.add(dataType);
        Set<Sorter> sorters = new HashSet<>();
        sorters.add(new Sorter(Field.DATE_UPLOADED, false, false));
        return clientSyncManager.folderItems(includedDataTypes2, Limit.NO_LIMIT, sorters);
    }

    /**
     * 
     * Get the list of Favorites
     * 
     * @param limit
     * @return list of Favorite items
     */
    public List<FolderItem> getFavoriteItems(final Limit limit, final Set<Long> includeDataTypes) {
        final Set<Sorter> sorters = new HashSet<>();
        sorters.add(new Sorter(Field.DATE_UPLOADED, false, true));
        final Matcher favoriteItems = new ValueMatcher(Field.FAVORITE, 1, Comparator.EQ);
        if(isDetailScreenFlagEnabled()){
            return clientSyncManager.folderItems(includeDataTypes, limit, sorters, favoriteItems);
        }
        return clientSyncManager.folderItems(Collections.<Long> emptySet(), limit, sorters, favoriteItems);
    }

    /**
     * 
     * Get the count of all the Favorite items
     */
    public int getFavoriteItemsCount() {
        // Uses the same favorite matcher as getFavoriteItems, but when the flag is on it counts
        // against the inherited includedDataTypes rather than a caller-supplied set.
        final Matcher favoriteItems = new ValueMatcher(Field.FAVORITE, 1, Comparator.EQ);
        if(isDetailScreenFlagEnabled()){
            return clientSyncManager.count(includedDataTypes, favoriteItems);
        }
        return clientSyncManager.count(Collections.<Long> emptySet(), favoriteItems);
    }

    /**
     * Get the folder item source
     * @return folder item source
     */
    public FolderItemSource getFolderItemSourceForAllMedia() {
        // ANDs three conditions: the library's ALL_MEDIA matcher, mediaType equal to 0, and a
        // repository other than "local". The query is then run with a name sort and a limit of one
        // item.
        final List<Matcher> localMatcher = new ArrayList<>();
        localMatcher.add(StringMatcher.ALL_MEDIA);
        localMatcher.add(new ValueMatcher(new Field("mediaType"), 0));
        localMatcher.add(new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS));

        final Matcher itemsWithoutLatLong = new StringMatcher().compoundAnd(localMatcher);

        final Set<Sorter> sorters = new HashSet<Sorter>();
        sorters.add(Sorter.NAME);
        return clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), sorters, itemsWithoutLatLong,
                Matcher.NONE, new Limit(1));
    }

    @NonNull
    public FolderItemSource getFolderItemSourceForCheckSumsWithFileProjection(List<String> checksumList) {
        // A null list returns a freshly constructed ClientSyncFolderItemSource instead of
        // querying, which keeps the @NonNull promise; a non-null list, even an empty one, goes to
        // an IN test on checksum with no limit.
        if (checksumList != null) {
            return clientSyncManager.resultsDeprecated(new HashSet<>(), Collections.emptySet(),
                    StringMatcher.in(Field.CHECKSUM, checksumList), Matcher.NONE, Limit.NO_LIMIT);
        } else {
            return new ClientSyncFolderItemSource();
        }
    }

    public FolderItemSource getFolderItemSourceForContentToken(String itemuId){
        // Exact match on content token, capped at one result, with no type or sort restriction.
        final Matcher matcher = new StringMatcher(Field.CONTENT_TOKEN, itemuId);
        return clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), Collections.<Sorter>emptySet(),
                matcher, Matcher.NONE, new Limit(1));
    }

    /*
     * Get the folder item source for oldest photo or video item.
     * @return the folder item source for the photo or video item with oldest timeline date
     */
    public FolderItemSource getFolderItemSourceForOldestPhotoOrVideo() {
        // This local set shadows the inherited includedDataTypes field for the rest of the method.
        final Set<Long> includedDataTypes = new HashSet<Long>();
        includedDataTypes.add(32L);
        includedDataTypes.add(64L);

        // Requiring TIMELINE_DATE above 0 keeps items stored with a zero timeline date from being
        // picked as the oldest. Limit(1) together with the timeline Sorter leaves a single row.
        final Matcher matcher = new ValueMatcher(Field.TIMELINE_DATE, 0, Comparator.GREATER_THAN);
        final Set<Sorter> sorters = new HashSet<Sorter>();
        sorters.add(new Sorter(Field.TIMELINE_DATE, true, true));

        return clientSyncManager.resultsDeprecated(includedDataTypes, sorters, matcher, Matcher.NONE, new Limit(1));
    }

    public FolderItemSource getFolderItemSourceForPrintShopItems() {
        List<Matcher> printShopMatcherList = new ArrayList<>();
        // The three print-shop conditions are ANDed: data type 32, an extension other than bmp,
        // and a repository other than local.
        printShopMatcherList.add(StringMatcher.forType(32L));
        printShopMatcherList.add(new StringMatcher(Field.EXTENSION, PHOTO_EXTENSION_BMP, StringComparator.NOT_EQUALS));
        printShopMatcherList.add(new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS));

        final Matcher printShopMatcher = new StringMatcher().compoundAnd(printShopMatcherList);

        final Set<Sorter> sorters = new HashSet<Sorter>();
        sorters.add(Sorter.NAME);
        return clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), sorters, printShopMatcher,
                Matcher.NONE, new Limit(1));
    }

    public int getOldestYearForPhotosOrVideos() {
        // -1 signals no year, both when the query returns nothing and when getYearFromDate
        // receives a null date.
        int year = -1;
        List<ClientSyncFolderItem> items = getFolderItems(getFolderItemSourceForOldestPhotoOrVideo());
        if (!items.isEmpty()) {
            // Only the first element is read; the oldest-item query is limited to one row, so this
            // is its single match.
            Date date = items.get(0).getDateTaken();
            log.d(LOG_TAG, "The oldest timeLine date from ValutDB is : ", date);
            year = getYearFromDate(date);
        } else {
            log.d(LOG_TAG, "No old timeline data available in VaultDB");
        }

        return year;
    }

    public List<FolderItem> getRecentItems(final Limit limit, final Set<Long> includeDataTypes) {
        // The cutoff is one calendar month before now in the default time zone. Calendar.add
        // clamps the day, so from the 31st of a month whose previous month has 30 days the cutoff
        // lands on the 30th. The value is in epoch milliseconds and is compared with
        // DATE_UPLOADED.
        final Calendar theCal = Calendar.getInstance();
        theCal.add(Calendar.MONTH, -1);
        final Date prevdate = theCal.getTime();
        final long time = prevdate.getTime();

        Matcher recentSyncMatchers;
        Set<Sorter> sorters = new HashSet<>();
        List<Matcher> matchers = new ArrayList<>(4);

        // Both conditions must hold: uploaded at or after the cutoff, and a content token that
        // differs from the empty string.
        matchers.add(new ValueMatcher(Field.DATE_UPLOADED, time, Comparator.GREATER_THAN_OR_EQUAL));
        matchers.add(new StringMatcher(Field.CONTENT_TOKEN, "", StringComparator.NOT_EQUALS));
        recentSyncMatchers = new StringMatcher().compoundAnd(matchers);
        sorters.add(new Sorter(Field.DATE_UPLOADED, false, true));
        // Flag on uses the caller's types; flag off passes an empty type set, as in
        // getFavoriteItems.
        if(isDetailScreenFlagEnabled()){
            return clientSyncManager.folderItems(includeDataTypes, limit, sorters, recentSyncMatchers);
        }
        return clientSyncManager.folderItems(Collections.<Long> emptySet(), limit, sorters, recentSyncMatchers);
    }

    /**
     * Rebuilds the same cutoff and matchers as getRecentItems, without sorters. Each method takes
     * its own Calendar.getInstance reading, so a list and a count fetched back to back can use
     * slightly different cutoffs.
     */
    public int getRecentItemsCount() {
        final Calendar theCal = Calendar.getInstance();
        theCal.add(Calendar.MONTH, -1);
        final Date prevdate = theCal.getTime();
        final long time = prevdate.getTime();

        Matcher recentSyncMatchers;
        List<Matcher> matchers = new ArrayList<>(4);

        matchers.add(new ValueMatcher(Field.DATE_UPLOADED, time, Comparator.GREATER_THAN_OR_EQUAL));
        matchers.add(new StringMatcher(Field.CONTENT_TOKEN, "", StringComparator.NOT_EQUALS));
        recentSyncMatchers = new StringMatcher().compoundAnd(matchers);
        if(isDetailScreenFlagEnabled()){
            // Counts against the inherited includedDataTypes, not a caller-supplied set.
            return clientSyncManager.count(includedDataTypes, recentSyncMatchers);
        }
        return clientSyncManager.count(Collections.<Long> emptySet(), recentSyncMatchers);
    }

    public int getTotalSavedVideosForSAID(final String accUser) {
        // Filters only on SAID equal to accUser, with no data-type restriction, and returns the
        // count of the one-item-limited source.
        final Matcher videoMatchers = new StringMatcher(Field.SAID, accUser);
        final FolderItemSource itemSource = clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(),
                Collections.<Sorter>emptySet(), videoMatchers, Matcher.NONE, new Limit(1));
        return itemSource.getCount();
    }


    /**
     * Extracts the year through Calendar in the default time zone, so the same instant can give
     * different years in different zones; a null date returns -1.
     */
    public  int getYearFromDate(Date date) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.YEAR);
        }
        return -1;
    }

    /**
     * Returns a boxed Boolean taken straight from featureManager; the if statements that call this
     * unbox it.
     */
    public Boolean isDetailScreenFlagEnabled() {
        return featureManager.isUxRefreshDetailScreenEnabled();
    }

    /**
     * Counts one data type, excluding repository "local"; the local set shadows the inherited
     * field.
     */
    public int totalCount(Long dataType) {
        Set<Long> includedDataTypes = new HashSet<>();
        includedDataTypes.add(dataType);
        final Matcher matchers = new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS);
        return clientSyncManager.count(includedDataTypes, matchers);
    }
}
