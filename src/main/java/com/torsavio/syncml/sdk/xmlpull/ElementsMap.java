/*
 * Maps protocol elements in three namespaces, each with tables keyed by numeric id, by one-byte
 * code and by name, plus a set of boolean tags. putToMap fills all of these from one
 * ProtocolElement, and the lookup methods read them back: code and code2name translate between
 * names and codes within a namespace, while name and nsId choose a namespace from the id's range.
 * This class never creates the tables or sets version, so a subclass must assign them before any
 * call.
 */
package com.torsavio.syncml.sdk.xmlpull;

import java.util.Hashtable;

public abstract class ElementsMap {

          /**
           * Namespace numbers accepted by every switch below; any other value is rejected with
           * IllegalArgumentException.
           */
          public static final int NS_DEFAULT = 0;
          public static final int NS_METINF = 1;
          public static final int NS_DEVINF = 2;

          /**
           * Holds one entry per boolean tag, keyed by ns * 256 + code; only the keys are read, and
           * the stored values are empty strings.
           */
          protected Hashtable booleanTags;
          protected Hashtable mappingDefaultName;
          protected Hashtable mappingDefaultId;
          protected Hashtable mappingDefaultCode;
          protected Hashtable mappingMetinfName;
          protected Hashtable mappingMetinfId;
          protected Hashtable mappingMetinfCode;
          protected Hashtable mappingDevinfName;
          protected Hashtable mappingDevinfId;
          protected Hashtable mappingDevinfCode;
          protected int version;

          public boolean isBoolTag(byte code, byte ns){
                    // For example, code 5 in namespace 1 is looked up under key 261.
                    return((booleanTags.containsKey(new Integer(ns * 256 + code))));
          }

          public boolean isBoolTag(String name, byte ns){
                    // Converts the name to its code first, so a name missing from that namespace's
                    // name table fails inside code instead of returning false.
                    return((booleanTags.containsKey(new Integer(ns * 256 + code(ns, name)))));
          }


          public byte code(byte ns, String name){
                    Hashtable hashtable;
                    switch(ns){
                    case 0: // '\0'
                              hashtable = mappingDefaultName;
                              break;

                    case 1: // '\001'
                              hashtable = mappingMetinfName;
                              break;

                    case 2: // '\002'
                              hashtable = mappingDevinfName;
                              break;

                    default:
                              throw new IllegalArgumentException("invalid name space");
                    }
                    // An unknown name has no entry, so getCode is called on null and a
                    // NullPointerException is thrown, whereas code2name reports an unknown code
                    // with an IllegalArgumentException.
                    return (byte)((ProtocolElement)hashtable.get(name)).getCode();
          }

          public String code2name(byte code, byte ns){
                    Hashtable hashtable;
                    switch(ns){
                    case 0: // '\0'
                              hashtable = mappingDefaultCode;
                              break;

                    case 1: // '\001'
                              hashtable = mappingMetinfCode;
                              break;

                    case 2: // '\002'
                              hashtable = mappingDevinfCode;
                              break;

                    default:
                              throw new IllegalArgumentException("invalid name space");
                    }
                    ProtocolElement protocolelement = (ProtocolElement)hashtable.get(code);
                    if(protocolelement == null){
                        throw new IllegalArgumentException((new StringBuilder()).append("unknown code [0x").append(Integer.toHexString(code)).append("] for name space ").append("[").append((int) ns).append("]").toString());
                    } else{
                        return protocolelement.getName();
                    }
          }

          public int getVersion(){
                    return version;
          }

          public String name(int id){
                    String s;
                    // The id range picks the table: below 100 is default, 100 to 199 is metinf and
                    // 200 to 299 is devinf, so id 150 is read from mappingMetinfId; negative ids
                    // also go to the default table, and an unregistered id inside a range fails on
                    // the null entry.
                    if(100 > id){
                              s = (String)((ProtocolElement)mappingDefaultId.get(id)).getName();
                    } else if(200 > id){
                              s = (String)((ProtocolElement)mappingMetinfId.get(id)).getName();
                    } else if(300 > id){
                              s = (String)((ProtocolElement)mappingDevinfId.get(id)).getName();
                    } else{
                        throw new IllegalArgumentException("invalid tag");
                    }
                    return s;
          }

          /**
           * Combines nsId and nsId2String, so id 250 is resolved through the devinf table and then
           * turned into the string for the namespace stored in that element.
           */
          public String ns(int id){
                    return(nsId2String(nsId(id)));
          }

          /**
           * Uses the same id ranges as name, but returns the namespace number stored in the
           * element rather than one derived from the range.
           */
          public byte nsId(int id){
                    byte byte0;
                    if(100 > id){
                              byte0 = (byte)((ProtocolElement)mappingDefaultId.get(id)).getNs();
                    } else if(200 > id){
                              byte0 = (byte)((ProtocolElement)mappingMetinfId.get(id)).getNs();
                    } else if(300 > id){
                              byte0 = (byte)((ProtocolElement)mappingDevinfId.get(id)).getNs();
                    } else{
                        throw new IllegalArgumentException("invalid tag");
                    }
                    return byte0;
          }

          public String nsId2String(byte ns){
                    switch(ns){
                    case 0: // '\0'
                              // The default namespace string carries the version, so version 2
                              // gives "SYNCML:SYNCML1.2".
                              return "SYNCML:SYNCML1." + version;

                    case 1: // '\001'
                              return "syncml:metinf";

                    case 2: // '\002'
                              return "syncml:devinf";
                    }
                    throw new IllegalArgumentException("invalid name space");
          }

          public byte nsStringToId(String ns){
                    // Matching is exact and case-sensitive, and the default string depends on
                    // version, so with version 1 only "SYNCML:SYNCML1.1" gives 0; a null argument
                    // fails here on ns.equals.
                    if(ns.equals("SYNCML:SYNCML1." + version))
                              return 0;
                    if("syncml:metinf".equals(ns))
                              return 1;
                    if("syncml:devinf".equals(ns))
                              return 2;
                    else
                              throw new IllegalArgumentException("unknown name space: " + ns);
          }

          public void putToMap(ProtocolElement token){

                    Hashtable hashtableId;
                    Hashtable hashtableName;
                    Hashtable hashtableCode;
                    switch(token.getNs()){
                    case 0: // '\0'
                              hashtableId = mappingDefaultId;
                              hashtableName = mappingDefaultName;
                              hashtableCode = mappingDefaultCode;
                              break;

                    case 1: // '\001'
                              hashtableId = mappingMetinfId;
                              hashtableName = mappingMetinfName;
                              hashtableCode = mappingMetinfCode;
                              break;

                    case 2: // '\002'
                              hashtableId = mappingDevinfId;
                              hashtableName = mappingDevinfName;
                              hashtableCode = mappingDevinfCode;
                              break;

                    default:
                              throw new IllegalArgumentException("invalid tag");
                    }

                    // Entries are added one table at a time, so when the code or the name is a
                    // duplicate, the id entry (and for a duplicate name, the code entry too) is
                    // already stored when the exception is thrown.
                    safePut(hashtableId, new Integer(token.getId()), token);
                    // code tables are keyed by Byte, matching the lookup in code2name
                    safePut(hashtableCode, token.getCode(), token);
                    safePut(hashtableName, token.getName(), token);
                    // Uses the same ns * 256 + code key as isBoolTag, so a tag with ns 2 and code
                    // 10 is stored under 522.
                    if(token.isBool())
                              booleanTags.put(new Integer(256 * token.getNs() + token.getCode()), "");
          }

          /**
           * Refuses to overwrite, so registering a key a second time in the same table throws
           * IllegalArgumentException and leaves the first element in place.
           */
          public void safePut(Hashtable hashtable, Object key, ProtocolElement v){
                    if(hashtable.containsKey(key))
                              throw new IllegalArgumentException((new StringBuilder()).append("table already has key ").append(key).toString());
                    else
                              hashtable.put(key, v);
          }



}
