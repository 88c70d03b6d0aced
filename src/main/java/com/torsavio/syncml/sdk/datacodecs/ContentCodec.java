package com.torsavio.syncml.sdk.datacodecs;

import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;

import java.util.List;

public interface ContentCodec {

	/**
	 * formats supported fields so that they are acceptable (versit field lists)
	 * with specific content codec
	 * 
	 * @param fields
	 *            fields in format suitable for database
	 * @return fields in format acceptable by specific versit translator
	 */
	List<SupportedField> formatSupportedFields(List<DatabaseSupportedField> fields);

	/**
	 * Set option
	 * 
	 * @param opt
	 *            option
	 */
	void setOption(int opt) throws ContentCodecException;
}
