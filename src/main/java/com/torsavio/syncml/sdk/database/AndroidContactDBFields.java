/*
 * Integer ids for contact fields, held as constants in one final class with no methods or state.
 * Related fields sit in numeric bands, several bands also have a CLASS_ id, and many bands leave
 * gaps, so a new id has to be checked against every value here, decimal and hex alike, to avoid a
 * clash.
 */
package com.torsavio.syncml.sdk.database;

/**
 * Field ids for the android contact database
 *
 *
 */
public final class AndroidContactDBFields {
	/**
	 * Ids 1 to 15 cover name parts and personal details and run without gaps.
	 */
	public static final int NAME                  =   1;
	public static final int LAST_NAME             =   2;
	public static final int FIRST_NAME            =   3;
	public static final int MIDDLE_NAME           =   4;
	public static final int TITLE_NAME            =   5;
	public static final int SUFFIX_NAME           =   6;
	public static final int  BIRTHDAY              =   7;
	public static final int NOTE                  =   8;
	public static final int CATEGORIES            =   9;
	public static final int SENSITIVITY           =  10;
	public static final int NICKNAME              =  11;
	public static final int ANNIVERSARY           =  12;
	public static final int ASSISTANT             =  13;
	public static final int SPOUSE                =  14;
	public static final int CHILDREN              =  15;
	public static final int LABEL_WORK            =  16;
	public static final int LABEL_HOME            =  17;
	public static final int ORG                   =  18;
	public static final int COMPANY_NAME          =  19;
	public static final int COMPANY_DEPARTMENT    =  20;
	public static final int COMPANY_JOBTITLE      =  21;
	public static final int URL_WORK              =  22;
	public static final int URL_HOME              =  23;
	public static final int URL_GENERAL           =  24;
	/**
	 * CLASS_URLS takes the id right after the URL ids 22 to 24, while CLASS_CHAT_ADDRESS and
	 * CLASS_PICTURES sit just before their members.
	 */
	public static final int CLASS_URLS            =  25;
	public static final int FAX_WORK              =  26;
	public static final int PHONE_WORK            =  27;
	public static final int FAX_HOME              =  28;
	public static final int PHONE_HOME            =  29;
	public static final int MOBILE_GENERAL        =  30;
	public static final int PAGER                 =  31;
	public static final int PHONE_GENERAL         =  32;
	public static final int FAX_GENERAL           =  33;
	public static final int MOBILE_HOME           =  34;
	public static final int MOBILE_WORK           =  35;
	public static final int PHONE_SIM             =  36;
	public static final int PHONE_CAR             =  37;
	public static final int PHONE_ASSISTANT       =  38;
	public static final int PHONE_RADIO           =  39;
	public static final int PHONE_MAIN            =  40;
	public static final int PHONE_VIDEO           =  41;
	public static final int PHONE_VOIP            =  42;
	/**
	 * CLASS_PHONES at 43 splits the phone ids: 26 to 42 come before it and 44 to 49 after it, so
	 * phone ids are not one contiguous span.
	 */
	public static final int CLASS_PHONES          =  43;
	public static final int PHONE_WORK2           =  44;
	public static final int PHONE_HOME2           =  45;
	public static final int PHONE_CALLBACK        =  46;
	public static final int PHONE_COMPANY_MAIN    =  47;
	public static final int PHONE_ISDN            =  48;
	public static final int PHONE_MMS             =  49;
	public static final int EMAIL_GENERAL         =  50;
	public static final int EMAIL_HOME            =  51;
	public static final int EMAIL_WORK            =  52;
	public static final int EMAIL_MOBILE          =  53;
	public static final int CLASS_EMAILS          =  54;
	/**
	 * Ids 55 to 59 are unused; addresses start at 60, and address parts run 70 to 76, leaving 64
	 * to 69 free.
	 */
	public static final int ADR_WORK              =  60;
	public static final int ADR_HOME              =  61;
	public static final int ADR_GENERAL           =  62;
	public static final int CLASS_ADDRESSES       =  63;
	public static final int ADR_PO_BOX            =  70;
	public static final int ADR_EXTENSION         =  71;
	public static final int ADR_STREET            =  72;
	public static final int ADR_CITY              =  73;
	public static final int ADR_STATE             =  74;
	public static final int ADR_ZIP_CODE          =  75;
	public static final int ADR_COUNTRY           =  76;
	/**
	 * Ids 77 to 79, 83 and 84 are unused.
	 */
	public static final int SOUND_CALL_URL        =  80;
	public static final int SOUND_MESSAGE_URL     =  81;
	public static final int SOUND_NOTE_URL        =  82;
	public static final int PICTURE_URL           =  85;
	public static final int FAVORITE              =  86;
	public static final int VOICEMAIL_REDIRECT    =  87;
	public static final int CLASS_CHAT_ADDRESS    =  88;
	public static final int CHAT_ADDRESS_AIM      =  89;
	public static final int CHAT_ADDRESS_ICQ      =  90;
	public static final int CHAT_ADDRESS_YAHOO    =  91;
	public static final int CHAT_ADDRESS_MSN      =  92;
	public static final int CHAT_ADDRESS_GOOGLE   =  93;
	public static final int CHAT_ADDRESS_JABBER   =  94;
	public static final int CHAT_ADDRESS_SKYPE    =  95;
	public static final int CHAT_ADDRESS_QQ       =  96;
	public static final int CHAT_ADDRESS_OTHER    =  97;

	/**
	 * The BB_ ids run 120 to 123 and then 125, skipping 124.
	 */
	public static final int BB_USER1              = 120;
	public static final int BB_USER2              = 121;
	public static final int BB_USER3              = 122;
	public static final int BB_USER4              = 123;
	public static final int BB_PIN                = 125;
	public static final int DATE_DELETED          = 203;

	public static final int PICTURE_JPEG          = 501;
	public static final int X_F1_GROUPS           = 502;

	public static final int MOBILE_GROUP_NAME     = 503;

	/**
	 * Declared after 501 to 503, but its value 500 places it just before PICTURE_JPEG.
	 */
	public static final int CLASS_PICTURES        = 500;

	public static final int PHONE_TELEX           = 490;
	public static final int PHONE_TTY_TDD         = 491;

	public static final int LABEL_GENERAL         = 917;
	
	/**
	 * Each _PREF id is its base id plus 900: FAX_WORK 26 gives 926, PHONE_WORK 27 gives 927, and
	 * the same holds for PHONE_HOME, PHONE_GENERAL and MOBILE_WORK; LABEL_GENERAL at 917 is
	 * LABEL_HOME plus 900 by the same arithmetic.
	 */
	public static final int FAX_WORK_PREF         = 926;
	public static final int PHONE_WORK_PREF       = 927;
	public static final int PHONE_HOME_PREF       = 929;
	public static final int PHONE_GENERAL_PREF    = 932;
	public static final int MOBILE_WORK_PREF      = 935;

	public static final int PAGER_WORK            = 1100;

	/**
	 * PHONETIC_NAME at 1000 and PAGER_WORK at 1100 are the highest ids and are declared out of
	 * numeric order.
	 */
	public static final int PHONETIC_NAME         = 1000;

	/**
	 * These four are written in hex: 0x73 to 0x76 are 115 to 118, which falls between
	 * CHAT_ADDRESS_OTHER at 97 and BB_USER1 at 120, so none of them collides with a decimal id
	 * here.
	 */
	public static final int  IDEN_PRIVATEID      = 0x75;
	public static final int  IDEN_IPV4           = 0x76;
	public static final int  EMBARQ_VOICE_ENROLLED_URL   = 0x73;
	public static final int  EMBARQ_PHONETIC_NAME   = 0x74;
}
