package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int alpha = 2130968632;

        public static final int font = 2130969216;

        public static final int fontProviderAuthority = 2130969218;

        public static final int fontProviderCerts = 2130969219;

        public static final int fontProviderFetchStrategy = 2130969221;

        public static final int fontProviderFetchTimeout = 2130969222;

        public static final int fontProviderPackage = 2130969223;

        public static final int fontProviderQuery = 2130969224;

        public static final int fontStyle = 2130969226;

        public static final int fontVariationSettings = 2130969227;

        public static final int fontWeight = 2130969228;

        public static final int ttcIndex = 2130970177;

        private attr() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 2131231841;

        public static final int notification_bg = 2131231842;

        public static final int notification_bg_low = 2131231843;

        public static final int notification_bg_low_normal = 2131231844;

        public static final int notification_bg_low_pressed = 2131231845;

        public static final int notification_bg_normal = 2131231846;

        public static final int notification_bg_normal_pressed = 2131231847;

        public static final int notification_icon_background = 2131231848;


        public static final int notification_template_icon_bg = 2131231850;

        public static final int notification_template_icon_low_bg = 2131231851;

        public static final int notification_tile_bg = 2131231852;

        public static final int notify_panel_notification_icon_bg = 2131231853;

        private drawable() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131100648;

        public static final int notification_icon_bg_color = 2131100649;

        public static final int ripple_material_light = 2131100703;

        public static final int secondary_text_default_material_light = 2131100706;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165402;

        public static final int compat_button_inset_vertical_material = 2131165403;

        public static final int compat_button_padding_horizontal_material = 2131165404;

        public static final int compat_button_padding_vertical_material = 2131165405;

        public static final int compat_control_corner_material = 2131165406;

        public static final int compat_notification_large_icon_max_height = 2131165407;

        public static final int compat_notification_large_icon_max_width = 2131165408;

        public static final int notification_action_icon_size = 2131166286;

        public static final int notification_action_text_size = 2131166287;

        public static final int notification_big_circle_margin = 2131166288;

        public static final int notification_content_margin_start = 2131166289;

        public static final int notification_large_icon_height = 2131166290;

        public static final int notification_large_icon_width = 2131166291;

        public static final int notification_main_column_padding_top = 2131166292;

        public static final int notification_media_narrow_margin = 2131166293;

        public static final int notification_right_icon_size = 2131166294;

        public static final int notification_right_side_padding_top = 2131166295;

        public static final int notification_small_icon_background_padding = 2131166296;

        public static final int notification_small_icon_size_as_large = 2131166297;

        public static final int notification_subtext_size = 2131166298;

        public static final int notification_top_pad = 2131166299;

        public static final int notification_top_pad_large_text = 2131166300;

        private dimen() {
        }
    }

    public static final class id {

        public static final int action_container = 2131361857;

        public static final int action_divider = 2131361860;

        public static final int action_image = 2131361861;

        public static final int action_text = 2131361867;

        public static final int actions = 2131361868;

        public static final int async = 2131361905;

        public static final int blocking = 2131361950;

        public static final int chronometer = 2131362054;

        public static final int forever = 2131362308;

        public static final int icon = 2131362543;

        public static final int icon_group = 2131362549;

        public static final int info = 2131362593;

        public static final int italic = 2131362762;

        public static final int line1 = 2131362857;

        public static final int line3 = 2131362858;

        public static final int normal = 2131363073;

        public static final int notification_background = 2131363079;

        public static final int notification_main_column = 2131363081;

        public static final int notification_main_column_container = 2131363082;

        public static final int right_icon = 2131363245;

        public static final int right_side = 2131363251;

        public static final int tag_transition_group = 2131363474;

        public static final int tag_unhandled_key_event_manager = 2131363475;

        public static final int tag_unhandled_key_listeners = 2131363476;

        public static final int text = 2131363480;

        public static final int text2 = 2131363482;

        public static final int time = 2131363539;

        public static final int title = 2131363545;

        private id() {
        }
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131427431;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 2131558843;

        public static final int notification_action_tombstone = 2131558844;

        public static final int notification_template_custom_big = 2131558853;

        public static final int notification_template_icon_group = 2131558854;

        public static final int notification_template_part_chronometer = 2131558858;

        public static final int notification_template_part_time = 2131558859;

        private layout() {
        }
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2132019066;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2132083408;

        public static final int TextAppearance_Compat_Notification_Info = 2132083409;

        public static final int TextAppearance_Compat_Notification_Line2 = 2132083411;

        public static final int TextAppearance_Compat_Notification_Time = 2132083414;

        public static final int TextAppearance_Compat_Notification_Title = 2132083416;

        public static final int Widget_Compat_NotificationActionContainer = 2132083803;

        public static final int Widget_Compat_NotificationActionText = 2132083804;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {
                0x010101a5, 0x0101031f, 0x01010647, 2130968632,
                2130969445
        };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {
                2130969218, 2130969219, 2130969220, 2130969221,
                2130969222, 2130969223, 2130969224, 2130969225
        };
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 2130969216,
                2130969226, 2130969227, 2130969228, 2130970177
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] GradientColor = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
                0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {
                0x010101a5, 0x01010514
        };
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        private styleable() {
        }
    }
}
