/*
 * Groups a folder's items into titled sections and orders them for display according to a sort
 * field. groupFolderList builds a map from section key to items with groupList and sectionKey. For
 * size or name it flattens the map into one untitled section with folders first; otherwise it
 * keeps one section per extension or per month, with the folders section leading.
 * currentSortOption is shared state: sortedList overwrites it on every call, sortForOption falls
 * back to it, sortQueryType reads it and clearInMemorySelection resets it. folderSection removes
 * the folders entry from the map it receives, so later steps see only file groups.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.helpers

import androidx.compose.runtime.internal.StabilityInferred
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.FolderSectionItem
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.GroupedFolderItems
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import java.text.SimpleDateFormat
import java.util.Locale

@StabilityInferred(parameters = 0)
internal object SortAndGroupUtil {

    /**
     * Reflects the field most recently passed to sortedList, which may differ from the user's
     * choice when sortedList is called directly.
     */
    internal var currentSortOption = Field.DATE_UPLOADED

    internal fun sortForOption(sortOption: String): Field {
        // Both "File Size" and "Size" give SIZE; any unrecognised label returns the last used
        // field, so after a name sort an unknown label yields NAME.
        return when (sortOption) {
            "File Size", "Size" -> {
                Field.SIZE
            }
            "Date Uploaded" -> {
                Field.DATE_UPLOADED
            }
            "File Name" -> {
                Field.NAME
            }
            "Date Created" -> {
                Field.DATE_TAKEN
            }
            "Extension" -> {
                Field.EXTENSION
            }
            else -> {
                currentSortOption
            }
        }
    }

    internal fun folderSection(
        sectionMap: HashMap<String, MutableList<FolderItemData>>,
        sortOption: Field,
    ): FolderSectionItem? {
        sectionMap[SECTION_FOLDERS]?.let {
            // Removing the entry changes the caller's map, which keeps the folders group from
            // reappearing among the file sections built afterwards.
            sectionMap.remove(SECTION_FOLDERS)
            val sectionObj = FolderSectionItem(
                title = SECTION_FOLDERS,
                items = sortedList(it, sortOption),
            )
            return sectionObj
        }
        return null
    }

    /**
     * Returns the text after the last dot of the file name, or the unknown section when there is none
     */
    internal fun fileExtension(fileName: String): String {
        val index = fileName.lastIndexOf('.')
        // Requiring index > 0 sends a name like ".profile" to Unknown; "a.tar.gz" gives "gz", and
        // "file." gives an empty extension.
        if (index > 0) {
            return fileName.substring(index + 1)
        }
        return SECTION_UNKNOWN
    }

    internal fun sectionKey(item: FolderItem, sort: Field): String {
        // Branch order matters: containers always go to Folders even when dated, and undated files
        // hit Unknown before the extension check, so under EXTENSION an undated "a.pdf" lands in
        // Unknown rather than "pdf".
        return when {
            item.isContainer -> {
                SECTION_FOLDERS
            }

            item.dateCreated == null -> SECTION_UNKNOWN
            sort == Field.EXTENSION -> fileExtension(item.name)

            else -> item.dateCreated.let { sectionHeaderFormat.format(it) }
        }
    }

    /**
     * Groups the items into sections keyed by folder, file extension or month
     * @return Map with sections
     */
    internal fun groupList(items: List<FolderItemData>, sortOption: Field): HashMap<String, MutableList<FolderItemData>> {
        // Insertion order is kept, so extension sections later appear in the order their first
        // item was met.
        val groupedItems = LinkedHashMap<String, MutableList<FolderItemData>>()

        items.forEach { item ->
            val key = sectionKey(item.folderItem, sortOption)
            groupedItems.getOrPut(key) { mutableListOf() }.add(item)
        }
        return groupedItems
    }

    private fun sortBySizeOrName(
        sectionMap: HashMap<String, MutableList<FolderItemData>>,
        sorter: Field,
    ): GroupedFolderItems {
        val files = mutableListOf<FolderItemData>()
        val folders = folderSection(sectionMap, sorter)
        val sortedList = mutableListOf<FolderItemData>()

        folders?.let {
            sortedList.addAll(it.items)
        }

        // With folders already removed, every remaining group is merged and sorted as one list, so
        // grouping here only separates folders from files.
        sectionMap.entries.forEach { files.addAll(it.value) }
        sortedList.addAll(sortedList(files, sorter))

        return GroupedFolderItems(
            sectionCount = 1,
            sectionItems = listOf(
                FolderSectionItem(
                    title = "",
                    items = sortedList,
                ),
            ),
        )
    }

    /*
     * method used to return a list of grouped items for date/extension sorting
     * the grouped items have a sorted list of items within that section
     */
    internal fun sortByExtensionOrDateUploaded(
        sectionMap: HashMap<String, MutableList<FolderItemData>>,
        sort: Field,
    ): GroupedFolderItems {

        val splitSections = mutableListOf<FolderSectionItem>()
        val folders = folderSection(sectionMap, sort)

        folders?.let {
            splitSections.add(it)
        }

        // Extension sections are copied without reordering; date sections are reordered by parsing
        // each key back into a date.
        val sortedSectionMap: Map<String, List<FolderItemData>> = if (Field.EXTENSION == sort) {
            sectionMap.toMap()
        }
        // Sort the groups themselves, newest month first
        else sectionMap.toSortedMap { date1: String, date2: String ->
            sectionHeaderFormat.parse(date2).compareTo(sectionHeaderFormat.parse(date1))
        }

        // Map each group into a FolderSectionItem with sorted items
        sortedSectionMap.forEach { (header, items) ->
            splitSections.add(
                FolderSectionItem(
                    title = header,
                    items = sortedList(items, sort),
                ),
            )
        }

        // The count is taken after folderSection removed the folders key, so it covers file
        // sections only while splitSections may also hold the folders section.
        return GroupedFolderItems(sectionMap.keys.size, splitSections)
    }

    /**
     * Method to group the current folder list by categories etc
     */
    fun groupFolderList(
        items: List<FolderItemData>,
        sortOption: Field = Field.DATE_UPLOADED,
    ): GroupedFolderItems {

        val sectionMap = groupList(items, sortOption)
        // Only SIZE and NAME are flattened; DATE_TAKEN and every other field get month sections,
        // grouped by dateCreated but ordered within by sortedList.
        return if ((sortOption == Field.SIZE) || (sortOption == Field.NAME)) {
            sortBySizeOrName(sectionMap, sortOption)
        } else {
            sortByExtensionOrDateUploaded(sectionMap, sortOption)
        }
    }

    /**
    return the sorted list
     */
    internal fun sortedList(items: List<FolderItemData>, sort: Field): List<FolderItemData> {
        // Side effect: every call, including per-section calls, updates the value later read by
        // sortQueryType and sortForOption.
        currentSortOption = sort
        // sort the files within the category
        return when (sort) {
            Field.NAME -> {
                // Plain String comparison is case-sensitive, so "B.txt" sorts before "a.txt".
                items.sortedBy { folderItem -> folderItem.folderItem.name }
            }
            Field.DATE_TAKEN -> {
                // Null dates compare lowest, so descending order puts them last.
                items.sortedByDescending { it.folderItem.dateTaken }
            }
            Field.SIZE -> {
                items.sortedByDescending { it.folderItem.size }
            }
            Field.EXTENSION -> {
                // The sort is stable, so items sharing an extension keep their incoming order.
                items.sortedBy { fileExtension(it.folderItem.name) }
            }
            else -> {
                // Newest first by dateCreated; items without a date end up last.
                items.sortedByDescending { folderItem -> folderItem.folderItem.dateCreated }
            }
        }
    }

    /**
     * Resets the current sort option to the default
     */
    internal fun clearInMemorySelection() {
        currentSortOption = Field.DATE_UPLOADED
    }

    /**
     * Returns the query sort type for the current sort option
     */
    internal fun sortQueryType(): Int {
        // NAME, SIZE and EXTENSION each have their own code; DATE_UPLOADED, DATE_TAKEN and any
        // other field all map to 1.
        return when (currentSortOption) {
            Field.NAME -> {
                2
            }
            Field.SIZE -> {
                4
            }
            Field.EXTENSION -> {
                3
            }
            else -> {
                1
            }
        }
    }

    private const val SECTION_FOLDERS = "Folders"
    private const val SECTION_UNKNOWN = "Unknown"

    /**
     * Locale.US fixes English month abbreviations, so keys written by sectionKey parse back
     * identically when sections are sorted.
     */
    private val sectionHeaderFormat = SimpleDateFormat("MMM yyyy", Locale.US)
}
