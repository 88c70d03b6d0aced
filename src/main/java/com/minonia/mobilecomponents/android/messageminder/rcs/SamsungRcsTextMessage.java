/*
 * Describes the columns of an RCS chat table and moves message bodies between Message objects and
 * that table's rows. A fixed array of attribute descriptions defines the columns, and at class
 * load its mandatory entries are copied into a lookup map. The methods write a message's body into
 * ContentValues, read a body back from a Cursor row, and build the six arguments for a query that
 * finds the stored row matching a message. That query allows a timestamp window of plus or minus a
 * caller-given correction.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;
import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.HashMap;

/**
 * Holds only static members, so callers use it as a column and row helper without creating
 * instances.
 */
public class SamsungRcsTextMessage {

  /**
   * The body column is absent from ATTRIBUTES, so ATTR_MAP never covers it and the two content
   * methods below handle it on their own.
   */
  public static final String COL_NAME_BODY = "body";

  public static final String PREFIX = "im";

  public static final String IM_CONTENT = "content://" + PREFIX + "/chat";


  /**
   * Each description takes a database column name, a DBType, the number 8 and a short code, with
   * some also taking a trailing true. Only the column name and type are used by the selection
   * below.
   */
  public static final RcsAttributeDescription THREAD_ID =
      new RcsAttributeDescription("thread_id", AttributeDescription.DBType.LONG,
          8, "a");
  public static final RcsAttributeDescription TRANSACTION_ID =
      new RcsAttributeDescription("transaction_id", AttributeDescription.DBType.LONG,
          8, "b");

  public static final RcsAttributeDescription ADDRESS =
      new RcsAttributeDescription("address", AttributeDescription.DBType.STRING,
          8, "c", true);
  public static final RcsAttributeDescription DATE_SENT =
      new RcsAttributeDescription("date_sent", AttributeDescription.DBType.LONG,
          8, "d");
  public static final RcsAttributeDescription DATE =
      new RcsAttributeDescription("date", AttributeDescription.DBType.LONG,
          8, "e", true);

  public static final RcsAttributeDescription READ =
      new RcsAttributeDescription("read", AttributeDescription.DBType.INT,
          8, "f", true);
  public static final RcsAttributeDescription STATUS =
      new RcsAttributeDescription("status", AttributeDescription.DBType.INT,
          8, "g", true);
  public static final RcsAttributeDescription TYPE =
      new RcsAttributeDescription("type", AttributeDescription.DBType.INT,
          8, "h", true);
  public static final RcsAttributeDescription DISPLAY_NOTIFICATION_STATUS =
      new RcsAttributeDescription("display_notification_status", AttributeDescription.DBType.INT,
          8, "i", true);

  public static final RcsAttributeDescription SEEN =
      new RcsAttributeDescription("seen", AttributeDescription.DBType.INT,
          8, "j", true);
  public static final RcsAttributeDescription MESSAGE_TYPE =
      new RcsAttributeDescription("message_type", AttributeDescription.DBType.INT,
          8, "k", true);
  public static final RcsAttributeDescription SESSION_ID =
      new RcsAttributeDescription("session_id", AttributeDescription.DBType.STRING,
          8, "l", true);
  public static final RcsAttributeDescription CONTENT_TYPE =
      new RcsAttributeDescription("content_type", AttributeDescription.DBType.STRING,
          8, "m", true);

  public static final RcsAttributeDescription HIDDEN =
      new RcsAttributeDescription("hidden", AttributeDescription.DBType.INT,
          8, "n", true);
  public static final RcsAttributeDescription LOCKED =
      new RcsAttributeDescription("locked", AttributeDescription.DBType.INT,
          8, "o", true);
  public static final RcsAttributeDescription DISPLAYED_COUNTER =
      new RcsAttributeDescription("displayed_counter", AttributeDescription.DBType.INT,
          8, "p", true);
  public static final RcsAttributeDescription RESERVED =
      new RcsAttributeDescription("reserved", AttributeDescription.DBType.INT,
          8, "q", true);

  public static final RcsAttributeDescription IMDN_MESSAGE_ID =
      new RcsAttributeDescription("imdn_message_id", AttributeDescription.DBType.STRING,
          8, "r", true);
  public static final RcsAttributeDescription RCSDB_ID =
      new RcsAttributeDescription("rcsdb_id", AttributeDescription.DBType.STRING,
          8, "s");
  public static final RcsAttributeDescription USER_ALIAS =
      new RcsAttributeDescription("user_alias", AttributeDescription.DBType.STRING,
          8, "t", true);
  public static final RcsAttributeDescription DELIVERED_TIMESTAMP =
      new RcsAttributeDescription("delivered_timestamp", AttributeDescription.DBType.LONG,
          8, "u", true);
  public static final RcsAttributeDescription REMOTE_URI =
      new RcsAttributeDescription("remote_uri", AttributeDescription.DBType.STRING,
          8, "v", true);
  public static final RcsAttributeDescription SERVICE_TYPE =
      new RcsAttributeDescription("service_type", AttributeDescription.DBType.INT,
          8, "w", true);

  public static final RcsAttributeDescription SIM_SLOT =
      new RcsAttributeDescription("sim_slot", AttributeDescription.DBType.INT,
          8, "x");
  public static final RcsAttributeDescription SIM_IMSI =
      new RcsAttributeDescription("sim_imsi", AttributeDescription.DBType.STRING,
          8, "y");
  public static final RcsAttributeDescription RECIPIENTS =
      new RcsAttributeDescription("recipients", AttributeDescription.DBType.STRING,
          8, "z", true);
  public static final RcsAttributeDescription STICKER_ID =
      new RcsAttributeDescription("sticker_id", AttributeDescription.DBType.STRING,
          8, "0");
  public static final RcsAttributeDescription DELIVERED_COUNT =
      new RcsAttributeDescription("delivered_count", AttributeDescription.DBType.INT,
          8, "1");
  public static final RcsAttributeDescription TIMEDMSG_EXPIRY =
      new RcsAttributeDescription("timedmsg_expiry", AttributeDescription.DBType.INT,
          8, "2");
  public static final RcsAttributeDescription SECRET_MODE =
      new RcsAttributeDescription("secret_mode", AttributeDescription.DBType.INT,
          8, "3");
  public static final RcsAttributeDescription EXT_INFO =
      new RcsAttributeDescription("ext_info", AttributeDescription.DBType.STRING,
          8, "4", true);
  public static final RcsAttributeDescription APP_ID =
      new RcsAttributeDescription("app_id", AttributeDescription.DBType.INT,
          8, "5");
  public static final RcsAttributeDescription MSG_ID =
      new RcsAttributeDescription("msg_id", AttributeDescription.DBType.INT,
          8, "6");
  public static final RcsAttributeDescription SECRET_MESSAGE =
      new RcsAttributeDescription("secret_message", AttributeDescription.DBType.INT,
          8, "7");
  public static final RcsAttributeDescription MCLOUD_FILENAME =
      new RcsAttributeDescription("mcloud_filename", AttributeDescription.DBType.STRING,
          8, "8");
  public static final RcsAttributeDescription FAVORITE =
      new RcsAttributeDescription("favorite", AttributeDescription.DBType.INT,
          8, "9");
  public static final RcsAttributeDescription USING_MODE =
      new RcsAttributeDescription("using_mode", AttributeDescription.DBType.INT,
          8, "10");
  /**
   * Queries use the column name "updated_timestamp", which differs from this constant's name.
   */
  public static final RcsAttributeDescription UPDATE_TIMESTAMP =
      new RcsAttributeDescription("updated_timestamp", AttributeDescription.DBType.INT,
          8, "11");
  public static final RcsAttributeDescription FROM_ADDRESS =
      new RcsAttributeDescription("from_address", AttributeDescription.DBType.STRING,
          8, "12");
  public static final RcsAttributeDescription DEVICE_NAME =
      new RcsAttributeDescription("device_name", AttributeDescription.DBType.STRING,
          8, "13");
  public static final RcsAttributeDescription SAFE_MESSAGE =
      new RcsAttributeDescription("safe_message", AttributeDescription.DBType.INT,
          8, "14");
  public static final RcsAttributeDescription SAFE_IMAGE_PATH =
      new RcsAttributeDescription("safe_image_path", AttributeDescription.DBType.STRING,
          8, "15");
  public static final RcsAttributeDescription SPAM_REPORT =
      new RcsAttributeDescription("spam_report", AttributeDescription.DBType.INT,
          8, "16");
  public static final RcsAttributeDescription CREATOR =
      new RcsAttributeDescription("creator", AttributeDescription.DBType.STRING,
          8, "17");

  /**
   * The six placeholders must be filled in this order: address, type, body, IMDN message id, lower
   * time bound, upper time bound. getCompareSelectionArgs returns them in that order. Both time
   * bounds test the date_sent column.
   */
  public static final String COMPARE_SELECTION =
      "address=? and " + TYPE.dbName + "=? and body=? and "
          + IMDN_MESSAGE_ID.dbName + "=? and date_sent>=? and date_sent<=?";

  /**
   * Only descriptions listed here can reach ATTR_MAP, so a new constant must also be added to this
   * array.
   */
  public static final RcsAttributeDescription[] ATTRIBUTES = {
      THREAD_ID,
      TRANSACTION_ID,
      ADDRESS,
      DATE_SENT,
      DATE,
      READ,
      STATUS,
      TYPE,
      DISPLAY_NOTIFICATION_STATUS,
      SEEN,
      MESSAGE_TYPE,
      SESSION_ID,
      CONTENT_TYPE,
      HIDDEN,
      LOCKED,
      DISPLAYED_COUNTER,
      RESERVED,
      IMDN_MESSAGE_ID,
      RCSDB_ID,
      USER_ALIAS,
      DELIVERED_TIMESTAMP,
      REMOTE_URI,
      SERVICE_TYPE,
      SIM_SLOT,
      SIM_IMSI,
      RECIPIENTS,
      STICKER_ID,
      DELIVERED_COUNT,
      TIMEDMSG_EXPIRY,
      SECRET_MODE,
      EXT_INFO,
      APP_ID,
      MSG_ID,
      SECRET_MESSAGE,
      MCLOUD_FILENAME,
      FAVORITE,
      USING_MODE,
      UPDATE_TIMESTAMP,
      FROM_ADDRESS,
      DEVICE_NAME,
      SAFE_MESSAGE,
      SAFE_IMAGE_PATH,
      SPAM_REPORT,
      CREATOR
  };

  /**
   * Initial capacity is the full attribute count, although the static block stores only the
   * mandatory subset.
   */
  public static final HashMap<String, AttributeDescription> ATTR_MAP =
      new HashMap<>(ATTRIBUTES.length);

  // Only mandatory attributes are mapped, keyed by attribute name
  static {
    // Iterates in array order, so if two descriptions shared an attrName the later one would
    // replace the earlier in the map.
    for (RcsAttributeDescription activeMsgAttr : ATTRIBUTES) {
      if (activeMsgAttr.isMandatory()) {
        ATTR_MAP.put(activeMsgAttr.attrName, activeMsgAttr);
      }
    }
  }

  /**
   * Adds any additional content values to ContentValues object.
   *
   * @param message Message instance
   * @param contentValues Content values, which have been assembled so far
   */
  public static void addAdditionalContentValues(Message message, ContentValues contentValues) {
    // Writes the body under the plain "body" column. A null body is stored as a null value rather
    // than being skipped.
    contentValues.put(COL_NAME_BODY, message.getBody());
  }

  /**
   * Message specific implementation.
   *
   * @param message Empty Message instance
   * @param cursor Cursor pointing to message content in message database
   *
   * @return true once the body has been set
   */
  public static boolean addAdditionalFields(Message message, Cursor cursor) {
    // Reads from the row the cursor currently points at, so the caller must position the cursor
    // before calling. The body is looked up by column name, not by a fixed index.
    message.setBody(cursor.getString(cursor.getColumnIndex(COL_NAME_BODY)));
    // Always reports true, since setting the body is the only work done here.
    return true;
  }

  /**
   * Builds the arguments for {@link #COMPARE_SELECTION}, allowing the timestamp
   * to differ by the given correction in both directions.
   */
  public static String[] getCompareSelectionArgs(
      Message message, long timestampCorrection)
      throws MessageException {
    // Picks the time that stands for the message in the date_sent window: the sent time for
    // outgoing messages and the received time otherwise.
    long timestampToCompare;
    // The comparison ignores case. A null direction makes equalsIgnoreCase return false, so such a
    // message takes the received-time branch and getReceived() must then be non-null.
    if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
      timestampToCompare = message.getSent().getTime();
    } else {
      timestampToCompare = message.getReceived().getTime();
    }

    // For an outgoing message the address argument is the first recipient, so the recipient list
    // must hold at least one entry. For other messages it is the sender. Either value is passed
    // through stripWhitespace before matching the address column. The type and IMDN id come from
    // the message's attribute list by attribute name. The window is centred on the chosen time:
    // with a time of 10000 and a correction of 500, the last two arguments are "9500" and "10500".
    // Because both bounds use >= and <=, a stored date_sent exactly on either edge still matches.
    return new String[] {
        AbstractClientMessageStore.stripWhitespace(
            MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection()) ?
                (String) message.getRecipientList().get(0) : message.getSender()),
        AbstractClientMessageStore.getAttributeByName(TYPE.attrName, message.getAttributeList()),
        message.getBody(),
        AbstractClientMessageStore.getAttributeByName(
            IMDN_MESSAGE_ID.attrName, message.getAttributeList()),
        String.valueOf(timestampToCompare - timestampCorrection),
        String.valueOf(timestampToCompare + timestampCorrection)};
  }



}
