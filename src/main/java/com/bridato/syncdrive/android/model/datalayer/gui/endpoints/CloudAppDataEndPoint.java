/*
 * Contract for media and file listings, MIME type lookup and deletion, parameterised by the
 * description item type T. Each listing takes a CloudAppListQueryDto, returns void and hands a
 * DescriptionContainer<T> to a ListGuiCallback, whose isCancelled lets an implementation check
 * whether the caller cancelled. Single items are addressed by an ItemQueryDto. One delete reports
 * a Path and a batch delete over a list reports a Bundle, both through a CloudAppGuiCallback and
 * both with an isShared flag.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public interface CloudAppDataEndPoint<T extends AbstractDescriptionItem> extends DataEndPoint<T> {

    /**
     * This method and the next three share the listing shape: a CloudAppListQueryDto goes in, and
     * a DescriptionContainer<T> comes out through the callback, which also carries cancellation
     * and errors.
     */
    public void getMyPictureFromPlaylist(CloudAppListQueryDto cloudAppListQueryDto,
                                         ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyPictures(CloudAppListQueryDto cloudAppListQueryDto,
                              ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyMovie(CloudAppListQueryDto cloudAppListQueryDto,
                           ListGuiCallback<DescriptionContainer<T>> callback);

    public void getSelectedItems(CloudAppListQueryDto cloudAppListQueryDto,
                                 ListGuiCallback<DescriptionContainer<T>> callback);

    /**
     * The music listings from here to getMySongFavorites use the same query-and-callback shape;
     * only the method chosen decides which result set is built.
     */
    public void getSongsFromAlbum(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getAlbumsFromArtist(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback) ;

    public void getAllArtists(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback) ;

    public void getAllAlbums(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback) ;

    public void getAllGenres(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback) ;

    public void getSongsFromArtist(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback) ;

    public void getSongsFromGenre(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getSongsFromPlaylist(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMySongs(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMySongFavorites(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    /**
     * Gallery and favourites listings; as with every listing here, nothing is returned directly,
     * and results reach the caller only through the callback.
     */
    public void getMyGalleryPrintFolder(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyPictureFavorites(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyGallery(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyMovieFavorites(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    /**
     * Unlike the listings, takes an ItemQueryDto for one item and reports a single ContentType
     * through a GuiCallback, whose onError returns a boolean rather than void.
     */
    public void getMimeType(ItemQueryDto dto, GuiCallback<ContentType> callback);

    /**
     * Declared without public, but interface methods are public anyway, so implementations see no
     * difference.
     */
    void getMyOthersFavoriteFiles(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyOthersFiles(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyGalleryScanPathAlbums(CloudAppListQueryDto cloudAppListQueryDto,
                                           ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMyGalleryStickyAlbum(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getAllPictureAlbums(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> listGuiCallback);

    public void getPicturesFromAlbum(CloudAppListQueryDto cloudAppListQueryDto,
                                     ListGuiCallback<DescriptionContainer<T>> callback);

    public void getAllCollections(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getMoviesFromCollection(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getAllPlaylists(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> listGuiCallback);

    /**
     * Gets a map-based gallery composition.
     */
    public void getMapGallery(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    /** Deletes the given item. */
    public void delete(ItemQueryDto itemQueryDto, CloudAppGuiCallback<Path> callback, boolean isShared);

    /** Deletes a list of items at once */
    void delete(ArrayList<ItemQueryDto> items, CloudAppGuiCallback<Bundle> callback, boolean isShared);

    /**
     * Listing over the repository with the same query and callback types; it is separate from the
     * inherited getDescriptions, which takes a ListQueryDto instead.
     */
    void getRepository(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    public void getGalleryAlbums(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    void getGalleryFromAlbum(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    /**
     * Recent transfer listings for downloads and uploads, with the same shape as the other
     * listings.
     */
    void getLastDownload(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    void getLastUpload(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<T>> callback);

    /**
     * Unlike every other listing here, the result type is fixed to
     * DescriptionContainer<DescriptionItem> whatever T is, so a callback typed for T fits only
     * when T is DescriptionItem.
     */
    void getPlayNowItems(CloudAppListQueryDto cloudAppListQueryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> callback);

    /**
     * CloudAppRemoteDataEndPoint redeclares this with the same signature, so a single method body
     * serves both interfaces.
     */
    void onDestroy();
}
