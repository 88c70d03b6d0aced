/*
 * Encodes SyncML 1.2 output, mainly the device-info datastore section. For each datastore it
 * writes the generic fields, then for each content type its type and version, optional vCard
 * extension properties and the supported-field property tags, all nested under fixed element codes
 * through the serializer xs. Supported-field parameters, subfields and occurrence limits become
 * parameter blocks with comma-joined values. It also writes moves as change commands, writes a
 * parent source before the item id, and writes item meta only when it has content.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml12;

import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDevInfoDatastore;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMove;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml11.SyncMLEncoder;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class SyncMLEncoder12 extends SyncMLEncoder {

	/**
	 * Property names that processCustomTags writes, each with the same SUBFIELDS parameter.
	 */
	private static final String[] custom_Tags = {"X-F1-HISTORY", "X-F1-DATASOURCES", "X-F1-HSOURCE"};
	
	/**
	 * When true, processDataStores skips the photo-state and custom vCard properties.
	 */
	private boolean isTablet = false;
	
	public SyncMLEncoder12(XmlSerializer xs, ElementsMap elements, String media, boolean isThisTablet)
	{
		super(xs, elements, media);
		version = "1.2";
		this.isTablet = isThisTablet;
	}

	@Override
	public String getDevInfoUrl() {		
		return "./devinf12";
	}

	@Override
	public void processDataStores(List<SyncMLCommand> cmds) throws IOException 
	{
		for (SyncMLCommand cmd : cmds) 
		{
			// Every command in the list must be a SyncMLDevInfoDatastore, or this cast throws
			// ClassCastException.
			SyncMLDevInfoDatastore devInfoDs = (SyncMLDevInfoDatastore) cmd;
			
			Hashtable<ContentType, List<SupportedField>> contentTypeList = devInfoDs.getSupportedFields();

			xs.startTag(null, elements.name(210));
			
					processDataStoreGenericFields(devInfoDs);
					
					xs.startTag(null, elements.name(218));
					
						for (ContentType item : devInfoDs.getContentTypes()) 
						{
							writeSimpleTag(214, item.getType());
							writeSimpleTag(221, item.getVersion());
										
							// The extra vCard properties come before the supported-field tags of
							// the same content type, and they are written once per matching
							// content type, so two vCard entries repeat them.
							if (item.getType().equals("text/x-vcard"))
							{
								if (isTablet == false)
								{
									processPhotoState(devInfoDs);
									processCustomTags();
								}
							}
							
							if (contentTypeList != null)
							{
								// A content type with no entry in the table, or a null table,
								// writes no property tags.
								List<SupportedField> cTypeList = contentTypeList.get(item);
								if (cTypeList != null)
								{
									for (SupportedField sf : cTypeList)
									{
										processPropertyTags(sf);
									}
								}
							}
						}
						
					xs.endTag(null, elements.name(218));
				
			xs.endTag(null, elements.name(210));
		}
		
	}	
	
	
	/**
	 * Both flags produce empty marker elements, written after the generic datastore fields.
	 */
	private void processDataStoreGenericFields (SyncMLDevInfoDatastore devInfoDs) throws IOException
	{
		processDataStoreGeneric(devInfoDs);
			
		if (devInfoDs.supportsFieldLevel())
		{			
			xs.startTag(null, elements.name(228));
			xs.endTag(null, elements.name(228));
		}
		if (devInfoDs.supportsHierachy())
		{
			xs.startTag(null, elements.name(233));
			xs.endTag(null, elements.name(233));
		}

	}
	
	/**
	 * Child order is fixed: name, size and truncation metadata, values, TYPE params, subfields,
	 * then occurrence limits.
	 */
	private void processPropertyTags(SupportedField field) throws IOException
	{
		xs.startTag(null, elements.name(222));
			
			writeSimpleTag(219, field.getName());
			writePropertyMetaData(field);			
			writePossibleValues(field);
			processParamsTag(field);
			processSubFields(field);
			processMaxOccurences(field);	
			
		xs.endTag(null, elements.name(222));
	}
	
	private void writePossibleValues(SupportedField field) throws IOException
	{
		if (field.getValues() != null)
		{
			List<String> values = field.getValues();
			for (int i =0; i < values.size(); i ++)
			{
				writeSimpleTag(224, values.get(i));
			}
		}
	}
	
	private void writePropertyMetaData(SupportedField field) throws IOException
	{
		// Zero or negative limits count as unset and write nothing; for example, a max size of 40
		// writes element 225 with the text 40.
		if (field.getMaxSize() > 0)
		{
			writeSimpleTag(225, Integer.toString(field.getMaxSize()));
		}

		// The empty element 229 is written only when the field may not be truncated.
		if (!field.mayTruncate())
		{
			xs.startTag(null, elements.name(229));
			xs.endTag(null, elements.name(229));
		}

		if (field.getMaxOccurs() > 0)
		{
			writeSimpleTag(227, Integer.toString(field.getMaxOccurs()));
		}
			
		
	}
	
	private void processParamsTag(SupportedField field) throws IOException
	{
		if (field.getParams() != null)
		{
			// A non-null but empty parameter list still writes the block, holding only its TYPE
			// name.
			xs.startTag(null, elements.name(223));
			writeSimpleTag(220, "TYPE");
			
			java.util.List<String[]> params = field.getParams();
			for (String[] s : params)
			{
				// Each parameter array becomes one comma-joined value: {"HOME","VOICE"} gives
				// HOME,VOICE, and an empty array gives an empty value.
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < s.length; i++)
				{
					b.append(s[i]);
					if (i + 1 < s.length)
						b.append(',');
				}
				writeSimpleTag(224, b.toString());
			}
			xs.endTag(null, elements.name(223));
		}
	}
	
	private void processSubFields(SupportedField field) throws IOException
	{
		if (field.getSubFields() != null)
		{
			// The subfields string is written as a single value, without splitting.
			xs.startTag(null, elements.name(223));
			writeSimpleTag(220, "SUBFIELDS");
			writeSimpleTag(224, field.getSubFields());
			xs.endTag(null, elements.name(223));
		}
	}
	
	private void processMaxOccurences(SupportedField field) throws IOException
	{
		if (field.getPropsOccurs() != null)
		{
			xs.startTag(null, elements.name(223));
			writeSimpleTag(220, "MAXOCCURS");
			
			java.util.List<com.torsavio.syncml.sdk.core.SupportedField.FieldOccurrences> maxOcc = field.getPropsOccurs();
			for (com.torsavio.syncml.sdk.core.SupportedField.FieldOccurrences occ : maxOcc)
			{
				StringBuilder b = new StringBuilder();
				String[] s = occ.getParams();
				for (int i = 0; i < s.length; i++)
				{
					b.append(s[i]);
					if (i + 1 < s.length)
						b.append(',');
				}
				
				// Each entry becomes params=count; for example, params {"HOME","VOICE"} with 2
				// occurrences give HOME,VOICE=2.
				b.append('=');
				b.append(occ.getOccurs());
				
				writeSimpleTag(224, b.toString());
			}
			xs.endTag(null, elements.name(223));
		}
	}
	
	/**
	 * Writes three property elements with identical SUBFIELDS values, whatever the datastore.
	 */
	private void processCustomTags() throws IOException
	{			
		for (String s : custom_Tags)
		{
			xs.startTag(null, elements.name(222));
			
				writeSimpleTag(219, s);
				xs.startTag(null, elements.name(223));
				
					writeSimpleTag(220, "SUBFIELDS");
					writeSimpleTag(224, "0,1,2,3,4,5,6");
					
				xs.endTag(null, elements.name(223));
				
			
			xs.endTag(null, elements.name(222));
		}
	}
	
	private void processPhotoState(SyncMLDevInfoDatastore devInfoDs) throws IOException
	{
		if (devInfoDs.isPhotostate())
		{
			xs.startTag(null, elements.name(222));
			writeSimpleTag(219, "X-F1-PHOTO-STATE");
			xs.endTag(null, elements.name(222));
		}
	}
	
	@Override
	public void processElement(SyncMLMove move) throws IOException {
		// Moves reuse the generic change writer with element code 36.
		processChange(36, move);
	}
	
	public void writeItemId(SyncMLItem item) throws IOException {
		// The parent source LocURI is written before the item id that the superclass writes.
		if(item.getParentSource() != null) {
			writeLocURI(38, item.getParentSource());
		}
		super.writeItemId(item);
	}
	
	
	// The meta element is left out when type and size are both unset,
	// since it would have no children.
	public void writeItemMeta(SyncMLItem item) throws IOException {
		if(item.getType() != null || item.getSize() != 0) {
			xs.startTag(null, elements.name(11));
			{
				if(item.getType() != null) {
					writeSimpleTag(102, item.getType());
				}
				if(item.getSize() != 0) {
					writeSimpleTag(109, item.getSize());	
				}

				// The field-level marker can appear only inside a meta element, so an item with no
				// type and a zero size loses it even when it is field-level.
				if(item.isFieldLevel())
				{			
					xs.startTag(null, elements.name(112));
					xs.endTag(null, elements.name(112));
				}
			}
			xs.endTag(null, elements.name(11));
		}
	}



}
