/*
 * Turns a search query string into client sync matchers and runs the search. search URL-decodes
 * the query once, then getMatchers scans it for contentType, timeline and upload date ranges,
 * title, parent path and file clauses. Each scanner ORs repeated clauses of one field into a
 * single matcher. getFinalMatcher ANDs those groups with the content-type matcher and any selected
 * date range. The query goes through the ClientSyncManager built once in the constructor, is paged
 * and sorted by ClientSyncUtil, and is converted to a SearchResult; clearClientSyncCache empties
 * that manager's storage and reports to an optional callback.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.features.logout.StorageCleanUpCallback;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.constants.SystemAttributeKeys;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;
import com.minonia.mockable.android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SearchQueryResultHelper
        implements SystemAttributeKeys {

    protected static final String CONTENT_TYPE_KEY = "contentType";
    /**
     * Inside a bracketed range only the first token before this separator is used as the start
     * date.
     */
    private static final String SPACE_SEPARATOR = " ";
    /**
     * A start year below this makes processRange emit a single matcher for values less than 0
     * instead of a one-month window.
     */
    private static final int YEAR_1970 = 1970;
    protected static final String LOG_TAG = SearchQueryResultHelper.class.getSimpleName();
    /**
     * Created once from the injected factory in the constructor, and shared by search and
     * clearClientSyncCache.
     */
    protected final ClientSyncManager clientSyncManager;
    protected final Converter converter;
    /**
     * processRange asks this provider for a Calendar each time it needs to add one month to a
     * range start.
     */
    private final Provider<Calendar> calendarProvider;
    protected final TextUtils textUtils;
    protected final Log log;
    protected final ClientSyncUtil clientSyncUtil;

    @Inject
    public SearchQueryResultHelper(Log log,
                                   Converter converter,
                                   Provider<Calendar> calendarProvider,
                                   TextUtils textUtils,
                                   ClientSyncManagerFactory clientSyncManagerFactory,
                                   ClientSyncUtil clientSyncUtil) {
        this.log = log;
        this.converter = converter;
        this.calendarProvider = calendarProvider;
        this.textUtils = textUtils;
        this.clientSyncManager = clientSyncManagerFactory.create();
        this.clientSyncUtil = clientSyncUtil;
    }

    /**
     * Searches for the given search query, using {@link Matcher#NONE} as the additional matcher.
     *
     * @param folderDetailQueryParameters Query parameters containing the search query {@link
     *                                    FolderDetailQueryParameters#getSearchQuery()}
     * @return {@link SearchResult}
     */
    public SearchResult search(FolderDetailQueryParameters folderDetailQueryParameters) {
        // Delegates with a null namespace query, and the two-argument overload then supplies
        // Matcher.NONE as merge.
        return search(null, folderDetailQueryParameters);
    }

    /**
     * Searches for the given search query, using {@link Matcher#NONE} as the additional matcher.
     *
     * @param namespace                   namespace query
     * @param folderDetailQueryParameters Query parameters containing the search query {@link
     *                                    FolderDetailQueryParameters#getSearchQuery()}
     * @return {@link SearchResult}
     */
    public SearchResult search(ItemRepositoryQuery namespace,
                               FolderDetailQueryParameters folderDetailQueryParameters) {
        return search(namespace, folderDetailQueryParameters, Matcher.NONE);
    }

    /**
     * Searches for the given search query, passing the given {@link Matcher} on to the client sync query.
     *
     * @param namespace                   namespace query
     * @param folderDetailQueryParameters Query parameters containing the search query {@link
     *                                    FolderDetailQueryParameters#getSearchQuery()}
     * @param merge                       additional matcher passed on to the client sync query
     * @return {@link SearchResult}
     */
    public SearchResult search(ItemRepositoryQuery namespace,
                               FolderDetailQueryParameters folderDetailQueryParameters,
                               Matcher merge) {

        // URLDecoder turns '+' into a space here; the scanners below decode the values they
        // extract a second time.
        final String searchQuery = URLDecoder.decode(folderDetailQueryParameters.getSearchQuery().getQuery());
        final StringMatcher stringMatcher = new StringMatcher();

        // The field clauses are ANDed into finalMatcher, while merge is handed to the client sync
        // manager as a separate argument.
        final Matcher finalMatcher = getFinalMatcher(namespace, folderDetailQueryParameters, searchQuery, stringMatcher);

        // Paging comes from page and count, and sorting from the same parameters, both worked out
        // by ClientSyncUtil.
        final Limit limit = clientSyncUtil.getLimit(folderDetailQueryParameters.getPage(), folderDetailQueryParameters.getCount());
        final Set<Sorter> sorters = clientSyncUtil.getSort(folderDetailQueryParameters);
        // The first argument is an empty set; the matchers, sorters and limit built above carry
        // the whole query.
        final FolderItemSource folderItemSource = clientSyncManager.resultsDeprecated(Collections.emptySet(), sorters, finalMatcher, merge, limit);

        return clientSyncUtil.convertFolderItemSourceToSearchResult(folderItemSource);
    }

    public void clearClientSyncCache(@Nullable StorageCleanUpCallback callback) {
        // The callback is reached only through the completion lambda given to removeAll, so when
        // it fires depends on the storage, not on this method returning.
        clientSyncManager.getStorage().removeAll(true, getCompletionLambda(callback));
    }

    @NonNull
    private Function2<Boolean, Throwable, Unit> getCompletionLambda(StorageCleanUpCallback callback) {
        // Adapts to the Kotlin Function2 shape removeAll expects and forwards both arguments to
        // onCompletionResult.
        return (clearClientSyncCache, throwable) -> onCompletionResult(callback, clearClientSyncCache, throwable);
    }

    /**
     * Only the boolean is logged, and the throwable is neither logged nor forwarded, so the
     * callback fires the same way whether removal succeeded or failed. Returning null fills the
     * Unit return type.
     */
    private Unit onCompletionResult(StorageCleanUpCallback callback, Boolean clearClientSyncCache, Throwable t) {
        log.d(LOG_TAG, "clearClientSyncCache completed with result = %b", clearClientSyncCache);
        if (callback != null) {
            callback.onCleanUpCompleted();
        }
        return null;
    }

    @NonNull
    public Matcher getFinalMatcher(ItemRepositoryQuery nsQuery,
                                   FolderDetailQueryParameters folderDetailQueryParameters,
                                   String searchQuery,
                                   StringMatcher stringMatcher) {
        // Each list entry becomes one AND term: a date window, an OR over repeated clauses of one
        // field, or the content-type filter.
        final List<Matcher> matchers = getMatchers(nsQuery, searchQuery, folderDetailQueryParameters, stringMatcher);
        return stringMatcher.compoundAnd(matchers);
    }

    public List<Matcher> getMatchers(ItemRepositoryQuery nsQuery,
                                     String searchQuery,
                                     FolderDetailQueryParameters folderDetailQueryParameters,
                                     StringMatcher stringMatcher) {
        // Types collect in a set, so several contentType clauses of the same kind add one value.
        HashSet<Long> contentTypes = new HashSet<>();
        List<Matcher> mainMatcherList = new ArrayList<>();

        // The call order sets the order of the AND terms; the content-type matcher is always
        // appended last, after the file:true check below.
        processContentTypes(searchQuery, contentTypes);
        processTimelineDateRanges(searchQuery, mainMatcherList);
        processVersionCreatedRanges(searchQuery, mainMatcherList);
        // Title and parent path are plain string clauses, while FILE is parsed as a boolean and
        // stored as "1" or "0"; all three calls pass doubleDecode false.
        processQueryElements(searchQuery, Field.TITLE, mainMatcherList, false, false);
        processQueryElements(searchQuery, Field.PARENT_PATH, mainMatcherList, false, false);
        processQueryElements(searchQuery, Field.FILE, mainMatcherList, true, false);
        // Queries starting with file:true also match content type 4
        if (searchQuery.startsWith("file:true")) {
            // Only a query that begins with this clause is checked, so a file:true later in the
            // query adds no type.
            contentTypes.add(4L);
        }
        // A null selected range adds nothing; otherwise it adds an inclusive TIMELINE_DATE window.
        addSelectedDateRangeClauses(folderDetailQueryParameters.getSelectedDateRange(), mainMatcherList);

        // Appended on every call, including when no content type was found.
        mainMatcherList.add(stringMatcher.forTypes(contentTypes));
        return mainMatcherList;
    }

    public String backslashDecode(String toDecode) {
        // The regex matches one literal backslash, so every backslash is removed; for example a\"b
        // becomes a"b.
        return toDecode.replaceAll("\\\\", "");
    }

    public void addSelectedDateRangeClauses(DateRange selectedDateRange,
                                            List<Matcher> mainMatcherList) {
        // Both bounds are inclusive, so an item whose TIMELINE_DATE equals the start or end
        // matches.
        if (selectedDateRange != null) {
            final long startTime = selectedDateRange.getStartDate();
            final long endTime = selectedDateRange.getEndDate();
            final List<Matcher> valueMatchers = new ArrayList<>();

            final ValueMatcher valueMatcher = new ValueMatcher();
            final ValueMatcher greaterThan =
                    new ValueMatcher(Field.TIMELINE_DATE, startTime, Comparator.GREATER_THAN_OR_EQUAL);
            final ValueMatcher lessThanOrEqual =
                    new ValueMatcher(Field.TIMELINE_DATE, endTime, Comparator.LESS_THAN_OR_EQUAL);

            valueMatchers.add(greaterThan);
            valueMatchers.add(lessThanOrEqual);
            // The two bounds are ANDed into one matcher, so the window is added as a single entry.
            mainMatcherList.add(valueMatcher.compoundAnd(valueMatchers));
        }
    }

    private void processTimelineDateRanges(String searchQuery,
                                           List<Matcher> mainMatcherList) {
        // Timeline and upload ranges share the processRange parsing and differ only in the Field
        // whose name prefixes the clause and which is compared.
        processRanges(searchQuery, mainMatcherList, Field.TIMELINE_DATE);
    }

    private void processVersionCreatedRanges(String searchQuery,
                                             List<Matcher> mainMatcherList) {
        processRanges(searchQuery, mainMatcherList, Field.DATE_UPLOADED);
    }

    private void processRanges(String searchQuery,
                               List<Matcher> mainMatcherList,
                               Field timelineDate) {
        int searchIndex = 0;
        final List<Matcher> tempMatchers = new ArrayList<>();
        final StringMatcher stringMatcher = new StringMatcher();
        // processRange returns the position to resume from, or -1, so the loop collects one
        // matcher for each name:[ occurrence.
        while (searchIndex != -1) {
            searchIndex = processRange(searchQuery, tempMatchers, searchIndex, timelineDate);
        }
        if (!tempMatchers.isEmpty()) {
            // Several ranges for the same field are ORed, so an item matches if it falls in any of
            // them.
            mainMatcherList.add(stringMatcher.compoundOr(tempMatchers));
        }
    }

    private int processRange(String searchQuery,
                             List<Matcher> tempMatchers,
                             int searchIndex,
                             Field timelineDate) {
        // Clauses have the form name:[from ...], and only the part of the bracket text before the
        // first space becomes the start date.
        String timelineStartDate = timelineDate.getName() + ":[";
        int rangeIndex = searchQuery.indexOf(timelineStartDate, searchIndex);

        if (-1 != rangeIndex) {
            int beginningStringIndex = rangeIndex + timelineStartDate.length();
            int endingStringIndex = rangeIndex + timelineStartDate.length();

            // The range is the text between the opening bracket and the next ']' after it.
            String range = searchQuery.substring(beginningStringIndex, searchQuery
                    .indexOf(']', endingStringIndex));
            range = URLDecoder.decode(range);
            // Continue the next search behind this range
            rangeIndex = rangeIndex + timelineStartDate.length() + range.length();
            log.d(LOG_TAG, "range = %s", range);

            // The start must be day/month/year, so 15/3/Y gives day 15, month 3 and year Y;
            // backslashes are dropped first so that escaped slashes still split.
            String from = range.split(SPACE_SEPARATOR)[0];
            from = from.replaceAll("\\\\", "");
            log.d(LOG_TAG, "from = %s", from);
            String[] fromSplit = from.split("/");

            String year = fromSplit[2], month = fromSplit[1], day = fromSplit[0];

            ValueMatcher timeLineMatcher = new ValueMatcher();

            // With a year below 1970 the clause becomes a matcher for values below 0, not a
            // one-month window.
            if (YEAR_1970 > Integer.parseInt(year)) {
                tempMatchers.add(new ValueMatcher(timelineDate, 0, Comparator.LESS_THAN));
            } else {
                // The Date constructor takes the year minus 1900 and a zero-based month, so 15/3/Y
                // becomes year Y-1900, month 2, day 15, at midnight in the default time zone.
                java.util.Date fromDate = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day));
                Calendar calendar = calendarProvider.get();
                calendar.setTime(fromDate);
                // Adding one month gives the exclusive upper bound, so a start of day 15 of month
                // 3 covers up to but not including day 15 of month 4.
                calendar.add(Calendar.MONTH, 1);
                java.util.Date toDate = calendar.getTime();

                List<Matcher> timelineMatcherList = new ArrayList<>(2);
                // Check if file is at or after the given date
                timelineMatcherList.add(new ValueMatcher(timelineDate, fromDate.getTime(), Comparator
                        .GREATER_THAN_OR_EQUAL));
                // Check if file is before one month after the given date
                timelineMatcherList.add(new ValueMatcher(timelineDate, toDate.getTime(), Comparator.LESS_THAN));
                tempMatchers.add(timeLineMatcher.compoundAnd(timelineMatcherList));
            }
        }
        // -1 when no further clause is found, which ends the loop in processRanges.
        return rangeIndex;
    }

    public void processQueryElements(String searchQuery,
                                     Field field,
                                     List<Matcher> mainMatcherList,
                                     boolean booleanValue,
                                     boolean doubleDecode) {
        int searchIndex = 0;
        final List<Matcher> tempMatchers = new ArrayList<>();
        final StringMatcher stringMatcher = new StringMatcher();
        // As in processRanges, each occurrence of name: adds one StringMatcher, and the
        // occurrences are ORed.
        while (searchIndex != -1) {
            searchIndex = processQueryElement(searchQuery, field, tempMatchers, booleanValue, doubleDecode, searchIndex);
        }
        if (!tempMatchers.isEmpty()) {
            mainMatcherList.add(stringMatcher.compoundOr(tempMatchers));
        }
    }

    private int processQueryElement(String searchQuery,
                                    Field field,
                                    List<Matcher> tempMatchers,
                                    boolean booleanValue,
                                    boolean doubleDecode, int searchIndex) {
        String matchValue;
        String name = field.getName() + ":";
        int startIndex = searchQuery.indexOf(name, searchIndex);
        if (-1 != startIndex) {
            // valueStart is the character after the colon, and endIndex skips that character so an
            // opening quote is not taken as the closing one.
            int typeStart = startIndex + field.getName().length();
            int valueStart = typeStart + 1;

            int endIndex = valueStart + 1;
            // For X:"a b" rest, the next quote is the closing one, index moves past it, and the
            // substring is "a b" with both quotes, later stripped to a b. With no quote the value
            // runs to and includes the next space, or else to the end of the query.
            int index = searchQuery.indexOf('"', endIndex);
            if (-1 != index) {
                index++;
                // ^2Q inside the quoted text is turned back into a double quote before decoding.
                matchValue = searchQuery.substring(valueStart, index).replace("^2Q", "\"");
            } else {
                index = searchQuery.indexOf(' ', endIndex);
                if (-1 != index) {
                    index++;
                    matchValue = searchQuery.substring(valueStart, index);
                } else {
                    matchValue = searchQuery.substring(valueStart);
                }
            }

            // An empty value skips decoding and stays empty; for FILE it then parses as false and
            // becomes "0".
            if (!textUtils.isEmpty(matchValue)) {
                if (doubleDecode) {
                    // The Converter decodes first, then literal plus signs are protected as %2B so
                    // the next URLDecoder does not turn them into spaces.
                    matchValue = converter.decodeUrlWithEscapeCharacters(matchValue);
                    matchValue = matchValue.replace("+", "%2B");
                }
                try {
                    matchValue = URLDecoder.decode(matchValue);
                } catch (IllegalArgumentException exception) {
                    log.e(LOG_TAG, "Failed to decode %s", exception, matchValue);
                    if (!doubleDecode) {
                        throw exception;
                    } else {
                        log.d(LOG_TAG, "Ignoring exception in second decoding phase");
                    }
                }

                // Trimming removes the trailing space that the space-delimited case includes,
                // before the quotes are stripped.
                matchValue = backslashDecode(matchValue).trim();

                matchValue = stripQuotes(matchValue);
            }

            if (booleanValue) {
                // Boolean.parseBoolean accepts only true, in any case, so any other text yields
                // "0".
                final boolean tempValue = Boolean.parseBoolean(matchValue);
                matchValue = tempValue ? "1" : "0";
            }

            tempMatchers.add(new StringMatcher(field, matchValue));
            // The next scan starts one past this match's start, so each occurrence is visited once
            // and the loop cannot repeat the same one.
            startIndex = startIndex + 1;
        }

        // -1 when the name is not found, which ends the loop in processQueryElements.
        return startIndex;
    }

    public String stripQuotes(String matchValue) {
        String result;
        // Quotes are removed only as a pair: "abc" becomes abc, while "abc and abc" come back
        // unchanged.
        int leading = matchValue.startsWith("\"") ? 1 : 0;
        int trailing = matchValue.endsWith("\"") ? 1 : 0;

        if (0 != leading && 0 != trailing) {
            result = matchValue.substring(leading, matchValue.length() - trailing);
        } else {
            result = matchValue;
        }
        return result;
    }

    public void processContentTypes(String searchQuery,
                                    Set<Long> contentTypes) {
        int searchIndex = 0;
        // processContentType returns -1 once no further contentType: is found.
        while (searchIndex != -1) {
            searchIndex = processContentType(searchQuery, contentTypes, searchIndex);
        }
    }

    private int processContentType(String searchQuery,
                                   Set<Long> contentTypes,
                                   int searchIndex) {
        int matchIndex = -1;
        int startIndex = searchQuery.indexOf(CONTENT_TYPE_KEY + ":", searchIndex);
        if (-1 != startIndex) {
            int contentTypeStart = startIndex + CONTENT_TYPE_KEY.length() + 1;
            int contentTypeEnd = searchQuery.indexOf('*', contentTypeStart) + 1;

            String mimeType = searchQuery.substring(contentTypeStart, contentTypeEnd);
            mimeType = URLDecoder.decode(mimeType);
            mimeType = backslashDecode(mimeType).trim();
            mimeType = stripQuotes(mimeType);

            // Only the image, video and audio wildcards map to types 32, 64 and 16; any other MIME
            // value adds nothing but is still skipped past.
            if (mimeType.startsWith("image/*")) {
                contentTypes.add(32L);
            } else if (mimeType.startsWith("video/*")) {
                contentTypes.add(64L);
            } else if (mimeType.startsWith("audio/*")) {
                contentTypes.add(16L);
            }

            // The next scan resumes one past this clause's start.
            matchIndex = startIndex + 1;
        }

        return matchIndex;
    }
}
