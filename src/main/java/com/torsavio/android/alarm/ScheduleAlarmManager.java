package com.torsavio.android.alarm;

import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorageException;
import com.torsavio.syncml.sdk.settingsstorage.StorableLong;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * AlarmManager is responsible for managing scheduled alarms. It identifies
 * which alarms in the queue are overdue and reports them through onAlarm.
 * If no alarm is overdue and the application was started by an alarm, the
 * listeners are asked to exit via onAlarmExitRequest.
 */
public abstract class ScheduleAlarmManager implements AlarmManager {

    /**
     * Storage name under which the serialized alarm collection hashtable is
     * kept.
     */
    public static final String fHashtableStorageName = "AMALARMHT";
    /**
     * Storage name that refers to storage containing the current timestamp.
     */
    public static final String fTimeStampStorageName = "AMTIMESTAMP";
    /**
     * Stored in the timestamp storage, beside the session timestamp.
     */
    private static final String fAlarmTimeKey = "AMAlarmTime";
    /**
     * Hashtable used to store alarm vectors under their keys.
     */
    private Hashtable<String, Vector<AlarmEvent>> fAlarms;
    /**
     * The timestamp of the last session.
     */
    private long fAppLastSessionTime;
    /**
     * The alarm time already registered to the device.
     */
    private long fDeviceRegisteredAlarmTime;
    /**
     * A flag telling whether the alarm collection has to be saved.
     */
    private boolean fIsAlarmCollectionModifyed;
    /**
     * A flag to control the activation of registerAlarmOnDevice method.
     */
    private boolean fIsRequiredAlarmRegistration;
    /**
     * A flag to identify correct app startup
     */
    private boolean fIsRunningByAlarm;
    /**
     * The maximum random time for rescheduling an overdue alarm.
     */
    private long fMaxRescheduleRandomTime;
    /**
     * The minimum random time used in rescheduling alarms.
     */
    private long fMinRescheduleRandomTime;
    /**
     * The maximum notification time. Alarms overdue for longer than this are
     * rescheduled instead of notified. In milliseconds.
     */
    private long fMaxNotificationTime;
    /**
     * An overdue alarm is only rescheduled if the next occurrence of its key
     * is further away than this time (in ms).
     */
    private long fNextScheduledAlarmTime;
    /**
     * The vector used for storing all AlarmListener objects used in notification
     * upon alarm.
     */
    private Vector<AlarmListener> fHandlers;
    private SettingsStorage fSettingsStorage;

    public ScheduleAlarmManager() {

        this(null);
    }

    public ScheduleAlarmManager(SettingsStorage ss) {

        // Default values:
        // maximum notification time = 5 mins
        // next scheduled alarm time = 7 hrs
        // reschedule minimum time = 30 mins
        // reschedule maximum time = 6 hrs 30 mins
        this(ss, 5 * 60000, 7 * 3600000, 30 * 60000, (6 * 3600000 + 30 * 60000));
    }

    /**
     * Constructor.
     * 
     * @param ss
     *            The settings storage to use.
     * @param maxNotificationTime
     *            An alarm up to maxNotificationTime overdue is counted for
     *            notification.
     * @param nextExecAlarmTime
     *            An overdue alarm is rescheduled only if the next alarm of the
     *            same key is further away than this time.
     * @param rescheduleMinTime
     *            The minimum random time, in ms, used in rescheduling alarms.
     * @param rescheduleMaxTime
     *            The maximum time, in ms, used in rescheduling alarms.
     */
    public ScheduleAlarmManager(SettingsStorage ss, long maxNotificationTime,
            long nextExecAlarmTime, long rescheduleMinTime, long rescheduleMaxTime) {

        fMaxNotificationTime = maxNotificationTime;
        fNextScheduledAlarmTime = nextExecAlarmTime;

        // Min and max are made positive and put in order, so callers may pass them either way
        // round.
        initRescheduleTimeLimit(rescheduleMinTime, rescheduleMaxTime);
        fHandlers = new Vector(); // Vector of AlarmListeners
        fAlarms = new Hashtable(); // under classnames
        fSettingsStorage = ss;
    }

    /**
     * Add an alarm to the application.
     * 
     * @param aeTaskClass The key under which the alarm is stored and reported
     * to onAlarm.
     */
    public void addAlarm(String aeTaskClass, AlarmEvent ae) {

        // A one-shot alarm whose start is already past is dropped silently; a duplicate is not
        // added twice.
        addAlarmToHashtable(aeTaskClass, ae);
        // Save and device update happen only when the collection actually changed.
        saveAlarmCollection();
        updateAlarmOnDevice();
    }

    /**
     * Helper method to remove a set of alarms based on the root string under a
     * collection.
     * 
     * @param aeTaskClass
     *            The identifier, root string, of the alarm.
     */
    private void removeAlarmFromHashtable(String aeTaskClass) {

        if (fAlarms.containsKey(aeTaskClass)) {
            fAlarms.remove(aeTaskClass);
            setAlarmCollectionModifyed();
        }
    }

    /**
     * Remove a set of alarms based on the given TaskClass..
     * 
     * @param aeTaskClass
     *            The identifier, root string, of the alarm.
     */
    public void removeAlarm(String aeTaskClass) {

        removeAlarmFromHashtable(aeTaskClass);
        saveAlarmCollection();
        updateAlarmOnDevice();
    }

    /**
     * Helper method to remove an alarm from a collection based on the root
     * string/taskClass type.
     * 
     * @param aeTaskClass
     *            The root string, used as a collection hash key.
     * @param ae
     *            The alarm to remove.
     */
    private void removeAlarmFromHashtable(String aeTaskClass, AlarmEvent ae) {

        if (fAlarms.containsKey(aeTaskClass)) {
            Vector<AlarmEvent> v = fAlarms.get(aeTaskClass);
            // The match uses AlarmEvent.equals, so start time and interval must match; the account
            // name does not matter.
            if (v.contains(ae)) {
                v.removeElement(ae);
                setAlarmCollectionModifyed();
            }
        }
    }

    /**
     * Remove the alarm from the collection.
     * 
     * @param aeTaskClass
     *            The root string, used as a collection hash key.
     * @param ae
     *            The alarm to remove
     */
    public void removeAlarm(String aeTaskClass, AlarmEvent ae) {

        removeAlarmFromHashtable(aeTaskClass, ae);
        saveAlarmCollection();
        updateAlarmOnDevice();
    }

    /**
     * Add an alarm to a hashtable.
     * 
     * @param aeTaskClass
     *            The key under which the alarm is stored.
     * @param ae
     *            The alarm to be set.
     * 
     * @see #addAlarm(String, AlarmEvent)
     */
    private void addAlarmToHashtable(String aeTaskClass, AlarmEvent ae) {

        // Repeating alarms are always kept, even with a past start time, because they still have
        // future occurrences.
        if (!isAlarmInPastAgainstCurrentTime(ae)) {
            if (addAlarmToSpecificHashtable(fAlarms, aeTaskClass, ae)) {
                setAlarmCollectionModifyed();
            }
        }
    }

    /**
     * Places an alarm event within the passed Hashtable.
     * 
     * @param hashtable
     *            The collection hashtable.
     * @param classname
     *            The root string of the alarm to be set as the collection key.
     * @param ae
     *            The alarm to set..
     * @return true if the alarm was added, false if it wasn't (i.e the alarm is
     *         already in the collection).
     */
    private boolean addAlarmToSpecificHashtable(Hashtable<String, Vector<AlarmEvent>> hashtable,
            String classname, AlarmEvent ae) {

        Vector<AlarmEvent> v;

        if (hashtable.containsKey(classname)) {
            v = hashtable.get(classname);
        } else {
            v = new Vector();
            hashtable.put(classname, v);
        }
        if (!v.contains(ae)) {
            v.addElement(ae);

            return true;
        }

        return false;
    }

    /**
     * Moves the time stamp to 1 ms before the current time if it is not
     * earlier than the current time.
     */
    private void adjustTimeStamp() {

        // Keeps the last-session time strictly before now, so the overdue window (now minus last
        // session) is never zero or negative.
        if (getCurrentTime() <= fAppLastSessionTime) {
            fAppLastSessionTime= getCurrentTime() - 1;
        }
    }

    /**
     * Return a byte array containing a serialized instance of the alarm
     * collection hashtable.
     */
    private byte[] alarmCollectionHashtableToByteArray() {

        ByteArrayOutputStream byteaos= null;
        try {
            byteaos= new ByteArrayOutputStream();
            final DataOutputStream dos= new DataOutputStream(byteaos);

            // Format: map size, then for each key its event count, the key as UTF, then each event
            // as start long, interval long, account UTF. The readers below must keep this order.
            writeAlarmCollectionStorageCount(dos);

            for (final Enumeration<String> e= fAlarms.keys(); e.hasMoreElements();) {
                final String key= e.nextElement();
                final Vector<AlarmEvent> hashEntry= fAlarms.get(key);
                writeAlarmCollectionSubItemCount(dos, hashEntry);
                writeAlarmEventItemKeyValue(dos, key);
                for (final Enumeration<AlarmEvent> en= hashEntry.elements(); en.hasMoreElements(); writeAlarmEventItem(
                        dos, en.nextElement()))
                    ;
            }

        } catch (IOException e) {
            // Whatever was written before the failure is returned.
        } finally {
            if (byteaos != null) {
                try {
                    byteaos.close();
                } catch (IOException e) {
                }
            }
        }

        // Runs even after an IOException, so a partial byte array may be stored.
        return byteaos.toByteArray();
    }

    /**
     * Takes the byte array and deserializes it into the alarm collection
     * hashtable.
     * 
     * @param ab
     *            The byte array containing the serialized alarm collection
     *            hashtable.
     */
    private void byteArrayToAlarmCollectionHashtable(byte ab[]) {

        // Cleared first, so missing or empty storage leaves an empty collection, not stale data.
        fAlarms.clear();
        if ((ab == null) || (ab.length <= 0)) {
            return;
        }
        ByteArrayInputStream bais= null;
        try {
            bais= new ByteArrayInputStream(ab);
            final DataInputStream dis= new DataInputStream(bais);

            final int storageCount= readAlarmCollectionStorageCount(dis);
            for (int i= 0; i < storageCount; i++) {
                final int subItems= readAlarmCollectionSubItemCount(dis);
                // Reading stops at the first entry with more than 10 events; this entry and all
                // later ones are lost.
                if (10 < subItems) {
                    break;
                }// stop loading when an entry has more than 10 subItems

                final String key= readAlarmEventItemKeyValue(dis);
                // Capacity holds the listed events plus some spare room.
                final Vector<AlarmEvent> hashEntry= new Vector<AlarmEvent>(subItems + 5);
                fAlarms.put(key, hashEntry);
                for (int j= 0; j < subItems; j++) {
                    hashEntry.addElement(readAlarmEventItem(dis));
                }
            }

        } catch (IOException e) {
        } finally {
            if (bais != null) {

                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Close the settings storage when used.
     */
    private void closeSettingsStorage() {

        try {
            if (fSettingsStorage != null) {
                fSettingsStorage.close();
            }
        }
        // Close Storage should not be a problem and so just eat up any possible
        // problems that may occur while closing it

        catch (SettingsStorageException e) {
        }
    }

    /**
     * Returns the nearest date in the future for the given alarm based on the
     * current time.
     * 
     * @param alarmEvent
     *            The alarm under consideration.
     * @return the nearest date for the alarm, in milliseconds since January 1,
     *         1970, 00:00:00 GMT.
     */
    private long getAlarmNearestDateInFuture(AlarmEvent alarmEvent) {

        long nearest;
        final long currentTime= getCurrentTime();
        final long initTime= alarmEvent.getInitialDate().getTime();
        final long interval= alarmEvent.getInterval();

        // Example: start 1000, interval 300, now 1700 gives (700 % 300) = 100, so the next time is
        // 1700 + 200 = 1900. When now falls exactly on an occurrence, the result is now +
        // interval, not now.
        if ((0 < interval) && (initTime <= currentTime)) {
            nearest= ((currentTime - initTime) % interval);
            nearest= interval - nearest;
            nearest+= currentTime;
        } else {
            // One-shot alarms, and repeating alarms not yet started, use their start time, even if
            // that is in the past.
            nearest= initTime;
        }

        return nearest;
    }

    /**
     * Returns the nearest time within the past.
     * 
     * @param ae
     *            The alarm under consideration.
     * @return the nearest time for the alarm, in milliseconds since January 1,
     *         1970, 00:00:00 GMT.
     */
    private long getAlarmNearestTimeInPast(AlarmEvent ae) {

        // For a repeating alarm with a future start, this gives a time before the start, not a
        // real occurrence.
        return getAlarmNearestDateInFuture(ae) - ae.getInterval();
    }

    /**
     * Return the nearest alarm scheduled given all the alarm in the queue.
     * 
     * @return The alarm that is nearest in time to the current time.
     */
    private AlarmEvent getNearestAlarm() {

        AlarmEvent ae= null;
        Vector vector;

        // With several keys, the nearest found so far is carried from one vector to the next.
        for (final Enumeration<Vector<AlarmEvent>> e= fAlarms.elements(); e.hasMoreElements(); ) {
            vector= (Vector) e.nextElement();
            ae= getNearestFutureAlarm(ae, vector);
        }

        return ae;
    }

    /**
     * Returns the nearest future alarm based on the nearestAlarm.
     * 
     * @param vector
     *            The vector containing all the alarm for a specific classname
     *            based alarm collection.
     * @return the alarm nearest in time from the passed nearest alarm.
     */
    private AlarmEvent getNearestFutureAlarm(AlarmEvent nearest, Vector vector) {

        if (!vector.isEmpty()) {
            AlarmEvent ae;
            final Enumeration enumeration= vector.elements();
            if (nearest == null) {
                // The first element starts the search; it is then compared against the remaining
                // elements only.
                nearest= (AlarmEvent) enumeration.nextElement();
            }
            for (; enumeration.hasMoreElements(); ) {
                ae= (AlarmEvent) enumeration.nextElement();
                // On a tie, the later element wins.
                if (getAlarmNearestDateInFuture(nearest) >= getAlarmNearestDateInFuture(ae)) {
                    nearest= ae;
                }
            }
        }

        return nearest;
    }

    /**
     * Build and return a hashtable containing all the alarms whose last
     * occurrence lies between the two given limits in the past.
     * 
     * @param pastTimeLimit
     *            The first time limit, in milliseconds.
     * @param futureTimeLimit
     *            The second time limit, in milliseconds.
     * @return hashtable containing all alarms within the specified limit.
     */
    private Hashtable getOverdueAlarmHashtable(long pastTimeLimit, long futureTimeLimit) {

        final Hashtable<String, Vector<AlarmEvent>> ht= new Hashtable();
        AlarmEvent ae;
        for (final Enumeration e= fAlarms.keys(); e.hasMoreElements(); ) {
            final String key= (String) e.nextElement();

            for (final Enumeration enu= fAlarms.get(key).elements(); enu.hasMoreElements(); ) {
                ae= (AlarmEvent) enu.nextElement();

                if (isAlarmOverdueWithLimit(ae, pastTimeLimit, futureTimeLimit)) {
                    addAlarmToSpecificHashtable(ht, key, ae);
                }
            }
        }

        return ht;
    }

    /**
     * Get the current long value of a storable long from the settings storage.
     * 
     * @param key
     *            The storage key used to find the long.
     * @return the long value found at the given storage key, or 0 if there is
     *         none.
     * @throws SettingsStorageException
     *             If getting the new storable long object fails.
     */
    private long getStorableLongValue(String key) throws SettingsStorageException {

        StorableLong storableLong= null;
        // The StorableLong passed in serves as the default or target object for the lookup.
        storableLong= (StorableLong) fSettingsStorage.get(key, new StorableLong());

        return (storableLong.getValue() == null) ? 0L : storableLong.getValue().longValue();
    }

    /**
     * Returns the remaining time till the next alarm around the current time.
     * 
     * @param taskClass
     *            The key of the alarms under consideration.
     * @return The difference between the next alarm time and the current time *or*
     *         -1 if there are no Alarms.
     */
    private long getTimeTillNextAlarm(String taskClass) {

        // Needs a vector under this key; callers pass only keys taken from the overdue table,
        // which come from fAlarms.
        final AlarmEvent ae= getNearestFutureAlarm(null, fAlarms.get(taskClass));
        // Returns -1 for an empty vector, so the caller's greater-than test fails and nothing is
        // rescheduled.
        return (ae != null) ? (getAlarmNearestDateInFuture(ae) - getCurrentTime()) : -1L;
    }

    /**
     * Called from the Constructor to ensure that the time limits are set
     * properly.
     * 
     * @param min
     *            The minimum random reschedule time.
     * @param max
     *            The maximum random reschedule time.
     */
    private void initRescheduleTimeLimit(long min, long max) {

        min= Math.abs(min);
        max= Math.abs(max);
        // Example: (-6, 2) becomes min 2 and max 6.
        fMaxRescheduleRandomTime= Math.max(max, min);
        fMinRescheduleRandomTime= Math.min(max, min);
    }

    /**
     * Return true iff the alarm has already expired given the current time to
     * check against.
     * 
     * @param ae
     *            The alarm under scrutiny.
     * @return true if the alarm is a single alarm set in the past or false
     *         otherwise.
     */
    private boolean isAlarmInPastAgainstCurrentTime(AlarmEvent ae) {

        // Only non-repeating alarms (interval 0 or less) count as expired.
        if (isSingleTypeAlarmEvent(ae)) {
            if (isAlarmInitialTimeLessThenCurrentTime(ae)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true iff the alarm's initial date is before the current time.
     * 
     * @param ae
     *            The alarm in question.
     * @return true if the alarm's initial data is before the current time.
     */
    private boolean isAlarmInitialTimeLessThenCurrentTime(AlarmEvent ae) {

        return ae.getInitialDate().getTime() < getCurrentTime();
    }

    /**
     * Returns true if the alarm's last occurrence lies between two time limits
     * in the past, not further back than the last session.
     * 
     * @param ae
     *            The alarm whose time frame is in question.
     * @param limit1
     *            The first time limit.
     * @param limit2
     *            The second time limit.
     * @return true if the alarm falls within the time limits, or false
     *         othewise.
     */
    private boolean isAlarmOverdueWithLimit(AlarmEvent ae, long limit1, long limit2) {

        // The limits may come in either order or sign; l1 is the smaller magnitude and l2 the
        // larger.
        long l1= Math.abs(limit1);
        long l2= Math.abs(limit2);
        l1= Math.min(l1, l2);
        l2= Math.max(Math.abs(limit1), l2);

        final long currentTime= getCurrentTime();
        // If the inner bound reaches back past the last session, the alarm was already handled in
        // that session.
        if (currentTime - l1 < fAppLastSessionTime) {
            return false;
        }

        // The outer bound is capped at the time since the last session, so nothing from before
        // that session is reported again.
        long notificationTimeLimitFromPastEventTime= currentTime - fAppLastSessionTime;
        if (l2 < notificationTimeLimitFromPastEventTime) {
            notificationTimeLimitFromPastEventTime= l2;
        }

        // check if either the alarm starts within the notification time look
        // back or alarm recurs in the duration of the notification look back
        final long alarmTimeFromLastExecution= currentTime - getAlarmNearestTimeInPast(ae);

        // Both bounds are exclusive: an alarm exactly l1 or the capped limit ago does not match.
        return (alarmTimeFromLastExecution > l1) && (alarmTimeFromLastExecution < notificationTimeLimitFromPastEventTime);
    }

    /**
     * @return true iff ae does not repeat
     */
    private boolean isSingleTypeAlarmEvent(AlarmEvent ae) {

        return 0L >= ae.getInterval();
    }

    /**
     * Load the alarm collection from the settings storage and mark the
     * collection as not modified.
     */
    private void loadAlarmCollection() {

        loadAlarmCollectionStorage();
        fIsAlarmCollectionModifyed= false;
    }

    private void loadAlarmCollectionStorage() {

        try {
            if (fSettingsStorage != null) {

                // Opening the storage may throw; the finally block closes it in every case.
                openSettingsStorage(fHashtableStorageName);
                // Get the byte array containing the serialized hashtable from
                // the settings storage, identified by
                // storagename.
                final byte ab[]= fSettingsStorage.get(fHashtableStorageName);
                // Takes the byte array and deserializes it into the alarm
                // collection hashtable.
                byteArrayToAlarmCollectionHashtable(ab);
            }

        }

        // In case of exceptions occurring during the loading of the alarm
        // collection, then just ignore them...not a critical feature

        catch (SettingsStorageException e) {
        } finally {

            closeSettingsStorage();
        }

    }

    /**
     * Get the data from local storage needed to restart the AlarmManager from
     * it's previous state. This includes the time stamp and the device
     * registered alarm.
     */
    private void loadLocalData() {

        try {
            if (fSettingsStorage != null) {
                openSettingsStorage(fTimeStampStorageName);
                restoreTimeStamp();
                restoreAlarmTime();
            }

        }

        // Simply ignore any exceptions that occur while attempting to restore
        // the timestamp exceptions as it is not
        // a problem if it can not be found.

        catch (SettingsStorageException e) {
        } finally {

            closeSettingsStorage();
        }

        // Runs even when nothing could be restored, in which case the timestamp is 0.
        adjustTimeStamp();
    }

    /**
     * Calls onAlarm once for each key of the given alarm hashtable.
     * 
     * @param hashtable
     *            The hashtable of all the alarm to be run.
     * @param alarmState
     *            Passed on to onAlarm.
     */
    private void notifyAlarms(Hashtable hashtable, boolean alarmState) {

        for (final Enumeration e= hashtable.keys(); e.hasMoreElements(); ) {
            final String s= (String) e.nextElement();
            AlarmEvent ae;

            // Only the first alarm of each key is reported, and its account name is used; onAlarm
            // runs once per key.
            ae= (AlarmEvent) ((Vector) hashtable.get(s)).elementAt(0);
            onAlarm(alarmState, s, ae.getAccountName());
        }
    }

    /**
     * Notify all of the alarm listeners that no more alarm should be executed.
     * This takes place when there are no more alarms that are ready for
     * execution.
     */
    private void notifyExit() {

        final Vector<AlarmListener> items= fHandlers;
        for (final Enumeration<AlarmListener> e= items.elements(); e.hasMoreElements(); ) {
            ((AlarmListener) e.nextElement()).onAlarmExitRequest();
        }
    }

    /**
     * Notify all of the alarms that are overdue by less than the given limit.
     * 
     * @param pastTimeLimit
     *            The maximum overdue time.
     * @param isAlarmCall
     *            Passed on to onAlarm.
     * @return true if any overdue alarm was found.
     */
    private boolean notifyOverdueAlarms(long pastTimeLimit, boolean isAlarmCall) {

        // Window of (0, pastTimeLimit) before now, also capped at the last session.
        final Hashtable hashtable= getOverdueAlarmHashtable(0, pastTimeLimit);
        notifyAlarms(hashtable, isAlarmCall);

        return !hashtable.isEmpty();
    }

    /**
     * Create a connection to the settings storage.
     * 
     * @param storageName
     *            The storage located at a url/key.
     * @exception Throws an exception if the connection to the settings storage
     *            can not be established.
     */
    private void openSettingsStorage(String storageName) throws SettingsStorageException {

        fSettingsStorage.open(storageName);
    }

    /**
     * Reads from the given DataInputStream the count of alarmCollection
     * storageS from the serialized data.
     * 
     * @param dis
     *            The DataInputStream to read from.
     * @return int containing the alarmCollection storageS.
     */
    private int readAlarmCollectionStorageCount(DataInputStream dis) throws java.io.IOException {

        return dis.readInt();
    }

    /**
     * Reads from the given DataInputStream the subitem count of the current ht
     * entry item for the alarmCollection
     * 
     * @param dis
     *            The DataInputStream to read from.
     * @return int containing the subitem count for the alarmCollection.
     * */
    private int readAlarmCollectionSubItemCount(DataInputStream dis) throws java.io.IOException {

        return dis.readInt();
    }

    /**
     * Reads from the given DataInputStream one AlarmEvent of the
     * alarmCollection.
     * 
     * @param dis
     *            The DataInputStream to read from.
     * @return the AlarmEvent object read from the DataInputStream.
     * 
     */
    private AlarmEvent readAlarmEventItem(DataInputStream dis) throws java.io.IOException {

        final Date d= new Date(dis.readLong());
        final long interval= dis.readLong();

        final String aName= dis.readUTF();
        return new AlarmEvent(d, interval, aName);
    }

    /**
     * Reads from the given DataInputStream the AlarmEvent key item for the
     * alarmCollection
     * 
     * @param dis
     *            The DataInputStream to read from.
     * @return a string representing the name of the key @ the alarmCollection.
     * */
    private String readAlarmEventItemKeyValue(DataInputStream dis) throws java.io.IOException {

        return dis.readUTF();
    }

    /**
     * Identify and register overdue alarms for reschedule.
     */
    private void registerOverdueAlarmsToStorage() {

        // Alarms due more than the maximum notification time ago and after the last session: too
        // late to notify, so they are rescheduled instead.
        final Hashtable ht= getOverdueAlarmHashtable(fMaxNotificationTime, Long.MAX_VALUE);
        rescheduleAlarms(ht);
    }

    /**
     * Remove all single alarms that lie in the past from the alarm collection.
     */
    private void removeOutdatedAlarmFromStorage() {

        // Iterate through the alarmCollection and remove
        // those that've fallen into the past.
        final Enumeration<Vector<AlarmEvent>> enumHashValues= fAlarms.elements();

        while (enumHashValues.hasMoreElements()) {
            // Iterate over a copy so that removals do not skip alarms.
            final Vector<AlarmEvent> vector= enumHashValues.nextElement();
            // A copy is enumerated because removing from the live Vector while walking it would
            // skip the next element. Emptied vectors stay in the map under their key.
            final Enumeration<AlarmEvent> en= ((Vector<AlarmEvent>) vector.clone()).elements();
            while (en.hasMoreElements()) {
                final AlarmEvent alarmEvent= (AlarmEvent) en.nextElement();
                if (isAlarmInPastAgainstCurrentTime(alarmEvent)) {
                    vector.removeElement(alarmEvent);
                    setAlarmCollectionModifyed();
                }
            }
        }
    }

    /**
     * Reschedule overdue alarms.
     * 
     * @param hashtable
     *            The hashtable of alarms to reschedule.
     */
    private void rescheduleAlarms(Hashtable hashtable) {

        final Enumeration enumKeys= hashtable.keys();
        Enumeration enu;
        final long currentTime= getCurrentTime();
        final Random r= new Random();
        long delayTime;
        // loop over all the keys, i.e the task details for the overdue alarm
        while (enumKeys.hasMoreElements()) {
            final String s= (String) enumKeys.nextElement();
            Vector v;
            v= (Vector) hashtable.get(s);
            enu= v.elements();

            while (enu.hasMoreElements()) {
                final AlarmEvent alarmEvent= (AlarmEvent) enu.nextElement();
                final String accountName= alarmEvent.getAccountName();

                // get the time till the next alarm
                if (getTimeTillNextAlarm(s) > fNextScheduledAlarmTime) {
                    // The random int may be negative; % keeps that sign, and abs applies only
                    // after the minimum is added, so a result below the minimum is possible.
                    delayTime= r.nextInt();
                    // With the defaults, the range is 21600000 ms, so the delay falls roughly
                    // between 30 minutes and 6 h 30 min. Equal min and max would divide by zero
                    // here.
                    delayTime= Math.abs((delayTime % (fMaxRescheduleRandomTime - fMinRescheduleRandomTime))
                            + fMinRescheduleRandomTime);
                    // reschedule the alarm
                    addAlarmToHashtable(s, new AlarmEvent(currentTime + delayTime, 0L, accountName));
                }
            }
        }

    }

    /**
     * Retrieve the device registered alarm time from local storage.
     * 
     * @exception throws a SettingsStorageException if retrieving the alarm
     *                time fails.
     */
    private void restoreAlarmTime() throws SettingsStorageException {

        fDeviceRegisteredAlarmTime= getStorableLongValue(fAlarmTimeKey);
    }

    /**
     * Retrieve the timestamp from local storage. This is used to determine and
     * filter older alarms so that only the overdue alarms are notified or
     * rescheduled as appropriate.
     * 
     * @exception throws a SettingsStorageException if retrieving the old
     *                timestamp fails.
     */
    private void restoreTimeStamp() throws SettingsStorageException {

        fAppLastSessionTime= getStorableLongValue(fTimeStampStorageName);
    }

    /**
     * Save the alarm collection to the local storage, but only if the alarm
     * collections has changed since the last save.
     */
    private void saveAlarmCollection() {

        if (fIsAlarmCollectionModifyed) {
            saveAlarmCollectionStorage();
            // The flag is cleared even when the save failed or no storage is set.
            fIsAlarmCollectionModifyed= false;
        }
    }

    /**
     * Save the alarm collection to the local storage without examining whether
     * it was modifyed if so.
     */
    private void saveAlarmCollectionStorage() {

        try {
            if (fSettingsStorage != null) {

                openSettingsStorage(fHashtableStorageName);
                final byte[] abArr= alarmCollectionHashtableToByteArray();
                fSettingsStorage.set(fHashtableStorageName, abArr);
            }
        } catch (final SettingsStorageException e) {

        } finally {

            closeSettingsStorage();
        }
    }

    /**
     * Save the data that is needed to reload AlarmManager to a previous state:
     * the time stamp and the device registered alarm times.
     */
    private void saveLocalData() {

        try {
            if (fSettingsStorage != null) {
                openSettingsStorage(fTimeStampStorageName);
                storeTimeStamp();
                storeAlarmTime();
            }
        } catch (final SettingsStorageException e) {

        } finally {
            closeSettingsStorage();
        }
    }

    /**
     * Save the timestamp by putting the current time to the settings storage.
     */
    private void saveTimeStamp() {

        // The timestamp is set to now after notification, so the next window begins here.
        fAppLastSessionTime= getCurrentTime();
        saveLocalData();
    }

    /**
     * Mark the alarm collection as modified and that a registering activity is
     * required.
     */
    private void setAlarmCollectionModifyed() {

        fIsAlarmCollectionModifyed= true;
        // Any change also forces the device alarm to be registered again.
        fIsRequiredAlarmRegistration= true;
    }

    /**
     * Save the device alarm time to the settings storage for later reload.
     * 
     * @exception SettingsStrorageException
     *                is thrown if an error occured while trying to perform a
     *                store.
     */
    private void storeAlarmTime() throws SettingsStorageException {

        final StorableLong storableLong= new StorableLong(fDeviceRegisteredAlarmTime);

        final StorableLong storableLong1= storableLong;
        fSettingsStorage.set(fAlarmTimeKey, storableLong1);
    }

    /**
     * Save the time stamp to the settings storage. This is the current time for
     * the passed session and is required to be saved so that it can be loaded
     * for the restart of the manager for the next session.
     * 
     * @exception SettingsStrorageException
     *                is thrown if an error occured while trying to perform a
     *                store.
     */
    private void storeTimeStamp() throws SettingsStorageException {

        final StorableLong storableLong= new StorableLong(fAppLastSessionTime);

        final StorableLong storableLong1= storableLong;
        fSettingsStorage.set(fTimeStampStorageName, storableLong1);
    }

    /**
     * Update an alarm to the device based on modifications or additions to the
     * alarm collection.
     */
    private void updateAlarmOnDevice() {

        // Registering is not required if no alarm collection modifications
        if (fIsRequiredAlarmRegistration) {
            // This may be a repeating alarm whose start is past; its next occurrence comes from
            // getAlarmNearestDateInFuture.
            final AlarmEvent ae= getNearestAlarm();
            if (ae != null) {
                fDeviceRegisteredAlarmTime= getAlarmNearestDateInFuture(ae);
                registerAlarmOnDevice(new Date(fDeviceRegisteredAlarmTime), ae.getAccountName());
            } else {// no alarm left: cancel the device alarm and clear the
                    // registered time
                unregisterAlarmOnDevice();
                fDeviceRegisteredAlarmTime= 0L;
            }

            // The timestamp is saved together with the registered alarm time, since both share one
            // storage.
            saveLocalData();
            fIsRequiredAlarmRegistration= false;
        }
    }

    /**
     * Writes the serialized s integer containing the alarmCollection storageS
     * to the given DataOutputStream.
     * 
     * @param dos
     *            The DataOutputStream to write to.
     */
    private void writeAlarmCollectionStorageCount(DataOutputStream dos) throws java.io.IOException {

        dos.writeInt(fAlarms.size());
    }

    /**
     * Writes the serialized subitem count integer for the current ht entry
     * item, for the alarmCollection
     * 
     * @param dos
     *            The DataOutputStream to write to.
     * @param tmpStorage
     *            The hashtable entry item for the subitemcount.
     */
    private void writeAlarmCollectionSubItemCount(DataOutputStream dos, Vector tmpStorage)
            throws java.io.IOException {

        dos.writeInt(tmpStorage.size());
    }

    /**
     * Writes one serialized AlarmEvent of the alarmCollection.
     * 
     * @param dos
     *            The DataOutputStream to write to.
     * @param val
     *            The AlarmEvent object to write.
     */

    private void writeAlarmEventItem(DataOutputStream dos, AlarmEvent val) throws java.io.IOException {

        dos.writeLong(val.getInitialDate().getTime());
        dos.writeLong(val.getInterval());
        dos.writeUTF(val.getAccountName());
    }

    /**
     * Writes the serialized AlarmEvent key item for the alarmCollection.
     * 
     * @param sData
     *            serialized key value.
     * @param dos
     *            The DataOutputStream to write to *
     */
    private void writeAlarmEventItemKeyValue(DataOutputStream dos, String sData)
            throws java.io.IOException {

        dos.writeUTF(sData);
    }

    /**
     * @return current time for alarm
     */
    public long getCurrentTime() {

        return System.currentTimeMillis();
    }

    /**
     * Initialize the alarm manager will load in the local data, load the alarm
     * collection, notify overdue alarms, set alarms on the device, save the
     * time stamp, and notify the application to exit if no alarms were notified.
     */
    public void init() {

        // The timestamp must load first, because the overdue checks below read
        // fAppLastSessionTime.
        loadLocalData();
        loadAlarmCollection();

        // The overdue check runs before setAlarmOnDevice, which reschedules older alarms and
        // removes past one-shots.
        final boolean alarmFound= notifyOverdueAlarms(fMaxNotificationTime, false);
        setAlarmOnDevice();
        saveTimeStamp();

        // fIsRunningByAlarm is never set true in this class, so this exit happens only if it gets
        // set some other way.
        if (!alarmFound && fIsRunningByAlarm) {// no need (not (safe) possible)
                                               // to notify if application was
                                               // started manually
            notifyExit();
        }
    }

    /**
     * Fire alarms in the queue, get new ones and then save the current time
     * stamp.
     * 
     * @see #setAlarmOnDevice()
     * @see #saveTimeStamp().
     */
    public final void notifyAlarm() {

        // Notify the alarms that are currently overdue.
        notifyOverdueAlarms(fMaxNotificationTime, true);

        // Same order as init: notify, then clean up and register, then move the session timestamp
        // forward.
        setAlarmOnDevice();
        saveTimeStamp();
    }

    /**
     * Called for each key that has overdue alarms.
     */
    public abstract void onAlarm(boolean fromIntent, String taskClassName, String accountName);

    /**
     * Register the given alarm on the device OS.
     * 
     * @param date
     *            The date corresponding to the alarm the need to be set up.
     * @param accountName
     *            The account name of the alarm.
     */
    public abstract void registerAlarmOnDevice(Date date, String accountName);

    /**
     * This method prepares the nearest alarm to be registered. It removes
     * single alarms set in the past, reschedules alarms that are overdue by
     * more than the maximum notification time, saves the alarm collection and
     * registers the nearest alarm on the device.
     */
    public final void setAlarmOnDevice() {

        // Prepare and register the next (nearest) alarm:
        // Remove alarms in the past
        removeOutdatedAlarmFromStorage();
        // Register the alarms that have recently expired:
        registerOverdueAlarmsToStorage();
        // Outdated removals and reschedules are saved before the device is registered.
        saveAlarmCollection();
        // Forces registration even without changes, so the device always gets the current nearest
        // alarm.
        fIsRequiredAlarmRegistration= true;// true needed here as we don't know
                                           // if we have to update yet
        updateAlarmOnDevice();
    }

    /**
     * Allow for resetting the settings storage manually.
     * 
     * @param ss
     *            The new settings storage.
     */
    public void setSettingStorage(SettingsStorage ss) {

        fSettingsStorage= ss;
    }

    /**
     * Cancels the alarm registered on the device. Called when no alarm is left
     * in the alarm collection.
     */
    public abstract void unregisterAlarmOnDevice();
}
