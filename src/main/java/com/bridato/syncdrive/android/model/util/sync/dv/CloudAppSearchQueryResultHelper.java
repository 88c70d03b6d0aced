/*
 * Turns app-level requests into matcher trees for the client-sync layer and returns folder nodes,
 * search results, grouped summaries or content permissions. Most public queries build a list of
 * Field-based StringMatcher conditions and combine them with compoundAnd or compoundOr. The tree,
 * together with type sets, sorters and limits, goes to the client-sync manager, the vault cache or
 * the inherited search, and the sync utility converts the source it returns. Grouped summaries are
 * requested through the thread helper before they are returned. getFolderInternal builds a
 * parentPath search from a single branch path and splits the hits into folders and files.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.ThreadHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 *  Helper Class for CloudApp to perform query operations on the vault layer
 */

public class CloudAppSearchQueryResultHelper extends SearchQueryResultHelper {

    /**
     * processQueryEmptyElement reads a value after a "field:" prefix and compares it against these
     * markers, ignoring case. NULL adds an isNullOrEmpty condition and NOTNULL adds the inverse of
     * isNullAndEmpty.
     */
    private static final String NULL = "NULL";
    private static final String NOTNULL = "NOTNULL";
    /**
     * Value matched against Field.FILE in searchPrivateFolder.
     */
    private static final String GENERIC_FILE_TYPE = "1";

    private final CloudAppApiConfigManager apiConfigManager;
    private final ClientSyncVaultCache clientSyncVaultCache;
    private final ThreadHelper threadHelper;
    /**
     * Same instance as the converter passed to the superclass, kept under its concrete type so
     * getFolderInternal can call encodeUrl.
     */
    private final CloudAppConverter cloudAppConverter;

    /**
     * The superclass receives the log, converter, calendar provider, text utils, sync manager and
     * sync util. The vault cache, thread helper and config manager are kept here.
     */
    @Inject
    public CloudAppSearchQueryResultHelper(final Log log, final CloudAppConverter converter,
                                           final Provider<Calendar> calendarProvider, final TextUtils textUtils,
                                           final ClientSyncManagerFactory clientSyncManager,
                                           final ClientSyncVaultCache clientSyncVaultCache,
                                           final ClientSyncUtil clientSyncUtil, final ThreadHelper threadHelper,
                                           final CloudAppApiConfigManager apiConfigManager) {
        super(log, converter, calendarProvider, textUtils, clientSyncManager, clientSyncUtil);
        this.apiConfigManager = apiConfigManager;
        this.clientSyncVaultCache = clientSyncVaultCache;
        this.threadHelper = threadHelper;
        this.cloudAppConverter = converter;
    }

    /**
     * Helper request method
     */
    private static Unit requestSource(GroupedFolderItemSource groupedSource, Function0<Unit> callback) {
        // Starts the grouped source's request with the callback supplied by the thread helper.
        // Returning Unit.INSTANCE lets this method serve as the Kotlin function the helper
        // expects.
        groupedSource.request(callback);
        return Unit.INSTANCE;
    }

    public void clearClientSyncCache(Integer uniqueId) {
        clientSyncVaultCache.clearClientSyncCache(uniqueId);
    }

    /**
     * Each identifier must be "repositoryId:encodedPath" and is split at the first colon, so an
     * identifier without a colon makes substring(0, -1) throw. Every item becomes a
     * "repository|parentPath|name" key, and one IN matcher fetches all of them in a single query.
     * That query's permissions and permission details are copied into a new ContentPermission.
     */
    public ContentPermission getContentPermissions(List<String> itemList) {

        StringBuilder itemsIdentifiesBuilder = new StringBuilder();
        List<String> pathsAndRepositories = new ArrayList<>();

        for (String identifier : itemList) {
            int firstCountOfColon = identifier.indexOf(':');
            String repositoryId = identifier.substring(0, firstCountOfColon);
            String path = converter.decodeUrl(identifier.substring(firstCountOfColon + 1));
            String parentPath = Path.retrieveParentFromPath(path);
            // An empty parent is stored as "/", so a top-level item a.jpg in repository r1 yields
            // the key r1|/|a.jpg.
            if (parentPath.isEmpty()) parentPath = "/";
            String name = Path.retrieveFileNameFromPath(path);

            if (itemsIdentifiesBuilder.length() > 0) {
                itemsIdentifiesBuilder.append(",");
            }
            pathsAndRepositories.add(repositoryId + "|" + parentPath + "|" + name);
        }

        // The expression joins the same three columns with the same "|" separator used to build
        // the keys, so each key is compared against one concatenated column value.
        Field fullPath = new Field("(repository || '|' || parentPath || '|' || name)");

        Matcher pathMatcher = StringMatcher.in(fullPath, pathsAndRepositories);

        // The cast throws ClassCastException for any other source type. No type set or sorter is
        // given, so only the path matcher selects rows.
        ClientSyncFolderItemSource source = (ClientSyncFolderItemSource) clientSyncManager.resultsDeprecated(Collections.emptySet(), Collections.emptySet(), pathMatcher);
        ContentPermission contentPermissionObject = new ContentPermission();
        contentPermissionObject.setPermission(source.getContentPermissions(), log);
        contentPermissionObject.setDetail(source.getContentPermissionsDetail(), log);
        return contentPermissionObject;
    }

    /**
     * get a file from the database
     */
    public FileNode getFile(String repositoryId, Path path) {
        // The path is decoded and split into parent and name, then looked up through
        // getFileNodeFromRepositoryParentPathAndName.
        final String pathDecoded = converter.decodeUrl(path.getPath());
        String parentPath = Path.retrieveParentFromPath(pathDecoded);
        // An empty parent becomes "/" for every repository except "local", which keeps the empty
        // parent.
        if (parentPath.isEmpty() && !"local".equals(repositoryId)) {
            // Root path support
            parentPath = "/";
        }
        String name = Path.retrieveFileNameFromPath(pathDecoded);
        return getFileNodeFromRepositoryParentPathAndName(repositoryId, parentPath, name);
    }

    /**
     * Returns the first row whose repository, parent path and name all match, converted to a
     * FileNode, or null when none match. The repository id also selects an extra private-folder or
     * secure-folder flag matcher through getExtraMatcher. The query has no limit, but only the
     * first of several matches is used.
     */
    @Nullable
    public FileNode getFileNodeFromRepositoryParentPathAndName(final String repositoryId, final String parentPath, final String fileName) {
        final StringMatcher repositoryNameMatcher = new StringMatcher(Field.REPOSITORY, repositoryId);
        final StringMatcher parentPathMatcher = new StringMatcher(Field.PARENT_PATH, parentPath);
        final StringMatcher fileNameMatcher = new StringMatcher(Field.NAME, fileName);
        final Matcher extraMatcher = getExtraMatcher(repositoryId);
        final List<Matcher> children = new ArrayList<>(3);
        children.add(repositoryNameMatcher);
        children.add(parentPathMatcher);
        children.add(fileNameMatcher);
        final Matcher matcher = new StringMatcher().compoundAnd(children);

        FolderItemSource items = clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), Collections.<Sorter>emptySet(), matcher, extraMatcher, Limit.NO_LIMIT);
        final List<ClientSyncFolderItem> folderItems = getFolderItems(items);

        return !folderItems.isEmpty() ? clientSyncUtil.convertFolderItemToFileNode(folderItems.get(0)) : null;
    }

    /**
     * Only this exact query string, compared character for character, gets the matcher for type 32
     * OR type 64 with SAID. Any other string, including one that differs only in case or spacing,
     * gets the superclass matcher.
     */
    @NonNull
    @Override
    public Matcher getFinalMatcher(final ItemRepositoryQuery filter, final FolderDetailQueryParameters detailQueryParameters, final String query, final StringMatcher matcherFinal) {
        return "contentType:image/* OR contentType:video/* AND said:notnull".equals(query) ? getPictureWithStoriesMatcher(matcherFinal) : super.getFinalMatcher(filter, detailQueryParameters, query, matcherFinal);
    }

    /**
     * get Folder contents
     */
    public FolderNode getFolder(ItemRepositoryQuery query, CloudAppFolderDetailQueryParameters detailQueryParameters) {
        return getFolderInternal(query, detailQueryParameters);
    }

    public List<ClientSyncFolderItem> getFolderItems(FolderItemSource source) {
        return clientSyncUtil.getFolderItems(source);
    }

    /**
     * Returns the later of two dates that may be null. A null second date yields the first, and a
     * null first date yields the second. When both are set the first wins only if the second is
     * strictly before it, so equal dates return the second.
     */
    public Date getLastModifiedDate(final Date date1, final Date date2) {
        return (date2 == null || (date1 != null && date2.before(date1))) ? date1 : date2;
    }

    /**
     * Appends conditions to the superclass list in this order: genre, album, artist and favorite
     * elements and the SAID null/notnull element, all parsed from the query string. Next come the
     * scan path source and the local-repository exclusion from cloud-app parameters, then a
     * repository name equality, and last an OR over the repository list.
     */
    @Override
    public List<Matcher> getMatchers(ItemRepositoryQuery query, String scanDateQueryString, FolderDetailQueryParameters detailQueryParameters, final StringMatcher matcher) {
        final List<Matcher> matchers = super.getMatchers(query, scanDateQueryString, detailQueryParameters, matcher);
        processQueryElements(scanDateQueryString, Field.GENRE, matchers, false, false);
        processQueryElements(scanDateQueryString, Field.ALBUM, matchers, false, true);
        processQueryElements(scanDateQueryString, Field.ARTIST, matchers, false, false);
        // Favorite is the only element passed true as the fourth argument, and album the only one
        // passed true as the fifth.
        processQueryElements(scanDateQueryString, Field.FAVORITE, matchers, true, false);
        processQueryEmptyElement(scanDateQueryString, Field.SAID, matchers);

        if (detailQueryParameters instanceof CloudAppFolderDetailQueryParameters) {
            final CloudAppFolderDetailQueryParameters cloudAppFolderDetailQueryParameters = (CloudAppFolderDetailQueryParameters) detailQueryParameters;
            String scanPathAlbumSrc = cloudAppFolderDetailQueryParameters.getScanPathSource();

            if (scanPathAlbumSrc != null) {
                matchers.add(new StringMatcher(Field.SCAN_PATH_ALBUM_SOURCE, scanPathAlbumSrc));
            }

            // Rows from the repository named "local" are excluded unless the parameters include
            // local media.
            if (!((CloudAppFolderDetailQueryParameters) detailQueryParameters).isLocalMediaIncluded()) {
                matchers.add(new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS));
            }
        }

        if (query instanceof ItemRepositoryQueryImpl) {
            ItemRepositoryQueryImpl repositoryQuery = (ItemRepositoryQueryImpl) query;
            if (repositoryQuery.getName() != null) {
                matchers.add(new StringMatcher(Field.REPOSITORY, repositoryQuery.getName()));
            }
        }

        // An empty repository list adds no condition here.
        processRepoListElement(query, matchers);

        return matchers;

    }

    public Repository getPrivateRepository() {
        return clientSyncManager.getPrivateRepository();
    }

    /**
     * Queries grouped section summaries for the given content types
     */
    public GroupedFolderItemSource getSectionsSummaryResult(final CloudAppListQueryDto query, final String groupByField,
                                                            final ArrayList<String> contentTypes, final boolean savedStoriesNotNull) {

        // Builds a contentType query string from the first one or two content types and parses it
        // into the type set. An empty list therefore throws IndexOutOfBoundsException, and types
        // beyond the second are ignored. The DTO supplies the date range, the repository list and
        // the local-media flag.
        final Field field = new Field(groupByField);
        final String getSectionsQuery = constructGetSectionsQuery(contentTypes);
        final Set<Long> contentTypesSet = new LinkedHashSet<>();
        final List<Matcher> matchers = new ArrayList<>();

        processContentTypes(getSectionsQuery, contentTypesSet);
        addSelectedDateRangeClauses(query.getSelectedDateRange(), matchers);
        processRepoListBasedOnListQueryDto(query.getRepoNameList(), matchers);

        if (!query.isLocalMediaIncluded()) {
            matchers.add(new StringMatcher(Field.REPOSITORY, "local", StringComparator.NOT_EQUALS));
        }

        final Matcher matcher = new StringMatcher().compoundAnd(matchers);
        final Set<Sorter> sorter = new LinkedHashSet<>();
        // Sorts groups by the alias field, passing false in the argument position where summary
        // passes isAscending.
        sorter.add(new Sorter(Field.ALIAS_FIELD, false, true));
        // The SAID condition is joined by AND after the other conditions. It is Matcher.NONE
        // unless the type set holds only type 64.
        final Matcher matcherSaidCase = processSavedStories(contentTypesSet, savedStoriesNotNull);
        final List<Matcher> matcherList = new ArrayList<>();
        matcherList.add(matcher);
        matcherList.add(matcherSaidCase);
        final Matcher matcherFinal = new StringMatcher().compoundAnd(matcherList);
        GroupedFolderItemSource source = clientSyncManager.groupedResults(contentTypesSet, field.getName(), sorter, matcherFinal);
        // The request runs through the thread helper before the source is returned, so callers
        // receive a source that has already been requested.
        runWithThreadHelper(source);
        return source;
    }

    /**
     * Returns null when no row matches; otherwise returns the row's smart album identifier, which
     * may itself be null.
     */
    public String getSmartAlbumIdentifier(final String repositoryId, final String parentPath, final String fileName) {
        String identifier = null;
        final FileNode fileNode = getFileNodeFromRepositoryParentPathAndName(repositoryId, parentPath, fileName);
        if (fileNode != null) {
            identifier = fileNode.getmSmartAlbumIdentifier();
        }
        return identifier;
    }

    public Repositories listRepositories(boolean sortAsc) {
        return clientSyncManager.listRepositories(sortAsc);
    }

    /**
     * Adds a SAID condition only when the set holds exactly one type and that type is 64: true
     * gives SAID not null, false gives SAID null. Any other set, including an empty one or 64
     * together with another type, yields Matcher.NONE. The flag is unboxed only in the first case,
     * where a null Boolean throws NullPointerException.
     */
    public Matcher processSavedStories(final Set<Long> types, final Boolean savedStoriesNotNull) {
        return types.size() == 1 && types.contains(64L)
                ? savedStoriesNotNull ? StringMatcher.isNull(Field.SAID).inverted() : StringMatcher.isNull(Field.SAID)
                : Matcher.NONE;
    }

    /**
     * Helper method to execute threadHelper request
     */
    public void runWithThreadHelper(GroupedFolderItemSource source) {
        // The source's request starts inside the function passed to runSynchronously, using the
        // callback that function receives.
        threadHelper.runSynchronously(callback -> requestSource(source, callback));
    }

    /**
     * Parses "field = ?" terms joined by " AND " into branches joined by " OR ", filling in the
     * values by position. The matching rows are returned as a SearchResult, with no type filter or
     * sorting.
     */
    public SearchResult search(final String query, final List<String> values) {
        String[] ors = query.split(" OR ");
        List<Matcher> orMatchers = new ArrayList<>(ors.length);
        StringMatcher matcher = new StringMatcher();
        int valuesIndex = 0;
        for (int orIndex = 0; orIndex < ors.length; orIndex++) {
            String [] ands = ors[orIndex].split(" AND ");
            List<Matcher> andMatchers = new ArrayList<>(ands.length);
            for (int andIndex = 0; andIndex < ands.length; andIndex++) {
                //"name = ?"
                String element = ands[andIndex];
                int equalsSignPosition = element.indexOf(" = ?");
                // The first term of each OR branch drops its first character. For "(name = ? AND
                // repository = ?) OR (name = ?)" with values [a, r, b], the first branch gives
                // name=a and repository=r and the second gives name=b. The trailing ")" is cut off
                // because each field name ends at " = ?".
                int startIndex = andIndex == 0 ? 1 : 0;
                if (equalsSignPosition != -1) {
                    String fieldName = element.substring(startIndex, equalsSignPosition);
                    String fieldValue = values.get(valuesIndex);
                    andMatchers.add(new StringMatcher(new Field(fieldName), fieldValue));
                }

                // The value index advances for every term, even one without " = ?", so values
                // needs one entry per term. Too few entries throw IndexOutOfBoundsException.
                valuesIndex++;
            }
            orMatchers.add(matcher.compoundAnd(andMatchers));
        }
        Matcher matcherOr = matcher.compoundOr(orMatchers);
        FolderItemSource source = clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), Collections.<Sorter>emptySet(), matcherOr);

        return clientSyncUtil.convertFolderItemSourceToSearchResult(source);

    }

    /**
     * Builds type 32 OR (type 64 AND the inverse of isNullAndEmpty on SAID), so all type 32 rows
     * are kept while type 64 rows must pass the SAID condition.
     */
    @NonNull
    private Matcher getPictureWithStoriesMatcher(final StringMatcher matcher) {
        final List<Matcher> matchers = new ArrayList<>(2);
        final List<Matcher> allMediaMatcherGroup = new ArrayList<>(2);

        matchers.add(StringMatcher.forType(64L));
        matchers.add(StringMatcher.isNullAndEmpty(Field.SAID).inverted());
        final Matcher picturesWithoutSaid = matcher.compoundAnd(matchers);

        allMediaMatcherGroup.add(StringMatcher.forType(32L));
        allMediaMatcherGroup.add(picturesWithoutSaid);

        return matcher.compoundOr(allMediaMatcherGroup);
    }

    public SearchResult searchPrivateFolder(final FolderDetailQueryParameters detailQueryParameters) {
        final List<Matcher> children = new ArrayList<>(2);
        // The single file condition is wrapped in an AND of one child. The flag condition and the
        // paging limit are passed to the manager separately.
        final StringMatcher fileMatcher = new StringMatcher(Field.FILE, GENERIC_FILE_TYPE);
        children.add(fileMatcher);
        final Matcher matcher = fileMatcher.compoundAnd(children);

        Set<Sorter> sort = clientSyncUtil.getSort(detailQueryParameters);
        Limit limit = clientSyncUtil.getLimit(detailQueryParameters.getPage(), detailQueryParameters.getCount());
        // Configuration decides whether private-folder items are found by the secure-folder-item
        // flag or by the private-folder flag.
        final StringMatcher matcherSecure = apiConfigManager.isPrivateFolderInSecureRepo()
                ? new StringMatcher(Field.IS_SECURE_FOLDER_ITEM, String.valueOf(true))
                : new StringMatcher(Field.IS_PRIVATE_FOLDER, String.valueOf(true));

        FolderItemSource source = clientSyncManager.resultsDeprecated(Collections.<Long>emptySet(), sort, matcher, matcherSecure, limit);
        return clientSyncUtil.convertFolderItemSourceToSearchResult(source);
    }

    /**
     * Gets distinct scanPath/album sources
     */
    public SearchResult searchScanPathAlbumList(final FolderDetailQueryParameters queryParameters, final Matcher baseMatcher) {
        // Sort and paging come from the parameters, and the type filter is fixed to types 64 and
        // 32. The vault cache returns distinct rows for that filter combined with the caller's
        // base matcher.
        final Set<Sorter> sorter = clientSyncUtil.getSort(queryParameters);
        final Limit limit = clientSyncUtil.getLimit(queryParameters.getPage(), queryParameters.getCount());
        final Set<Long> selectTypes = new HashSet<>();
        selectTypes.add(64L);
        selectTypes.add(32L);
        StringMatcher stringMatcher = new StringMatcher();
        final Matcher typeMatcher = stringMatcher.forTypes(selectTypes);
        final List<Matcher> children = new ArrayList<>();
        children.add(typeMatcher);
        final Matcher matcher = stringMatcher.compoundAnd(children);
        FolderItemSource folderItemSource = clientSyncVaultCache.getDistinctFolderItemSource(matcher, sorter, baseMatcher, limit);
        return clientSyncUtil.convertFolderItemSourceToSearchResult(folderItemSource);
    }

    /**
     * Builds grouped results for the field named in the parameters. Results are filtered by the
     * genre, album, artist and file elements of the query string, an optional repository name, and
     * the content types parsed from the same string.
     */
    public GroupedFolderItemSource summary(ItemRepositoryQuery query, SearchQueryParameters queryParameters) {
        log.d(LOG_TAG, "summary: %s, %s", query instanceof ItemRepositoryQueryImpl ? ((ItemRepositoryQueryImpl) query).getName() : "null", queryParameters);
        final String queryString = queryParameters.getQuery();
        StringMatcher matcher = new StringMatcher();
        List<Matcher> children = new ArrayList<>();
        processQueryElements(queryString, Field.GENRE, children, false, false);
        processQueryElements(queryString, Field.ALBUM, children, false, true);
        processQueryElements(queryString, Field.ARTIST, children, false, false);
        processQueryElements(queryString, Field.FILE, children, true, false);

        if (query instanceof ItemRepositoryQueryImpl) {
            ItemRepositoryQueryImpl repositoryQuery = (ItemRepositoryQueryImpl) query;
            if (repositoryQuery.getName() != null) {
                children.add(new StringMatcher(Field.REPOSITORY, repositoryQuery.getName()));
            }
        }
        Set<Long> selectTypes = new HashSet<>();
        processContentTypes(queryString, selectTypes);
        Set<Sorter> sorter = new LinkedHashSet<>();
        final Field field = new Field(queryParameters.getField());
        final boolean appendAlphabeticSorting = Field.TIMELINE_DATE.equals(field) || Field.DATE_UPLOADED.equals(field);
        // Without a sort, the sorter set stays empty. Only a "name" sort is accepted, and it
        // becomes an alias sorter whose direction follows the sort type. Any other sort field
        // throws UnsupportedOperationException, and so does a name sort with a non-empty query
        // type, after its sorter has been added.
        if (queryParameters.getSort() != null) {
            if ("name".equals(queryParameters.getSort().getField())) {
                boolean isAscending = clientSyncUtil.isAscending(queryParameters.getSort().getSortType());
                if (appendAlphabeticSorting && isAscending) {
                    sorter.add(new Sorter(Field.ALIAS_FIELD, true, true));
                } else {
                    sorter.add(new Sorter(Field.ALIAS_FIELD, isAscending, true));
                }
                if (!textUtils.isEmpty(queryParameters.getSort().getQueryType())) {
                    throw new UnsupportedOperationException("Unsupported query type: " + queryParameters.getSort().getQueryType());
                }
            } else {
                throw new UnsupportedOperationException("Unsupported sort field: " + queryParameters.getSort().getField());
            }
        }
        Matcher childrenMatcher = matcher.compoundAnd(children);
        // Passing FALSE means a type set holding only type 64 is limited to rows whose SAID is
        // null.
        Matcher matcherSaidCase = processSavedStories(selectTypes,Boolean.FALSE);
        List<Matcher> matcherList = new ArrayList<>();
        matcherList.add(childrenMatcher);
        matcherList.add(matcherSaidCase);
        Matcher matcherFinal = new StringMatcher().compoundAnd(matcherList);
        GroupedFolderItemSource source = clientSyncManager.groupedResults(selectTypes, field.getName(), sorter, matcherFinal);
        // As in getSectionsSummaryResult, the request runs through the thread helper before the
        // source is returned.
        runWithThreadHelper(source);
        return source;
    }

    /**
     * One type yields "(contentType:X)". Two or more yield the second format string built from the
     * first two entries only.
     */
    private String constructGetSectionsQuery(final ArrayList<String> contentTypes) {
        return (1 == contentTypes.size())
                ? getFormattedString("(%s:%s)", "contentType", contentTypes.get(0))
                : getFormattedString("(%s:%s OR (%s:%s)", "contentType", contentTypes.get(0),
                "contentType", contentTypes.get(1));
    }

    private String getFormattedString(String s, Object... args) {
        return String.format(s, args);
    }

    /**
     * "PRIVATE_REPO" maps to the private-folder flag and "SECURE_REPO" to the secure-folder flag.
     * Any other id gets Matcher.NONE, which adds no condition.
     */
    private Matcher getExtraMatcher(final String repositoryId) {
        final boolean isPrivateFolder = textUtils.equals("PRIVATE_REPO", repositoryId);
        final boolean isSecureFolder = textUtils.equals("SECURE_REPO", repositoryId);
        final Matcher extraMatcher;
        if (isPrivateFolder) {
            extraMatcher = new StringMatcher(Field.IS_PRIVATE_FOLDER, String.valueOf(true));
        } else if (isSecureFolder) {
            extraMatcher = new StringMatcher(Field.IS_SECURE_FOLDER, String.valueOf(true));
        } else {
            extraMatcher = Matcher.NONE;
        }
        return extraMatcher;
    }

    /**
     * Requires exactly one branch path and otherwise throws UnsupportedOperationException.
     */
    private FolderNode getFolderInternal(final ItemRepositoryQuery filter, final CloudAppFolderDetailQueryParameters detailQueryParameters) {
        log.d(LOG_TAG, "getFolderInternal: %s, %s", filter instanceof ItemRepositoryQueryImpl ? ((ItemRepositoryQueryImpl) filter).getName() : "null", detailQueryParameters);
        if (1 != detailQueryParameters.getListOfBranches().size()) {
            throw new UnsupportedOperationException("Only one path supported");
        }
        final Path path = detailQueryParameters.getListOfBranches().get(0);
        String pathDecoded = converter.decodeUrl(path.getPath());

        // A trailing slash is removed except on the root, so "/photos/" becomes "/photos" before
        // it is split into parent and name.
        if (!"/".equals(pathDecoded) && pathDecoded.endsWith("/")) pathDecoded = pathDecoded.substring(0, pathDecoded.length() - 1);

        String parentPath = Path.retrieveParentFromPath(pathDecoded);
        if (parentPath.isEmpty()) parentPath = "/";
        final String name = Path.retrieveFileNameFromPath(pathDecoded);

        final FolderNode folderResult = new FolderNode();
        folderResult.setParentPath(new Path(parentPath));
        folderResult.setName(name);
        folderResult.setFolders(new ArrayList<FolderNode>());
        folderResult.setFiles(new ArrayList<FileNode>());

        final String parentPathEncoded = cloudAppConverter.encodeUrl(pathDecoded);

        final CloudAppFolderDetailQueryParameters queryParameters = new CloudAppFolderDetailQueryParameters();

        // The caller's sort object is changed in place, with every "type" in its field name
        // replaced by "file". The same object is then reused by the new parameters.
        if (detailQueryParameters.getSort().getField().contains("type")) {
            detailQueryParameters.getSort().setField(detailQueryParameters.getSort().getField().replace("type", "file"));
        }
        queryParameters.setSort(detailQueryParameters.getSort());
        queryParameters.setPage(detailQueryParameters.getPage());
        queryParameters.setCount(detailQueryParameters.getCount());

        // Children are found by matching parentPath against this folder's own path in encoded
        // form. The folder's parent and name only describe the returned node.
        final SearchQueryItem searchQueryItem =
                new SearchQueryItem("parentPath:\"" + cloudAppConverter.encodeUrl(parentPathEncoded) + "\"");
        queryParameters.setSearchQuery(searchQueryItem);

        // Hits come from the two-argument search overload, called with the original filter and the
        // new parameters.
        final SearchResult result = search(filter, queryParameters);

        Date lastModified = null;
        // Each hit moves lastModified to the later date, so the folder gets its newest child date,
        // or null when there are no hits or no dates. FolderNode hits become subfolders and all
        // other hits become files.
        for (final FileNode item : result.getFiles()) {
            lastModified = getLastModifiedDate(item.getLastModified(), lastModified);
            if (item instanceof FolderNode) {
                folderResult.getFolders().add((FolderNode) item);
            } else {
                folderResult.getFiles().add(item);
            }
        }

        folderResult.setLastModified(lastModified);
        // The total count comes from the search result, not from the number of nodes added for
        // this page.
        folderResult.setTotalCount(result.getTotalCount());

        return folderResult;
    }

    /**
     * Reads only the first "field:" occurrence. The value runs from just after the colon to the
     * next double quote found from two characters past the colon, including that quote. Without
     * such a quote it runs through the next space, with "^2Q" turned into a quote, and otherwise
     * to the end. The value is URL-decoded, backslash-decoded, trimmed and stripped of quotes. A
     * malformed escape is logged and its IllegalArgumentException rethrown.
     */
    private void processQueryEmptyElement(String query, Field field, List<Matcher> searchMatchers) {
        int index;

        index = query.indexOf(field.getName() + ":");
        if (-1 != index) {
            int equalsSign = index + field.getName().length();
            int emptyElementStart = equalsSign + 1;
            int emptyElementEnd = equalsSign + 2;
            String emptyElement;

            if (-1 != (emptyElementEnd = query.indexOf('\"', emptyElementEnd))) {
                emptyElement = query.substring(emptyElementStart, emptyElementEnd + 1);
            } else if (-1 != (emptyElementEnd = query.indexOf(' ', emptyElementStart + 1))) {
                emptyElement = query.substring(emptyElementStart, emptyElementEnd + 1).replace("^2Q", "\"");
            } else {
                emptyElement = query.substring(emptyElementStart);
            }

            if (!textUtils.isEmpty(emptyElement)) {
                try {
                    emptyElement = URLDecoder.decode(emptyElement);
                } catch (IllegalArgumentException exception) {
                    log.e(LOG_TAG, "processQueryEmptyElement(): IllegalArgumentException", exception);
                    throw exception;
                }
                emptyElement = backslashDecode(emptyElement);
                emptyElement = stripQuotes(emptyElement.trim());
            }

            // For "said:notnull", neither a quote nor a space follows, so "notnull" is read and
            // matches NOTNULL ignoring case. For said:"NULL", the quoted text including both
            // quotes is read before stripQuotes. Any other value adds nothing.
            if (NULL.equalsIgnoreCase(emptyElement)) {
                searchMatchers.add(StringMatcher.isNullOrEmpty(field));
            }
            if (NOTNULL.equalsIgnoreCase(emptyElement)) {
                searchMatchers.add(StringMatcher.isNullAndEmpty(field).inverted());
            }
        }
    }

    /**
     * A non-empty list is wrapped in a new repository query so processRepoListElement can build
     * the OR. An empty list adds nothing.
     */
    private void processRepoListBasedOnListQueryDto(List<String> repoList, List<Matcher> matchers) {
        if (!repoList.isEmpty()) {
            ItemRepositoryQueryImpl itemRepositoryQuery = new ItemRepositoryQueryImpl();
            itemRepositoryQuery.setRepoList(repoList);
            processRepoListElement(itemRepositoryQuery, matchers);
        }
    }

    /**
     * Adds one condition: the repository equals any entry in the list. Queries of other types and
     * empty lists add nothing.
     */
    private void processRepoListElement(ItemRepositoryQuery query, List<Matcher> matchers) {
        if (query instanceof ItemRepositoryQueryImpl) {
            List<String> repoList = ((ItemRepositoryQueryImpl) query).getRepoList();
            List<Matcher> repoMatchers = new ArrayList<>(repoList.size());
            for (String repo : repoList) {
                repoMatchers.add(new StringMatcher(Field.REPOSITORY, repo));
            }
            if (!repoMatchers.isEmpty()) matchers.add(new StringMatcher().compoundOr(repoMatchers));
        }
    }
}
