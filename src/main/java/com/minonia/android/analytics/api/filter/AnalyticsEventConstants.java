/*
 * Maps each analytics event to an Android string resource ID, so callers name an event by a
 * constant while its text lives in the string resources. Every field holds the same int as the
 * R.string entry it refers to. Code that logs an event has to turn the ID into text through
 * Resources or Context getString before sending it. Fields of an interface are implicitly public,
 * static and final, and any class that implements the interface can use the names without
 * qualifying them. Constants with similar names point at different keys, so they are reported as
 * separate events.
 */
package com.minonia.android.analytics.api.filter;

import com.minonia.android.analytics.api.R;

/**
 * Analytics Event Strings.
 *
 * Values of R.string.event_* are defined in R.string of project.
 */
public interface AnalyticsEventConstants {

    /**
     * The value is a resource ID, not the event name itself. For example,
     * getString(EVENT_APP_ERROR) returns whatever text the event_app_error resource holds, and
     * that text is what gets reported.
     */
    static final int EVENT_APP_ERROR = R.string.event_app_error;
    /**
     * The constant name is the key in upper case without its event_ prefix. Searching resources
     * for event_backup_completed finds the text behind it.
     */
    static final int EVENT_BACKUP_COMPLETED = R.string.event_backup_completed;
    static final int EVENT_HOME_SCREEN_BACKUP_ICON_CLICKED =
            R.string.event_home_screen_backup_icon_clicked;
    static final int EVENT_PROMO_CARD_CLICK = R.string.event_promo_card_click;
    // Restore complete
    static final int EVENT_RESTORE_COMPLETE = R.string.event_restore_complete;
    // Analytics integration for restore flow steps
    static final int EVENT_RESTORE_FLOW_STEP = R.string.event_restore_flow_step;
    // Main Restore screen content type selection step
    static final int EVENT_RESTORE_CONTENT_TYPE = R.string.event_restore_content_type;
    // Terms and conditions update
    static final int EVENT_TERMS_AND_CONDITIONS_UPDATE =
            R.string.event_terms_and_conditions_update;
    // Collage, edit photos
    static final int EVENT_COLLAGE_EDIT_PHOTOS = R.string.event_collage_edit_photos;
    // Debug: chunk response
    static final int EVENT_DEBUG_CHUNK_RESPONSE = R.string.event_debug_chunk_response;
    // contact count
    static final int EVENT_CONTACT_COUNT = R.string.event_contact_count;
    // Real stories
    static final int EVENT_STORY_SAVED = R.string.event_story_saved;
    /**
     * Generated and saved are two keys, so a story that is generated but not saved produces only
     * the first of these events.
     */
    static final int EVENT_STORY_GENERATED = R.string.event_story_generated;
    static final int EVENT_REAL_TIMES_LAUNCHED = R.string.event_real_times_launched;
    /**
     * Separate from EVENT_REAL_TIMES_LAUNCHED, which points at its own key even though both names
     * describe a launch.
     */
    static final int EVENT_APP_LAUNCH = R.string.event_app_launch;
    
    /**
     * Requested and complete point at different keys, so the request and the completion of an
     * archive restore are counted apart.
     */
    static final int EVENT_ARCHIVE_RESTORE_COMPLETE =
            R.string.event_archive_restore_complete;
    static final int EVENT_ARCHIVE_RESTORE_REQUESTED =
            R.string.event_archive_restore_requested;
    
    /**
     * This name writes SCREEN_CAST and the next one writes SCREENCAST, and each key has the same
     * spelling as its constant. Search by the exact key when touching either of them.
     */
    static final int EVENT_SCREEN_CAST_CONNECTION_SUCCESSFUL =
            R.string.event_screen_cast_connection_successful;
    /**
     * The attempt and the successful connection are two keys, so a failed connection shows only as
     * an attempt.
     */
    static final int EVENT_SCREENCAST_CONNECTION_ATTEMPTED =
            R.string.event_screencast_connection_attempted;
    
    /**
     * The constant names spell FAVOURITE while the keys spell favorite. Renaming one side leaves
     * the other as it was, so a search for usages of the key must use the key's spelling.
     */
    static final int EVENT_FAVOURITE_ITEM_ADDED = R.string.event_favorite_item_added;
    static final int EVENT_FAVOURITE_ITEM_REMOVED = R.string.event_favorite_item_removed;
    
    // Rate Us flow
    static final int EVENT_RATE_US_FLOW_STEP = R.string.event_rate_us_flow_step;

    /**
     * Points at event_flashbacks_notifications, which is a different key from
     * event_flashback_notification_interactions and event_flashback_tab_opened further down.
     */
    static final int EVENT_FLASHBACKS_NOTIFICATIONS =
            R.string.event_flashbacks_notifications;
    /**
     * Separate from EVENT_STORY_NOTIFICATION_INTERACTIONS below, which points at
     * event_story_notification_interactions.
     */
    static final int EVENT_STORY_NOTIFICATIONS =
            R.string.event_story_notifications;
    
    // STORAGE FULL Workflow
    static final int EVENT_CONTACTS_ONLY_MANAGE_STORAGE_BTN =
            R.string.event_contacts_only_manage_storage_btn;

    /**
     * A third screen cast key, distinct from both connection events above.
     */
    static final int EVENT_SCREEN_CAST_SLIDESHOW =
            R.string.event_screen_cast_slideshow;

    // Media download
    static final int EVENT_MEDIA_DOWNLOAD = R.string.event_media_download;
    // Media play
    static final int EVENT_MEDIA_PLAY = R.string.event_media_play;
    // Media open
    static final int EVENT_MEDIA_OPEN = R.string.event_media_open;
    // Media gallery open
    static final int EVENT_MEDIA_GALLERY_OPEN = R.string.event_media_gallery_open;

    /**
     * Pairs with EVENT_STORY_NOTIFICATIONS above but has its own key, so posting a notification
     * and interacting with it are counted separately.
     */
    static final int EVENT_STORY_NOTIFICATION_INTERACTIONS =
            R.string.event_story_notification_interactions;
    static final int EVENT_FLASHBACK_TAB_OPENED =
            R.string.event_flashback_tab_opened;
    static final int EVENT_STORIES_TAB_OPENED =
            R.string.event_stories_tab_opened;
    static final int EVENT_FLASHBACK_NOTIFICATION_INTERACTIONS =
            R.string.event_flashback_notification_interactions;

    static final int EVENT_HELP_ACCESS =
            R.string.event_help_access;
    
    static final int EVENT_STORAGE_LIMIT_NOTIFICATION_PRESENTED =
            R.string.event_storage_limit_notification_presented;

    static final int EVENT_STORY_RENAMED = R.string.event_story_renamed;
    
    static final int EVENT_WHATS_NEW_PANEL_DISPLAYED = 
            R.string.event_whats_new_panel_displayed;
    
    static final int EVENT_STORAGE_FULL_IN_APP_DIALOGUE_PRESENTED  =
            R.string.event_storage_full_in_app_dialogue_presented;
    
    /**
     * A single key for every step of the stories search flow. Which step happened has to come from
     * whatever the caller sends with the event.
     */
    static final int EVENT_STORIES_SEARCH_FLOW_STEP = R.string.event_stories_search_flow_step;
    
    static final int EVENT_MEDIA_SORT = R.string.event_media_sort;

    /**
     * Settings modification, contact sorting and account update each have their own key. They are
     * grouped here only by position in this file.
     */
    static final int EVENT_SETTINGS_MODIFICATION = R.string.event_settings_modification;
    static final int EVENT_SORT_CONTACTS =R.string.event_sort_contacts;
    static final int EVENT_UPDATE_MY_ACCOUNT =R.string.event_update_my_account;

    // Storage Upgrade
    static final int EVENT_STORAGE_UPGRADE_STEP =R.string.event_storage_upgrade_step;
    /**
     * Step and complete have different keys, so the final step of the upgrade can be told apart
     * from its completion.
     */
    static final int EVENT_STORAGE_UPGRADE_COMPLETE =R.string.event_storage_upgrade_complete;
    
    static final int EVENT_SHARED2_T_B_VERIZON_CLOUD = R.string.event_shared2_t_b_verizon_cloud;
    
    static final int EVENT_PRINT_SHOP_ITEMS_SHARED =
            R.string.event_print_shop_items_shared;
    static final int EVENT_DELETE_ACCOUNT_THUMBNAIL_DISPLAY =R.string.event_delete_account_thumbnail_display;
    /**
     * Import errors, entry to the shop, and the events in the cloud print group below all point at
     * different keys under a shared cloud_print prefix.
     */
    static final int EVENT_CLOUD_PRINT_FILE_IMPORT_ERROR =R.string.event_cloud_print_file_import_error;
    static final int EVENT_CLOUD_PRINT_SHOP_ENTRY =R.string.event_cloud_print_shop_entry;
    
    /**
     * EVENT_SHARE_SEND and EVENT_SHARE_SEND_CONTENT point at event_share_send and
     * event_share_send_content, which are two separate events.
     */
    static final int EVENT_SHARE_SEND = R.string.event_share_send;
    static final int EVENT_SHARE_SEND_CONTENT =R.string.event_share_send_content; 
    static final int EVENT_HAMBURGER_MENU_INTERACTIONS_PASSWORDS =R.string.event_hamburger_menu_interactions_passwords;
    
    static final int EVENT_ACTIVITY_TEST=R.string.event_activity_test;
    /**
     * This cloud print group is written without spaces around the equals sign. Each name is its
     * key in upper case without the event_ prefix.
     */
    static final int EVENT_CLOUD_PRINT_ITEM_ADDED_TO_CART=R.string.event_cloud_print_item_added_to_cart;
    static final int EVENT_CLOUD_PRINT_ITEMS_PURCHASED=R.string.event_cloud_print_items_purchased;
    static final int EVENT_CLOUD_PRINT_PHOTO_EDITED=R.string.event_cloud_print_photo_edited;
    static final int EVENT_CLOUD_PRINT_CONTINUE_SHOPPING=R.string.event_cloud_print_continue_shopping;
    static final int EVENT_CLOUD_PRINT_SHOP_EXIT=R.string.event_cloud_print_shop_exit;
    static final int EVENT_CLOUD_PRINT_ITEM_DETAIL_VIEWED=R.string.event_cloud_print_item_detail_viewed;
    static final int EVENT_CLOUD_PRINT_ITEM_COMPOSED=R.string.event_cloud_print_item_composed;
    static final int EVENT_ONBOARDING_TIER_SELECTION =R.string.event_onboarding_tier_selection;
    /**
     * Separate from EVENT_ACCOUNT_DELETION and EVENT_SURVEY_ACCOUNT_DELETION further down, each of
     * which has its own key.
     */
    static final int EVENT_ACCOUNT_DELETED_STEP =R.string.event_account_deleted_step;

    // hamburger menu interactions
    static final int EVENT_NAV_MENU_ITEM_CLICKED =
        R.string.event_nav_menu_item_clicked;
    /**
     * Opening the menu and clicking an item in it are different keys, so one visit can produce one
     * open event and several click events.
     */
    static final int EVENT_NAV_MENU_OPENED = R.string.event_nav_menu_opened;

    // Attributes to capture the stories SDK Name
    static final int EVENT_ATTRIBUTE_STORIES_SDK_NAME = R.string.event_attribute_stories_sdk_name;

    static final int EVENT_MOVE_FILES_OR_FOLDERS = R.string.event_move_files_or_folders;
    /**
     * Unlike its neighbours this name has no EVENT_ prefix, yet it points at
     * event_album_item_added. Look it up by this bare name.
     */
    static final int ALBUM_ITEM_ADDED = R.string.event_album_item_added;

    /**
     * Two keys that differ only by people versus person: event_search_people_view_opened and
     * event_search_person_view_opened.
     */
    static final int EVENT_SEARCH_PEOPLE_VIEW_OPENED = R.string.event_search_people_view_opened;
    static final int EVENT_SEARCH_PERSON_VIEW_OPENED = R.string.event_search_person_view_opened;
    static final int EVENT_SEARCH_ADD_NAME_STEP = R.string.event_search_add_name_step;
    static final int EVENT_SEARCH_MERGE_PEOPLE_STEP = R.string.event_search_merge_people_step;
    static final int EVENT_SEARCH_ALBUM_COVER_CHANGE_STEP = 
                                        R.string.event_search_album_cover_change_step;
    /**
     * Media filter is distinct from EVENT_MEDIA_SORT above. The slideshow keys that follow are one
     * per step, from start to end.
     */
    static final int EVENT_MEDIA_FILTER = R.string.event_media_filter;
    static final int EVENT_SLIDESHOW_STARTED = R.string.event_slideshow_started;
    static final int EVENT_SLIDESHOW_THEME_CHANGE = R.string.event_slideshow_theme_change;
    static final int EVENT_SLIDESHOW_CHANGE_TEXT = R.string.event_slideshow_change_text;
    static final int EVENT_SLIDESHOW_CHANGE_MUSIC = R.string.event_slideshow_change_music;
    static final int EVENT_SLIDESHOW_ENDED = R.string.event_slideshow_ended;
    static final int EVENT_OPT_IN_STEP = R.string.event_opt_in_step;
    static final int EVENT_OPT_IN_MORE_INFO_VIEW = R.string.event_opt_in_more_info_view;
    static final int EVENT_CREATE_PHOTO_BOOK = R.string.event_create_photo_book;
    
    /**
     * The constant says RESULT but the key is event_search_results_view, in the plural.
     */
    static final int EVENT_SEARCH_RESULT_VIEW = R.string.event_search_results_view;
    static final int EVENT_SEARCH_ENTRY = R.string.event_search_entry;
    static final int EVENT_SEARCH_EXECUTION = R.string.event_search_execution;
    static final int EVENT_SEARCH_AUTO_FILL = R.string.event_search_auto_fill;

    static final int EVENT_IN_APP_FEEDBACK_LAUNCHED = R.string.event_in_app_feedback_launched;
    /**
     * Distinct from EVENT_MANAGE_CHANGE_PLAN further down, which points at
     * event_manage_change_plan.
     */
    static final int EVENT_CHANGE_PLAN = R.string.event_change_plan;

    static final int EVENT_TAG_MGT = R.string.event_tag_mgt;
    static final int EVENT_TAG_SETTINGS_MORE_INFO_VIEW = R.string.event_tag_settings_more_info_view;
    /**
     * Trash can interaction and media trash can interaction point at two keys, so they are
     * reported as two events.
     */
    static final int EVENT_TRASH_CAN_INTERACTION = R.string.event_trash_can_interaction;
    static final int EVENT_MEDIA_TRASH_CAN_INTERACTION = R.string.event_media_trash_can_interaction;

    static final int EVENT_SETTINGS_CLICK_APPS_USING_CLOUD= 
            R.string.event_settings_click_apps_using_cloud;
    static final int EVENT_BETA_LAB_INTERACTION= R.string.event_beta_lab_interaction;
    static final int EVENT_BETA_LAB_ENROLL= R.string.event_beta_lab_enroll;
    /**
     * The key is written event_launch_f_a_q, while EVENT_PRIVATE_FOLDER_FAQ below uses
     * event_private_folder_faq. Search for each by its own spelling.
     */
    static final int EVENT_LAUNCH_FAQ= R.string.event_launch_f_a_q;
    
    // private Folder events
    static final int EVENT_PRIVATE_FOLDER_FEEDBACK =
            R.string.event_private_folder_feedback;
    /**
     * The key is written faq as one word, unlike the launch event above.
     */
    static final int EVENT_PRIVATE_FOLDER_FAQ = 
            R.string.event_private_folder_faq;
    static final int EVENT_PRIVATE_FOLDER_ADD_CONTENT_FROM_ACTION_BAR =
            R.string.event_private_folder_add_content_from_action_bar;
    static final int EVENT_PRIVATE_FOLDER_DEVICE_SECURITY_PROMPT =
            R.string.event_private_folder_device_security_prompt;
    static final int EVENT_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG =
            R.string.event_private_folder_move_to_private_folder_dialog;
    static final int EVENT_PRIVATE_FOLDER_CONTENTS_MENU =
            R.string.event_private_folder_contents_menu;
    static final int EVENT_PRIVATE_FOLDER_MOVE_OUT = 
            R.string.event_private_folder_move_out;
    static final int EVENT_PRIVATE_FOLDER_PERMANENT_DELETE =
            R.string.event_private_folder_permanent_delete;
    static final int EVENT_PRIVATE_FOLDER_ENTRY_POINT =
            R.string.event_private_folder_entry_point;
    
    /**
     * The constant name includes CREATED, but the key is event_ott_profile_on_request with no
     * created in it.
     */
    static final int EVENT_OTT_PROFILE_CREATED_ON_REQUEST =
            R.string.event_ott_profile_on_request;
    /**
     * Has a locked-folder counterpart, EVENT_LOCKED_FOLDER_OTT_PROFILE_ALREADY_COMPLETED, which
     * points at a different key.
     */
    static final int EVENT_OTT_PROFILE_ALREADY_COMPLETED =
            R.string.event_ott_profile_already_completed;
    
    
    /**
     * Private folder setup is distinct from EVENT_LOCKED_FOLDER_SETUP_COMPLETED further down.
     */
    static final int EVENT_PRIVATE_FOLDER_SETUP_COMPLETED =
            R.string.event_private_folder_setup_completed;


    // Print Shop
    static final int EVENT_FLOATING_PANEL_PRINT_SHOP_ENTRY =
            R.string.event_floating_panel_print_shop_entry;
    /**
     * Add, add from the empty state, shop entry and remove for the print folder each point at
     * their own key.
     */
    static final int EVENT_PRINT_FOLDER_ADD =
            R.string.event_print_folder_add;
    static final int EVENT_PRINT_FOLDER_ADD_EMPTY_STATE =
            R.string.event_print_folder_add_empty_state;
    static final int EVENT_PRINT_FOLDER_PRINT_SHOP_ENTRY =
            R.string.event_print_folder_print_shop_entry;
    static final int EVENT_PRINT_FOLDER_REMOVE =
            R.string.event_print_folder_remove;

    // Provisioning Flow
    static final int EVENT_PROVISIONING_FLOW_STEP = R.string.event_provisioning_flow_step;

    // Provisioning Flow
    static final int EVENT_SNT_PROVISIONING_FLOW_STEP
            = R.string.event_snt_provisioning_flow_step;

    // Unlimited Plan Up Sell Analytics
    static final int EVENT_PROVISIONING_OFFER_SELECTED =
            R.string.event_provisioning_offer_selected;
    /**
     * The upsell group splits selecting an offer, its accept status and an accept error into three
     * keys.
     */
    static final int EVENT_UNLIMITED_UPSELL_OFFER_SELECTED =
            R.string.event_unlimited_upsell_offer_selected;
    static final int EVENT_UNLIMITED_UPSELL_OFFER_ACCEPT_STATUS =
            R.string.event_unlimited_upsell_offer_accept_status;
    static final int EVENT_UNLIMITED_UPSELL_OFFER_ACCEPT_ERROR =
            R.string.event_unlimited_upsell_offer_accept_error;
    /**
     * Static offer and static offer notification are two keys.
     */
    static final int EVENT_PROVISIONING_STATIC_OFFER =
            R.string.event_provisioning_static_offer;
    static final int EVENT_PROVISIONING_STATIC_OFFER_NOTIFICATION =
            R.string.event_provisioning_static_offer_notification;

    // Beta lab disabled feature survey
    
    static final int EVENT_BETA_LAB_DISABLE_FEATURE_SURVEY = 
            R.string.event_beta_lab_disable_feature_survey;

    // Screenshots Album
    static final int EVENT_SCREENSHOTS_ALBUM_USAGE =
            R.string.event_screenshots_album_usage;
    /**
     * The removal event has its own key, separate from the album usage event above it.
     */
    static final int EVENT_USER_REMOVAL_OF_SCREENSHOTS_FROM_ALBUM =
            R.string.event_user_removal_of_screenshots_from_album;
    /**
     * Enablement, open and storage viewed each have their own key, separate from the private
     * folder group above.
     */
    static final int EVENT_PRIVATE_FOLDER_ENABLEMENT =
            R.string.event_private_folder_enablement;
    static final int EVENT_PRIVATE_FOLDER_OPEN =
            R.string.event_private_folder_open;
    static final int EVENT_PRIVATE_FOLDER_STORAGE_VIEWED =
            R.string.event_private_folder_storage_viewed;

    /**
     * The key matches the constant name in lower case.
     */
    static final int EVENT_REMOVE_FROM_CLUSTER =
            R.string.event_remove_from_cluster;

    static final int EVENT_SHARE_SHEET_ACTION =
            R.string.event_share_sheet_action;

    /**
     * A single key covers SSO failures. Details of the failure must travel with the event.
     */
    static final int EVENT_SSO_FAILURE= R.string.event_sso_failure;

    // remote backup engagement dialog
    static final int EVENT_ENGAGE_REMOTE_BACKUP_DIALOG_SHOWN = R.string.event_engage_remote_backup_dialog_shown;
    /**
     * This name writes A_M_LOGIN and EVENT_AM_LOGIN_SCREEN_PRESENTED below writes AM_LOGIN. Each
     * key uses the same spelling as its constant.
     */
    static final int EVENT_A_M_LOGIN_SUCCESS = R.string.event_a_m_login_success;

    /**
     * Shared folder contents menu, add and copy to cloud have their own keys, separate from the
     * private folder contents menu.
     */
    static final int EVENT_SHARED_FOLDER_CONTENTS_MENU =
           R.string.event_shared_folder_contents_menu;
    static final int EVENT_SHARED_FOLDER_ADD =
           R.string.event_shared_folder_add;
    static final int EVENT_SHARED_FOLDER_COPY_TO_CLOUD =
           R.string.event_shared_folder_copy_to_cloud;    

  // get help and how-to videos

    static final int EVENT_CLICK_F_A_Q_FROM_GET_HELP =
            R.string.event_click_f_a_q_from_get_help;
    /**
     * Clicking an FAQ and clicking a link from the get help screen are two keys. Opening the
     * how-to videos page is a third.
     */
    static final int EVENT_CLICK_LINK_FROM_GET_HELP_SCREEN = 
            R.string.event_click_link_from_get_help_screen;
    static final int EVENT_LAUNCH_HOW_TO_VIDEOS_PAGE =
            R.string.event_launch_how_to_videos_page;

    static final int EVENT_ALBUM_RENAMED = R.string.event_album_renamed;
    
    /**
     * Closing the editor and applying an operator are two keys. A session can send several
     * operator events and then one close.
     */
    static final int EVENT_PHOTO_EDITOR_CLOSED = R.string.event_photo_editor_closed;
    static final int EVENT_PHOTO_EDITOR_OPERATOR_APPLIED = R.string.event_photo_editor_operator_applied;
    // Time Travel beta lab analytics
    static final int EVENT_BETA_LAB_TIME_TRAVEL_ENABLED = R.string.event_beta_lab_time_travel_enabled;
    /**
     * The time travel group has one key each for enabled, disabled, open, feedback and install.
     */
    static final int EVENT_BETA_LAB_TIME_TRAVEL_DISABLED = R.string.event_beta_lab_time_travel_disabled;
    static final int EVENT_BETA_LAB_TIME_TRAVEL_OPEN = R.string.event_beta_lab_time_travel_open;
    static final int EVENT_BETA_LAB_TIME_TRAVEL_FEEDBACK = R.string.event_beta_lab_time_travel_feedback;
    static final int EVENT_BETA_LAB_TIME_TRAVEL_INSTALL = R.string.event_beta_lab_time_travel_install;

    static final int EVENT_CHECK_ACCOUNT_STATUS = R.string.event_check_account_status;

    
    /**
     * Started, completed and skipped are three keys. Each run of device provisioning is expected
     * to log a start and then one of the other two.
     */
    static final int EVENT_DEVICE_PROVISIONING_STARTED = R.string.event_device_provisioning_started;
    static final int EVENT_DEVICE_PROVISIONING_COMPLETED = R.string.event_device_provisioning_completed;
    static final int EVENT_DEVICE_PROVISIONING_SKIPPED = R.string.event_device_provisioning_skipped;

    static final int EVENT_USER_BACKED_UP_SOURCES= R.string.event_user_backed_up_sources;
    static final int EVENT_SCAN_PATH_NOTIFICATION_INTERACTIONS= R.string.event_scan_path_notification_interactions;
    /**
     * Provisioning status is its own key, apart from EVENT_PROVISIONING_FLOW_STEP and the other
     * provisioning events.
     */
    static final int EVENT_PROVISIONING_STATUS= R.string.event_provisioning_status;
    // story path
    static final int  EVENT_STORY_DETAIL =R.string.story_detail;
    /**
     * This key and the one above it lack the event_ prefix: they are story_open and story_detail,
     * so a search for event_ keys will not find them.
     */
    static final int  EVENT_STORY_OPEN =R.string.story_open;
    /**
     * Both the name and the key lack the event_ prefix. The key is story_to_print_shop.
     */
    static final int  STORY_TO_PRINT_SHOP =R.string.story_to_print_shop;

    //Beta lab facebook feature
    static final int EVENT_BETALAB_FACEBOOK_SYNC_ENABLED = R.string.event_beta_lab_facebook_sync_enabled;
    /**
     * The constants say BETALAB, but their keys say beta_lab, as in
     * event_beta_lab_facebook_sync_disabled.
     */
    static final int EVENT_BETALAB_FACEBOOK_SYNC_DISABLED = R.string.event_beta_lab_facebook_sync_disabled;
    static final int EVENT_BETALAB_FACEBOOK_SYNC_OPEN = R.string.event_beta_lab_facebook_sync_open;
    static final int EVENT_BETALAB_FACEBOOK_SYNC_FEEDBACK= R.string.event_beta_lab_facebook_sync_feedback;
    static final int EVENT_BETALAB_FACEBOOK_SYNC_TUTORIAL= R.string.event_beta_lab_facebook_sync_tutorial;
    static final int EVENT_BETALAB_FACEBOOK_SYNC_IFTTT_CONNECTION = R.string.event_beta_lab_facebook_sync_ifttt_connection;
    static final int EVENT_BETALAB_FACEBOOK_SYNC_IFTTT_CLOSE = R.string.event_beta_lab_facebook_sync_ifttt_close;

    //Beta lab puzzle feature
    static final int EVENT_PUZZLE_STARTED= R.string.event_puzzle_started;
    /**
     * Separate from the beta lab puzzle play group below, which uses event_beta_lab_puzzle_play_
     * keys.
     */
    static final int EVENT_PUZZLE_COMPLETED = R.string.event_puzzle_completed;

    //VCT Cloud
    static final int EVENT_VCT_CLOUD_CT_NAV_MENU_TAPPED = R.string.event_vct_cloud_ct_nav_menu_tapped;
    /**
     * The VCT group has one key each for the nav menu tap, the welcome page link tap and a new
     * trial user.
     */
    static final int EVENT_VCT_CLOUD_CT_WELCOME_PAGE_LINK_TAPPED = R.string.event_vct_cloud_ct_welcome_page_link_tapped;
    static final int EVENT_VCT_CLOUD_NEW_TRIAL_USER = R.string.event_vct_cloud_new_trial_user;

    //Beta lab puzzle play
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_ENABLED = R.string.event_beta_lab_puzzle_play_enabled;
    /**
     * This key ends in disabled, while the match up group below uses
     * event_beta_lab_match_up_game_disable.
     */
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_DISABLED = R.string.event_beta_lab_puzzle_play_disabled;
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_GO = R.string.event_beta_lab_puzzle_play_go;
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_RETURNING_GO = R.string.event_beta_lab_puzzle_play_returning_go;
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_FEEDBACK = R.string.event_beta_lab_puzzle_play_feedback;
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_TUTORIAL = R.string.event_beta_lab_puzzle_play_tutorial;
    /**
     * Go and returning go are two keys, so first and repeat plays can be told apart.
     */
    static final int EVENT_BETA_LAB_PUZZLE_PLAY_OPEN = R.string.event_beta_lab_puzzle_play_open;


    /**
     * In this print shop group several names drop or change words of their keys. Check each key
     * before searching for it.
     */
    static final int EVENT_PRINT_SEARCH = R.string.event_print_search;
    static final int EVENT_BANNER_CLICKED = R.string.event_banner_clicked;
    /**
     * The constant is EVENT_BACK_BUTTON, but the key is event_print_shop_back_button.
     */
    static final int EVENT_BACK_BUTTON = R.string.event_print_shop_back_button;
    /**
     * The constant says PRINT, but the key is event_photo_added_on_compose with no print in it.
     */
    static final int EVENT_PRINT_PHOTO_ADDED_ON_COMPOSE = R.string.event_photo_added_on_compose;
    static final int EVENT_PRINT_CATEGORY_BROWSED = R.string.event_print_category_browsed;
    static final int EVENT_PRINT_SUBCATEGORY_BROWSED = R.string.event_print_subcategory_browsed;
    /**
     * The edit, items removed and cart updated constants leave out the print_ that their keys
     * include, such as event_print_edit_button_clicked.
     */
    static final int EVENT_EDIT_BUTTON_CLICKED = R.string.event_print_edit_button_clicked;
    static final int EVENT_ITEMS_REMOVED = R.string.event_print_items_removed;
    static final int EVENT_CART_UPDATED = R.string.event_print_cart_updated;
    static final int EVENT_PRINT_CHECKOUT_STARTED = R.string.event_print_checkout_started;
    /**
     * Distinct from EVENT_CLOUD_PRINT_SHOP_EXIT above. The two exit events have different keys.
     */
    static final int EVENT_VZ_PRINT_SHOP_EXIT = R.string.event_vz_print_shop_exit;
    static final int EVENT_PRINT_PRODUCT_BROWSED = R.string.event_print_product_browsed;
    /**
     * The constant says BROWSED, but the key is event_print_browser_launched.
     */
    static final int EVENT_PRINT_BROWSED_LAUNCHED = R.string.event_print_browser_launched;

    // skipped backup
    static final int EVENT_BACKUP_SKIPPED_CONTACTS = R.string.event_backup_skipped_contacts;
    /**
     * Each data class has its own skipped-backup key: contacts, media, call logs and messages.
     */
    static final int EVENT_BACKUP_SKIPPED_MEDIA = R.string.event_backup_skipped_media;
    static final int EVENT_BACKUP_SKIPPED_CALL_LOGS = R.string.event_backup_skipped_call_logs;
    static final int EVENT_BACKUP_SKIPPED_MESSAGES = R.string.event_backup_skipped_messages;

    //Beta lab Match Up game events
    static final int EVENT_BETA_LAB_MATCH_UP_COMPLETE = R.string.event_beta_lab_match_up_complete;
    /**
     * In the match up group, feature events (returning, tutorial, start) and game events (enabled,
     * disable, go, feedback) use different key stems.
     */
    static final int EVENT_BETA_LAB_MATCH_UP_FEATURE_RETURNING =
            R.string.event_beta_lab_match_up_feature_returning;
    static final int EVENT_BETA_LAB_MATCH_UP_FEATURE_TUTORIAL =
            R.string.event_beta_lab_match_up_feature_tutorial;
    static final int EVENT_BETA_LAB_MATCH_UP_FEATURE_START =
            R.string.event_beta_lab_match_up_feature_start;

    static final int EVENT_BETA_LAB_MATCH_UP_GAME_ENABLED =
            R.string.event_beta_lab_match_up_game_enabled;
    /**
     * The key ends in disable, following its constant, unlike the puzzle play group, which uses
     * disabled.
     */
    static final int EVENT_BETA_LAB_MATCH_UP_GAME_DISABLE =
            R.string.event_beta_lab_match_up_game_disable;

    static final int EVENT_BETA_LAB_MATCH_UP_GAME_GO = R.string.event_beta_lab_match_up_game_go;
    static final int EVENT_BETA_LAB_MATCH_UP_GAME_FEEDBACK =
            R.string.event_beta_lab_match_up_game_feedback;
    // sticky album
    static final int EVENT_STICKY_ALBUM_ACCESSED =
            R.string.event_sticky_album_accessed;
    /**
     * Scanning third-party folders and apps and the local content view action each have their own
     * key.
     */
    static final int EVENT_SCAN_THIRD_PARTY_FOLDERS_AND_APPS =
            R.string.event_scan_third_party_folders_and_apps;
    static final int EVENT_LOCAL_CONTENT_VIEW_ACTION =
            R.string.event_local_content_view_action;

    /**
     * This key is written back_up, while EVENT_ZERO_USER_WHAT_TO_BACKUP below uses backup as one
     * word.
     */
    static final int EVENT_PROVISIONING_WHAT_TO_BACK_UP =
            R.string.event_provisioning_what_to_back_up;


    /**
     * The tag up sell screen has one key for entry and one each for the update, back and not now
     * clicks.
     */
    static final int EVENT_TAG_ENTRY_UP_SELL_SCREEN=R.string.event_tag_entry_up_sell_screen;
    static final int EVENT_TAG_CLICK_UPDATE_UP_SELL_SCREEN=R.string.event_tag_click_update_up_sell_screen;
    static final int EVENT_TAG_CLICK_BACK_UP_SELL_SCREEN=R.string.event_tag_click_back_up_sell_screen;
    static final int EVENT_TAG_CLICK_NOT_NOW_UP_SELL_SCREEN=R.string.event_tag_click_not_now_up_sell_screen;

    static final int EVENT_AM_LOGIN_SCREEN_PRESENTED = R.string.event_am_login_screen_presented;

    // tag tool tip
    static final int EVENT_TAG_TOOL_TIP_LEARN_MORE= R.string.event_tag_tool_tip_learn_more;
    /**
     * Learn more and cancel on the tag tooltip are two keys.
     */
    static final int EVENT_TAG_TOOL_TIP_CANCEL=R.string.event_tag_tool_tip_cancel;

    // Tag and search opt-in redirection
    static final int EVENT_TAG_AND_SEARCH_OPT_IN_REDIRECTION = R.string.event_tag_and_search_opt_in_redirection;


    // reset local config version
    static final int EVENT_RESET_LOCAL_CONFIG_VERSION = R.string.event_reset_local_config_version;

 	// Media Backup Complete
    static final int EVENT_MEDIA_BACKUP_COMPLETE = R.string.event_media_backup_complete;

    // Space Saver
    static final int EVENT_SPACE_SAVER_OVERVIEW = R.string.event_space_saver_overview;
    /**
     * Overview, run and dismiss of the space saver are three keys.
     */
    static final int EVENT_RUN_SPACE_SAVER = R.string.event_run_space_saver;
    static final int EVENT_DISMISS_SPACE_SAVER = R.string.event_dismiss_space_saver;

    // Refer a friend
    static final int EVENT_REFER_A_FRIEND_INVITE_A_FRIEND =
            R.string.event_refer_a_friend_invite_a_friend_clicked;
    /**
     * The names of the invite, terms and invite another friend events drop the _clicked suffix
     * that their keys carry.
     */
    static final int EVENT_REFER_A_FRIEND_TERMS_AND_CONDITIONS =
            R.string.event_refer_a_friend_terms_and_conditions_clicked;
    /**
     * From here to the invite sent event, each name matches its key without the prefix.
     */
    static final int EVENT_REFER_A_FRIEND_REFEREE_MDN_SELECTED =
            R.string.event_refer_a_friend_referee_mdn_selected;
    static final int EVENT_REFER_A_FRIEND_MESSAGE_BUTTON_CLICKED =
            R.string.event_refer_a_friend_message_button_clicked;
    static final int EVENT_REFER_A_FRIEND_CHANGE_CONTACT_BUTTON_CLICKED =
            R.string.event_refer_a_friend_change_contact_button_clicked;
    static final int EVENT_REFER_A_FRIEND_SEND_INVITE_BUTTON_CLICKED =
            R.string.event_refer_a_friend_send_invite_button_clicked;
    static final int EVENT_REFER_A_FRIEND_INVITE_SENT =
            R.string.event_refer_a_friend_invite_sent;
    static final int EVENT_REFER_A_FRIEND_INVITE_ANOTHER_FRIEND =
            R.string.event_refer_a_friend_invite_another_friend_clicked;

    static final int EVENT_PROVISIONING_GET_STARTED_SCREEN = R.string.event_provisioning_get_started_screen;
    /**
     * Story completed is separate from the story saved, generated and renamed events above.
     */
    static final int EVENT_STORY_COMPLETED = R.string.event_story_completed;

    static final int EVENT_ZERO_USER_WHAT_TO_BACKUP = R.string.event_zero_user_what_to_backup;

    // QR scanner analytics
    static final int EVENT_QR_VALIDATION_RESULTS = R.string.event_qr_validation_results;
    /**
     * The QR scanner group has one key each for validation results, the confirmation dialog,
     * status screen interaction and the camera permission button.
     */
    static final int EVENT_QR_CONFIRMATION_DIALOG = R.string.event_qr_confirmation_dialog;
    static final int EVENT_QR_STATUS_SCREEN_INTERACTION = R.string.event_qr_status_screen_interaction;
    static final int EVENT_QR_CAMERA_PERMISSION_BUTTON = R.string.event_qr_camera_permission_button;

    static final int EVENT_LOCATIONS_OPEN = R.string.event_locations_open;
    /**
     * Opening locations and tapping a cluster are two keys. The locations tile tap in tag and
     * search is a third.
     */
    static final int EVENT_LOCATIONS_CLUSTER_TAPPED = R.string.event_locations_cluster_tapped;

    static final int EVENT_CONTENT_CLEANUP_OVERVIEW = R.string.event_content_cleanup_overview;
    static final int EVENT_CONTENT_CLEANUP_DISMISS = R.string.event_content_cleanup_dismiss;
    /**
     * Content cleanup has overview, dismiss and completion keys, so a cleanup that is dismissed
     * produces no completion event.
     */
    static final int EVENT_CONTENT_CLEANUP_COMPLETION = R.string.event_content_cleanup_completion;
    static final int EVENT_TAG_AND_SEARCH_LOCATIONS_TILE_TAPPED =
            R.string.event_tag_and_search_locations_tile_tapped;

    //auth url loading status
    static final int EVENT_AUTHENTICATION_FLOW_LAUNCH_AUTH_URL_LOADING_STATUS =
            R.string.event_authentication_flow_launch_auth_url_loading_status;
    //authentication success/failure status
    static final int EVENT_AUTHENTICATION_FLOW_LAUNCH_AUTHENTICATION_STATUS =
            R.string.event_authentication_flow_launch_authentication_status;


    /**
     * Account summary, tokens, add account, modify account and add endpoint each point at their
     * own provisioning key.
     */
    static final int EVENT_PROVISIONING_ACCOUNT_SUMMARY = R.string.event_provisioning_account_summary;
    static final int EVENT_PROVISIONING_TOKENS = R.string.event_provisioning_tokens;
    static final int EVENT_PROVISIONING_ADD_ACCOUNT = R.string.event_provisioning_add_account;
    static final int EVENT_PROVISIONING_MODIFY_ACCOUNT = R.string.event_provisioning_modify_account;
    static final int EVENT_PROVISIONING_ADD_ENDPOINT = R.string.event_provisioning_add_endpoint;
    //event strings for Security prompt dialogue
    static final int EVENT_SECURITY_DIALOG_PROMPT = R.string.event_security_prompt_dialog;
    /**
     * The key matches the constant in lower case, with no relation to the security dialog key
     * above it.
     */
    static final int EVENT_HOME_SCREEN_CONTAINERS_SCROLL = R.string.event_home_screen_containers_scroll;

    // Cloud for desktop
    static final int EVENT_CLOUD_FOR_DESKTOP_OPEN = R.string.event_cloud_for_desktop_open;
    /**
     * The QR in these names is written Q_R, and the keys follow it, as in
     * event_cloud_for_desktop_q_r_code_verification.
     */
    static final int EVENT_CLOUD_FOR_DESKTOP_SCAN_Q_R_CODE_BUTTON_CLICKED =
            R.string.event_cloud_for_desktop_scan_q_r_code_button_clicked;
    static final int EVENT_CLOUD_FOR_DESKTOP_ERROR_DIALOG_SHOWN =
            R.string.event_cloud_for_desktop_error_dialog_shown;
    static final int EVENT_CLOUD_FOR_DESKTOP_SCAN_Q_R_CODE_BACK_BUTTON_CLICKED =
            R.string.event_cloud_for_desktop_scan_q_r_code_back_button_clicked;
    static final int EVENT_CLOUD_FOR_DESKTOP_Q_R_CODE_VERIFICATION =
            R.string.event_cloud_for_desktop_q_r_code_verification;

    // bottom nav bar
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_HOME =
            R.string.event_bottom_nav_bar_clicked_home;
    /**
     * Each bottom navigation tab has its own key, so a tab switch produces the event for the tab
     * that was clicked.
     */
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_PHOTOS =
            R.string.event_bottom_nav_bar_clicked_photos;
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_ALBUMS =
            R.string.event_bottom_nav_bar_clicked_albums;
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_MEMORIES =
            R.string.event_bottom_nav_bar_clicked_memories;

    // library tab clicked event
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_LIBRARY =
            R.string.event_bottom_nav_bar_clicked_library;
    // More tab clicked event
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_MORE =
            R.string.event_bottom_nav_bar_clicked_more;

    // search and explore tabs clicked events
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_SEARCH =
            R.string.event_bottom_nav_bar_clicked_search;
    /**
     * Search and explore are two tabs with two keys.
     */
    static final int EVENT_BOTTOM_NAV_BAR_CLICKED_EXPLORE =
            R.string.event_bottom_nav_bar_clicked_explore;

    // library screen opened event
    static final int EVENT_LIBRARY_INDEX_SCREEN_OPENED =
            R.string.event_library_index_screen_opened;
    // library screen upgrade Click event
    static final int EVENT_LIBRARY_INDEX_UPGRADE_CLICKED =
            R.string.event_library_index_upgrade_clicked;

    /**
     * The library menu option, notifications icon, settings icon and avatar clicks each have their
     * own key.
     */
    static final int EVENT_LIBRARY_MENU_OPTION_CLICKED =
            R.string.event_library_menu_option_clicked;
    static final int EVENT_NOTIFICATIONS_ICON_CLICKED =
            R.string.event_notifications_icon_clicked;
    static final int EVENT_SETTINGS_ICON_CLICKED =
            R.string.event_settings_icon_clicked;
    static final int EVENT_AVATAR_CLICKED =
            R.string.event_avatar_clicked;


    static final int EVENT_MORE_SCREEN_OPENED =
            R.string.event_more_screen_opened;
    static final int EVENT_MORE_MENU_OPTION_CLICKED =
            R.string.event_more_menu_option_clicked;
    /**
     * Points at event_account_content_tools_screen_opened, which is different from
     * event_account_and_content_tools_screen_opened used by
     * EVENT_ACCOUNT_AND_CONTENT_TOOLS_SCREEN_OPENED below.
     */
    static final int EVENT_ACCOUNT_CONTENT_TOOLS_SCREEN_OPENED =
            R.string.event_account_content_tools_screen_opened;
    static final int EVENT_HELP_FEEDBACK_PAGE_OPENED =
            R.string.event_help_feedback_page_opened;

    /**
     * Points at event_help_feedback_page_menu_option_clicked, which is different from
     * event_help_and_feedback_page_menu_option_clicked used further down.
     */
    static final int EVENT_HELP_FEEDBACK_PAGE_MENU_OPTION_CLICKED =
            R.string.event_help_feedback_page_menu_option_clicked;

    /**
     * A single key for the SDK initialization. Any result has to be sent as data with it.
     */
    static final int EVENT_BOT_DEFENDER_SDK_INITIALIZATION
                   = R.string.event_bot_defender_sdk_initialization;

    /**
     * The key event_get_Started has a capital S. Android resource names are case sensitive and the
     * generated R field keeps that case, so references must match it exactly.
     */
    static final int EVENT_GET_STARTED = R.string.event_get_Started;

    /**
     * Account deletion is distinct from EVENT_SURVEY_ACCOUNT_DELETION and
     * EVENT_ACCOUNT_DELETED_STEP, which have their own keys.
     */
    static final int EVENT_ACCOUNT_DELETION =
            R.string.event_account_deletion;
    static final int EVENT_INFO_MENU_OPTION_CLICKED =
            R.string.event_info_menu_option_clicked;

    static final int EVENT_DEVICE_STORAGE_USED =
            R.string.event_device_storage_used;

    // Smart scan
    static final int EVENT_SMARTSCAN_SCAN_DOCUMENT =
            R.string.event_smartscan_scan_document;
    /**
     * Scanning a document and the scan status are two keys.
     */
    static final int EVENT_SMARTSCAN_SCAN_STATUS =
            R.string.event_smartscan_scan_status;

    static final int EVENT_ACCOUNT_AND_CONTENT_TOOLS_MENU_OPTION_CLICKED =
            R.string.event_account_and_content_tools_menu_option_clicked;
    /**
     * Opening the screen and clicking one of its menu options are two keys.
     */
    static final int EVENT_ACCOUNT_AND_CONTENT_TOOLS_SCREEN_OPENED =
            R.string.event_account_and_content_tools_screen_opened;

    /**
     * Each settings item in this run has its own clicked key, named like its constant.
     */
    static final int EVENT_INVITE_USER_CLICKED =
            R.string.event_invite_user_clicked;
    static final int EVENT_SEND_INVITE_CLICKED =
            R.string.event_send_invite_clicked;
    static final int EVENT_EDIT_PROFILE_CLICKED =
            R.string.event_edit_profile_clicked;
    static final int EVENT_UPLOAD_SETTINGS_CLICKED =
            R.string.event_upload_settings_clicked;
    static final int EVENT_USAGE_AND_PLAN_CLICKED =
            R.string.event_usage_and_plan_clicked;
    static final int EVENT_PRIVATE_FOLDER_SECURITY_SETTINGS_CLICKED =
            R.string.event_private_folder_security_settings_clicked;
    static final int EVENT_NOTIFICATION_CLICKED =
            R.string.event_notification_clicked;
    static final int EVENT_TERMS_AND_CONDITION_CLICKED =
            R.string.event_terms_and_condition_clicked;
    static final int EVENT_PRIVACY_POLICY_CLICKED =
            R.string.event_privacy_policy_clicked;

    /**
     * The two privacy notices have separate keys, apart from the general privacy policy click.
     */
    static final int EVENT_CALIFORNIA_PRIVACY_NOTICE_CLICKED =
            R.string.event_california_privacy_notice_clicked;

    static final int EVENT_HEALTH_PRIVACY_NOTICE_CLICKED =
            R.string.event_health_privacy_notice_clicked;

    static final int EVENT_LICENSES_CLICKED =
            R.string.event_licenses_clicked;
    /**
     * Licenses and app version clicks each have their own key.
     */
    static final int EVENT_APP_VERSION_CLICKED =
            R.string.event_app_version_clicked;

    /**
     * See EVENT_HELP_FEEDBACK_PAGE_MENU_OPTION_CLICKED above: the keys differ only by the and.
     */
    static final int EVENT_HELP_AND_FEEDBACK_PAGE_MENU_OPTION_CLICKED =
            R.string.event_help_and_feedback_page_menu_option_clicked;

    /**
     * Distinct from EVENT_ADD_MANAGE_MEMBERS_CLICKED below. The keys are
     * event_add_and_manage_member_clicked and event_add_manage_members_clicked.
     */
    static final int EVENT_ADD_AND_MANAGE_MEMBER_CLICKED =
            R.string.event_add_and_manage_member_clicked;

    /**
     * Leaving settings has its own key, apart from the settings icon click.
     */
    static final int EVENT_EXITED_SETTINGS =
            R.string.event_exited_settings;

    static final int EVENT_ADD_MANAGE_MEMBERS_CLICKED =
            R.string.event_add_manage_members_clicked;

    static final int EVENT_FREE_UP_SPACE_OPEN =
            R.string.event_free_up_space_open;
    static final int EVENT_FREE_UP_SPACE_LANDING_SCREEN  =
            R.string.event_free_up_space_landing_screen;
    /**
     * The key is event_free_up_spacey_tab_selection, spelled the same way as its constant.
     */
    static final int EVENT_FREE_UP_SPACEY_TAB_SELECTION =
            R.string.event_free_up_spacey_tab_selection;
    static final int EVENT_FREE_UP_SPACE_SORT_BY_SELECTION =
            R.string.event_free_up_space_sort_by_selection;
    static final int EVENT_FREE_UP_SPACE_KEY_FILES_SELECTED =
            R.string.event_free_up_space_key_files_selected;

    /**
     * The key keeps the spelling conformation used in the constant, so search for it that way.
     */
    static final int EVENT_FREE_UP_SPACE_CONFORMATION_SCREEN  =
            R.string.event_free_up_space_conformation_screen;
    static final int EVENT_FREE_UP_SPACE_COMPLETION_SCREEN =
            R.string.event_free_up_space_completion_screen;
    static final int EVENT_FREE_UP_SPACE_SCAN_ERROR_SCREEN =
            R.string.event_free_up_space_scan_error_screen;
    /**
     * The landing screen action is a different key from EVENT_FREE_UP_SPACE_LANDING_SCREEN.
     */
    static final int EVENT_FREE_UP_SPACE_LANDING_SCREEN_ACTION  =
            R.string.event_free_up_space_landing_screen_action;
    static final int EVENT_SURVEY_ACCOUNT_DELETION =
            R.string.event_survey_account_deletion;

    static final int EVENT_MANAGE_STORAGE_SCREEN_VIEWED  =
            R.string.event_manage_storage_screen_viewed;
    /**
     * Viewing the manage storage screen and completing a storage change are two keys.
     */
    static final int EVENT_STORAGE_CHANGE_COMPLETE =
            R.string.event_storage_change_complete;
    static final int EVENT_PRIVATE_FOLDER_ADD_SCAN =
            R.string.event_private_folder_add_scan;
    /**
     * Add scan and scan status for the private folder are two keys.
     */
    static final int EVENT_PRIVATE_FOLDER_SCAN_STATUS =
            R.string.event_private_folder_scan_status;
    static final int EVENT_TAG_AND_SEARCH_FACE_TAGGING_TIP_CARD  =
            R.string.event_tag_and_search_face_tagging_tip_card;
    static final int EVENT_PERMISSIONS_TAP_HERE_CLICKED =
            R.string.event_permissions_tap_here_clicked;
    static final int EVENT_ONBOARDING_NOTHING_SELECTED_FOR_BACKUP =
            R.string.event_onboarding_nothing_selected_for_backup;
    /**
     * Nothing selected for backup and the selected data classes are two onboarding keys.
     */
    static final int EVENT_ONBOARDING_SELECTED_DATA_CLASSES =
            R.string.event_onboarding_selected_data_classes;

    // Recents and favorites
    static final int EVENT_RECENTS_VIEWED = R.string.event_recents_viewed;
    /**
     * Unlike the FAVOURITE constants above, this group spells FAVORITES in both name and key.
     */
    static final int EVENT_FAVORITES_VIEWED = R.string.event_favorites_viewed;
    static final int EVENT_RECENTS_LAYOUT_PREFERENCE_SELECTED = R.string.event_recents_layout_preference_selected;
    static final int EVENT_FAVORITES_LAYOUT_PREFERENCE_SELECTED = R.string.event_favorites_layout_preference_selected;

    // Notifications
    static final int EVENT_UNKNOWN_NOTIFICATION_PAYLOAD =
            R.string.event_unknown_notification_payload;
    /**
     * Channel blocked and build error point at their own keys, apart from the unknown payload
     * event.
     */
    static final int EVENT_NOTIFICATION_CHANNEL_BLOCKED =
            R.string.event_notification_channel_blocked;
    static final int EVENT_NOTIFICATION_BUILD_ERROR =
            R.string.event_notification_build_error;

    // Background processing tasks
    static final int EVENT_BACKGROUND_PROCESSING_TASK_SUBMITTED  =
            R.string.event_background_processing_task_submitted;

    /**
     * Submitted, removed, executed and execution time for background tasks are four keys.
     */
    static final int EVENT_BACKGROUND_PROCESSING_TASK_REMOVED  =
            R.string.event_background_processing_task_removed;

    static final int EVENT_BACKGROUND_PROCESSING_TASK_EXECUTED  =
            R.string.event_background_processing_task_executed;

    static final int EVENT_BACKGROUND_PROCESSING_TASK_EXECUTION_TIME  =
            R.string.event_background_processing_task_execution_time;

    /**
     * Each notification reason here has its own key.
     */
    static final int EVENT_NOTIFICATION_SKIPPED_DATA_CLASS_SELECTION  =
            R.string.event_notification_skipped_data_class_selection;

    static final int EVENT_NOTIFICATION_30_DAYS_NO_APP_LAUNCH  =
            R.string.event_notification_30_days_no_app_launch;

    static final int EVENT_NOTIFICATION_BACKUP_INTERRUPTED_PENDING_UPLOAD  =
            R.string.event_notification_backup_interrupted_pending_upload;
    /**
     * See EVENT_CHANGE_PLAN above. This is a different key.
     */
    static final int EVENT_MANAGE_CHANGE_PLAN  =R.string.event_manage_change_plan;

    /**
     * public adds nothing here. Every field of an interface is public, static and final whether
     * written or not, so this constant is as visible as the others.
     */
    public static final int EVENT_CONTEXTUAL_MENU_CLICKED = R.string.event_contextual_menu_clicked;

    // Notification settings
    static final int EVENT_NOTIFICATION_STORIES_SETTINGS  =R.string.event_notification_stories_settings;
    /**
     * The constant says ALL_SETTING, but the key is event_notification_all_settings, in the
     * plural.
     */
    static final int EVENT_NOTIFICATION_ALL_SETTING  =R.string.event_notification_all_settings;
    // Hibernation and battery optimization
    static final int EVENT_HIBERNATION_SETTING  =R.string.event_hibernation_setting_updated;
    /**
     * The constant leaves off the _updated that the key carries.
     */
    static final int EVENT_BATTERY_OPTIMIZATION_SETTING  =R.string.event_battery_optimization_setting_updated;
    static final int EVENT_DISABLE_BATTERY_OPTIMIZATION_NOTIFICATION_USER_ACTION  =R.string.event_disable_battery_optimization_notification_user_action;
    /**
     * The notification user action and the preview screen selection are two keys.
     */
    static final int EVENT_DISABLE_BATTERY_OPTIMIZATION_PREVIEW_SCREEN_SELECTION  =R.string.event_disable_battery_optimization_preview_screen_selection;


    // Background Authentication SNAP
    static final int EVENT_BACKGROUND_AUTHENTICATION_SNAP
            = R.string.event_background_authentication_snap;

    /**
     * Clicking the message center icon on the home screen is separate from
     * EVENT_MESSAGE_CENTER_DELETE_MESSAGE below.
     */
    static final int EVENT_HOME_SCREEN_MESSAGE_CENTER_ICON_CLICK =
            R.string.event_home_screen_message_center_icon_click;

    /**
     * The keys here match their constants in lower case.
     */
    static final int  EVENT_GENIUS_EDIT =R.string.event_genius_edit;

    static final int EVENT_MIDNITE_PLAN_SELECTION_BUTTON_CLICK =R.string.event_midnite_plan_selection_button_click;

    /**
     * Lists of all audio and all documents, their detail views, and playing or opening an item
     * each have their own key.
     */
    static final int EVENT_OPENED_ALL_AUDIO= R.string.event_opened_all_audio;
    static final int EVENT_OPENED_ALL_DOCUMENTS= R.string.event_opened_all_documents;
    static final int EVENT_OPENED_AUDIO_DETAIL_VIEW= R.string.event_opened_audio_detail_view;
    static final int EVENT_OPENED_DOCUMENT_DETAIL_VIEW= R.string.event_opened_document_detail_view;
    static final int EVENT_PLAYED_AUDIO= R.string.event_played_audio;
    static final int EVENT_OPENED_DOCUMENT= R.string.event_opened_document;

    //Bottom bar interactions
    static final int EVENT_BOTTOM_BAR_ACTION_CLICKED = R.string.event_bottom_bar_action_clicked;

    /**
     * The landing screen and location view all interactions each have a key in the tag and search
     * group.
     */
    static final int EVENT_TAG_AND_SEARCH_LANDING_SCREEN_INTERACTION = R.string.event_tag_and_search_landing_screen_interaction;

    static final int EVENT_TAG_AND_SEARCH_LOCATION_VIEW_ALL_SCREEN_INTERACTION = R.string.event_tag_and_search_location_view_all_screen_interaction;

    /**
     * These people-screen events mirror generic events above, such as EVENT_SHARE_SEND_CONTENT,
     * but point at their own tag_and_search_people keys, so actions taken on the people screen are
     * counted apart.
     */
    static final int EVENT_TAG_AND_SEARCH_PEOPLE_SHARE_SEND_CONTENT_INTERACTION = R.string.event_tag_and_search_people_share_send_content_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_FAVORITE_ITEM_ADDED_INTERACTION = R.string.event_tag_and_search_people_favorite_item_added_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_MEDIA_DOWNLOAD_INTERACTION = R.string.event_tag_and_search_people_media_download_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_MEDIA_TRASH_CAN_INTERACTION = R.string.event_tag_and_search_people_media_trash_can_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_EDIT_PHOTOS_INTERACTION = R.string.event_tag_and_search_people_edit_photos_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_ALBUM_ITEM_ADDED_INTERACTION = R.string.event_tag_and_search_people_album_item_added_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_MOVE_TO_PRIVATE_FOLDER_INTERACTION = R.string.event_tag_and_search_people_move_to_private_folder_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_CLOUD_PRINT_SHOP_ENTRY_INTERACTION = R.string.event_tag_and_search_people_cloud_print_shop_entry_interaction;

    static final int EVENT_TAG_AND_SEARCH_PEOPLE_CONTEXTUAL_MENU_CLICKED_INTERACTION = R.string.event_tag_and_search_people_contextual_menu_clicked_interaction;

    /**
     * The empty state has its own key.
     */
    static final int EVENT_TAG_AND_SEARCH_EMPTY_STATE  =R.string.event_tag_and_search_empty_state;

    /**
     * Separate from the recents and favorites layout preference keys above.
     */
    static final int EVENT_CONTENT_TYPE_LAYOUT_PREFERENCE_SELECTED = R.string.event_content_type_layout_preference_selected;

    /**
     * Opening the chatbot has its own key.
     */
    static final int EVENT_CHATBOT_OPENED = R.string.event_chatbot_opened;

    // Locked folder
    static final int EVENT_LOCKED_FOLDER_OPEN =
            R.string.event_locked_folder_open;

    /**
     * The locked folder events parallel the private folder ones above but point at locked_folder
     * keys, so the two sets never share an event.
     */
    static final int EVENT_LOCKED_FOLDER_ENTRY_POINT =
            R.string.event_locked_folder_entry_point;
    static final int EVENT_LOCKED_FOLDER_OTT_PROFILE_ON_REQUEST =
            R.string.event_locked_folder_ott_profile_on_request;

    static final int EVENT_LOCKED_FOLDER_SETUP_COMPLETED =
            R.string.event_locked_folder_setup_completed;
    static final int EVENT_LOCKED_FOLDER_OTT_PROFILE_ALREADY_COMPLETED =
            R.string.event_locked_folder_ott_profile_already_completed;
    // settings and permission analytics
    static final int EVENT_SETTINGS_MENU_OPTION_CLICKED =
            R.string.event_settings_menu_option_clicked;

    /**
     * Device folder enablement and screen entry are two keys.
     */
    static final int EVENT_DEVICE_FOLDER_ENABLEMENT =
            R.string.event_device_folder_enablement;
    static final int EVENT_DEVICE_FOLDER_SCREEN_ENTRY =
            R.string.event_device_folder_screen_entry;
    /**
     * Upgrading the permission from limited to full has its own key.
     */
    static final int EVENT_PERMISSION_UPDATE_LIMITED_TO_FULL =
            R.string.event_permission_update_limited_to_full;

    /**
     * The key matches the constant in lower case.
     */
    static final int EVENT_LOG_OUT =
            R.string.event_log_out;

    /**
     * The constant mentions deleting a message, but the key is just event_message_center.
     */
    static final int EVENT_MESSAGE_CENTER_DELETE_MESSAGE =
            R.string.event_message_center;

    /**
     * Opening the backup health notification has its own key.
     */
    static final int EVENT_BACKUP_HEALTH_NOTIFICATION_OPENED =
            R.string.event_backup_health_notification_opened;

    /**
     * Distinct from EVENT_STICKY_ALBUM_ACCESSED above. The keys are event_accessed_sticky_album
     * and event_sticky_album_accessed.
     */
    static final int EVENT_ACCESSED_STICKY_ALBUM =
            R.string.event_accessed_sticky_album;

    /**
     * Separate from the bottom navigation memories click, which points at
     * event_bottom_nav_bar_clicked_memories.
     */
    static final int EVENT_MEMORIES_OPENED =
            R.string.event_memories_opened;
}
