/*
 * Turns FolderItem records from local media listings into DescriptionItem objects for movies,
 * pictures, songs and searched documents. Each public builder picks a concrete item type and
 * copies fields from the folder item and from its named String attributes via getAttributeValue.
 * It then records the local path taken from the item's Uri and fills in content type and size.
 * Movie and picture builders pass that local path to the scan-path album identifier, and the full
 * picture builder also passes it to the screenshot identifier, so the path must be set before
 * those calls. The Id, full and slim variants differ in which fields they fill; the slim movie and
 * picture builders return null for directories.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.extensions.StringExtKt;
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DescriptionItemBuilder {

    /**
     * Used only to look up album thumbnails for songs.
     */
    private final Context context;

    private final FileFactory fileFactory;

    /**
     * Protected, so subclasses can reach it; in this class it is used only by getFileUri.
     */
    protected final MediaStoreHelper mediaStoreHelper;

    /**
     * Maps a lower-cased file extension to a MIME type; getMimeType handles a null result.
     */
    private final TypeRecognized typeRecognizer;

    private final ScreenshotsIdentifier screenshotsIdentifier;

    private final ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier;

    @Inject
    public DescriptionItemBuilder(FileFactory fileFactory,
            ScreenshotsIdentifier screenshotsIdentifier,
            ScanPathAlbumSourceIdentifier scanPathAlbumSourceIdentifier,
            MediaStoreHelper mediaStoreHelper,
            Context context,
            TypeRecognized typeRecognizer) {
        this.context = context;
        this.fileFactory = fileFactory;
        this.mediaStoreHelper = mediaStoreHelper;
        this.typeRecognizer = typeRecognizer;
        this.screenshotsIdentifier = screenshotsIdentifier;
        this.scanPathAlbumSourceIdentifier = scanPathAlbumSourceIdentifier;
    }

    /**
     * Returns the value of the first attribute with this name whose value is a String. A
     * same-named attribute holding another type is skipped and the search goes on; null means no
     * String match was found. Names are compared exactly, so case matters.
     */
    @Nullable
    private String getAttributeValue(List<Attribute> attributes, String name) {
        for (Attribute attribute : attributes) {
            if (name.equals(attribute.getName())) {
                Object value = attribute.getValue();
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }

    /**
     * Uses the identifier only when it is boxed as a Long. Null or any other type, such as an
     * Integer 7, gives -1, which createSingleMovieDescriptionItem treats as having no media store
     * id.
     */
    private long getDescriptionItemID(FolderItem folderItem) {
        Object identifier = folderItem.getIdentifier();
        return identifier instanceof Long ? (Long) identifier : -1;
    }

    private String getDisplayName(FolderItem folderItem) {
        return folderItem.getName();
    }

    /**
     * An absent Uri becomes the empty string, which isDirectory reports as not a directory.
     */
    private String getFolderItemUri(FolderItem folderItem) {
        Uri uri = folderItem.getUri();
        return uri != null ? uri.toString() : "";
    }

    /**
     * Gives null when the Uri's text is empty, so items never carry an empty local path.
     */
    @Nullable
    private String getLocalFilePath(FolderItem folderItem) {
        Uri uri = folderItem.getUri();
        return !TextUtils.isEmpty(uri.toString()) ? uri.toString() : null;
    }

    /**
     * Looks up the lower-cased extension first and falls back on the name's suffix only when that
     * lookup gives null. The suffix test is case-sensitive, so the caller lower-cases the name:
     * "NOTES.TXT" with an unrecognised extension becomes "notes.txt" and yields text/plain. Any
     * other unknown type stays null.
     */
    private String getMimeType(String name, String fileExtension) {
        String mimeType = typeRecognizer.getMimeType(StringExtKt.toLowerCaseWithLocale(fileExtension));
        if (mimeType == null) {
            if (name.endsWith(".txt")) {
                mimeType = "text/plain";
            } else if (name.endsWith(".html") || name.endsWith(".htm")) {
                mimeType = "text/html";
            }
        }
        return mimeType;
    }

    /**
     * When the mimeType attribute is absent, the ContentType carries a null type. The size is
     * stored both in the ContentType and on the item.
     */
    private void setContentTypeAndSize(DescriptionItem pictureDescriptionItem, FolderItem folderItem) {
        pictureDescriptionItem.setContentType(new ContentType(
                getAttributeValue(folderItem.getAttributes(), "mimeType"),
                folderItem.getSize()));
        pictureDescriptionItem.setSize(folderItem.getSize());
    }

    private void setFilePath(DescriptionItem pictureDescriptionItem, FolderItem folderItem) {
        pictureDescriptionItem.setLocalFilePath(getLocalFilePath(folderItem));
    }


    /**
     * Minimal movie item holding only the id, path, content type and size, plus scan-path album
     * info derived from that path.
     */
    public DescriptionItem createIdSingleMovieDescriptionItem(FolderItem folderItem) {
        DescriptionItem movie = new MovieDescriptionItem();
        movie.setId(getDescriptionItemID(folderItem));
        setFilePath(movie, folderItem);
        setContentTypeAndSize(movie, folderItem);
        // Reads the local path set above; calling this before setFilePath would pass the item's
        // unset path.
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(movie.getLocalFilePath(), movie);
        return movie;
    }

    public DescriptionItem createIdSinglePictureDescriptionItem(FolderItem folderItem) {
        DescriptionItem image = new PictureDescriptionItem();
        image.setId(getDescriptionItemID(folderItem));
        setContentTypeAndSize(image, folderItem);
        setFilePath(image, folderItem);
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(image.getLocalFilePath(), image);
        return image;
    }

    /**
     * Songs get no scan-path album info here, unlike the movie and picture variants.
     */
    public DescriptionItem createIdSingleSongDescriptionItem(FolderItem folderItem) {
        DescriptionItem song = new SongDescriptionItem();
        song.setId(getDescriptionItemID(folderItem));
        setContentTypeAndSize(song, folderItem);
        return song;
    }

    public DescriptionItem createSingleMovieDescriptionItem(FolderItem folderItem, Storage storage) {
        MovieDescriptionItem movie = new MovieDescriptionItem();
        long id = getDescriptionItemID(folderItem);
        String name = folderItem.getName();
        String title = getAttributeValue(folderItem.getAttributes(), "title");

        // Uses the title attribute and falls back on the file name when the attribute is missing
        // or is not a String.
        if (title != null) {
            movie.setTitle(title);
        } else {
            movie.setTitle(name);
        }

        setFilePath(movie, folderItem);
        movie.setId(id);

        // An id of -1 from getDescriptionItemID skips the media store lookup and leaves idPathFile
        // unset. An id of 0 or more is resolved against the external video collection, with the
        // storage's phone video collection passed as the alternative.
        if (0 <= id) {
            Uri fileUrl = getFileUri(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    storage.getPhoneStorageUri(MediaStore.Video.Media.class),
                    id
            );

            // If the helper returns null, idPathFile is left untouched.
            if (fileUrl != null) {
                movie.setIdPathFile(fileUrl.toString());
            }
        }

        movie.setFileName(name);
        movie.setCreationDate(folderItem.getDateCreated());
        setContentTypeAndSize(movie, folderItem);
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(movie.getLocalFilePath(), movie);

        return movie;
    }

    /**
     * Copies orientation, idPathFile and title directly from attributes, each null when absent;
     * unlike the movie builder, it does not fall back on the name for the title.
     */
    public DescriptionItem createSinglePictureDescriptionItem(FolderItem folderItem) {
        PictureDescriptionItem selectedPhoto = new PictureDescriptionItem();
        selectedPhoto.setOrientation(getAttributeValue(folderItem.getAttributes(), "orientation"));
        selectedPhoto.setId(getDescriptionItemID(folderItem));
        setFilePath(selectedPhoto, folderItem);
        selectedPhoto.setIdPathFile(getAttributeValue(folderItem.getAttributes(), "idPathFile"));
        selectedPhoto.setTitle(getAttributeValue(folderItem.getAttributes(), "title"));
        selectedPhoto.setFileName(getDisplayName(folderItem));
        selectedPhoto.setCreationDate(folderItem.getDateCreated());
        setContentTypeAndSize(selectedPhoto, folderItem);
        // Both identifiers read the local path, so setFilePath must run before these two calls.
        screenshotsIdentifier.setScreenshotInfo(selectedPhoto.getLocalFilePath(), selectedPhoto);
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(selectedPhoto.getLocalFilePath(), selectedPhoto);
        return selectedPhoto;
    }

    public DescriptionItem createSingleSongDescriptionItem(FolderItem folderItem,
            AssetScannerUtil assetScannerUtil,
            Storage storage) {
        SongDescriptionItem song = new SongDescriptionItem();

        song.setTitle(getAttributeValue(folderItem.getAttributes(), "title"));
        song.setAuthor(getAttributeValue(folderItem.getAttributes(), "artistName"));
        song.setLenghtTime(getAttributeValue(folderItem.getAttributes(), "duration"));
        setFilePath(song, folderItem);
        song.setFileName(folderItem.getName());
        // The extension comes from the file name here, whereas getSearchDescriptionItem takes it
        // from the local path.
        song.setExtension(Path.retrieveExtension(folderItem.getName()));
        song.setCreationDate(folderItem.getDateCreated());
        song.setIdPathFile(getAttributeValue(folderItem.getAttributes(), "idPathFile"));
        // Album art is looked up only when an albumId attribute is present. The boolean passed to
        // the scanner is a plain substring test of whether the idPathFile text contains the
        // external audio collection URI.
        String albumId = getAttributeValue(folderItem.getAttributes(), "albumId");
        if (albumId != null) {
            String uri = getAttributeValue(folderItem.getAttributes(), "idPathFile");
            String albumArtPath =
                    assetScannerUtil.getAlbumThumb(context,
                            uri.contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()),
                            albumId);
            song.setAlbumArtPath(albumArtPath);
        }
        setContentTypeAndSize(song, folderItem);
        return song;
    }

    public DescriptionItem createSlimSingleMovieDescriptionItem(FolderItem folderItem) {
        DescriptionItem movie = new MovieDescriptionItem();
        String uri = getFolderItemUri(folderItem);
        // Returns null for a directory. An absent Uri gives an empty string, which isDirectory
        // reports as not a directory, so building continues.
        if (isDirectory(uri)) {
            return null;
        }
        setFilePath(movie, folderItem);
        movie.setFileName(getDisplayName(folderItem));
        setContentTypeAndSize(movie, folderItem);
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(movie.getLocalFilePath(), movie);
        return movie;
    }

    public DescriptionItem createSlimSinglePictureDescriptionItem(FolderItem folderItem) {
        DescriptionItem image = new PictureDescriptionItem();
        String uri = getFolderItemUri(folderItem);
        if (isDirectory(uri)) {
            return null;
        }
        setFilePath(image, folderItem);
        image.setFileName(getDisplayName(folderItem));
        setContentTypeAndSize(image, folderItem);
        scanPathAlbumSourceIdentifier.setScanPathSourceInfo(image.getLocalFilePath(), image);
        return image;
    }

    /**
     * Unlike the slim movie and picture builders, this one does no directory check and adds no
     * scan-path info.
     */
    public DescriptionItem createSlimSingleSongDescriptionItem(FolderItem folderItem) {
        DescriptionItem song = new SongDescriptionItem();
        setFilePath(song, folderItem);
        song.setFileName(folderItem.getName());
        setContentTypeAndSize(song, folderItem);
        return song;
    }

    /**
     * Thin wrapper over MediaStoreHelper that always passes true as the final argument.
     */
    @SuppressLint("NewApi")
    public Uri getFileUri(Uri collectionUri, Uri fallbackCollectionUri, long id) {
        return mediaStoreHelper.getFileUri(collectionUri, fallbackCollectionUri, id, true);
    }

    public DescriptionItem getSearchDescriptionItem(FolderItem folderItem) {
        DocumentDescriptionItem documentItem = new DocumentDescriptionItem();
        // Both branches set the name, idPathFile and extension; only under scoped storage is the
        // id copied as well, otherwise it keeps the item's default.
        if (isExternalStorageScoped()) {
            documentItem.setFileName(folderItem.getName());
            documentItem.setId(getDescriptionItemID(folderItem));
            documentItem.setIdPathFile(getAttributeValue(folderItem.getAttributes(), "idPathFile"));
            documentItem.setExtension(Path.retrieveExtension(getLocalFilePath(folderItem)));
        } else {
            documentItem.setFileName(folderItem.getName());
            documentItem.setIdPathFile(getAttributeValue(folderItem.getAttributes(), "idPathFile"));
            documentItem.setExtension(Path.retrieveExtension(getLocalFilePath(folderItem)));
        }

        // Guesses the type from the lower-cased name and the extension only when no String
        // mimeType attribute exists; otherwise the attribute is used as is.
        if (getAttributeValue(folderItem.getAttributes(), "mimeType") == null) {
            // mime type guesser
            String mimeType =
                    getMimeType(StringExtKt.toLowerCaseWithLocale(folderItem.getName()), documentItem.getExtension());
            documentItem.setContentType(new ContentType(mimeType, folderItem.getSize()));
        } else {
            documentItem.setContentType(new ContentType(
                    getAttributeValue(folderItem.getAttributes(), "mimeType"),
                    folderItem.getSize()));
        }

        documentItem.setTitle(getAttributeValue(folderItem.getAttributes(), "title"));
        documentItem.setLocalFilePath(getLocalFilePath(folderItem));
        documentItem.setSize(folderItem.getSize());

        documentItem.setCreationDate(folderItem.getDateCreated());
        return documentItem;
    }

    /**
     * A null or empty path is reported as not a directory without touching the file system; any
     * other path is checked through a file created by fileFactory.
     */
    public boolean isDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return fileFactory.create(filePath).isDirectory();
    }

    /**
     * Instance method over the static check, which subclasses can override.
     */
    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }
}
