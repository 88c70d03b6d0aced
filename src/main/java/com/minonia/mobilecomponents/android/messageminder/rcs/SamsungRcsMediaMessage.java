package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription.DBType;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageState;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStream;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Provider;

public class SamsungRcsMediaMessage {
	
	/**
	 * Each descriptor describes one column of the file-transfer row. Only descriptors placed in
	 * ATTRIBUTES are scanned by the static block, and only their isMandatory() result decides
	 * whether they enter ATTR_MAP.
	 */
	public static final RcsAttributeDescription THREAD_ID = new RcsAttributeDescription(
			"thread_id", DBType.LONG, 8, "a");

	public static final RcsAttributeDescription TRANSACTION_ID = new RcsAttributeDescription(
			"transaction_id", DBType.LONG, 8, "b");

	public static final RcsAttributeDescription BYTES_TRANSF = new RcsAttributeDescription(
			"bytes_transf", DBType.LONG, 8, "c", true);

	public static final RcsAttributeDescription FILE_NAME = new RcsAttributeDescription(
			"file_name", DBType.STRING, 8, "d", true);

	public static final RcsAttributeDescription FILE_PATH = new RcsAttributeDescription(
			"file_path", DBType.STRING, 8, "e", true);

	public static final RcsAttributeDescription FILE_SIZE = new RcsAttributeDescription(
			"file_size", DBType.LONG, 8, "f", true);

	public static final RcsAttributeDescription THUMBNAIL_PATH = new RcsAttributeDescription(
			"thumbnail_path", DBType.STRING, 8, "g", true);

	public static final RcsAttributeDescription CANCEL_REASON = new RcsAttributeDescription(
			"cancel_reason", DBType.INT, 8, "h", true);

	public static final RcsAttributeDescription DISPLAY_NOTIFICATION_STATUS = new RcsAttributeDescription(
			"display_notification_status", DBType.INT, 8, "i", true);

	public static final RcsAttributeDescription SESSION_ID = new RcsAttributeDescription(
			"session_id", DBType.STRING, 8, "j");

	public static final RcsAttributeDescription CONTENT_TYPE = new RcsAttributeDescription(
			"content_type", DBType.STRING, 8, "k", true);

	public static final RcsAttributeDescription MEDIA_ID = new RcsAttributeDescription(
			"media_id", DBType.LONG, 8, "l");

	public static final RcsAttributeDescription SEEN = new RcsAttributeDescription(
			"seen", DBType.INT, 8, "m", true);

	public static final RcsAttributeDescription READ = new RcsAttributeDescription(
			"read", DBType.INT, 8, "n", true);

	public static final RcsAttributeDescription TYPE = new RcsAttributeDescription(
			"type", DBType.INT, 8, "o", true);

	public static final RcsAttributeDescription ADDRESS = new RcsAttributeDescription(
			"address", DBType.STRING, 8, "p", true);

	public static final RcsAttributeDescription DATE = new RcsAttributeDescription(
			"date", DBType.LONG, 8, "q", true);

	public static final RcsAttributeDescription DATE_SENT = new RcsAttributeDescription(
			"date_sent", DBType.LONG, 8, "r", true);

	public static final RcsAttributeDescription STATUS = new RcsAttributeDescription(
			"status", DBType.INT, 8, "s", true);

	public static final RcsAttributeDescription HIDDEN = new RcsAttributeDescription(
			"hidden", DBType.INT, 8, "t", true);

	public static final RcsAttributeDescription LOCKED = new RcsAttributeDescription(
			"locked", DBType.INT, 8, "u", true);

	public static final RcsAttributeDescription REJECT_REASON = new RcsAttributeDescription(
			"reject_reason", DBType.INT, 8, "v", true);

	public static final RcsAttributeDescription CHAT_SESSION_ID = new RcsAttributeDescription(
			"chat_session_id", DBType.STRING, 8, "w", true);

	public static final RcsAttributeDescription RCSDB_ID = new RcsAttributeDescription(
			"rcsdb_id", DBType.STRING, 8, "x");

	public static final RcsAttributeDescription DELIVERED_TIMESTAMP = new RcsAttributeDescription(
			"delivered_timestamp", DBType.LONG, 8, "y", true);

	public static final RcsAttributeDescription REMOTE_URI = new RcsAttributeDescription(
			"remote_uri", DBType.STRING, 8, "z", true);

	public static final RcsAttributeDescription MESSAGE_TYPE = new RcsAttributeDescription(
			"message_type", DBType.INT, 8, "0", true);

	public static final RcsAttributeDescription USER_ALIAS = new RcsAttributeDescription(
			"user_alias", DBType.STRING, 8, "1", true);

	public static final RcsAttributeDescription DISPLAY_COUNTER = new RcsAttributeDescription(
			"displayed_counter", DBType.INT, 8, "2", true);

	public static final RcsAttributeDescription RESERVED = new RcsAttributeDescription(
			"reserved", DBType.INT, 8, "3", true);

	public static final RcsAttributeDescription SERVICE_TYPE = new RcsAttributeDescription(
			"service_type", DBType.INT, 8, "4", true);

	public static final RcsAttributeDescription SIM_SLOT = new RcsAttributeDescription(
			"sim_slot", DBType.INT, 8, "5");

	public static final RcsAttributeDescription SIM_IMSI = new RcsAttributeDescription(
			"sim_imsi", DBType.STRING, 8, "6");

	public static final RcsAttributeDescription RECIPIENTS = new RcsAttributeDescription(
			"recipients", DBType.STRING, 8, "7", true);

	public static final RcsAttributeDescription DELIVERED_COUNT = new RcsAttributeDescription(
			"delivered_count", DBType.INT, 8, "8");

	public static final RcsAttributeDescription TIMEDMSG_EXPIRY = new RcsAttributeDescription(
			"timedmsg_expiry", DBType.LONG, 8, "9");

	public static final RcsAttributeDescription SECRETE_MODE = new RcsAttributeDescription(
			"secret_mode", DBType.INT, 8, "10");

	public static final RcsAttributeDescription EXT_INFO = new RcsAttributeDescription(
			"ext_info", DBType.STRING, 8, "11", true);

	public static final RcsAttributeDescription APP_ID = new RcsAttributeDescription(
			"app_id", DBType.INT, 8, "12");

	public static final RcsAttributeDescription MSG_ID = new RcsAttributeDescription(
			"msg_id", DBType.INT, 8, "13");

	public static final RcsAttributeDescription SECRET_MESSAGE = new RcsAttributeDescription(
			"secret_message", DBType.INT, 8, "14");

	public static final RcsAttributeDescription FT_MECH = new RcsAttributeDescription(
			"ft_mech", DBType.INT, 8, "15", true);

	public static final RcsAttributeDescription FAVORITE = new RcsAttributeDescription(
			"favorite", DBType.INT, 8, "16");

	public static final RcsAttributeDescription TIME_LEN = new RcsAttributeDescription(
			"time_len", DBType.INT, 8, "17");

	public static final RcsAttributeDescription USING_MODE = new RcsAttributeDescription(
			"using_mode", DBType.INT, 8, "18");

	public static final RcsAttributeDescription UPDATE_TIMESTAMP = new RcsAttributeDescription(
			"updated_timestamp", DBType.LONG, 8, "19");

	public static final RcsAttributeDescription FROM_ADDRESS = new RcsAttributeDescription(
			"from_address", DBType.STRING, 8, "20");

	public static final RcsAttributeDescription DEVICE_NAME = new RcsAttributeDescription(
			"device_name", DBType.STRING, 8, "21");

	public static final RcsAttributeDescription SAFE_MESSAGE = new RcsAttributeDescription(
			"safe_message", DBType.INT, 8, "22");

	public static final RcsAttributeDescription IMDN_MESSAGE_ID = new RcsAttributeDescription(
			"imdn_message_id", DBType.STRING, 8, "23", true);

	public static final RcsAttributeDescription SAFE_IMAGE_PATH = new RcsAttributeDescription(
			"safe_image_path", DBType.STRING, 8, "24");

	public static final RcsAttributeDescription SPAM_REPORT = new RcsAttributeDescription(
			"spam_report", DBType.INT, 8, "25");

	public static final RcsAttributeDescription CREATOR = new RcsAttributeDescription(
			"creator", DBType.STRING, 8, "26");

	public static final RcsAttributeDescription SEF_TYPE = new RcsAttributeDescription(
			"sef_type", DBType.INT, 8, "27", true);


    public static final int EXCLUSIVE_INDEX = 1;
	/**
	 * Sets the order in which the static block walks the descriptors. A descriptor left out of
	 * this array is never considered for ATTR_MAP, whatever its own settings.
	 */
	public static final RcsAttributeDescription[] ATTRIBUTES = {THREAD_ID,
			TRANSACTION_ID, BYTES_TRANSF, FILE_NAME, FILE_PATH, FILE_SIZE,
			THUMBNAIL_PATH, CANCEL_REASON, DISPLAY_NOTIFICATION_STATUS,
			SESSION_ID, CONTENT_TYPE, MEDIA_ID, SEEN, TYPE, ADDRESS, DATE,
			DATE_SENT, STATUS, HIDDEN, LOCKED, REJECT_REASON, CHAT_SESSION_ID,
			RCSDB_ID, DELIVERED_TIMESTAMP, REMOTE_URI, MESSAGE_TYPE,
			USER_ALIAS, DISPLAY_COUNTER, RESERVED, SERVICE_TYPE, SIM_SLOT,
			SIM_IMSI, RECIPIENTS, DELIVERED_COUNT, TIMEDMSG_EXPIRY,
			SECRETE_MODE, EXT_INFO, APP_ID, MSG_ID, SECRET_MESSAGE, FT_MECH,
			FAVORITE, TIME_LEN, USING_MODE, UPDATE_TIMESTAMP, FROM_ADDRESS,
			DEVICE_NAME, SAFE_MESSAGE, IMDN_MESSAGE_ID, SAFE_IMAGE_PATH,
			SPAM_REPORT, CREATOR, SEF_TYPE};

    public static final String PREFIX = "ft";
    /**
     * Base URIs to which ContentUris.withAppendedId adds the message row id. The original file is
     * reached through FT_CONTENT plus _original/ and the thumbnail through THUMBNAIL_CONTENT.
     */
    public static final String FT_CONTENT = "content://im/ft";
    public static final String ORIGINAL_CONTENT_URI = FT_CONTENT + "_original/";
    /**
     * Attachment type tags. The insert switch, deleteAttachments and revertAttachment match them
     * exactly, while isUpdate, shouldAttachmentBeDownloaded and shouldAttachmentBeUploaded ignore
     * case.
     */
    public static final String THUMBNAIL_ATTACHMENT_FILE = "thumbnail";
    public static final String ORIGINAL_ATTACHMENT_FILE = "original";
    public static final String THUMBNAIL_CONTENT = "content://im/ft_thumbnail";
    public static final String ALL_RECIPIENTS = "allRecipients";

    
    /**
	 * Compare selection. Fields used for querying the messages The user
	 * address, message type, imdn id, and date sent in a range
	 */
	public static final String COMPARE_SELECTION = "address=? and "
			+ TYPE.dbName + "=? and " + IMDN_MESSAGE_ID.dbName + "=? and "
			+ "date_sent>=? and date_sent<=?";
    
    /**
     * Keyed by attrName and filled only by the static block. A second descriptor with the same
     * attrName would replace the first one in the map.
     */
    public static final HashMap<String, AttributeDescription> ATTR_MAP = new HashMap<String, AttributeDescription>(
			ATTRIBUTES.length);
    
	public static final String LOG_TAG = SamsungRcsMediaMessage.class.getName();
	/**
	 * Prefix for a MIME type guessed from a file-name extension when the row has no content_type.
	 */
	public static final String APPLICATION_TYPE = "application/";
    /**
     * Suffix that revertAttachment appends to a stored file path. hasTemporaryExtension detects
     * it, so a later read treats the original file as absent.
     */
    public static final String TEMPORARY_EXTENSION = ".tmp";
    /**
     * Fallback MIME type, used when no extension is found or the thumbnail lookup yields nothing.
     */
    public static final String UNKNOWN_APPLICATION_SUBTYPE = "application/octet-stream";

    static {
		// Static initialisers run in textual order, so ATTR_MAP already exists when this loop runs
		// once at class initialisation. The loop keeps only descriptors whose isMandatory() is
		// true.
		for (int i = 0; i < ATTRIBUTES.length; i++) {
			final RcsAttributeDescription attributeDescription = ATTRIBUTES[i];

			if (attributeDescription.isMandatory()) {
				ATTR_MAP.put(attributeDescription.attrName,
						attributeDescription);
			}

		}
	}

    /**
     * Writes each attachment's local copy into provider row id and stops at the first failure. On
     * failure, deleteAttachments removes only the file at the first non-thumbnail attachment's
     * content path; nothing else written earlier in the loop is undone here.
     */
    public static boolean insertAttachments(final Message message,
                                            final Long id,
                                            final FileStreamFactory fileStreamFactory,
                                            final ContentResolver resolver,
                                            final Log log) {
        List<Attachment> attachmentList = message.getAttachmentList();
        for (Attachment attachment : attachmentList) {
            if (!insertAttachments(attachment, fileStreamFactory, resolver, id, log)) {
                // On API level 29 and below, this content path is where insertFile writes the
                // original file, so this removes a partly stored original.
                deleteAttachments(message);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as an attachment has both tokens set while the stored state has no
     * token recorded for its type. A null state returns false. An attachment whose type is neither
     * tag throws MessageException, unless an earlier attachment has already returned true.
     */
    public static boolean isUpdate(Message decodedMessage, MessageState messageState)
            throws MessageException {
        if (messageState == null) {
            return false;
        }
        // Tokens already stored for the server, one per type. A null value is what
        // isUpdate(String, Attachment) treats as not yet stored.
        String filePathOriginal = messageState.getExtraParameters().getAsString("content_token_original_file");
        String filePathThumbail = messageState.getExtraParameters().getAsString("content_token_thumbnail");
        for (Attachment attachment : decodedMessage.getAttachmentList()) {
            if (ORIGINAL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())) {
                if (isUpdate(filePathOriginal, attachment)) {
                    return true;
                }
            } else if (THUMBNAIL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())) {
                if (isUpdate(filePathThumbail, attachment)) {
                    return true;
                }
            } else {
                throw new MessageException("The type of attachment is not supported: " + attachment.getType());
            }
        }
        return false;
    }

    /**
     * Guardado en el content provider los ficheros.
     */
    private static boolean insertAttachments(Attachment attachment,
                                             FileStreamFactory fileStreamFactory,
                                             ContentResolver resolver,
                                             long id,
                                             Log log){
        // Switching on a String throws NullPointerException when the type is null, and the case
        // labels are case-sensitive. The boolean passed to insertFile chooses between the
        // thumbnail URI and the original-file destination.
        switch (attachment.getType()) {
            case THUMBNAIL_ATTACHMENT_FILE:
                return insertFile(attachment, fileStreamFactory, resolver, id, true, log);
            case ORIGINAL_ATTACHMENT_FILE:
                return insertFile(attachment, fileStreamFactory, resolver, id, false, log);
            default:
                log.e(LOG_TAG, "The attachment file is not supported.");
                return false;
        }
    }

    /**
     * Example: a null stored path, with content token /files/a.jpg and an original token also set,
     * gives true. Any non-null stored path, or either token being null, gives false.
     */
    private static boolean isUpdate(String filePath, Attachment attachment) {
        return filePath == null && attachment.getContentToken() != null
                && attachment.getOriginalContentToken() != null;
    }

	/**
	 * Fills a message read from the cursor's current row with its original and thumbnail
	 * attachments, each copied to a local file through createAttachment and generateFile. Returns
	 * false when the original cannot be read. A thumbnail that has a recorded path but cannot be
	 * opened throws MessageException, as does any failed local copy.
	 */
	public static boolean addAdditionalFields(Message message,
                                             Cursor cursor,
                                             MmConfigurable mmConfigurable,
                                             FileStreamFactory fileStreamFactory,
                                             Log log,
                                             ContentResolver resolver,
                                             MimeTypeMap mimeTypeMap) throws MessageException {
		Long idMessage = Long.valueOf(message.getId());

		// Obtener file path
		String filePath = cursor.getString(cursor
				.getColumnIndex(FILE_PATH.dbName));

		//Obtengo la imagen,
		Uri uri = ContentUris.withAppendedId(
                Uri.parse(ORIGINAL_CONTENT_URI), idMessage);

		// At API level 29 and below, the original is taken from the file_path column. An empty
		// path, or one flagged by hasTemporaryExtension, only logs and skips the original. An
		// unreadable file makes the whole call return false. Above 29 the path is not checked and
		// the provider URI is opened instead.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
            if (filePath != null && !filePath.isEmpty() && !hasTemporaryExtension(filePath)) {
                File file = new File(filePath);
                if (file.canRead()) {
                    addFileToAttachments(message, 
						cursor, 
						mmConfigurable, 
						fileStreamFactory, 
						resolver, 
						idMessage, 
						filePath, 
						uri, 
						log);
                } else {
                    log.e(LOG_TAG, "There's not permission to read the file: %s", new IOException("The path of the file doesn't contains permissions to be read."), filePath);
                    return false;
                }
            } else {
                log.i(LOG_TAG, "The original file is not present");
            }
        } else{
            // The descriptor is opened only to prove the original exists; try-with-resources
            // closes it, and generateFile reopens the URI for the real copy. A missing file or a
            // bad URI arrives as IOException and gives false.
            try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                if (fileDescriptor.valid()) {
                    addFileToAttachments(message, 
						cursor, 
						mmConfigurable, 
						fileStreamFactory, 
						resolver, 
						idMessage, 
						filePath, 
						uri, 
						log);
                } else {
                    log.e(LOG_TAG, "The original file is not present at the Uri: %s", uri);
                    return false;
                }
            } catch (IOException e) {
                log.e(LOG_TAG, "The original file is not present at the Uri, or Uri is invalid: %s", e, uri);
                return false;
            }
        }

		// Handled after the original, so a failed original returns false before any thumbnail
		// work. The thumbnail is probed through its provider URI; this path only supplies the file
		// name and the extension.
		String fileThumbnailPath = cursor.getString(cursor
				.getColumnIndex(THUMBNAIL_PATH.dbName));

        if (fileThumbnailPath != null && !fileThumbnailPath.isEmpty()) {
			try {
				InputStream inputStream = openThumbnailInputStream(resolver, idMessage);
                if (inputStream != null) {
                    // The probe stream is closed at once, because generateFile opens a fresh
                    // stream for the copy.
                    inputStream.close();
                    // The whole thumbnail path is passed to the lookup. A null or empty result
                    // falls back to application/octet-stream.
                    String mimeType = mimeTypeMap
							.getMimeTypeFromExtension(fileThumbnailPath);
					if (TextUtils.isEmpty(mimeType)) {
                        mimeType = UNKNOWN_APPLICATION_SUBTYPE;
					}
					File fileThumbnailFile = new File(fileThumbnailPath);
					String fileThumbnailName = fileThumbnailFile.getName();
                    // The original's uri is passed along, but generateFile ignores it for
                    // thumbnails and opens the thumbnail URI by message id.
                    message.getAttachmentList().add(createAttachment(mmConfigurable,
							fileStreamFactory,
							resolver,
                            idMessage,
							mimeType,
							fileThumbnailName,
							fileThumbnailPath,
                            uri,
							true,
							log));
				} else {
                    // A null stream from the resolver is handled like a missing file, so both
                    // cases reject the message with MessageException.
                    throwNotMessageThumbnailException(idMessage, log, new FileNotFoundException("The thumbnail couldn't be retrieved."));
                }
            } catch (FileNotFoundException e) {
                throwNotMessageThumbnailException(idMessage, log, e);
            } catch (IOException e) {
				// Any other IOException, for example one raised while closing the probe stream, is
				// wrapped together with its cause.
				log.e(LOG_TAG, "This is an unexpected exception. ", e);
                throw new MessageException("The application should be able to read the thumbnail, if this happens should be fixed.", e);
			}
		} else {
			// With no thumbnail path, no thumbnail attachment is added and the method still
			// returns true.
			log.i(LOG_TAG, "The thumbnail file is not present");
		}
		return true;
	}

	/**
	 * Builds the original attachment from the row's file_name and content_type columns. Above API
	 * level 29, filePath may be null; it is then only stored as the attachment content.
	 */
	private static void addFileToAttachments(Message message,
                                                       Cursor cursor,
                                                       MmConfigurable mmConfigurable,
                                                       FileStreamFactory fileStreamFactory,
                                                       ContentResolver resolver,
                                                       Long idMessage,
                                                       String filePath,
                                                       Uri uri,
                                                       Log log) throws MessageException {
        String fileName = cursor.getString(cursor
                .getColumnIndex(FILE_NAME.dbName));

        // A path without a file name throws here, so an original is never copied under an empty
        // name.
        validateFileName(fileName, filePath);

        String fileMimeType = cursor.getString(cursor
                .getColumnIndex(CONTENT_TYPE.dbName));

        // The MIME type is guessed from the text after the last dot. For example, report.pdf gives
        // application/pdf, archive.tar.gz gives application/gz, and README, which has no dot,
        // gives application/octet-stream.
        if (fileMimeType == null || fileMimeType.isEmpty()) {
            int posicionPunto = fileName.lastIndexOf('.');
            if (posicionPunto >= 0) {
                fileMimeType = APPLICATION_TYPE + fileName.substring(posicionPunto + 1);
            } else {
                fileMimeType = UNKNOWN_APPLICATION_SUBTYPE;
            }
        }

        message.getAttachmentList().add(createAttachment(mmConfigurable,
                fileStreamFactory,
                resolver,
                idMessage,
                fileMimeType,
                fileName,
                filePath,
                uri,
                false,
                log));
    }

    /**
     * The file is copied locally before the attachment is returned, so its content token is the
     * local copy path while content keeps the provider-side path. A copy failure propagates as
     * MessageException, and no attachment is added.
     */
    private static Attachment createAttachment(MmConfigurable mmConfigurable,
                                               FileStreamFactory fileStreamFactory,
                                               ContentResolver resolver,
                                               Long idMessage,
                                               String fileMimeType,
                                               String fileName,
                                               String filePath,
                                               Uri uri,
                                               boolean isThumbnail,
                                               Log log) throws MessageException {
		Attachment attachment = new Attachment();
		attachment.setContentType(fileMimeType);
		attachment.setFilename(fileName);
		attachment.setContent(filePath);
        attachment.setContentToken(generateFile(filePath, fileName, uri, mmConfigurable, fileStreamFactory, resolver, idMessage, isThumbnail, log));

        if (isThumbnail) {
            attachment.setType(THUMBNAIL_ATTACHMENT_FILE);
        } else{
            attachment.setType(ORIGINAL_ATTACHMENT_FILE);
        }
        return attachment;
    }

    /**
     * Deletes the file of the first non-thumbnail attachment only, then stops. Thumbnail files are
     * left alone.
     */
    private static void deleteAttachments(Message message){
        for (Attachment attachment : message.getAttachmentList()) {
            if (!attachment.getType().equals(THUMBNAIL_ATTACHMENT_FILE)) {
                File fileToDelete = new File(attachment.getContent());
                fileToDelete.delete();
                return;
            }
        }
    }

	/**
     * Genera una copia local del fichero utilizando el nombre como referencia.
     */
	private static String generateFile(final String filePath,
                                       final String fileName, 
									   final Uri uri, 
                                       final MmConfigurable mmConfigurable,
									   final FileStreamFactory fileStreamFactory,
                                       final ContentResolver resolver,
                                       final Long messageId,
                                       final boolean isThumbnail,
									   final Log log) throws MessageException {
		// The directory string is followed directly by the base name, with no separator added. For
		// example, directory /data/files/ and name /sdcard/x/pic.jpg give /data/files/pic.jpg.
		// toLocalFileName throws when no usable base name remains.
		String fileLocation = mmConfigurable.getLocalFilesDirectory() + toLocalFileName(fileName);
		log.d(LOG_TAG, "fileLocation=%s, isThumbnail=%b", fileLocation, isThumbnail);
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            // The local output file is opened before the source. The thumbnail is always read
            // through its provider URI; the original is read through the URI above API level 29,
            // or from filePath at 29 and below.
            fos = fileStreamFactory.createFileOutputStream(new File(fileLocation));
            if (isThumbnail) {
                inputStream = openThumbnailInputStream(resolver, messageId);
            } else {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                    inputStream = resolver.openInputStream(uri);
                } else{
                    inputStream = fileStreamFactory.createFileInputStream(filePath);
                }
            }
            // Any exception, including runtime ones, is logged and rethrown as MessageException.
            // The finally block calls closeQuietly on both streams whether or not the copy
            // succeeded.
            IOUtils.copy(inputStream, fos);
        } catch (Exception e) {
            log.e(LOG_TAG, "File location is not accessible =%s", e, fileLocation);
            throw new MessageException(e);
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(inputStream);
        }
        // This path becomes the attachment's content token, which insertFile later reads and then
        // deletes.
        return fileLocation;
    }

    /**
     * se sacan los valores del mensaje para comparar en bd
	 *
	 */
	public static String[] getCompareSelectionArgs(Message decodedMessage, 
                                                   long millisecondsTreshold) throws MessageException {
		// An outgoing message is matched by its sent time and its first recipient; any other
		// direction uses the received time and the sender. get(0) throws on an empty recipient
		// list.
		boolean isSendMessage = MessageDirection.OUT.toString().equalsIgnoreCase(decodedMessage.getDirection());
		long dateSend = isSendMessage?
				decodedMessage.getSent().getTime():
				decodedMessage.getReceived().getTime(); 
				
		//Sacar recipient y exlucir posible espacio de mas
        String phoneNumberWithOutSpaces = AbstractClientMessageStore
				.stripWhitespace(
                        isSendMessage ?
                        decodedMessage.getRecipientList().get(0) :
                        decodedMessage.getSender());

		//type
		String type = AbstractClientMessageStore.getAttributeByName(TYPE.attrName,
																	decodedMessage.getAttributeList());
		
		//imdnid
		String imdnId = AbstractClientMessageStore.getAttributeByName(IMDN_MESSAGE_ID.attrName,
																	  decodedMessage.getAttributeList());
		
				
		// The values fill the five placeholders of COMPARE_SELECTION in order: address, type, imdn
		// id, then the lower and upper date bounds. With dateSend 10000 and a threshold of 500,
		// the bounds are 9500 and 10500, both inclusive.
		return new String[] {
                phoneNumberWithOutSpaces,
				type, imdnId, 
				String.valueOf(dateSend - millisecondsTreshold), String.valueOf(dateSend + millisecondsTreshold) };
	}

    /**
     * Matches when .tmp occurs and, after it, a dot appears only as the very next character. For
     * example, a.jpg.tmp and a.tmp.jpg match, while a.tmp.b.c, a.tmpx.y and a.jpg do not.
     */
    public static boolean hasTemporaryExtension (String filePath) {
        String patternMatching = ".*\\" + TEMPORARY_EXTENSION + "(?:.(?!\\.))*$";
        Pattern pattern = Pattern.compile(patternMatching);
        return pattern.matcher(filePath).matches();
    }

	/**
	 * Insertar el fichero originar o el thumbnail en bd.
	 */
	private static boolean insertFile(final Attachment attachment,
                                      final FileStreamFactory fileStreamFactory,
                                      final ContentResolver resolver,
                                      final long id,
                                      final boolean thumbnail,
									  final Log log) {

        // The content token is the local copy made by generateFile. A null token means there is
        // nothing to write, and it counts as success.
        String mediaFileLocation = attachment.getContentToken();
        if (mediaFileLocation != null) {
            FileInputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = fileStreamFactory.createFileInputStream(mediaFileLocation);
                // Thumbnails go to the thumbnail URI. Originals go to the ft_original URI above
                // API level 29; otherwise they go to the attachment's content path, whose parent
                // directories are created first if missing.
                if (thumbnail) {
                    outputStream = resolver.openOutputStream(ContentUris.withAppendedId(Uri.parse(THUMBNAIL_CONTENT), id));
                    log.i(LOG_TAG, "The saved thumbnail path is: %s | The message id is: %d", attachment.getContent(), id);
                } else {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                        outputStream = resolver.openOutputStream(ContentUris.withAppendedId(Uri.parse(ORIGINAL_CONTENT_URI), id));
                    } else {
                        File saveDirectory = new File(new File(attachment.getContent()).getParent());
                        if (!saveDirectory.exists()) {
                            boolean created = saveDirectory.mkdirs();
                            log.i(LOG_TAG, "Directory created %s: %s", saveDirectory.getAbsolutePath(), created);
                        }
                        outputStream = fileStreamFactory.createFileOutputStream(attachment.getContent());
                    }
                    log.i(LOG_TAG, "The saved original file path is: %s | The message id is: %d", attachment.getContent(), id);
                }
                IOUtils.copy(inputStream, outputStream);
            } catch (Exception e) {
                // Any exception returns false instead of throwing, which leaves cleanup to the
                // callers.
                log.e(LOG_TAG, "There's a problem moving the file: " + mediaFileLocation, e);
                return false;
            } finally {
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(inputStream);
                // The local copy is deleted in finally, on success and on failure alike. After
                // this call the same content token can no longer be re-inserted.
                File fileToDelete = new File(mediaFileLocation);
                fileToDelete.delete();
            }
        }
        return true;
    }

    /**
     * Open InputStream of thumbnail
     * @param resolver Resolver content
     * @param id id of message
     * @return InputStream of thumbnail
     */
    private static InputStream openThumbnailInputStream(ContentResolver resolver, Long id) throws FileNotFoundException {
        Uri uri = ContentUris
                .withAppendedId(Uri.parse(THUMBNAIL_CONTENT), id);
        return resolver.openInputStream(uri);
    }

	/**
     * Revertir los attachments en bd.
	 */

    public static void revertAttachment(final Message message,
                                        final Long messageId,
                                        final ContentResolver contentResolver,
                                        final Uri tableContentUri,
                                        final Provider<ContentValues> contentValuesProvider) throws MessageException {
        // Sends one update per attachment that has a content token, each on row _id=messageId. The
        // thumbnail path is set to null, and the file path becomes the message's file path
        // attribute plus .tmp. hasTemporaryExtension then reports that path, so a later read on
        // API level 29 or below skips the original.
        for (Attachment attachment : message.getAttachmentList()) {
            if (attachment.getContentToken() != null) {
                ContentValues values = contentValuesProvider.get();
                if (THUMBNAIL_ATTACHMENT_FILE.equals(attachment.getType())) {
                    values.put(THUMBNAIL_PATH.dbName, (String) null);
                } else if (ORIGINAL_ATTACHMENT_FILE.equals(attachment.getType())) {
                    String attributeName = FILE_PATH.attrName;
                    String filePath = AbstractClientMessageStore.getAttributeByName(attributeName, message.getAttributeList());
                    values.put(FILE_PATH.dbName, filePath + TEMPORARY_EXTENSION);
                }
                contentResolver.update(tableContentUri, values, "_id=?", new String[]{messageId.toString()});
            }
        }
    }

    /**
     * Returns false for a null content token, before the store is queried. With no stored state,
     * or an empty stored token for the attachment's type, it returns true. Otherwise it moves the
     * stored token into originalContentToken and clears contentToken, so updateAttachments and
     * revertAttachment skip the attachment. An unknown type throws MessageException.
     */
    public static boolean shouldAttachmentBeDownloaded(Attachment attachment, Message message,
                                                       RcsMessageStateStoreImpl rcsMessageStateStore) throws MessageException {
        if (attachment.getContentToken() == null) {
            return false;
        }
        MessageState messageState = rcsMessageStateStore.getCompleteMessageByServerId(message.getId());
        if (messageState == null) {
            return true;
        }
        if (THUMBNAIL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())) {
            String contentTokenMediaId = messageState.getExtraParameters().getAsString("content_token_thumbnail");
            if (contentTokenMediaId == null || contentTokenMediaId.isEmpty()) {
                return true;
            } else{
                attachment.setContentToken(null);
                attachment.setOriginalContentToken(contentTokenMediaId);
                return false;
            }
        } else {
            if (ORIGINAL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())) {
                String contentTokenOriginalFile = messageState.getExtraParameters().getAsString("content_token_original_file");
                if (contentTokenOriginalFile == null || contentTokenOriginalFile.isEmpty()) {
                    return true;
                } else{
                    attachment.setContentToken(null);
                    attachment.setOriginalContentToken(contentTokenOriginalFile);
                    return false;
                }
            } else{
                throw new MessageException("The attachment type is not supported.");
            }
        }
    }

    public static boolean shouldAttachmentBeUploaded(Attachment attachment, Message message,
                                                     RcsMessageStateStoreImpl rcsMessageStateStore) {
        // The store is queried with the message id after MessageType.RCS.trimPrefix has applied
        // the FT subtype.
        Cursor cursorMediaIds = rcsMessageStateStore.retrieveServerAttachmentIds(Long.valueOf(MessageType.RCS.trimPrefix(message.getId(),
                MessageType.Subtype.FT)));
        String mediaId = null;
        // Only the first row is read, and only for the two known types. An empty cursor or any
        // other type leaves mediaId null, which means the attachment should be uploaded.
        if (cursorMediaIds.getCount() != 0) {
            if (THUMBNAIL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())) {
                cursorMediaIds.moveToNext();
                mediaId = cursorMediaIds.getString(cursorMediaIds.getColumnIndex("content_token_thumbnail"));
            } else if (ORIGINAL_ATTACHMENT_FILE.equalsIgnoreCase(attachment.getType())){
                cursorMediaIds.moveToNext();
                mediaId = cursorMediaIds.getString(cursorMediaIds.getColumnIndex("content_token_original_file"));
            }
        }
        // A stored media id is copied into both tokens, and the upload is skipped.
        if (mediaId == null || mediaId.isEmpty()) {
            return true;
        } else{
            attachment.setContentToken(mediaId);
            attachment.setOriginalContentToken(mediaId);
            return false;
        }
    }

    /**
     * Always throws, so the caller's thumbnail branch never continues past this call.
     */
    private static void throwNotMessageThumbnailException(Long messageId, Log log, FileNotFoundException e) throws MessageException {
        log.e(LOG_TAG, "The thumbnail is obligatory and can't be retrieved for the message: %d", e, messageId);
        throw new MessageException("This message will be ignored due to thumbnail can't be retrieved. The message id is: " + messageId);
    }

    /**
     * Re-inserts only attachments that still carry a content token, that is, those not already
     * resolved from stored state. Unlike the public insertAttachments, it deletes nothing when an
     * insert fails.
     */
    public static boolean updateAttachments(Message decodedMessage, Long messageId,
                                            FileStreamFactory fileStreamFactory,
                                            ContentResolver resolver, Log log) {
        for (Attachment attachment : decodedMessage.getAttachmentList()) {
            if (attachment.getContentToken() == null) {
                continue;
            }
            if (!insertAttachments(attachment, fileStreamFactory, resolver, messageId, log)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps only the last path element, so /a/b/pic.jpg gives pic.jpg. An empty name, . or .. is
     * rejected, so the copy is written as a named file inside the local directory.
     */
    private static String toLocalFileName(String fileName) throws MessageException {
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new MessageException("The file name of the attachment is not valid: " + fileName);
        }
        return name;
    }

    /**
     * Only the original attachment goes through this check; filePath is used only in the exception
     * message.
     */
    private static void validateFileName(String fileName, String filePath) throws MessageException {
        if (fileName == null || fileName.isEmpty()) {
            throw new MessageException("The file path of the original attachment was included but not the file name: " + filePath);
        }
    }
}
