/*
 * Reads a token response into a Tokens object using an XML pull parser. readTokens walks every
 * event until the end of the document. It copies the userid and type attributes from any start
 * tag, and the text of known token elements, into the Tokens. It collects the code and msg
 * elements into a Status that is attached before returning. A result code that is not accepted
 * makes it throw instead, and getErrorCode maps that code to the number the exception carries.
 */
package com.torsavio.android.xml.handler;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.nabretrofit.model.common.Status;
import com.minonia.android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TokensParser implements WSGApiFields, XMLHandlerConstant {
	protected final static String LOG_TAG = "TokensParser";

	public static Tokens readTokens(Log log, XmlPullParser xmlparser) throws SyncPlatformServiceException {
		String text = null;
		Tokens tokens = new Tokens();
		Status status = new Status();
		try {
			// Get the current event
			int eventType = xmlparser.getEventType();
			// Loop until the end of the document
			while (XmlPullParser.END_DOCUMENT != eventType) {
				// get the current tag name
				String name = xmlparser.getName();
				// Events without a name, such as text, are skipped, so only tags are examined.
				if (null == name) {
					eventType = xmlparser.next();
				} else {
					switch (eventType) {
	
					case XmlPullParser.START_TAG:
						// get the attributes of the current tag
	
						int attributes = xmlparser.getAttributeCount();
						// Attributes are checked on every start tag, so a userid or type on a
						// later tag overwrites an earlier one.
						if (-1 != attributes) {

							for (int i = 0; i < attributes; i++) {
								if (xmlparser.getAttributeName(i).equalsIgnoreCase(USER_ID)) {
									tokens.setUserName(xmlparser.getAttributeValue(i));
								} else if (xmlparser.getAttributeName(i).equalsIgnoreCase(TYPE)) {
									tokens.setAuthType(xmlparser.getAttributeValue(i));
								}
							}
						}
						if (name.equalsIgnoreCase(NAB_TOKEN)) {
							// nextText leaves the parser on the matching end tag; the shared
							// next() call below then moves past it.
							tokens.setNabToken(xmlparser.nextText());
						} else {
							if (name.equalsIgnoreCase(DV_TOKEN)) {
								tokens.setDvToken(xmlparser.nextText());
							} else {
								if (name.equalsIgnoreCase(REFRESH_TOKEN)) {
									tokens.setRefreshToken(xmlparser.nextText());
								} else {
									if (name.equalsIgnoreCase(LOCATION_URI)) {
										tokens.setLocationUri(xmlparser.nextText());
									} else {
										if (name.equalsIgnoreCase(LCID)) {
											tokens.setLCID(xmlparser.nextText());
										} else {
											// The code text is kept in text so the later msg
											// element can decide whether to throw. A non-numeric
											// code makes Integer.valueOf throw
											// NumberFormatException, which the catches below do
											// not handle.
											if (name.equalsIgnoreCase(RESULT_CODE)) {
												text = xmlparser.nextText();
												status.setCode(Integer.valueOf(text));
											} else {
												if (name.equalsIgnoreCase(LOB)) {
													tokens.setLobIndicator(xmlparser.nextText());
												} else {
													if (name.equalsIgnoreCase(RESULT_MESSAGE)) {
														String message = xmlparser.nextText();
														status.setMessage(message);
														// The check runs only when code came before msg. For
														// example, code 4000 followed by msg returns
														// normally with the status set, while code 7512
														// followed by msg throws. If msg comes before code,
														// no exception is raised.
														if (null != text && !text.equals(STRING_SUCCESS_CODE)
																&& !text.equals(DV_ACCOUNT_DEACTIVATED_CODE)
																&& !text.equals(DV_ACCOUNT_BLOCKED_CODE)
																&& !text.equals(GOVT_ACCOUNT_MEDIA_DEACTIVATED_CODE)
																) {
															int errorCode = getErrorCode(text, tokens);
															throw new SyncPlatformServiceException(errorCode, message);
														}
													}
												}
	
											}
	
										}
	
									}
	
								}
							}
	
						}
	
					default:
						break;
					}
					eventType = xmlparser.next();
				}

			}
	
		} catch (XmlPullParserException pe) {
			// Parser and IO failures are logged and swallowed, so the caller receives whatever
			// tokens and status were read up to that point.
			log.e(LOG_TAG, "XmlPullParser Exception while Parsing Tokens", pe);
		} catch (IOException exception) {
			log.e(LOG_TAG, "IO Exception while parsing Tokens", exception);
		}
		tokens.setStatus(status);
		return tokens;
	}

	private static int getErrorCode(String mGetWSGSionResult, Tokens tokens) {
		int errorcode = Integer.parseInt(mGetWSGSionResult);
		// For example, result code "7512" with auth type "OTT" (in any case) becomes 59. Any other
		// combination returns the parsed code unchanged.
		if ("OTT".equalsIgnoreCase(tokens.getAuthType()) && 7512 == errorcode) {
			errorcode = 59;
		}
		return errorcode;
	}
}
