package com.torsavio.android.sync.glue.dao.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * One mapping from a mime type to a table column. The complexity is NO_SUBITEMS, HAS_SUBITEMS or
 * SUBITEM, and the value type is one of the VALUE_TYPE constants.
 */
public class AndroidDBMappingItem2 implements Comparable<AndroidDBMappingItem2>
{
    public static final int VALUE_TYPE_STRING = 1;
    public static final int VALUE_TYPE_BOOLEAN = 2;
    public static final int VALUE_TYPE_DATE_3339 = 3;
    public static final int VALUE_TYPE_DATE_SAMSUNG = 4;
    public static final int VALUE_TYPE_DATE_LONG = 5;
    public static final int VALUE_TYPE_DATE_YYYYMMDD = 6;
    public static final int VALUE_TYPE_BINARY = 7;
    public static final int VALUE_TYPE_DATE_MMDDYYYY = 8;

	public static final int NO_SUBITEMS = 1;
	public static final int HAS_SUBITEMS = 2;
	public static final int SUBITEM = 3;

	private String fMimeType;
	private int fComplexityType;

	private int fValueType;

	private int fColumnIndex;
	private int fPriority;
	private int fId;
	private int fParentId;
	private String fColumnName;
	private String fTable;
	private List<MappingRestriction> fRestrictions;
	private int fLimit;

	/**
	 * Column index and priority are not set here, so both start at 0 until their setters run. The
	 * restrictions list is kept as given and may be null.
	 */
	public AndroidDBMappingItem2(int id, String table, String mimeType, int complexity, String column, List<MappingRestriction> restrictions, int valueType, int limit, int parentId)
	{
		fId = id;
		fParentId = parentId;
		fTable = table;
		fColumnName = column;
		fMimeType = mimeType;
		fComplexityType = complexity;
		fRestrictions = restrictions;
		fValueType = valueType;
		fLimit = limit;
	}

	public void appendRestriction(MappingRestriction restriction)
	{
		// Creates the list lazily, because the constructor may have received null for the
		// restrictions.
		if (fRestrictions == null) {
		  fRestrictions = new ArrayList<MappingRestriction>();
		} 
		fRestrictions.add(restriction);
	}

	/**
	 * Compares the MimeType that we were created with to another, checking nulls
	 * if we are null and the other string is null, then this method returns true and no NPE is thrown
	 * @param otherString
	 * @return true if equal (including both null)
	 */
	public boolean compareMimeType(String otherString) {
		boolean eq = false;
		if (fMimeType == null) {
			eq = (otherString == null);
		} else {
			eq = fMimeType.equals(otherString);
		}
		return eq;
	}

	public int getColumnIndex()
	{
		return fColumnIndex;
	}

	public String getDataColumnName()
	{
		return fColumnName;
	}

	public int getId()
	{
		return fId;
	}


	/**
	 * Get the limit for this mapping
	 */
	public int getLimit() {
		return fLimit;
	}

	/**
	 * Get the mimetype that this mapping is for
	 * @return String mimetype
	 */
	public String getMimeType()
	{
		return fMimeType;
	}

	public int getParentId()
	{
		return fParentId;
	}

	/**
	 * May return null if no restrictions were passed in and none were appended.
	 */
	public List<MappingRestriction> getRestrictions() {
		return fRestrictions;
	}

	public String getTable()
	{
		return fTable;
	}

	public int getValueType() {
		return fValueType;
	}

	/**
	 * Check if the mapping has sub items
	 */
	public boolean hasSubItems()
	{
		return (HAS_SUBITEMS == fComplexityType);
	}

	/**
	 * Check whether this mapping is not a sub item
	 * @return true if is not a sub item, false otherwise
	 */
	public boolean isNotSubItem()
	{
		// Any complexity other than SUBITEM counts, including values outside the three constants.
		return (SUBITEM != fComplexityType);
	}

	/**
	 * Check whether this mapping is a sub item or not
	 * @return true if is a sub item, false otherwise
	 */
	public boolean isSubItem()
	{
		return (SUBITEM == fComplexityType);
	}

	public void setColumnIndex(int columnIndex)
	{
		fColumnIndex = columnIndex;
	}

	/**
	 * Set the complexity type for this mapping item
	 * @param complexityType
	 */
	public void setComplexityType(int complexityType) {
		fComplexityType = complexityType;
	}

	public void setPriority(int priority)
	{
		fPriority = priority;
	}
	/**
	 * Set the value type, see constants for the valid types.
	 */
	public void setValueType(int valueType) {
		fValueType = valueType;
	}

	public int compareTo(AndroidDBMappingItem2 tmp)
	{
		// Sorts by ascending id, then ascending parent id, then descending priority. For example,
		// two items with id 4 and parent 1 and priorities 5 and 2 sort the priority-5 item first.
		int result = (fId - tmp.fId);
		if(result == 0)
		{
			result = (fParentId - tmp.fParentId);
			if(result == 0) {
				result = (tmp.fPriority - fPriority);
	        }
		}
		return result;
	}
}
