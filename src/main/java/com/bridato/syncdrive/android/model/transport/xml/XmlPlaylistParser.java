/*
 * Streams a playlist XML document with a pull parser and builds a PlaylistNode holding the total
 * count, playlist-level links and one PlaylistElement per playlistElement tag. parsePlaylist walks
 * the events in a single loop. A start tag either records playlist data or, once an element has
 * begun, fills the current element from its child tags. Each element's links and unknown file
 * attributes build up in lists that are handed over and replaced at that element's end tag. Link
 * parsing is switched off entirely when no share uid is given, and repository paths become content
 * URLs built from CloudAppApiConfigManager settings and the signed-in user's uid.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPlaylistParser extends BaseParser {

    /**
     * Tag names are matched case-insensitively in parsePlaylist.
     */
    static final String ATTR_CONTENT_PERMISSION = "contentPermissions";
    static final String ATTR_CONTENT_PERMISSION_DETAIL = "contentPermissionsDetail";
    public static final String ATTR_CI_COMPLETE = "CI_COMPLETE";
    static final String ATTR_TOTAL_COUNT = "totalCount";
    static final String NODE_LINK = "link";
    static final String NODE_PLAYLIST = "playlist";
    static final String NODE_PLAYLIST_ELEMENT = "playlistElement";
    public static final String NODE_PATH_ID = "pathId";
    public static final String NODE_REPOSITORY_PATH = "repositoryPath";
    public static final String NODE_VALID_PATH_COUNT = "validPathCount";
    static final String NODE_ORDER = "order";
    public static final String NODE_CREATION_DATE = "creationDate";
    static final String NODE_ARTIST = "artist";
    static final String NODE_TITLE = "title";

    private static final String NODE_URI = "uri";

    public static final String ATTRIBUTE_NAME = "name";

    /**
     * Supplies the thumbnail size that picks which JPEG link becomes an element's cid, and the
     * address pieces joined into repository content URLs.
     */
    private final CloudAppApiConfigManager mApiConfigManager;
    /**
     * The four strings are copied onto every PlaylistElement when its start tag is read; an empty
     * or null share uid also turns off all link parsing through getExcludeAlternates.
     */
    private final String mShareUid;
    private final String mServer;
    private final String mMediaServer;
    private final String mDvServer;
    /**
     * Supplies the user uid placed inside each repository content URL.
     */
    private final AuthenticationManager mAuthMan;

    /**
     * Prefix stripped from a matching thumbnail's text to get the element's cid.
     */
    static final String CID_ELEMENT = "cid:";
    static final String NODE_FILENAME = "filename";
    static final String NODE_MIME_TYPE = "mimeType";
    static final String NODE_SIZE = "size";
    static final String NODE_EXTENSION = "extension";

    static final String NODE_CHECKSUM = "checksum";

    @AssistedInject
    public XmlPlaylistParser(CloudAppConverter converter, Log log, CloudAppApiConfigManager apiConfigManager, AuthenticationManager authManager,
            @Assisted @NonNull InputStream xmlInputStream, @Assisted("shareUid") @Nullable String shareUid,
            @Assisted("server") @Nullable String server, @Assisted("mediaServer") @Nullable String mediaServer,
            @Assisted("dvServer") @Nullable String dvServer) {
        super(converter, log, xmlInputStream, null);
        mApiConfigManager = apiConfigManager;
        mAuthMan = authManager;
        mShareUid = shareUid;
        mServer = server;
        mMediaServer = mediaServer;
        mDvServer = dvServer;
    }

    @AssistedFactory
    public interface Factory {
        public XmlPlaylistParser create(
                @Assisted InputStream xmlInputStream, @Nullable @Assisted("shareUid") String shareUid, @Nullable @Assisted("server") String server,
                @Nullable @Assisted("mediaServer") String mediaServer, @Nullable @Assisted("dvServer") String dvServer
        );
    }

    /**
     * Returns a new empty PlaylistNode, which parsePlaylist fills and returns.
     */
    public PlaylistNode getPlaylist() {
        return new PlaylistNode();
    }

    @Override
    public PlaylistNode parse() throws IOException, XmlPullParserException {
        return parsePlaylist();
    }

    /**
     * Makes one pass over mInputStream. All working state is local, and the only state carried
     * between tags is the current element with its pending link list and attribute map.
     */
    public PlaylistNode parsePlaylist() throws IOException, XmlPullParserException {

        PlaylistNode playlist = getPlaylist();
        // links gathers playlist-level links, while playlistLinks and extAttrs gather data for the
        // current element only.
        List<Link> links = new ArrayList<>();
        // Created at START_DOCUMENT, the first event after setInput, so it exists before any end
        // tag adds to it.
        List<PlaylistElement> entries = null;
        PlaylistElement playlistElement = null;
        List<Link> playlistLinks = new ArrayList<>();
        Map<String, String> extAttrs = new HashMap<>();

        XmlPullParser pullParser = this.createXmlPullParserObject();
        // A null encoding lets the parser detect the encoding from the document itself.
        pullParser.setInput(mInputStream, null);

        int eventType = pullParser.getEventType();

        // 1 is XmlPullParser.END_DOCUMENT, so the loop runs until the document ends.
        while (1 != eventType) {
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    String tag = pullParser.getName();

                    // Only links met before the first playlistElement start tag count as playlist
                    // links, because playlistElement is not cleared after an element ends. The URL
                    // is the href attribute, or the tag's text when href is absent.
                    if (null == playlistElement && tag.equalsIgnoreCase(NODE_LINK) && !getExcludeAlternates()) {
                        final String type = pullParser.getAttributeValue(null, "type");
                        final String rel = pullParser.getAttributeValue(null, "rel");
                        final String href = pullParser.getAttributeValue(null, "href");
                        final String width = pullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0", "width");
                        links.add(new Link(href == null ? pullParser.nextText() : href, rel, type, width));
                    }

                    if (tag.equalsIgnoreCase(NODE_PLAYLIST)) {
                        // A totalCount that stringToLong rejects leaves the count at 0.
                        String totalCount = pullParser.getAttributeValue(null, ATTR_TOTAL_COUNT);
                        try {
                            playlist.setTotalCount(mConverter.stringToLong(totalCount));
                        } catch (ParseException e) {
                            playlist.setTotalCount(0);
                        }
                    }

                    if (tag.equalsIgnoreCase(NODE_PLAYLIST_ELEMENT)) {
                        // Each element starts out with the share uid and server values from the
                        // constructor, so it carries them even if no child tag sets anything.
                        playlistElement = new PlaylistElement();
                        playlistElement.setShareUid(mShareUid);
                        playlistElement.setMediaServer(mMediaServer);
                        playlistElement.setServer(mServer);
                        playlistElement.setDvServer(mDvServer);
                    } else if (null != playlistElement) {
                        // A JPEG link whose width and height equal the configured cloud thumbnail
                        // size is not kept as a link; instead, its text becomes the element's cid
                        // if it starts with cid:. Every other link keeps its text as the URI. For
                        // example, with a configured 200x200 thumbnail, a 200x200 JPEG with text
                        // cid:ab12 sets cid ab12, while a 100x100 one is stored as a link.
                        if (tag.equalsIgnoreCase(NODE_LINK) && !getExcludeAlternates()) {
                            String thumbUri = "";
                            String mimeType = pullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0", "mimeType");
                            String rel = pullParser.getAttributeValue(null, "rel");
                            String width = pullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0", "width");
                            if ((null != mimeType) && mimeType.equalsIgnoreCase("image/jpeg")) {
                                String thumbHeight = pullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0", "height");
                                if (null != width && null != thumbHeight && width.equals(Integer.toString(mApiConfigManager.getCloudThumbnailWidth()))
                                        && thumbHeight.equals(Integer.toString(mApiConfigManager.getCloudThumbnailHeight()))) {
                                    String href = pullParser.nextText();
                                    if (href.startsWith(CID_ELEMENT)) {
                                        href = href.substring(CID_ELEMENT.length(), href.length());
                                        playlistElement.setCid(href);
                                    }
                                } else {
                                    thumbUri = pullParser.nextText();
                                }
                            } else {
                                thumbUri = pullParser.nextText();
                            }
                            // thumbUri stays empty for the matched thumbnail, and empty link text
                            // is dropped as well, so neither case adds a link.
                            if (null != thumbUri && !thumbUri.isEmpty()) {
                                playlistLinks.add(new Link(thumbUri, rel, mimeType, width));
                            }
                        }
                        if (tag.equalsIgnoreCase(NODE_FILENAME)) {
                            playlistElement.setFilename(pullParser.nextText());
                        }
                        if (tag.equalsIgnoreCase(NODE_MIME_TYPE)) {
                            playlistElement.setMimeType(pullParser.nextText());
                        }

                        if (tag.equalsIgnoreCase(NODE_CREATION_DATE)) {
                            // A date that stringDateToDate rejects is logged and leaves the
                            // creation date unset, and parsing carries on.
                            final String eventDateString = pullParser.nextText();
                            Date eventDate;
                            try {
                                eventDate = mConverter.stringDateToDate(eventDateString);
                                playlistElement.setCreationDate(eventDate);
                            } catch (ParseException e) {
                                mLog.e("XmlDvJobParser", "PerseException: " + e);
                            }
                        }

                        if (tag.equalsIgnoreCase(NODE_PATH_ID)) {
                            playlistElement.setId(pullParser.nextText());
                        }
                        if (tag.equalsIgnoreCase("fileAttribute")) {
                            // contentPermissions, contentPermissionsDetail and CI_COMPLETE go to
                            // their own setters. Any other named attribute lands in extAttrs keyed
                            // by its name, and a later duplicate name replaces the earlier value.
                            if ((pullParser.getAttributeValue(null, ATTRIBUTE_NAME)).equalsIgnoreCase(ATTR_CONTENT_PERMISSION)) {
                                playlistElement.setContentPermission(pullParser.nextText());
                            } else if ((pullParser.getAttributeValue(null, ATTRIBUTE_NAME)).equalsIgnoreCase(ATTR_CONTENT_PERMISSION_DETAIL)) {
                                playlistElement.setContentPermissionDetail(pullParser.nextText());
                            } else if ((pullParser.getAttributeValue(null, ATTRIBUTE_NAME)).equalsIgnoreCase(ATTR_CI_COMPLETE)) {
                                playlistElement.setCiComplete(pullParser.nextText());
                            } else {
                                extAttrs.put(pullParser.getAttributeValue(null, ATTRIBUTE_NAME), pullParser.nextText());
                            }
                        }

                        if (tag.equalsIgnoreCase("contentToken")) {
                            playlistElement.setContentToken(pullParser.nextText());
                        }
                        if (NODE_URI.equalsIgnoreCase(tag)) {
                            playlistElement.setUri(pullParser.nextText());
                        }
                        // Matched case-sensitively, unlike the other child tags.
                        if (NODE_CHECKSUM.equals(tag)) {
                            playlistElement.setChecksum(pullParser.nextText());
                        }
                        // Text of the form repo:/sub is rewritten into a content URL built from
                        // the configured address pieces, the user uid, the repo name and the
                        // URL-encoded sub path. Text without :/ after its first character is kept
                        // as it is, with an empty repo name.
                        if (tag.equalsIgnoreCase(NODE_REPOSITORY_PATH)) {
                            final String path = pullParser.nextText();
                            String pathUri = path;
                            String repoName = "";
                            final int schemaPosition = path.indexOf(":/");
                            if (schemaPosition > 0) {
                                repoName = path.substring(0, schemaPosition);
                                String subPath = path.substring(schemaPosition + 2);
                                // Makes the encoded path start with a slash; text already starting
                                // with / or the encoded slash %2F is left alone.
                                if (!subPath.startsWith("/") && !subPath.startsWith("%2F")) {
                                    subPath = "/" + subPath;
                                }
                                pathUri = mApiConfigManager.getDvAddr() + mApiConfigManager.getUriUser() + mAuthMan.getUserUid()
                                        + mApiConfigManager.getUriRepository() + repoName + mApiConfigManager.getUriFile()
                                        + mApiConfigManager.getUriContent() + "?path=" + mConverter.encodeUrl(subPath);
                            }
                            // Worked example: for photos:/dir/a.jpg, schemaPosition is 6, repoName
                            // is photos and subPath is /dir/a.jpg, and the last slash at 11 gives
                            // parent /dir. For photos:/a.jpg the last slash is at 7, which is not
                            // past 7, so the parent is /.
                            final int slashPosition = path.lastIndexOf('/');
                            if (slashPosition > 0 && slashPosition > schemaPosition + 1) {
                                playlistElement.setParentPath(path.substring(schemaPosition + 1, slashPosition));
                            } else {
                                playlistElement.setParentPath("/");
                            }
                            playlistElement.setRepoName(repoName);
                            playlistElement.setPath(mConverter.stringToPath(pathUri));
                            // The first link gathered so far for this element gets the repository
                            // URL as its URI, keeping its rel, type and width. Links must come
                            // before repositoryPath inside the element for this to apply.
                            if (!playlistLinks.isEmpty()) {
                                Link link = playlistLinks.get(0);
                                if (pathUri.isEmpty()) {
                                    // Without a repository path, derive the file URL from the playlist content link.
                                    pathUri = link.getPath()
                                            .replaceAll("(playlist/\\w+/content)", "repository/" + repoName + "/file")
                                            .replace("/dv/ext/user/", "/dv/api/user/");
                                }
                                playlistLinks.set(0, new Link(pathUri, link.getRel(), link.getContentType(), link.getWidth()));
                            }
                        }
                        if (tag.equalsIgnoreCase(NODE_SIZE)) {
                            // Non-numeric size text throws NumberFormatException out of
                            // parsePlaylist, unlike dates and the total count, whose parse errors
                            // are caught.
                            playlistElement.setSize(Long.parseLong(pullParser.nextText()));
                        }
                        if (tag.equalsIgnoreCase(NODE_ORDER)) {
                            playlistElement.setOrder(mConverter.stringToInt(pullParser.nextText()));
                        }
                        if (tag.equalsIgnoreCase(NODE_EXTENSION)) {
                            playlistElement.setExtension(pullParser.nextText());
                        }
                        if (tag.equalsIgnoreCase(NODE_TITLE)) {
                            playlistElement.setTitle(pullParser.nextText());
                        }
                        if (tag.equalsIgnoreCase(NODE_ARTIST)) {
                            playlistElement.setArtist(pullParser.nextText());
                        }
                    }
                }
                break;
                case XmlPullParser.START_DOCUMENT: {
                    entries = new ArrayList<>();
                }
                break;
                case XmlPullParser.END_TAG: {
                    // The element keeps references to playlistLinks and extAttrs, so new
                    // collections are needed to keep the next element's data out of this one.
                    if (pullParser.getName().equalsIgnoreCase(NODE_PLAYLIST_ELEMENT)) {
                        if (null != playlistElement) {
                            // When links are excluded, playlistLinks is never filled, so it is
                            // neither handed over nor replaced.
                            if (!getExcludeAlternates()) {
                                playlistElement.setLinks(playlistLinks);
                                playlistLinks = new ArrayList<>(); // Reset links for next entry
                            }
                            playlistElement.setFileAttributes(extAttrs);
                            extAttrs = new HashMap<>(); // Reset extraAttributes for next entry
                            entries.add(playlistElement);
                        }
                    }
                }
                break;
                default:
                    break;
            }
            // Results are attached as soon as next() reports END_DOCUMENT, because the loop
            // condition then ends the loop before another switch pass.
            eventType = pullParser.next();
            if (1 == eventType) {
                if (!getExcludeAlternates()) {
                    playlist.setLinks(links);
                }
                playlist.setPlaylistElements(entries);
            }
        }
        // Reached only after END_DOCUMENT; an exception thrown during parsing skips this call.
        closeInputStream();
        return playlist;
    }

    // Used to create a new xmlPullParser Object.
    public XmlPullParser createXmlPullParserObject() {
        // Each call returns a new parser from android.util.Xml, so every parsePlaylist run starts
        // from a fresh parser.
        return Xml.newPullParser();
    }

    // Alternates (links) are only parsed when a share uid is set.
    public boolean getExcludeAlternates() {
        // Treats both a null and an empty share uid as no share uid.
        return TextUtils.isEmpty(mShareUid);
    }
}
