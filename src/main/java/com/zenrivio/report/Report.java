package com.zenrivio.report;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Report serves as contract, by which caller defines a collection of custom {@link Report} objects.
 */
public interface Report extends Serializable, Cloneable {

	  /**
	   * Retrieves the report name object.
	   * @return the report's identifier.
	   */
	  public String getName();

	  /**
	   * Sets the report's name.
	   * @param name the report name object.
	   */
	  public void setName(String name);

	  /**
	   * Adds a field.
	   * @param key field's key object.
	   * @param value field's value object.
	   */
	  public void putField(String key, String value);

	  /**
	   * Retrieves the specified field.
	   * @param key field's key identifier.
	   * @return the field's value object.
	   */
	  public String getField(String key);

	  /**
	   * Sets the report to read-only.
	   */
	  public void setReadOnly();

	  /**
	   * Creates a clone copy of the report rendering it not read-only.
	   * @return the copied report.
	   */
	  public Report copy();

	  /**
	   * Retrieves a collection of report's fields.
	   * @return collection of report's fields.
	   */
	  public Collection<Map.Entry<String, String>> getFields();

	  /**
	   * Clears the report from all fields contained.
	   */
	  public void clearFields();

}
