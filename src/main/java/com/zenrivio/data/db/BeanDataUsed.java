/*
 * Describes the data_used table: its column-name constants, the statement that creates it, and a
 * mutable holder for one row. Each row is keyed by package name and a date string, with mobile
 * transmit, receive, foreground and background counts. Callers build a bean with the six-value
 * constructor or with setters and read it back through getters.
 */
package com.zenrivio.data.db;

import android.provider.BaseColumns;

public class BeanDataUsed implements BaseColumns {
    public static final String TABLE_NAME = "data_used";
    public static final String C_PKG_NAME = "pkg_name";
    public static final String C_USE_DATE = "use_date";
    public static final String C_MOBI_TX = "mobi_tx";
    public static final String C_MOBI_RX = "mobi_rx";
    public static final String C_MOBI_FG = "mobi_fg";
    public static final String C_MOBI_BG = "mobi_bg";
    public static final String C_RESERVED_INT = "reserved_int";
    public static final String C_RESERVED_LONG = "reserved_long";
    public static final String C_RESERVED_BOOL = "reserved_bool";
    public static final String C_RESERVED_STR = "reserved_str";
    /**
     * The _id column is the one BaseColumns names; IF NOT EXISTS lets the statement run on every
     * database open without failing when the table already exists.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_NAME + "' (_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
            C_PKG_NAME + " STRING," + C_USE_DATE + " STRING," + C_MOBI_TX + " LONG," + C_MOBI_RX +
            " LONG," + C_MOBI_FG + " LONG," + C_MOBI_BG + " LONG," + C_RESERVED_INT + " INTEGER," +
            C_RESERVED_LONG + " LONG," + C_RESERVED_BOOL + " BOOL," + C_RESERVED_STR + " STRING)";

    /**
     * Mirrors the auto-incremented _id; it stays 0 until setId is called, since neither
     * constructor sets it.
     */
    private int id;
    private String pkgName;
    private String useDate;
    private long mobiTx;
    private long mobiRx;
    private long mobiFg;
    private long mobiBg;
    private int reservedInt;
    private long reservedLong;
    private boolean reservedBool;
    private String reservedStr;

    public BeanDataUsed() {
    }

    /**
     * Leaves id at 0 and the reserved fields at their defaults; useDate is stored exactly as
     * given, with no format check.
     */
    public BeanDataUsed(String pkgName, String useDate, long mobiTx, long mobiRx, long mobiFg, long mobiBg) {
        this.pkgName = pkgName;
        this.useDate = useDate;
        this.mobiTx = mobiTx;
        this.mobiRx = mobiRx;
        this.mobiFg = mobiFg;
        this.mobiBg = mobiBg;
    }

    public int getId() {
        return id;
    }

    public long getMobiBg() {
        return mobiBg;
    }

    public long getMobiFg() {
        return mobiFg;
    }

    public long getMobiRx() {
        return mobiRx;
    }

    public long getMobiTx() {
        return mobiTx;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobiBg(long mobiBg) {
        this.mobiBg = mobiBg;
    }

    public void setMobiFg(long mobiFg) {
        this.mobiFg = mobiFg;
    }

    public void setMobiRx(long mobiRx) {
        this.mobiRx = mobiRx;
    }

    public void setMobiTx(long mobiTx) {
        this.mobiTx = mobiTx;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    @Override
    public String toString() {
        // The text omits id and the reserved fields, so two rows with equal package, date and
        // counters print the same.
        return "BeanDataUsed [pkgName=" + pkgName + ", useDate=" + useDate + ", mobiTx=" + mobiTx + ", mobiRx=" + mobiRx + ", mobiFg=" + mobiFg + ", mobiBg=" + mobiBg + "]";
    }

}
