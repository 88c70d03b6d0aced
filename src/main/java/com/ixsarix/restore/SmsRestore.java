/*
 * Restores SMS messages from a downloaded XML file into the device's message store. persistData
 * reads the file in 2000-byte chunks, cuts out each <SMS>...</SMS> element and joins any pieces
 * that span chunks. It then runs a SAX parse on that element alone, with this object as the
 * handler. startElement and characters collect the text of known child tags into fieldValues.
 * endElement on SMS calls persistCurrentSms, which skips messages already on the device and
 * inserts the rest through insertSms, and a cancel is checked before each save.
 */
package com.ixsarix.restore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.commands.RestoreCountCommand;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SmsRestore extends BaseRestore {

    /**
     * Element names must match these constants exactly, because valueOf is used on the tag name;
     * any other tag is skipped.
     */
    static enum XmlTags {SMS, Id, Text, Date, Number, Folder};

    /**
     * Text per tag for the message being parsed; it is cleared before each element parse and after
     * each saved message.
     */
    Hashtable<XmlTags, String> fieldValues = new Hashtable<XmlTags, String>(6);
    XmlTags currentTag;
    /**
     * Set by startElement for tags not in XmlTags, so their text is not collected.
     */
    boolean skipElement = false;

    /**
     * Reused by every insertSms call, which clears it first.
     */
    ContentValues values = new ContentValues();

    public SmsRestore(Context context, BackupListener listener) {
        super(context, listener);
        dataType = DataTypes.SMS;

    }

    /**
     * Called from endElement once an SMS element closes. An unparsable Id stays 0, and insertSms
     * only sends ids above 0, so such a message gets its id from the provider.
     */
    private void persistCurrentSms() throws ParsingCancelledException{
        if(getRestoreState() == RestoreState.CANCELLING)
            throw new ParsingCancelledException();

        int id = 0;
        try {
            id = Integer.parseInt(fieldValues.get(XmlTags.Id));
        } catch (NumberFormatException nfe) {
            // ignore in case of unconvertable string
        }

        String sms = fieldValues.get(XmlTags.Text);

        String strNumber = fieldValues.get(XmlTags.Number);

        // Looks up the device row with the backed-up id. The result is compared with the body
        // followed by the number, and an empty result means no row has that id.
        String origInDevice = dataType.queryText(context,dataType.mUri,"_id=" + id, new String[]{"body", "address"});

        String orig = sms + strNumber;
        // An exact match means the same message already sits under that id, so nothing is
        // inserted, but it still counts as restored.
        if (!origInDevice.equals(orig)) {
            String strDate = fieldValues.get(XmlTags.Date);
            long date;
            try {
                // 02/25/2011 06:38:00 AM
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                date = df.parse(strDate).getTime();
            } catch (ParseException pe) {
                // A date that does not fit the pattern is logged and replaced by the current time,
                // so the message is not dropped.
                Logger.error("SmsRestore", "", pe);
                date = System.currentTimeMillis();
            }

            // keep the backed-up id only when no message on the device has it yet
            insertSms((origInDevice.isEmpty()) ? id : -1, sms, date, strNumber, -1,
                    mapType( Integer.parseInt(fieldValues.get(XmlTags.Folder))));

        } else {
            Logger.debug("SmsRestore", "Same as old SMS - not persisting");
        }
        // Reached only after an insert or a duplicate skip. A Folder value that is missing or not
        // a number throws before this point, endElement swallows the exception, and the message is
        // neither inserted nor counted.
        itemsRestored++;
        notifyListener();
        // Parsing fills the second half of the data phase. With 10 items, the fourth message
        // reports step 14 of 20, which is 85 percent, and the last message reaches 100.
        reportProgress(totalItems+itemsRestored, totalItems*2, 50,100);
    }

    private void clearFieldValues() {
        fieldValues.clear();
    }

    private int mapType (int mcType) {
        // 1. Inbox
        // 2. Sent
        // 3. Drafts
        // 4. Outbox
        // anything else is treated as inbox
        int type = Sms.MESSAGE_TYPE_INBOX;
        switch (mcType) {
            // 0 is also mapped to inbox.
            case 0: case 1:
                type = Sms.MESSAGE_TYPE_INBOX;
                break;
            case 2:
                type = Sms.MESSAGE_TYPE_SENT;
                break;
            case 3:
                type = Sms.MESSAGE_TYPE_DRAFT;
                break;
            case 4:
                type = Sms.MESSAGE_TYPE_OUTBOX;
                break;
        }
        return type;
    }

    /**
     * The count request gets the single field m set to 1, and fetchStats sends it right after
     * this.
     */
    @Override
    void configureCountCommand(RestoreCountCommand countCmd) {
        int mask = 1;
        countCmd.putField(RestoreCountCommand.Keys.m.toString(), Integer.toString(mask));
    }

    /**
     * Errors other than SAX parse errors, such as a missing file, end the whole pass through the
     * catch below, while a SAX error loses only the one element.
     */
    @Override
    void persistData(String fileName, String tag, String attr) {
        if (Logger.isLoggable("SmsRestore", Log.DEBUG)) {
            Logger.debug("SmsRestore","Persisting SMS Data from file - "+fileName);
        }

        BufferedInputStream sharedPreferences = null;

        try {
            SAXParser parser =
                    SAXParserFactory.newInstance().newSAXParser();
            sharedPreferences = new BufferedInputStream (
                                    context.openFileInput (fileName));
            // holds the current <SMS> element, which may span several reads
            String dup = "";
            while (true) {
                // Each pass reads up to 2000 bytes into a fresh buffer, and a read that returns -1
                // ends the loop.
                byte [] bufData = new byte[2000];
                if (sharedPreferences.read(bufData) != -1) {
                    String tmpData = new String (bufData); 
                    boolean completeSms;
                    int lastOpenIndex = tmpData.lastIndexOf('<');
                    int lastCloseIndex = tmpData.lastIndexOf('>');
                    
                    // When the chunk ends inside a tag, or holds no tag characters at all, bytes
                    // are read one at a time up to and including the next '>' so that no tag is
                    // split. Example: a chunk ending in "<Te" is extended with "xt>".
                    if (lastOpenIndex > lastCloseIndex ||
                            lastOpenIndex == -1 && lastCloseIndex == -1) {
                        // extend till we get a complete ">"
                        StringBuffer strBuf = new StringBuffer(10);
                        int c = sharedPreferences.read();
                        if (c != -1) {
                            strBuf.append((char) c);
                            while (c != -1 && c != '>') {
                                c = sharedPreferences.read();
                                if (c != -1) {
                                    strBuf.append((char) c);
                                }
                            }                                
                        }
                        tmpData = tmpData + strBuf.toString();
                    }
                    if (Logger.isLoggable("SmsRestore", Log.DEBUG)) {
                        Logger.debug("SmsRestore", "BufData = "+tmpData);
                    }
                    
                    // Both markers are searched in the extended chunk, and the loop walks them in
                    // pairs, each time continuing after the last closing marker.
                    int smsStartIndexOpen = tmpData.indexOf("<SMS>");
                    int smsStartIndex2 = tmpData.indexOf("</SMS>");
                    while (smsStartIndexOpen != -1 || smsStartIndex2 != -1) {
                        // A closing marker without an opening one ends the element carried over
                        // from earlier chunks, so its head in dup is completed.
                        if (smsStartIndexOpen == -1 && smsStartIndex2 != -1) {
                            dup = dup + tmpData.substring(0,
                                            smsStartIndex2+"</SMS>".length());
                            completeSms = true;
                        } else if (smsStartIndexOpen != -1 && smsStartIndex2 == -1) {
                            // An element opens but does not close in this chunk, so its tail
                            // replaces dup and waits for the next chunk.
                            dup = tmpData.substring(smsStartIndexOpen);
                            completeSms = false;
                        } else if (smsStartIndexOpen < smsStartIndex2) {
                            // Both markers are in order, so the whole element lies in this chunk
                            // and replaces dup.
                            dup = tmpData.substring(smsStartIndexOpen,
                                            smsStartIndex2+"</SMS>".length());
                            completeSms = true;
                        } else if (smsStartIndexOpen > smsStartIndex2) {
                            // The closing marker comes before the next opening one, so it belongs
                            // to the carried element. Example: for a chunk
                            // "...</Folder></SMS><SMS><Id>7" this branch completes dup first, then
                            // the next pass finds only the opening marker and keeps "<SMS><Id>7"
                            // in dup.
                            dup = dup + tmpData.substring(0,
                                            smsStartIndex2+"</SMS>".length());
                            completeSms = true;
                        } else {
                            completeSms = false;
                        }
                        
                        if (completeSms) {
                            // fieldValues is cleared so that text from a failed earlier parse
                            // cannot leak into this message.
                            clearFieldValues();

                            try {                                    

                                // Each element is parsed as its own document, so endElement sees
                                // exactly one SMS per parse.
                                parser.parse(new ByteArrayInputStream(dup.getBytes()), this);
                            } catch (SAXException saex) {
                                if (Logger.isLoggable("SmsRestore", Log.ERROR)) {
                                 Logger.error("SmsRestore", "Exception while parsing " + dup, saex);
                                }
                                // On a "not well-formed" error the element is parsed once more,
                                // keeping only the characters TextUtils.isGraphic accepts. Any
                                // other SAX error, including the message-less one raised on
                                // cancel, drops the element and moves on.
                                if (saex.getMessage() != null && saex.getMessage().contains("not well-formed")) {
                                    Logger.debug("SmsRestore", "Not well formed. Trying again after removing non - printable characters");
                                    StringBuffer tmp = new StringBuffer(dup.length());
                                    for (int i = 0; i < dup.length(); i++) {
                                        char ch = dup.charAt(i);
                                        if (TextUtils.isGraphic(ch)) {
                                            tmp.append(ch);
                                        }
                                    }
                                    ByteArrayInputStream tmpStream = new ByteArrayInputStream(tmp.toString().getBytes());
                                    try {
                                        parser.parse(tmpStream, this);
                                    } catch (SAXException ee) {
                                        if (Logger.isLoggable("SmsRestore", Log.ERROR)) {
                                            Logger.error("SmsRestore", "Exception while parsing " + tmp.toString(), saex);
                                        }
                                    }
                                }
                            }
                        }
                        // With no closing marker nothing more can complete in this chunk;
                        // otherwise both searches restart just after the last closing marker.
                        if(smsStartIndex2 == -1 ) {
                            smsStartIndexOpen = -1;
                            smsStartIndex2 = -1;
                        } else {
                            smsStartIndexOpen = tmpData.indexOf("<SMS>",smsStartIndex2+1);
                            smsStartIndex2 = tmpData.indexOf("</SMS>",smsStartIndex2+1);
                        }
                    }
                } else {
                    break;
                }

            }
        } catch (Exception e) {
            Logger.error("SmsRestore","persistDataInDevice()",e);
        } finally {
            if (sharedPreferences != null) {
                try {
                    sharedPreferences.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        Logger.debug("SmsRestore","Finish parsing SMS data");
    }

    /**
     * Inserts one message marked as read, and sets _id or person only when the value is above 0.
     * The new row is queried back, and storeHash receives the integer in its first hash column,
     * the type number and the row text. Any exception returns false.
     */
    public boolean insertSms(int id, String body, long date, 
            String address, int person, int type) {
        
        values.clear();
        if (id > 0) {
            values.put(Sms._ID,id);
        }
        values.put(Sms.BODY,        body);
        values.put(Sms.DATE,        date);
        values.put(Sms.ADDRESS,     address);
        if (person > 0) {
            values.put(Sms.PERSON, person);
        }
        values.put(Sms.TYPE,        type);
        values.put(Sms.REPLY_PATH_PRESENT, 0);
        values.put(Sms.PROTOCOL,    0);
        values.put(Sms.READ,        1);

        Cursor smsCur = null;
        try {                
            Uri uri = contentResolver.insert(dataType.mUri, values);
            smsCur = contentResolver.query(uri,dataType.mstrColsForHash,null,null,null);
            if (smsCur != null) {
                if (smsCur.moveToFirst())
                {
                    dataStore.storeHash(smsCur.getInt(0),dataType.mnType, 
                            dataType.getRowText(context, smsCur));                                    
                }
            }
        }catch (Exception ex) {
            return false;
        }finally {
            if (smsCur != null) {
                smsCur.close();
            }
        }
        return true;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // external entities are never loaded
        return new InputSource(new StringReader(""));
    }

    /**
     * SAX may deliver an element's text in several calls, so each piece is appended to what is
     * stored for currentTag and the result is trimmed.
     */
    @Override
    public void characters(char[] arg0, int arg1, int arg2)
            throws SAXException {
        super.characters(arg0, arg1, arg2);

        if ( !skipElement ) {
            String value = fieldValues.get(currentTag);
            if (value != null) {
                value = value + new String (arg0,arg1,arg2);
            } else {
                value = new String (arg0,arg1,arg2);
            }

            fieldValues.put(currentTag, value.trim());
        }
    }

    /**
     * Only the end of an SMS element triggers a save. A cancel becomes a SAXException that aborts
     * this element's parse. Any other exception, such as an unknown tag name in valueOf or a bad
     * Folder number, is swallowed so the parse continues.
     */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        try {
            if (!skipElement && XmlTags.valueOf(localName) == XmlTags.SMS) {
                try {
                    persistCurrentSms();
                }catch (com.ixsarix.restore.ParsingCancelledException cpex) {
                    throw new SAXException();
                }
                clearFieldValues();
            }
        } catch (SAXException saex) {
            throw saex;
        } catch (Exception ex) {
            // unknown tags and unreadable entries are skipped
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        try {
            // Reset for each element, so only the most recently opened tag decides whether text is
            // collected.
            skipElement = false;
            currentTag = XmlTags.valueOf(localName);
        } catch (Exception exception) {
            skipElement = true;
        }
    }
}
