/*
 * Collapses bursts of URL check events and, once a burst settles, writes the last URL to the safe
 * browsing table and its history table. onUrlChecked wraps each call in a UrlCheckEvent and pushes
 * it into a subject. The pipeline built in the constructor waits for three quiet seconds, then
 * runs processUrlCheck on an io thread. processUrlCheck first prunes both tables when a day has
 * passed since the stored last scan time, then inserts the new rows.
 */
package com.zenrivio.sdk.wp.core.sainsights;

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity;
import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.SafeBrowsingRepo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class UrlCheckDebouncer {

    private static final String TAG = "UrlCheckDebouncer";
    private final PublishSubject<UrlCheckEvent> urlCheckSubject;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SafeBrowsingRepo safeBrowsingRepo;

    public UrlCheckDebouncer(SafeBrowsingRepo safeBrowsingRepo) {
        this.safeBrowsingRepo=safeBrowsingRepo;
        this.urlCheckSubject = PublishSubject.create();
        McLog.INSTANCE.d(TAG,"disposables size: "+disposables.size());
        // Debounce emits only the latest event after three seconds with no newer one, so checks
        // arriving 1 s apart for 10 s store only the final URL. An exception thrown in
        // processUrlCheck ends the subscription and goes to onDebounceError.
        disposables.add(
                urlCheckSubject
                        .debounce(3, TimeUnit.SECONDS)
                        .distinctUntilChanged()
                        .observeOn(Schedulers.io())
                        .subscribe(
                                event -> processUrlCheck(event),
                                throwable -> onDebounceError(throwable)
                        )
        );
    }

    public void onUrlChecked(String url, int risk,int queryResultType,String sbTableDeletionDays,
                             String sbTableHistoryDeletionDays) {
        urlCheckSubject.onNext(new UrlCheckEvent(url, risk,queryResultType,sbTableDeletionDays,
                sbTableHistoryDeletionDays));
    }

    private void onDebounceError(Throwable throwable) {
        McLog.INSTANCE.e(TAG,"Error in debounce",throwable.getMessage());
        clear();
    }

    private void processUrlCheck(UrlCheckEvent event) {
        String url = event.getUrl();
        int risk = event.getRisk();
        int queryResultType=event.getQueryResultType();
        String sbDeletionDays = event.getSbTableDeletionDays();
        String sbHistoryDeletionDays = event.getSbTableHistoryDeletionDays();
        McLog.INSTANCE.d(TAG, "Processing debounced URL check: " + url);
        // Only risk values 3 and 4 mark a row risky; every other value is stored as not risky.
        boolean isRisky = (risk == 3) || (risk == 4);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Each day string must parse as an integer or parseInt throws. With "7" the cutoff is the
        // current time moved back seven calendar days; the calendar is reset to now before the
        // second cutoff so the two offsets do not add up.
        calendar.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(sbDeletionDays));
        long sbTableDeletionDateInMillis = calendar.getTimeInMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(sbHistoryDeletionDays));
        long sbHistoryTableDeletionDateInMillis = calendar.getTimeInMillis();

        // Retrieve the last saved timestamp
        long pastScannedTime = safeBrowsingRepo.getLastSafeBrowsingScanTime();
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - pastScannedTime;

        System.out.println("pastScannedTime: " + pastScannedTime + " diff: " + diff);

        // If it's the first execution, set lastScanTime to current time
        if (pastScannedTime == 0) {
            safeBrowsingRepo.persistLastSafeBrowsingScanTime(System.currentTimeMillis());
        }

        // Check if one day has passed (24 hours)
        long hoursInMilliSeconds = TimeUnit.HOURS.toMillis(24);
        // On a first run pastScannedTime is 0, so diff is the whole current epoch time and pruning
        // runs at once.
        if (diff >= hoursInMilliSeconds) {
            System.out.println("deleting the records because of 24hrs time difference");
            // Clean up old data
            safeBrowsingRepo.deleteAllFromSbTable(sbTableDeletionDateInMillis);
            safeBrowsingRepo.deleteAllFromSbHistoryTable(sbHistoryTableDeletionDateInMillis);
        }
        McLog.INSTANCE.d(TAG,"inserting into sb table: "+ url +" isRisky: " + isRisky +" time: "+System.currentTimeMillis());

        // Both rows carry the same url and flag, but each reads the clock separately, so their
        // times can differ by a few milliseconds.
        SbUrlEntity sbUrlEntity = new SbUrlEntity(0,url, isRisky,System.currentTimeMillis());
        safeBrowsingRepo.insertInToSbTable(sbUrlEntity);
        SbUrlHistoryEntity sbUrlHistoryEntity = new SbUrlHistoryEntity(0,url, isRisky,
                System.currentTimeMillis());
        McLog.INSTANCE.d(TAG,"inserting into sb history table: "+ url +" isRisky: " + isRisky +" time: "+System.currentTimeMillis());
        safeBrowsingRepo.insertInToSbHistoryTable(sbUrlHistoryEntity);
    }

    /**
     * Disposes the subscription and nothing recreates it, so afterwards the subject still accepts
     * events but none are processed.
     */
    public void clear() {
        disposables.clear();
    }

    public static class UrlCheckEvent {
        private final String url;
        private final int risk;

        private final int queryResultType;
        /**
         * Day strings travel with each event, so processing uses the values supplied with that
         * particular check.
         */
        private final String sbTableDeletionDays;
        private final String sbTableHistoryDeletionDays;

        public UrlCheckEvent(String url, int risk, int queryResultType, String sbTableDeletionDays,
                             String sbTableHistoryDeletionDays) {
            this.url = url;
            this.risk = risk;
            this.queryResultType = queryResultType;
            this.sbTableDeletionDays = sbTableDeletionDays;
            this.sbTableHistoryDeletionDays = sbTableHistoryDeletionDays;
        }

        public int getQueryResultType() {
            return queryResultType;
        }

        public int getRisk() {
            return risk;
        }

        public String getSbTableDeletionDays() {
            return sbTableDeletionDays;
        }

        public String getSbTableHistoryDeletionDays() {
            return sbTableHistoryDeletionDays;
        }

        public String getUrl() {
            return url;
        }
    }
}
