/*
 * Builds the server parameters for a folder listing from a GUI list query. folderMapper creates
 * the parameter object through an overridable hook and takes the page size from PageCountHelper.
 * It turns the query's start position into a page number, copies the sorting and item type, and
 * adds a content filter picked by item type. Subclasses can change the parameter object, the song
 * filter or the filter choice by overriding the public methods.
 */
package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps list queries to folder detail requests: one page of pageCount items, its sort order and
 * a search clause chosen by the item type.
 */
@Singleton
public class QueryMapperImpl implements QueryMapper {

    protected final ApiConfigManager mApiConfigManager;
    protected final Log mLog;
    protected final Converter mConverter;
    protected final PageCountHelper mPageCountHelper;

    @Inject
    public QueryMapperImpl(ApiConfigManager apiConfigManager, Log log, Converter converter,
            PageCountHelper pageCountHelper) {
        mApiConfigManager = apiConfigManager;
        mLog = log;
        mConverter = converter;
        mPageCountHelper = pageCountHelper;
    }

    @Override
    public FolderDetailQueryParameters folderMapper(ListQueryDto listQueryDto) {
        FolderDetailQueryParameters parameters = getFolderDetailQueryParameters();
        // The page number below is computed from this same count, so the page size sent and the
        // page index agree.
        int count = mPageCountHelper.singlePageCount(listQueryDto);
        parameters.setCount(count);
        parameters.setPage(whatPage(listQueryDto.getStartItem(), count));
        // A null sorting leaves whatever default the new parameter object holds.
        if (listQueryDto.getSorting() != null) {
            parameters.setSort(listQueryDto.getSorting());
        }
        parameters.setTypeOfItem(listQueryDto.getTypeOfItem());
        parameters.setSearchQuery(toSearchQuery(listQueryDto));
        return parameters;
    }

    public FolderDetailQueryParameters getFolderDetailQueryParameters() {
        return new FolderDetailQueryParameters();
    }

    /**
     * Page (from 1) that holds the item at the given position (from 1), e.g. item 41 with 20 items
     * a page is on page 3.
     */
    public int whatPage(int startItem, int count) {
        // A count of zero or less would divide by zero or give a negative page, and positions up
        // to 1 are on the first page, so both cases go to page 1.
        if (count <= 0 || startItem <= 1) {
            return 1;
        }
        // Item 20 with 20 items a page gives 19 / 20 + 1 = 1, and item 21 gives 20 / 20 + 1 = 2,
        // so each page starts at a multiple of count plus one.
        return (startItem - 1) / count + 1;
    }

    public SearchQueryItem getSongSearchQueryItem(ListQueryDto listQueryDto) {
        return new SearchQueryItem("contentType:audio/*");
    }

    public String toQueryString(String typeOfItem) {
        return null;
    }

    /**
     * Search clause for the item type; types without a filter get an empty clause.
     */
    public SearchQueryItem toSearchQuery(ListQueryDto listQueryDto) {
        // The constants are compared against the type, so a null item type causes no exception and
        // ends in the empty clause at the end.
        String type = listQueryDto.getTypeOfItem();
        if ("PICTURE".equals(type)) {
            return new SearchQueryItem("contentType:image/*");
        } else if ("MOVIE".equals(type)) {
            return new SearchQueryItem("contentType:video/*");
        } else if ("SONG".equals(type)) {
            return getSongSearchQueryItem(listQueryDto);
        } else if ("GALLERY".equals(type)) {
            return new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
        } else if ("DOCUMENT".equals(type)) {
            return new SearchQueryItem("file:true");
        }
        return new SearchQueryItem();
    }
}
