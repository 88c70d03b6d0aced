/*
 * Serializes WBXML, emitting a code page switch when a tag opens a namespace and restoring the
 * earlier page when that tag closes. An element named tagsMap.name(201) that opens under namespace
 * id 2 is buffered in memory. At its end tag it is written into the main stream as one opaque
 * block with its own WBXML header. setOutput clears this buffering and the namespace tracking.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.xmlpull;

import com.torsavio.syncml.sdk.xmlpull.BaseWbxmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlSerializer;

public class SimpleWbxmlSerializer extends BaseWbxmlSerializer {
	static public final int DEFAULT_CODE_PAGE = 0;
	
	private ByteArrayOutputStream	devInfoStream;
	private Writer					prevWriter;
	private byte lastNamespaceId;
	private String lastNamespaceTag;

	private void flushDevInfo() throws IOException {
		writer = prevWriter;
		byte[] devInfo = devInfoStream.toByteArray();
		devInfoStream = null;
		prevWriter = null;
		writer.write(195);					//opaque data
		// The length adds 34 header bytes: five single bytes, then a 29-character public id made
		// of 24 characters, one version digit and //EN.
		writeInt(devInfo.length + 34);
		writer.write(2);					//wbxml version 2
		writer.write(0);					//public id given in the string table
		writer.write(0);
		writer.write(106);					//UTF-8
		writer.write(29);					//string table length
		writer.write("-//SYNCML//DTD DevInf 1.");
		// Adds the map version to the character '0', so version 2 writes the digit 2.
		writer.write(((char)tagsMap.getVersion())+'0');
		writer.write("//EN");
		for (byte b : devInfo) {
			writer.write(b);
		}		
	}
	
	private void writeCpSwitch() throws IOException {
		writer.write(0);
		writer.write(namespaceId);
	}
	
	@Override
	public XmlSerializer endTag(String namespace, String name)
			throws IOException {

		if(!boolTag)
			writer.write(0x01); // END
		boolTag = false;
		// Ending the buffered element restores the main writer, so tags after it go straight to
		// the output.
		if(devInfoStream != null && name.equals(tagsMap.name(201))) {
			flushDevInfo();
		}
		if (name.equals(lastNamespaceTag)) {
			namespaceId = lastNamespaceId;
			lastNamespaceTag = null;
		}
		return this;
	}

	@Override
	public void setOutput(Writer out) {
		super.setOutput(out);
		this.devInfoStream = null;
		this.lastNamespaceId = namespaceId;
		this.lastNamespaceTag = null;
	}

	@Override
	public void startDocument(String encoding, Boolean standalone) throws IOException {
		writer.write(2);					//wbxml version 2
		writer.write(0);					//public id given in the string table
		writer.write(0);
		writer.write(106);					//UTF-8
		writer.write(29);					//string table length
		writer.write("-//SYNCML//DTD SyncML 1.");
		writer.write(((char)tagsMap.getVersion())+'0');
		writer.write("//EN");
	}

	@Override
	public XmlSerializer startTag(String namespace, String name)
			throws IOException 
			{

		// A switch is recorded only when a namespace is given or none is pending; lastNamespaceTag
		// then marks which end tag restores lastNamespaceId.
		if (namespace != null || lastNamespaceTag == null)
		{
			lastNamespaceId = namespaceId;
			lastNamespaceTag = name;
			if (namespace != null) {
				namespaceId = tagsMap.nsStringToId(namespace);
			}
			// the device info document is buffered and written later as opaque data
			if (devInfoStream == null && 2 == namespaceId && name.equals(tagsMap.name(201)))
			{
				prevWriter = writer;
				devInfoStream = new ByteArrayOutputStream();
				writer = new BinaryWriter(devInfoStream);
			} 
			else {
				writeCpSwitch();
			}
		}
		return super.startTag(namespace, name);
	}
}
