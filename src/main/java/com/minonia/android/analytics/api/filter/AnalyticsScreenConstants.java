/*
 * Gathers, as int fields, the Android string resource ids that name analytics screens, with no
 * methods declared. Each value is an R.string id, not the name itself, so a caller must resolve it
 * through Resources or Context getString to get the text. The ids come from the resource build
 * step and can differ from one build to the next, so a stored number only means something within
 * the same build.
 */
package com.minonia.android.analytics.api.filter;

import com.minonia.android.analytics.api.R;

/**
 * String resource ids of analytics screen names.
 */
public interface AnalyticsScreenConstants {

		/**
		 * Like every interface field, this is implicitly public, static and final. If R is
		 * generated for a library module, its ids are not compile-time constants, and these fields
		 * then cannot be used as switch case labels.
		 */
		int SCREEN_MY_PLAN 			= R.string.screen_my_plan;
		/**
		 * Each restore constant here points at its own resource entry, so rewording one screen
		 * name means editing only that string, not this field.
		 */
		int SCREEN_RESTORE_COMPLETE = R.string.screen_restore_complete;
		int SCREEN_RESTORE_MESSAGES_TIME_RANGE = R.string.screen_restore_messages_time_range;
		int SCREEN_RESTORE_MEDIA_VIEW = R.string.screen_restore_media_view;
		int SCREEN_RESTORE_OPTIONS = R.string.screen_restore_options;
		int SCREEN_RESTORE_SCANNING_MEDIA = R.string.screen_restore_scanning_media;
		/**
		 * These connection screens use resources separate from SCREEN_CONTACT_DETAIL,
		 * SCREEN_CONTACTS_EMPTY and SCREEN_MESSAGES further down, so all of them are distinct ids.
		 */
		int SCREEN_CONNECTIONS_CONTACTS 	= R.string.screen_connections_contacts;
		int SCREEN_CONNECTIONS_MESSAGES 	= R.string.screen_connections_messages;
		/**
		 * Distinct from SCREEN_CALL_LOGS and SCREEN_CALLS_CTA below, since each names a different
		 * resource. Picking the wrong one yields a different id.
		 */
		int SCREEN_CALLS 		= R.string.screen_calls;
		int SCREEN_RATE_US_FEEDBACK		= R.string.screen_rate_us_feedback;
		int SCREEN_RATE_US				  = R.string.screen_rate_us;
		int SCREEN_MUSIC_INFO 			= R.string.screen_music_info;
		int SCREEN_STORY_DETAIL 		= R.string.screen_story_detail;
		/**
		 * The _EMPTY constants reference resources separate from SCREEN_MUSIC and
		 * SCREEN_DOCUMENTS, which are declared later with their own ids.
		 */
		int SCREEN_MUSIC_EMPTY 			= R.string.screen_music_empty;
		int SCREEN_DOCUMENTS_EMPTY 		= R.string.screen_documents_empty;
		int SCREEN_MUSIC_FAVORITES 		= R.string.screen_music_favorites;
		int SCREEN_PHOTOS_AND_VIDEOS_FAVORITES 		= R.string.screen_photos_and_videos_favorites;
		int SCREEN_PHOTOS_AND_VIDEOS_STICKY_ALBUM 		= R.string.screen_photos_and_videos_sticky_album;
		/**
		 * This and SCREEN_SOURCE_GALLERY_FLASHBACKS further down reference two different
		 * resources, screen_photos_and_videos_flashbacks and screen_source_gallery_flashbacks.
		 */
		int SCREEN_PHOTOS_AND_VIDEOS_FLASHBACKS 		= R.string.screen_photos_and_videos_flashbacks;
		int SCREEN_PHOTOS_AND_VIDEOS_MAPVIEW 		= R.string.screen_photos_and_videos_mapview;
		int SCREEN_CONTACT_DETAIL 		= R.string.screen_contact_detail;
		int SCREEN_MY_ACCOUNT 			= R.string.screen_my_account;
		/**
		 * Separate from SCREEN_DELETE_MY_ACCOUNT and SCREEN_SURVEY_ACCOUNT_DELETION below, each of
		 * which has its own resource.
		 */
		int SCREEN_DELETE_SHAREABLE_PLAN 			= R.string.screen_delete_shareable_plan;
		int SCREEN_PROVISIONING_ACCOUNT_DIALOG = R.string.screen_provisioning_account_dialog;
		int SCREEN_SETTINGS 			= R.string.screen_settings;
		int SCREEN_SPLASH 				= R.string.screen_splash;
		int SCREEN_RUN_ONCE 			= R.string.screen_run_once;
		int SCREEN_NOTIFICATION_MANAGER 			= R.string.screen_notification_manager;
		/**
		 * Onboarding screen
		 */
		int SCREEN_ONBOARDING_TRIAL_INFO 			= R.string.screen_onboarding_trial_info;
		int SCREEN_SELECT_DATA_CLASSES = R.string.screen_select_data_classes;
		int SCREEN_LOGIN 		  = R.string.screen_login;
		int SCREEN_MANAGE_STORAGE_VIEW = R.string.screen_manage_storage_view;
		int SCREEN_ARTIST_SONGS 		= R.string.screen_artist_songs;
		int SCREEN_ARTIST_ALBUMS 		= R.string.screen_artist_albums;
		/**
		 * Six _CTA ids, for music, documents, gallery, contacts, messages and calls, each
		 * reference a resource separate from the matching constant without the suffix.
		 */
		int SCREEN_MUSIC_CTA = R.string.screen_music_cta;
		int SCREEN_DOCUMENTS_CTA = R.string.screen_documents_cta;
		int SCREEN_GALLERY_CTA = R.string.screen_gallery_cta;
		int SCREEN_CONTACTS_CTA = R.string.screen_contacts_cta;
		int SCREEN_MESSAGES_CTA = R.string.screen_messages_cta;
		int SCREEN_CALLS_CTA = R.string.screen_calls_cta;
		int SCREEN_MUSIC = R.string.screen_music;
		int SCREEN_DOCUMENTS = R.string.screen_documents;
		int SCREEN_PHOTOS_AND_VIDEOS = R.string.screen_photos_and_videos;
		int SCREEN_DELETE_MY_ACCOUNT = R.string.screen_delete_my_account;
		int SCREEN_GALLERY_DETAIL = R.string.screen_gallery_detail;
		int SCREEN_ALL_DOCUMENTS = R.string.screen_all_documents;
		int SCREEN_PHOTOS_AND_VIDEOS_ALL = R.string.screen_photos_and_videos_all;
		int SCREEN_PHOTOS_AND_VIDEOS_ALBUMS = R.string.screen_photos_and_videos_albums;
		int SCREEN_PHOTOS_AND_VIDEOS_STORIES = R.string.screen_photos_and_videos_stories;
		int SCREEN_MESSAGES = R.string.screen_messages;
		int SCREEN_CALL_LOGS = R.string.screen_call_logs;
		int SCREEN_ALL_FILES = R.string.screen_all_files;
		int SCREEN_MESSAGE_CENTER = R.string.screen_message_center;
		int SCREEN_HOME = R.string.screen_home;
		int SCREEN_MERGE_ACCOUNTS = R.string.screen_merge_accounts;
		/**
		 * The music sub-screens from songs to now playing each have their own resource, apart from
		 * SCREEN_MUSIC itself and the artist songs and albums ids above.
		 */
		int SCREEN_MUSIC_SONGS = R.string.screen_music_songs;
		int SCREEN_MUSIC_ALBUMS = R.string.screen_music_albums;
		int SCREEN_MUSIC_ARTISTS = R.string.screen_music_artists;
		int SCREEN_MUSIC_GENRES = R.string.screen_music_genres;
		int SCREEN_MUSIC_PLAYLISTS = R.string.screen_music_playlists;
		int SCREEN_MUSIC_QUEUE = R.string.screen_music_queue;
		int SCREEN_MUSIC_NOW_PLAYING = R.string.screen_music_now_playing;
		int SCREEN_TOOLS = R.string.screen_tools;
		int SCREEN_CONTACTS_EMPTY = R.string.screen_contacts_empty;
		int SCREEN_SOURCE_GALLERY_FLASHBACKS = R.string.screen_source_gallery_flashbacks;
		int SCREEN_SOURCE_GALLERY_STORIES = R.string.screen_source_gallery_stories;
		int SCREEN_ALBUM = R.string.screen_album;
		int SCREEN_STORY = R.string.screen_story;
		int SCREEN_PASSWORDS = R.string.screen_passwords;
		int SCREEN_ONBOARDING_TIER_SELECTION =  R.string.screen_onboarding_tier_selection;
		/**
		 * SCREEN_SEARCH_PEOPLE, SCREEN_SEARCH_PERSON and SCREEN_TAG_SEARCH_PEOPLE_SCREEN are three
		 * separate resources, not aliases of one another.
		 */
		int SCREEN_SEARCH_PEOPLE = R.string.screen_search_people;
		int SCREEN_SORT_AND_FILTER = R.string.screen_sort_and_filter;
		int SCREEN_OPT_IN = R.string.screen_opt_in;
		int SCREEN_SEARCH_RESULTS = R.string.screen_search_results;
		int SCREEN_SEARCH_ENTRY = R.string.screen_search_entry;
		/**
		 * Each trash dialog, and each move-to-trash popup per content area, has its own resource,
		 * so adding a new area means adding a new string resource and a new field.
		 */
		int SCREEN_TRASH_SCREEN = R.string.screen_trash_screen;
		int SCREEN_TRASH_RECOVER_ITEM_POPUP = R.string.screen_trash_recover_item_popup;
		int SCREEN_TRASH_PERMANENTLY_DELETE_POPUP = R.string.screen_trash_permanently_delete_popup;
		int SCREEN_TRASH_EMPTY_TRASH_POPUP = R.string.screen_trash_empty_trash_popup;
		int SCREEN_DOCUMENTS_MOVE_TO_TRASH_POPUP = R.string.screen_documents_move_to_trash_popup;
		int SCREEN_PHOTOS_AND_VIDEOS_MOVE_TO_TRASH_POPUP = R.string.screen_photos_and_videos_move_to_trash_popup;
		int SCREEN_STORIES_MOVE_TO_TRASH_POPUP = R.string.screen_stories_move_to_trash_popup;
		int SCREEN_STORIES_PERMANENTLY_DELETE_POPUP = R.string.screen_stories_permanently_delete_popup;
		int SCREEN_MUSIC_MOVE_TO_TRASH_POPUP = R.string.screen_music_move_to_trash_popup;
		int SCREEN_ALL_FILES_MOVE_TO_TRASH_POPUP = R.string.screen_all_files_move_to_trash_popup;
		int SCREEN_BETA_LAB_ENROLLMENT = R.string.screen_beta_lab_enrollment;
		int SCREEN_BETA_LAB_EMPTY_STATE = R.string.screen_beta_lab_empty_state;
		int SCREEN_BETA_LAB_FEATURES = R.string.screen_beta_lab_features;
		/**
		 * The private folder constants split the flow into welcome, move-in dialog, contents,
		 * contents menu, move-back and permanent-delete, one resource each.
		 */
		int SCREEN_PRIVATE_FOLDER_WELCOME_EMPTY = R.string.screen_private_folder_welcome_empty;
		int SCREEN_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG = R.string.screen_private_folder_move_to_private_folder_dialog;
		int SCREEN_PRIVATE_FOLDER_CONTENTS = R.string.screen_private_folder_contents;
		int SCREEN_PRIVATE_FOLDER_CONTENTS_MENU = R.string.screen_private_folder_contents_menu;
		int SCREEN_PRIVATE_FOLDER_MOVE_BACK_DIALOG = R.string.screen_private_folder_move_back_dialog;
		int SCREEN_PRIVATE_FOLDER_PERMANENT_DELETE_DIALOG = R.string.screen_private_folder_permanent_delete_dialog;
		int SCREEN_PRINT_FOLDER = R.string.screen_print_folder;
		int SCREEN_SEARCH_PERSON = R.string.screen_search_person;
		int SCREEN_SEARCH_UNNAMED_PERSON = R.string.screen_search_unnamed_person;
		int SCREEN_SEARCH_NAMED_PERSON = R.string.screen_search_named_person;
	    int SCREEN_SHARED_FOLDER_AVATAR_EDIT_SCREEN = R.string.screen_shared_folder_avatar_edit_screen;
	    int SCREEN_SHARED_FOLDER_AVATAR_CREATION_SCREEN = R.string.screen_shared_folder_avatar_creation_screen;
	    int SCREEN_SHARED_FOLDER_PRESENTMENT = R.string.screen_shared_folder_presentment;
	    int SCREEN_BACKUP_SOURCES = R.string.screen_backup_sources;
	    /**
	     * The resource name differs from the field name. It reads
	     * screen_provisioning_new_offers_screen, plural and with a _screen suffix, so searching
	     * the resources by field name alone will not find it.
	     */
	    int SCREEN_PROVISIONING_NEW_OFFER = R.string.screen_provisioning_new_offers_screen;
	    /**
	     * These two also carry a _screen suffix that the field names lack:
	     * screen_unlimited_upsell_offer_screen and screen_static_offer_screen.
	     */
	    int SCREEN_UNLIMITED_UPSELL_OFFER = R.string.screen_unlimited_upsell_offer_screen;
	    int SCREEN_STATIC_OFFER = R.string.screen_static_offer_screen;
	    int SCREEN_TAG_UP_SELL_SCREEN = R.string.screen_tag_up_sell_screen;
	    int SCREEN_DOWNLOAD_FOLDER_ALBUM_VIEW = R.string.screen_download_folder_album_view;
		int SCREEN_SPACE_SAVER_OVERVIEW = R.string.screen_space_saver_overview;
		int SCREEN_HOW_SPACE_SAVER_WORKS = R.string.screen_how_space_saver_works;
		int SCREEN_SCAN_QR_CODE = R.string.screen_scan_qr_code;
		int SCREEN_SCAN_A_CODE = R.string.screen_scan_a_code;
		/**
		 * Separate from SCREEN_LIBRARY further down; the two reference different resources.
		 */
		int SCREEN_LIBRARY_INDEX_SCREEN = R.string.screen_library_index_screen;
		int SCREEN_MORE_SCREEN = R.string.screen_more_screen;
		/**
		 * Not the same as SCREEN_ACCOUNT_AND_CONTENT_TOOLS_SCREEN below, which points at
		 * screen_account_and_content_tools_screen.
		 */
		int SCREEN_ACCOUNT_CONTENT_TOOLS_SCREEN = R.string.screen_account_content_tools_screen;
	    int SCREEN_HELP_FEEDBACK_PAGE_SCREEN = R.string.screen_help_feedback_page_screen;
		/**
		 * These three fields drop the non_media part of their resource names, and the second one
		 * maps to a resource ending in from_notif_screen.
		 */
		int SCREEN_RESTORE_CONTENT_SETUP_SCREEN = R.string.screen_non_media_restore_content_setup_screen;
		int SCREEN_RESTORE_CONTENT_FROM_NOTIFICATION_SCREEN = R.string.screen_non_media_restore_content_from_notif_screen;
		int SCREEN_RESTORE_CONTENT_NOTIFICATION = R.string.screen_non_media_restore_content_notification;
		int SCREEN_GET_STARTED = R.string.screen_get_started;
		int SCREEN_ACCOUNT_AND_CONTENT_TOOLS_SCREEN = R.string.screen_account_and_content_tools_screen;
		int SCREEN_OOBE_FINISH_SETUP_NOTIFICATION = R.string.screen_oobe_finish_setup_notification;
		int SCREEN_DISABLE_HIBERNATION_REMINDER_NOTIFICATION = R.string.screen_disable_hibernation_reminder_notification;
		int SCREEN_DISABLE_HIBERNATION_PREVIEW_SCREEN = R.string.screen_disable_hibernation_preview_screen;
		int SCREEN_SURVEY_ACCOUNT_DELETION = R.string.screen_survey_account_deletion;
		int SCREEN_ADD_AND_MANAGE_MEMBERS = R.string.screen_add_and_manage_members;
		/**
		 * Recents, favorites and library are top-level ids distinct from SCREEN_MUSIC_FAVORITES
		 * and SCREEN_PHOTOS_AND_VIDEOS_FAVORITES above.
		 */
		int SCREEN_RECENTS = R.string.screen_recents;
		int SCREEN_FAVORITES = R.string.screen_favorites;
		int SCREEN_LIBRARY = R.string.screen_library;
		/**
		 * Tag search has a landing screen, people, location and four content types, each with its
		 * own resource. Another content type would need a new string resource and a new field
		 * here.
		 */
		int SCREEN_TAG_SEARCH_LANDING_SCREEN = R.string.screen_tag_search_landing_screen;
		int SCREEN_TAG_SEARCH_PEOPLE_SCREEN = R.string.screen_tag_search_people_screen;
		int SCREEN_TAG_SEARCH_LOCATION_SCREEN = R.string.screen_tag_search_location_screen;
		int SCREEN_TAG_SEARCH_CONTENT_TYPE_VIDEOS_SCREEN = R.string.screen_tag_search_content_type_videos_screen;
		int SCREEN_TAG_SEARCH_CONTENT_TYPE_SCREENSHOTS_SCREEN = R.string.screen_tag_search_content_type_screenshots_screen;
		int SCREEN_TAG_SEARCH_CONTENT_TYPE_DOCUMENTS_SCREEN = R.string.screen_tag_search_content_type_documents_screen;
		int SCREEN_TAG_SEARCH_CONTENT_TYPE_AUDIO_SCREEN = R.string.screen_tag_search_content_type_audio_screen;
}
