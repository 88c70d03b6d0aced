/*
 * Holds one protocol element's id, one-byte code, name, namespace number and boolean-tag flag, the
 * values that ElementsMap indexes.
 */
package com.torsavio.syncml.sdk.xmlpull;

public final class ProtocolElement {
    protected int id;
    protected byte code;
    protected byte ns;
    protected String name;
    protected boolean bool;

    public ProtocolElement(int id, int code, String name, int ns){
        this(id, code, name, ns, false);
    }


    /**
     * Code and ns are narrowed to byte, so a code of 133 is stored as -123.
     */
    public ProtocolElement(int id, int code, String name, int ns, boolean bool){
        this.id = id;
        this.code = (byte)code;
        this.ns = (byte)ns;
        this.name = name;
        this.bool = bool;
    }



    public byte getCode(){
        return code;
    }

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public byte getNs(){
        return ns;
    }

    public boolean isBool(){
        return bool;
    }


}
