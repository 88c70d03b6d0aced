/*
 * Queries a client-sync repository for files and folders, and formats creation dates for display.
 * getFolderItemsFromFolderItemSource runs two queries on one lazily created ClientSyncManager. The
 * first covers every file and folder and rebuilds the per-parent counts in FolderItemCount. The
 * second is limited to the requested parent path, and its readable ClientSyncFolderItem entries
 * are returned. The repository name starts from a feature flag and can be replaced through
 * initializer, which only has an effect before the manager is first used. Both date methods show a
 * missing date, or one in 1970, as not specified.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context
import android.text.format.DateFormat
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.extensions.privateFolderInSecureRepo
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.ux.R
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Provider

class CloudContentFetcherModelImpl @Inject constructor(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val featureManagerProvider: Provider<FeatureManager>,
) : CloudContentFetcherModel {

    /**
     * Built on first access using whatever repoName holds at that moment; later changes to
     * repoName do not rebuild it.
     */
    private val clientSyncManager: ClientSyncManager by lazy {
        clientSyncManagerFactory.create(repoName, RequestSyncType.NORMAL)
    }

    /**
     * Resolved once at construction through the feature manager provider. It is declared after the
     * lazy manager, which works because the delegate only reads it on first access.
     */
    private var repoName = getRepositoryName()

    /**
     * Reads items by index from 0 to count - 1 and keeps only ClientSyncFolderItem instances, in
     * source order. For example, with a count of 5 where index 3 throws, the items at indexes 0 to
     * 2 that pass the type check are returned.
     */
    private fun getFolderItems(folderItemSource: FolderItemSource): List<ClientSyncFolderItem> {
        val folderItems = mutableListOf<ClientSyncFolderItem>()
        for (i in 0 until folderItemSource.count) {
            try {
                val folderItem = folderItemSource.folderItem(i)
                if (folderItem is ClientSyncFolderItem) {
                    // Add to the list
                    folderItems.add(folderItem)
                }
            } catch (e: Exception) {
                // Stop at the first item that cannot be read and keep what was collected so far.
                break
            }
        }
        return folderItems
    }

    /**
     * Runs the query built from finalMatcherCount and passes its results to getTheCount, so
     * FolderItemCount is refreshed from them.
     */
    private fun getFullFolderItemAndUpdateTheCount(
        secondarySortField: HashSet<Sorter>,
        finalMatcherCount: Matcher,
        privateFolderItemMatcher: StringMatcher,
        folderItemsLimit: Limit,
    ) {
        // We are using this function to calculate the full count of folder using the last parameter as Limit.NO_LIMIT
        val folderItemSourceForCount = clientSyncManager.resultsDeprecated(
            emptySet(),
            secondarySortField,
            finalMatcherCount,
            privateFolderItemMatcher,
            folderItemsLimit,
        )
        getTheCount(folderItemSourceForCount)
    }

    private fun getRepositoryName(): String {
        return if (featureManagerProvider.get().isEnabled(privateFolderInSecureRepo)) {
            SECURE_REPO
        } else {
            PRIVATE_REPO
        }
    }

    /**
     * Counts ClientSyncFolderItem entries per parentPath, skips other types and publishes the map
     * to FolderItemCount. For parent paths "/a", "/a" and "/b", the map becomes {"/a"=2, "/b"=1}.
     */
    private fun getTheCount(folderItemSourceForCount: FolderItemSource) {
        val folderItemCountMap = HashMap<String, Int>()
        for (index in 0 until folderItemSourceForCount.count) {
            try {
                val folderItem = folderItemSourceForCount.folderItem(index)
                if (folderItem is ClientSyncFolderItem) {
                    if (folderItemCountMap.containsKey(folderItem.parentPath)) {
                        folderItemCountMap[folderItem.parentPath]
                            ?.let { it1 -> folderItemCountMap.put(folderItem.parentPath, it1 + 1) }
                    } else {
                        folderItemCountMap.put(folderItem.parentPath, 1)
                    }
                }
            } catch (e: Exception) {
                // Stop at the first item that cannot be read; the counts gathered so far are still published.
                break
            }
        }
        FolderItemCount.setFolderItemsCount(folderItemCountMap)
    }

    override fun getFolderItemsFromFolderItemSource(parentPath: String): List<FolderItem> {
        // Matches entries whose FILE field equals the folder code or the file code; the two are
        // joined with OR below.
        val folderMatcher = StringMatcher(Field.FILE, GENERIC_FOLDER_TYPE)
        val fileMatcher = StringMatcher(Field.FILE, GENERIC_FILE_TYPE)

        val isInsideCurrentFolder = StringMatcher(Field.PARENT_PATH, parentPath)
        // Content filter: (folder OR file) AND a PARENT_PATH equal to parentPath, so only entries
        // whose parent is exactly the requested path are returned.
        val finalMatcher = folderMatcher.compoundOr(listOf(fileMatcher)).compoundAnd(
            listOf(isInsideCurrentFolder),
        )
        // The same type filter without the parent-path condition, so the count pass covers every
        // parent path in one query.
        val finalMatcher1 = folderMatcher.compoundOr(listOf(fileMatcher))
        // Both queries share these sorters on TIMELINE_DATE and DATE_UPLOADED, held in a HashSet,
        // which does not keep insertion order.
        val secondarySortField = hashSetOf(
            Sorter(
                Field.TIMELINE_DATE,
                false,
                true,
                0,
            ),
            Sorter(
                Field.DATE_UPLOADED,
                false,
                true,
                0,
            ),
        )
        val folderItemsLimit: Limit = Limit.NO_LIMIT
        // Passed to both queries alongside the type matcher; it compares the IS_PRIVATE_FOLDER
        // field with "true".
        val privateFolderItemMatcher = StringMatcher(
            Field.IS_PRIVATE_FOLDER,
            "true",
        )
        // Runs first, so FolderItemCount is already updated when the content list is returned.
        getFullFolderItemAndUpdateTheCount(
            secondarySortField,
            finalMatcher1,
            privateFolderItemMatcher,
            folderItemsLimit,
        )
        val folderItemSourceForContent = clientSyncManager.resultsDeprecated(
            emptySet(),
            secondarySortField,
            finalMatcher,
            privateFolderItemMatcher,
            folderItemsLimit,
        )
        return getFolderItems(folderItemSourceForContent)
    }

    override fun getMonthAndDateOfYear(context: Context, dateCreated: Date?): String {
        if (dateCreated == null) {
            return context.getString(R.string.commonux_not_specified)
        }
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = dateCreated

        val year = calendar[Calendar.YEAR]

        // The year is read in the default time zone. Any date that falls in 1970 there, such as
        // Date(0) under UTC, is treated as not specified.
        if (year == YEAR_1970) {
            return context.getString(R.string.commonux_not_specified)
        } else {
            // For 5 March 2021 this gives a locale-dependent abbreviation such as "Mar 05,  2021".
            return DateFormat.format(
                "MMM dd,  yyyy",
                dateCreated,
            ) as String
        }
    }

    override fun getMonthOfYear(context: Context, dateCreated: Date?): String {
        if (dateCreated == null) {
            return context.getString(R.string.commonux_not_specified)
        }
        val calendar = Calendar.getInstance()
        calendar.time = dateCreated

        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from zero, so it is matched against the Calendar.JANUARY to
        // DECEMBER constants rather than 1 to 12.
        val month = calendar[Calendar.MONTH]

        if (year == YEAR_1970) {
            return context.getString(R.string.commonux_not_specified)
        } else {
            // A date in June 2021 yields the commonux_june string, a space and 2021. Any month
            // value outside the twelve constants falls back to not specified.
            return when (month) {
                Calendar.JANUARY -> context.getString(R.string.commonux_january) + " " + year
                Calendar.FEBRUARY ->
                    context.getString(R.string.commonux_february) + " " + year
                Calendar.MARCH -> context.getString(R.string.commonux_march) + " " + year
                Calendar.APRIL -> context.getString(R.string.commonux_april) + " " + year
                Calendar.MAY -> context.getString(R.string.commonux_may) + " " + year
                Calendar.JUNE -> context.getString(R.string.commonux_june) + " " + year
                Calendar.JULY -> context.getString(R.string.commonux_july) + " " + year
                Calendar.AUGUST -> context.getString(R.string.commonux_august) + " " + year
                Calendar.SEPTEMBER ->
                    context.getString(R.string.commonux_september) + " " + year
                Calendar.OCTOBER -> context.getString(R.string.commonux_october) + " " + year
                Calendar.NOVEMBER ->
                    context.getString(R.string.commonux_november) + " " + year
                Calendar.DECEMBER -> context.getString(R.string.commonux_december) + " " + year
                else -> context.getString(R.string.commonux_not_specified)
            }
        }
    }

    /**
     * Takes effect only if called before the first folder-item request, because clientSyncManager
     * captures repoName when it is first created.
     */
    override fun initializer(repoName: String) {
        this.repoName = repoName
    }

    companion object {
        /**
         * Values compared with Field.FILE; the folder and file codes are always queried together,
         * joined with OR.
         */
        private const val GENERIC_FILE_TYPE = "1"
        private const val GENERIC_FOLDER_TYPE = "0"
        private const val YEAR_1970 = 1970
        const val PRIVATE_REPO = "PRIVATE_REPO"
        const val SECURE_REPO = "SECURE_REPO"
    }
}
