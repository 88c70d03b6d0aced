/*
 * Decodes a SyncML message from an XML pull parser into a SyncMLDocument: a header, then a body of
 * status, get, alert and sync commands, where syncs carry add, replace, delete and move item
 * lists. decode() drives the walk. Each process method is entered with the shared parser on its
 * element's start tag and returns with it on that element's end tag, so the caller's next()
 * reaches the following sibling. Tag names are looked up by numeric key in the ElementsMap. A
 * child a loop does not recognise raises ProtocolCodecException unless that loop skips it
 * explicitly.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml11;

import androidx.media3.extractor.mkv.b_2;

import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodecException;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAdd;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLBody;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLChal;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDelete;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLGet;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLHeader;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLModificationCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMove;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLReplace;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLSync;
import com.torsavio.syncml.sdk.utils.StringTokenizerStrict;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;
import com.torsavio.syncml.sdk.xmlpull.XmlPullParserV2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SyncMLDecoder {
	/**
	 * Every method advances this one cursor, so calls must follow document order and start at the
	 * position each method expects.
	 */
	protected final XmlPullParser xpp;
	// Maps numeric element keys to the tag names of the SyncML version in use
	private final ElementsMap elements;
	/**
	 * Keys recognised in the comma separated key=value text of a Sync meta count element; any
	 * other key is skipped.
	 */
	private static final String EMI_KEY_ADDS = "Adds";
	private static final String EMI_KEY_DELETES = "Deletes";
	private static final String EMI_KEY_MOVES = "Moves";
	private static final String EMI_KEY_REPLACES = "Replaces";

	/**
	 * The decoder keeps no state besides the parser, so the parser's position alone decides which
	 * method may be called next.
	 */
	public SyncMLDecoder(XmlPullParser xpp, ElementsMap elements) {
		this.xpp = xpp;
		this.elements = elements;
	}

	/*
	 * Meta container of a Sync command: Mem and EMI elements
	 */
	private void processMetaElement(SyncMLSync localSync) throws ProtocolCodecException, IOException, XmlPullParserException {
		// Moves from the wrapper's start tag to its first child. Each child handler ends on that
		// child's end tag, and the next() at the bottom steps to a sibling start tag or to the
		// wrapper's end tag, which ends the loop. Any text event in that position, whitespace
		// included, also ends the loop, since only START_TAG keeps it going.
		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(113))) {
				processMetaElementMem(localSync);
			} else if (xpp.getName().equals(elements.name(110))) {
				processMetaElementEMI(localSync);
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("Unexpected Meta element in Sync container: ")));
			}
			xpp.next();
		}
	}

	/*
	 * Parses comma separated key=value pairs holding item counts
	 * (Adds, Replaces, Deletes, Moves)
	 */
	private void processMetaElementEMI(SyncMLSync localSync) throws ProtocolCodecException, IOException, XmlPullParserException {
		// Splits the element text on commas, then each piece on '='. For "Adds=3,Replaces=1" the
		// item stats get adds 3 and replaces 1, while a piece such as "Foo=2" is parsed and then
		// dropped by the default branch.
		StringTokenizerStrict tokenizer = new StringTokenizerStrict(processText(), ',', '\\');
		while (tokenizer.hasMoreTokens()) {
			StringTokenizerStrict kvPair = new StringTokenizerStrict(tokenizer.nextToken(), '=', '\\');
			if (kvPair.hasMoreTokens()) {
				String kvPairKey = kvPair.nextToken();
				if (kvPair.hasMoreTokens()) {
					// A value that is not a decimal integer makes parseInt throw
					// NumberFormatException, which propagates as it is rather than as
					// ProtocolCodecException.
					int kvPairValue = Integer.parseInt(kvPair.nextToken());
					switch (kvPairKey) {
						case EMI_KEY_ADDS:
							localSync.getItemStats().setAdds(kvPairValue);
							break;
						case EMI_KEY_DELETES:
							localSync.getItemStats().setDeletes(kvPairValue);
							break;
						case EMI_KEY_MOVES:
							localSync.getItemStats().setMoves(kvPairValue);
							break;
						case EMI_KEY_REPLACES:
							localSync.getItemStats().setReplaces(kvPairValue);
							break;
						default:
							break;
					}
				} else {
					// Reached for a piece that has a key but no '=' part, such as "Adds".
					throw new ProtocolCodecException("Unexpected EMI element value");
				}
			} else {
				throw new ProtocolCodecException("Unexpected EMI element key");
			}
		}
	}

	/*
	 * Mem container of a Sync command's Meta element
	 */
	private void processMetaElementMem(SyncMLSync localSync) throws ProtocolCodecException, IOException, XmlPullParserException {
		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(114))) {
				// Only this one child kind is accepted in the container, and its integer text
				// becomes the sync's available slot count.
				localSync.setAvailableSlots(processInt());
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("Unexpected element in Mem container: ")));
			}
			xpp.next();
		}
	}

	/**
	 * Expects the parser before the root element, so the first next() lands on the root start tag.
	 * The header and body must be the root's first and second children. After the body's end tag,
	 * one next() must reach the root's end tag and a second must reach END_DOCUMENT, or require
	 * throws XmlPullParserException.
	 */
	public SyncMLDocument decode() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLDocument doc = new SyncMLDocument();
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(1));
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(2));
		SyncMLHeader header = processSyncHeader();
		doc.setHeader(header);
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(7));
		SyncMLBody body = processSyncBody();
		doc.setBody(body);
		xpp.next();

		xpp.next();
		xpp.require(XmlPullParser.END_DOCUMENT, null, null);

		return doc;
	}

	/**
	 * Steps through events until the depth read on the start tag returns. For an element whose
	 * content is only child elements, that point is its own end tag, which matches where the other
	 * handlers stop. The loop also stops at END_DOCUMENT.
	 */
	public void ignoreElement() throws IOException, XmlPullParserException {
		int level = xpp.getDepth();
		xpp.next();
		while (XmlPullParser.END_DOCUMENT != xpp.getEventType() && level != xpp.getDepth()) {
			xpp.next();
		}
	}

	public SyncMLAlert processAlert() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLAlert alert = new SyncMLAlert();
		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(13))) {
				alert.setId(processInt());
			} else if (xpp.getName().equals(elements.name(20))) {
				alert.setData(processText());
			} else if (xpp.getName().equals(elements.name(40))) {
				// The no-response flag is an empty element, so nextTag moves straight to its end
				// tag and the loop's next() stays in step.
				alert.setNoResponse(true);
				xpp.nextTag();
			} else if (xpp.getName().equals(elements.name(23))) {
				// Descends into the item: target and source, then a nested meta whose anchor child
				// gives the next and last anchor texts. Each level repeats the outer loop pattern,
				// ending on its own end tag.
				xpp.next();
				while (XmlPullParser.START_TAG == xpp.getEventType()) {
					if (xpp.getName().equals(elements.name(8))) {
						alert.setTarget(processLocURI());
					} else if (xpp.getName().equals(elements.name(9))) {
						alert.setSource(processLocURI());
					} else if (xpp.getName().equals(elements.name(11))) {
						xpp.next();
						while (XmlPullParser.START_TAG == xpp.getEventType()) {
							if (xpp.getName().equals(elements.name(104))) {
								xpp.next();
								while (XmlPullParser.START_TAG == xpp.getEventType()) {
									if (xpp.getName().equals(elements.name(106))) {
										alert.setNextAnchor(processText());
									} else if (xpp.getName().equals(elements.name(105))) {
										alert.setLastAnchor(processText());
									} else {
										throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Alert/Item/Meta/Anchor element: ")));
									}
									xpp.next();
								}
							} else if (xpp.getName().equals(elements.name(108))) {
								// Ignored
							} else {
								throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Alert/Item/Meta element: ")));
							}
							xpp.next();
						}
					} else {
						throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Alert/Item element: ")));
					}
					xpp.next();
				}
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Alert element: ")));
			}
			xpp.next();
		}
		return alert;
	}

	/**
	 * With a plain parser, the text is read and converted with String.getBytes(), which uses the
	 * platform default charset. With XmlPullParserV2, the same start, text, end walk is made, but
	 * the bytes come from getBinary() on the text event.
	 */
	public byte[] processBinary() throws IOException, XmlPullParserException {
		if (!(xpp instanceof XmlPullParserV2)) {
			return processText().getBytes();
		}

		xpp.next();
		xpp.require(XmlPullParser.TEXT, null, null);
		byte[] bytes=((XmlPullParserV2) xpp).getBinary();
		xpp.next();

		return bytes;
	}

	/**
	 * A challenge must open with one required wrapper child whose children give format, type and
	 * next nonce. The loop ends on that wrapper's end tag, and the extra next() after it reaches
	 * the challenge's own end tag, so the method exits like the others.
	 */
	public SyncMLChal processChal() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLChal chal = new SyncMLChal();
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(11));
		xpp.next();

		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(101))) {
				chal.setFormat(processText());
			} else if (xpp.getName().equals(elements.name(102))) {
				chal.setType(processText());
			} else if (xpp.getName().equals(elements.name(107))) {
				chal.setNextNonce(processText());
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Chal element: ")));
			}
			xpp.next();
		}
		xpp.next();

		return chal;
	}

	public SyncMLGet processGet() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLGet get = new SyncMLGet();

		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(13))) {
				get.setId(processInt());
			} else if (xpp.getName().equals(elements.name(23))) {
				// The item must hold a target as its first child and close right after it;
				// otherwise one of the two require calls throws XmlPullParserException.
				xpp.next();
				xpp.require(XmlPullParser.START_TAG, null, elements.name(8));
				if (xpp.getName().equals(elements.name(8))) {
					get.setTarget(processLocURI());
				}
				xpp.next();
				xpp.require(XmlPullParser.END_TAG, null, elements.name(23));
			} else if (xpp.getName().equals(elements.name(40))) {
				get.setNoResponse(true);
				xpp.nextTag();
			} else if (xpp.getName().equals(elements.name(11))) {
				// The whole meta part of a Get is skipped through ignoreElement.
				ignoreElement();
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Get element: ")));
			}
			xpp.next();
		}

		return get;
	}

	/**
	 * An empty element fails processText's TEXT check with XmlPullParserException. Non-numeric
	 * text makes parseInt throw NumberFormatException.
	 */
	public int processInt() throws IOException, XmlPullParserException {
		return Integer.parseInt(processText());
	}

	/**
	 * Fills one item from its children. The more-data flag is empty and is passed with nextTag,
	 * and the data is read as bytes through processBinary. Type and size set here may still be
	 * replaced by processItemModificationList after this returns.
	 */
	public SyncMLItem processItemModification() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLItem item = new SyncMLItem();
		xpp.next();

		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(8))) {
				item.setTarget(processLocURI());
			} else if (xpp.getName().equals(elements.name(9))) {
				item.setSource(processLocURI());
			} else if (xpp.getName().equals(elements.name(38))) {
				item.setParentSource(processLocURI());
			} else if (xpp.getName().equals(elements.name(39))) {
				item.setParentTarget(processLocURI());
			} else if (xpp.getName().equals(elements.name(37))) {
				item.setMoreData(true);
				xpp.nextTag();
			} else if (xpp.getName().equals(elements.name(20))) {
				item.setBinaryData(processBinary());
			} else if (xpp.getName().equals(elements.name(11))) {
				xpp.next();
				while (XmlPullParser.START_TAG == xpp.getEventType()) {
					if (xpp.getName().equals(elements.name(109))) {
						item.setSize(processInt());
					} else if (xpp.getName().equals(elements.name(102))) {
						item.setType(processText());
					} else {
						throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown ").append(item.name()).append("/Meta element: ")));
					}
					xpp.next();
				}
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown ").append(item.name()).append(" element: ")));
			}
			xpp.next();
		}

		return item;
	}

	/**
	 * Gathers command-level settings into locals as they appear and stamps them on each item
	 * parsed afterwards, so order matters. Example: a meta size 120 followed by two items gives
	 * both items size 120. A size of 0 leaves each item's own size, because only positive sizes
	 * are copied.
	 */
	public void processItemModificationList(SyncMLSync localSync, SyncMLModificationCommand cmd) throws ProtocolCodecException, IOException, XmlPullParserException {
		xpp.next();
		String type = null;
		int size = 0;
		boolean fieldLevel = false;
		boolean noResponse = false;

		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(13))) {
				cmd.setId(processInt());
			} else if (xpp.getName().equals(elements.name(40))) {
				xpp.nextTag();
				noResponse = true;
			} else if (xpp.getName().equals(elements.name(11))) {
				xpp.next();
				while (XmlPullParser.START_TAG == xpp.getEventType()) {
					if (xpp.getName().equals(elements.name(102))) {
						type = processText();
					} else if (xpp.getName().equals(elements.name(109))) {
						size = processInt();
					} else if (xpp.getName().equals(elements.name(112))) {
						xpp.nextTag();
						fieldLevel = true;
					} else {
						throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown ").append(cmd.name()).append("/Meta element: ")));
					}
					xpp.next();
				}
			} else if (xpp.getName().equals(elements.name(23))) {
				SyncMLItem item = processItemModification();
				// The item takes the command id read so far, so an id element placed after the
				// item leaves the item with the earlier value.
				item.setId(cmd.getId());
				// A command-level type replaces any type the item's own meta set.
				if (null != type) {
					item.setType(type);
				}
				if (size > 0) {
					item.setSize(size);
				}
				item.setFieldLevel(fieldLevel);
				item.setNoResponse(noResponse);
				item.setName(cmd.name());
				cmd.addElement(item);
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown ").append(cmd.name()).append(" element: ")));
			}
			xpp.next();
		}
		// The command is attached only after its last child, so a throw partway through leaves the
		// sync without it.
		localSync.addElement(cmd);
	}

	/**
	 * Entered on a target or source wrapper whose first child must be the URI element, read by
	 * processText. An optional second element is passed with two nextTag calls, first to its end
	 * tag and then to the wrapper's end tag, and its value is discarded.
	 */
	public String processLocURI() throws IOException, XmlPullParserException {
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(10));
		String locuri = processText();
		xpp.next();

		if (XmlPullParser.START_TAG == xpp.getEventType() && xpp.getName().equals(elements.name(25))) {
			xpp.nextTag();
			xpp.nextTag();
		}

		return locuri;
	}

	/**
	 * Same walk as processLocURI, except the optional second element is read as text into the
	 * second array slot, which is null when that element is absent. The next() after it reaches
	 * the wrapper's end tag.
	 */
	public String[] processLocURIwithLocName() throws IOException, XmlPullParserException {
		xpp.next();

		xpp.require(XmlPullParser.START_TAG, null, elements.name(10));
		String locuri = processText();
		xpp.next();
		String locname = null;
		if (XmlPullParser.START_TAG == xpp.getEventType() && xpp.getName().equals(elements.name(25))) {
			locname = processText();
			xpp.next();
		}

		return new String[] { locuri, locname };
	}

	/**
	 * Reads reference numbers, the command name, target and source refs, data and an optional
	 * challenge. The item child is skipped whole through ignoreElement.
	 */
	public SyncMLStatus processStatus() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLStatus status = new SyncMLStatus();

		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(13))) {
				status.setId(processInt());
			} else if (xpp.getName().equals(elements.name(15))) {
				status.setMsgRef(processInt());
			} else if (xpp.getName().equals(elements.name(16))) {
				status.setCmdRef(processInt());
			} else if (xpp.getName().equals(elements.name(17))) {
				status.setCmd(processText());
			} else if (xpp.getName().equals(elements.name(19))) {
				status.setTargetRef(processText());
			} else if (xpp.getName().equals(elements.name(18))) {
				status.setSourceRef(processText());
			} else if (xpp.getName().equals(elements.name(21))) {
				status.setChal(processChal());
			} else if (xpp.getName().equals(elements.name(20))) {
				status.setData(processText());
			} else if (xpp.getName().equals(elements.name(23))) {
				ignoreElement();
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Status element: ")));
			}
			xpp.next();
		}

		return status;
	}

	/**
	 * Each of the four modification tags gets a fresh command object. processItemModificationList
	 * appends that object to this sync itself, so the command order in localSync follows the
	 * document.
	 */
	public SyncMLSync processSync() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLSync localSync = new SyncMLSync();

		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(13))) {
				localSync.setId(processInt());
			} else if (xpp.getName().equals(elements.name(8))) {
				localSync.setTarget(processLocURI());
			} else if (xpp.getName().equals(elements.name(9))) {
				localSync.setSource(processLocURI());
			} else if (xpp.getName().equals(elements.name(33))) {
				localSync.setNumberOfChanges(processInt());
			} else if (xpp.getName().equals(elements.name(30))) {
				processItemModificationList(localSync, new SyncMLAdd());
			} else if (xpp.getName().equals(elements.name(34))) {
				processItemModificationList(localSync, new SyncMLReplace());
			} else if (xpp.getName().equals(elements.name(35))) {
				processItemModificationList(localSync, new SyncMLDelete());
			} else if (xpp.getName().equals(elements.name(36))) {
				processItemModificationList(localSync, new SyncMLMove());
			} else if (xpp.getName().equals(elements.name(40))) {
				localSync.setNoResponse(true);
				xpp.nextTag();
			} else if (xpp.getName().equals(elements.name(11))) {
				// The meta wrapper sets available slots and the item count stats through
				// processMetaElement.
				processMetaElement(localSync);
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown Sync element: ")));
			}
			xpp.next();
		}

		return localSync;
	}

	/**
	 * Collects body commands in document order; the final-message flag is an empty element passed
	 * with nextTag.
	 */
	public SyncMLBody processSyncBody() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLBody body = new SyncMLBody();

		xpp.next();
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(12))) {
				SyncMLStatus status = processStatus();
				// A status whose command reference is 0 is kept as the body's own status. Every
				// other status joins the ordered body commands beside the gets, alerts and syncs.
				if (status.getCmdRef() == 0) {
					body.setStatus(status);
				} else {
					body.addElement(status);
				}
			} else if (xpp.getName().equals(elements.name(27))) {
				body.addElement(processGet());
			} else if (xpp.getName().equals(elements.name(22))) {
				body.addElement(processAlert());
			} else if (xpp.getName().equals(elements.name(29))) {
				body.addElement(processSync());
			} else if (xpp.getName().equals(elements.name(14))) {
				body.setFinalMsg(true);
				xpp.nextTag();
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown SyncBody element: ")));
			}
			xpp.next();
		}

		return body;
	}

	public SyncMLHeader processSyncHeader() throws ProtocolCodecException, IOException, XmlPullParserException {
		SyncMLHeader header = new SyncMLHeader();

		xpp.next();
		// The header id is set to 0 before any child is read, and no child element changes it.
		header.setId(0);
		while (XmlPullParser.START_TAG == xpp.getEventType()) {
			if (xpp.getName().equals(elements.name(3))) {
				header.setVersion(processText());
			} else if (xpp.getName().equals(elements.name(4))) {
				header.setProtoVersion(processText());
			} else if (xpp.getName().equals(elements.name(5))) {
				header.setSessionId(processText());
			} else if (xpp.getName().equals(elements.name(6))) {
				header.setMessageId(processInt());
			} else if (xpp.getName().equals(elements.name(8))) {
				header.setTarget(processLocURI());
			} else if (xpp.getName().equals(elements.name(9))) {
				// Only the source uses the two-value form, which keeps its optional name;
				// processLocURI drops the target's name.
				String[] r = processLocURIwithLocName();
				header.setSource(r[0]);
				header.setLocName(r[1]);
			} else if (xpp.getName().equals(elements.name(26))) {
				header.setRespURI(processText());
			} else if (xpp.getName().equals(elements.name(40))) {
				header.setNoResponse(true);
				xpp.nextTag();
			} else if (xpp.getName().equals(elements.name(11))) {
				// Header meta reads the max message size as an int and the EMI text as a raw
				// string. Any other child is passed with a single nextTag, which lands on that
				// child's end tag when the child is empty, so the loop's next() stays in step.
				xpp.next();
				while (XmlPullParser.START_TAG == xpp.getEventType()) {
					if (xpp.getName().equals(elements.name(103))) {
						header.setMaxMsgSize(processInt());
					} else if (xpp.getName().equals(elements.name(110))) {
						header.setEmi(processText());
					} else {
						/* Ignore unrecognized tags */
						xpp.nextTag();
					}
					xpp.next();
				}
			} else {
				throw new ProtocolCodecException(b_2.w(xpp, new StringBuilder("unknown SyncHdr element: ")));
			}
			xpp.next();
		}

		return header;
	}

	/**
	 * Needs exactly one text event between the start and end tags. It returns that event's text as
	 * given and leaves the parser on the end tag. An empty element yields END_TAG where TEXT is
	 * required, so require throws XmlPullParserException.
	 */
	public String processText() throws IOException, XmlPullParserException {
		xpp.next();
		xpp.require(XmlPullParser.TEXT, null, null);
		String text = xpp.getText();
		xpp.next();

		return text;
	}
}
