package com.torsavio.syncml.sdk.database;

import com.torsavio.syncml.sdk.utils.VersitDate;

/**
 * Recurrence pattern
 */
public final class RecurrencePattern {
    /**
     * Daily event.
     */
    public static final int TYPE_DAILY = 0x00000001;
    /**
     * Weekly event.
     */
    public static final int TYPE_WEEKLY = 0x00000002;
    /**
     * Monthly event
     */
    public static final int TYPE_MONTHLY = 0x00000003;
    /**
     * Monthly N'th
     */
    public static final int TYPE_MONTHLY_NTH = 0x00000004;
    /**
     * Yearly
     */
    public static final int TYPE_YEARLY = 0x00000005;
    /**
     * Yearly Nth
     */
    public static final int TYPE_YEARLY_NTH = 0x00000006;
    /**
     * Refer first instance
     *
     * @see #getInstance
     * @see #setInstance
     */
    public static final int INSTANCE_FIRST = 0x00000001;
    /**
     * Repeat forever. event will repeat for ever.
     *
     * @see #getEndType
     * @see #setEndType
     */
    public static final int REPEAT_FOREVER = 0x00000000;
    /**
     * Event repeats until given date
     *
     * @see #getEndType
     * @see #setEndType
     */
    public static final int REPEAT_END_DATE = 0x00000001;
    /**
     * Event repeats for given number of occurrences
     *
     * @see #getEndType
     * @see #setEndType
     */
    public static final int REPEAT_END_COUNT = 0x00000002;
    /**
     * Sunday
     *
     * @see #getDayOfWeek
     * @see #setDayOfWeek
     */
    public static final int SUNDAY = 0x00000001;
    /**
     * Monday
     *
     * @see #getDayOfWeek
     * @see #setDayOfWeek
     */
    public static final int MONDAY = 0x00000002;
    /**
     * Friday
     *
     * @see #getDayOfWeek
     * @see #setDayOfWeek
     */
    public static final int FRIDAY = 0x00000020;
    /**
     * Saturday
     *
     * @see #getDayOfWeek
     * @see #setDayOfWeek
     */
    public static final int SATURDAY = 0x00000040;
    /**
     * Recurrence pattern's type.
     */
    private int type;
    /**
     * Recurrence pattern's interval.
     */
    private int interval = 1;
    /**
     * Day of week.
     */
    private int dayOfWeek;
    /**
     * Day of month.
     */
    private int dayOfMonth;
    /**
     * Instance.
     */
    private int instance;
    /**
     * Occurrences count.
     */
    private int occurrences;
    /**
     * End date of recurrence pattern's.
     */
    private VersitDate endDate = null;
    /**
     * End type.
     */
    private int endType = REPEAT_FOREVER;

    /**
     * @see Object#equals
     * @param obj
     *            object to be evaluated
     * @return true when equal otherwise false
     */
    @Override
    public boolean equals( Object obj )
    {
        // Stays false for null or any non-RecurrencePattern object.
        boolean equal = false;

        if ( obj instanceof RecurrencePattern )
        {
            RecurrencePattern recPat = (RecurrencePattern)obj;

            equal = ( type == recPat.type );
            equal = equal && ( interval == recPat.interval );
            equal = equal && ( dayOfWeek == recPat.dayOfWeek );
            equal = equal && ( dayOfMonth == recPat.dayOfMonth );
            equal = equal && ( instance == recPat.instance );
            equal = equal && ( occurrences == recPat.occurrences );
            equal = equal && ( endType == recPat.endType );

            // Null end dates compare equal only to each other; a non-null date defers to
            // VersitDate.equals.
            if ( endDate != null )
            {
                equal = equal && endDate.equals( recPat.endDate );
            }
            else
            {
                equal = equal && ( recPat.endDate == null );
            }
        }
        return equal;
    }

    /**
     * Get day of month.
     *
     * @return day of month
     */
    public int getDayOfMonth()
    {
        return dayOfMonth;
    }

    /**
     * Get day of week.
     *
     * @return day of week
     */
    public int getDayOfWeek()
    {
        return dayOfWeek;
    }

    /**
     * Get end date.
     *
     * @return end date
     */
    public VersitDate getEndDate()
    {
        return endDate;
    }

    /**
     * Get end type.
     *
     * @return end type
     */
    public int getEndType()
    {
        return endType;
    }

    /**
     * Get instance.
     *
     * @return instance
     */
    public int getInstance()
    {
        return instance;
    }

    /**
     * Get interval.
     *
     * @return interval
     */
    public int getInterval()
    {
        return interval;
    }

    /**
     * Get occurrences.
     *
     * @return occurrences
     */
    public int getOccurrences()
    {
        return occurrences;
    }

    /**
     * Get type.
     *
     * @return type of the recurrence pattern
     */
    public int getType()
    {
        return type;
    }

    /**
     * @see Object#hashCode
     * @return hash value for object
     */
    @Override
    public int hashCode()
    {
        // Must use the same fields as equals so equal patterns hash alike; int overflow just
        // wraps, which is harmless here.
        int hash = 17;

        hash *= 37;
        hash += type;
        hash *= 37;
        hash += interval;
        hash *= 37;
        hash += dayOfWeek;
        hash *= 37;
        hash += dayOfMonth;
        hash *= 37;
        hash += instance;
        hash *= 37;
        hash += occurrences;
        hash *= 37;
        hash += endType;
        // A null end date adds no term, so it hashes like an end date whose hash is zero after the
        // last step is skipped.
        if ( endDate != null )
        {
            hash *= 37;
            hash += endDate.hashCode();
        }

        return hash;
    }

    /**
     * Set day of month.
     *
     * @param dom
     *            day of month
     */
    public void setDayOfMonth( int dom )
    {
        dayOfMonth = dom;
    }

    /**
     * Set day of week.
     *
     * @param dow
     *            day of week
     */
    public void setDayOfWeek( int dow )
    {
        // Day-of-week values are single bits (SUNDAY 0x01, MONDAY 0x02, FRIDAY 0x20, SATURDAY
        // 0x40), so several days can be combined with OR, e.g. SUNDAY|SATURDAY is 0x41.
        dayOfWeek = dow;
    }

    /**
     * Set end date.
     *
     * @param date
     *            end date
     */
    public void setEndDate( VersitDate date )
    {
        endDate = date;
    }

    /**
     * Set end type.
     *
     * @param suggestion
     *            end type suggestion
     */
    public void setEndType( int suggestion )
    {
        // Expected to be REPEAT_FOREVER, REPEAT_END_DATE or REPEAT_END_COUNT; no check is made.
        endType = suggestion;
    }

    /**
     * Set instance.
     *
     * @param suggestion
     *            instance suggestion
     */
    public void setInstance( int suggestion )
    {
        instance = suggestion;
    }

    /**
     * Set interval.
     *
     * @param suggestion
     *            interval suggestion
     */
    public void setInterval( int suggestion )
    {
        // Defaults to 1; the value is stored without any range check.
        interval = suggestion;
    }

    /**
     * Set occurrences count.
     *
     * @param suggestion
     *            occurrences suggestion
     */
    public void setOccurrences( int suggestion )
    {
        occurrences = suggestion;
    }

    /**
     * Set pattern's type.
     *
     * @param t
     *            recurrence pattern's type
     */
    public void setType( int t )
    {
        type = t;
    }

    /**
     * @see Object#toString
     * @return recurrence pattern's string representation
     */
    @Override
    public String toString()
    {
        // Output looks like
        // "type=2;interval=1;day_of_month=0;day_of_week=34;end_type=0;instance=0;occurrences=0;end_date=null"
        // and lists every field compared by equals.
        StringBuilder buffer = new StringBuilder( "type=" );

        buffer.append( type );
        buffer.append( ";interval=" );
        buffer.append( interval );
        buffer.append( ";day_of_month=" );
        buffer.append( dayOfMonth );
        buffer.append( ";day_of_week=" );
        buffer.append( dayOfWeek );
        buffer.append( ";end_type=" );
        buffer.append( endType );
        buffer.append( ";instance=" );
        buffer.append( instance );
        buffer.append( ";occurrences=" );
        buffer.append( occurrences );
        buffer.append( ";end_date=" );
        buffer.append( endDate != null ? endDate.toString() : "null" );
        return buffer.toString();
    }
}
