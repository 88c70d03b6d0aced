package com.cybemex.hss.myverizon.atomic.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.cybemex.hss.myverizon.atomic.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides utility functions and constants for the application.
 * It includes methods for converting units, parsing colors, fonts, and other utility functions.
 * It also contains constants related to fonts, colors, and other application-specific values.
 * Most of the methods are static and can be accessed without an instance of the class.
 */
public class Utils {
    private static final String COLOR_PATTERN = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
    /**
     * This map is public, mutable and static. Entries added at runtime change what
     * isValidColorCode and getColor accept for every caller.
     */
    public static HashMap<String, Integer> sColorNameMap = new HashMap<>();

    static {
        // load vds-tokens
        sColorNameMap.put("red", R.color.vds_color_palette_red);
        sColorNameMap.put("black", R.color.vds_color_palette_black);
        sColorNameMap.put("white", R.color.vds_color_palette_white);
        sColorNameMap.put("coolGray1", R.color.vds_color_palette_gray95);
        sColorNameMap.put("coolGray3", R.color.vds_color_palette_gray85);
        sColorNameMap.put("coolGray6", R.color.coolGray6);
        sColorNameMap.put("coolGray10", R.color.vds_color_palette_gray20);
        sColorNameMap.put("orange", R.color.vds_color_palette_orange46);
        sColorNameMap.put("orange66", R.color.orange66);
        sColorNameMap.put("orange33", R.color.orange33);
        sColorNameMap.put("orangeShade1", R.color.orangeShade1);
        sColorNameMap.put("orangeShade2", R.color.orangeShade2);
        sColorNameMap.put("orangeAA", R.color.orangeAA);
        sColorNameMap.put("yellow", R.color.vds_color_palette_yellow62);
        sColorNameMap.put("yellow66", R.color.yellow66);
        sColorNameMap.put("yellow33", R.color.yellow33);
        sColorNameMap.put("yellowShade1", R.color.yellowShade1);
        sColorNameMap.put("yellowShade2", R.color.yellowShade2);
        sColorNameMap.put("blue", R.color.vds_color_palette_blue35);
        sColorNameMap.put("blue66", R.color.blue66);
        sColorNameMap.put("blue33", R.color.blue33);
        sColorNameMap.put("blueShade1", R.color.blueShade1);
        sColorNameMap.put("blueShade2", R.color.blueShade2);
        sColorNameMap.put("green", R.color.vds_color_palette_green26);
        sColorNameMap.put("green66", R.color.green66);
        sColorNameMap.put("green33", R.color.green33);
        sColorNameMap.put("greenShade1", R.color.greenShade1);
        sColorNameMap.put("greenShade2", R.color.greenShade2);
        sColorNameMap.put("pink", R.color.pink);
        sColorNameMap.put("pink66", R.color.pink66);
        sColorNameMap.put("pink33", R.color.pink33);
        sColorNameMap.put("pinkShade1", R.color.pinkShade1);
        sColorNameMap.put("pinkShade2", R.color.pinkShade2);
        sColorNameMap.put("purple", R.color.purple);
        sColorNameMap.put("purple45", R.color.purple45);
        sColorNameMap.put("purple66", R.color.purple66);
        sColorNameMap.put("purple33", R.color.purple33);
        sColorNameMap.put("purpleShade1", R.color.purpleShade1);
        sColorNameMap.put("purpleShade2", R.color.purpleShade2);
        sColorNameMap.put("greenInverted", R.color.vds_color_palette_green34);
        sColorNameMap.put("blueInverted", R.color.blueInverted);
        sColorNameMap.put("upGold1", R.color.upGold1);
        sColorNameMap.put("upGold2", R.color.upGold2);
        sColorNameMap.put("upGold3", R.color.upGold3);
        // "atomic_orange" is an alias that resolves to the same resource as "orange".
        sColorNameMap.put("atomic_orange", R.color.vds_color_palette_orange46);
        sColorNameMap.put("shamrock", R.color.shamrock);
        sColorNameMap.put("transparent", R.color.transparent);
    }

    // naasDsSTD_bold
    public static final String NHAASGROTESKDSSTD_75BD = "nhaasgroteskdsstd-75bd";
    // naasDsSTD_Texting
    public static final String NHAASGROTESKDSSTD_55RG = "nhaasgroteskdsstd-55rg";
    // verizonNhGeDs_Bold
    public static final String VERIZONNHGEDS_BOLD = "verizonnhgeds-bold";
    // verizonNhGeDs_Regular
    public static final String VERIZONNHGEDS_REGULAR = "verizonnhgeds-regular";
    // verizonNhGeTx_Bold
    public static final String VERIZONNHGETX_BOLD = "verizonnhgetx-bold";
    // verizonNhGeTx_Regular
    public static final String VERIZONNHGETX_REGULAR = "verizonnhgetx-regular";
    // verizonNhGeDs_Light
    public static final String VERIZONNHGEDS_LIGHT = "verizonnhgds-light";
    public static final float BASE_SIZE_SCREEN = 160f;

    /**
     * A utility function to compute the status bar height for the application.
     *
     * @param context Application context
     * @return the height of the status bar in pixels
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // This looks up the platform's own dimension by name. An identifier of 0 means the name
        // was not found, which is why the fallback below is needed.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        // Fall back to 24dp when the system dimension is not available
        return (int) Math.ceil(24 * resources.getDisplayMetrics().density);
    }

    /**
     * This method formats DIP pixel to pixel size based on the Screen Density.
     *
     * @param context for accessing the Resources
     * @param size    DIP Pixel value
     * @return the height
     */
    /**
     * Same as the float version, for sizes given as whole dp.
     */
    public static float convertDIPToPixels(Context context, int size) {
        return convertDIPToPixels(context, (float) size);
    }

    public static float convertDIPToPixels(Context context, float size) {
        Resources r = context.getResources();
        float px = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                        r.getDisplayMetrics());

        return px;
    }

    /**
     * This method formats pixel size to DIP pixel based on the Screen Density.
     *
     * @param context for accessing the Resources
     * @param size    size in pixels
     * @return the size in DIP
     */
    public static float convertPixelsToDIP(Context context, int size) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        int currentDpToSet = metrics.densityDpi;
        float baseScreenSize = BASE_SIZE_SCREEN;
        // Float division here, because baseScreenSize is a float, keeps fractional ratios such as
        // 420 / 160 = 2.625.
        float ratio = currentDpToSet / baseScreenSize;
        // Density-independent pixels are pixels divided by densityDpi / 160. For example, 300 px
        // at 480 dpi gives a ratio of 3.0 and a result of 100 dp.
        float res = size / ratio;
        return res;
    }

    /**
     * @param context current context
     * @return returns true if application is running on a tablet
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Replaces every match of a regular expression in a value.
     *
     * @param attributeVal      - value to transform
     * @param attributeName     - replacement text
     * @param transformedString - regular expression to replace
     * @return - transformed result, or the unchanged value if any input is missing
     */
    public static String transformString(String attributeVal, String attributeName, String transformedString) {
        // A null or empty value, or a missing pattern or replacement, returns attributeVal
        // unchanged.
        if (!TextUtils.isEmpty(attributeVal) && attributeName != null && transformedString != null) {
            // transformedString is treated as a regular expression and attributeName as a
            // replacement string, so '$' and '\' in attributeName are interpreted as group
            // references and escapes.
            attributeVal = attributeVal.replaceAll(transformedString, attributeName);
        }
        return attributeVal;
    }


    /**
     * @param context current context
     * @return screen density in dpi
     */
    public static int getScreenDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * @return screen width and height in dp
     */
    public static Point getScreenDimensionsInDIP(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // These values come from the current configuration, so they change with orientation and
        // exclude system decorations.
        return new Point(configuration.screenWidthDp, configuration.screenHeightDp);
    }

    /**
     * @param context current context
     * @param colorString String containing hex representation of color
     * @param defaultColor default color to return in case of error
     * @return updated Integer Object
     */
    public static Integer getColor(Context context, String colorString, int defaultColor) {
        // A null or blank string, or one that is neither a map key nor a hex code, yields
        // defaultColor without any parsing.
        if (isValidColorCode(colorString)) {
            // A name found in the map wins over hex parsing; names are matched exactly, so "Red"
            // is not looked up as "red" and then fails the hex pattern.
            Integer color = sColorNameMap.containsKey(colorString) ? sColorNameMap.get(colorString) : null;
            if (color != null) {
                return ContextCompat.getColor(context, color);
            } else {
                // Only reached for strings that matched COLOR_PATTERN. Color.parseColor accepts
                // #RRGGBB and #AARRGGBB but throws IllegalArgumentException for the three-digit
                // #RGB form, even though the pattern lets it through.
                return Color.parseColor(colorString);
            }
        } else {
            return defaultColor;
        }
    }

    /**
     * A utility function used to retrieve a Typeface from the font resources
     *
     * @param context  Application context
     * @param fontName Name of the Typeface
     * @return the matching Typeface, the regular font if the name is unknown, or null if context is null
     */
    public static Typeface getFont(Context context, String fontName) {
        // fontName is lowercased before the null-context check, so a null fontName throws
        // NullPointerException even when context is null.
        fontName = fontName.toLowerCase();
        if (context == null) {
            return null;
        }
        if (NHAASGROTESKDSSTD_55RG.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.nhaasgroteskdsstd_55rg);
        } else if (NHAASGROTESKDSSTD_75BD.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.nhaasgroteskdsstd_75bd);
        } else if (VERIZONNHGEDS_BOLD.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold);
        } else if (VERIZONNHGEDS_REGULAR.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular);
        } else if (VERIZONNHGEDS_LIGHT.equals(fontName)) {
            // VERIZONNHGEDS_LIGHT holds "verizonnhgds-light", without the 'e' the other Ds names
            // have, so only that exact spelling selects the light font.
            return ResourcesCompat.getFont(context, R.font.verizonnhgeds_light);
        } else if (VERIZONNHGETX_BOLD.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.verizonnhgetx_bold);
        } else if (VERIZONNHGETX_REGULAR.equals(fontName)) {
            return ResourcesCompat.getFont(context, R.font.verizonnhgetx_regular);
        } else {
            // If we are unable to parse the font assign verizonNhgeDs_Regular font
            return ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular);
        }
    }

    /**
     * @param context current context
     * @param fontName Font Name
     * @return font Typeface
     */
    public static Typeface getFontStyle(Context context, String fontName) {
        if (context == null) {
            return null;
        }
        // Matching is case-insensitive because the name is uppercased first. A null fontName
        // throws NullPointerException, and an unknown style returns null, unlike getFont, which
        // falls back to a default.
        switch (fontName.toUpperCase()) {
            case "B1":
            case "H1":
            case "H2":
            case "H3":
            case "H32":
                return ResourcesCompat.getFont(context, R.font.nhaasgroteskdsstd_75bd);
            case "B2":
            case "B3":
            case "B20":
                return ResourcesCompat.getFont(context, R.font.nhaasgroteskdsstd_55rg);
            case "REGULARBODYSMALL":
            case "REGULARMICRO":
                return ResourcesCompat.getFont(context, R.font.verizonnhgetx_regular);
            case "BOLDBODYSMALL":
            case "BOLDMICRO":
                return ResourcesCompat.getFont(context, R.font.verizonnhgetx_bold);
            case "BOLDBODYLARGE":
            case "BOLDFEATUREMEDIUM":
            case "BOLDFEATUREXLARGE":
            case "BOLDFEATUREXSMALL":
            case "BOLDTITLEMEDIUM":
            case "BOLDTITLEXLARGE":
            case "TITLEXLARGE":
            case "BOLDBODYMEDIUM":
            case "BOLDFEATURELARGE":
            case "BOLDFEATURESMALL":
            case "BOLDTITLELARGE":
            case "BOLDTITLESMALL":
            case "BOLDTITLE2XLARGE":
            case "TITLE2XLARGE":
                return ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold);
            case "REGULARBODYLARGE":
            case "REGULARFEATUREMEDIUM":
            case "REGULARTITLE2XLARGE":
            case "REGULARFEATUREXLARGE":
            case "REGULARFEATUREXSMALL":
            case "REGULARTITLELARGE":
            case "REGULARTITLESMALL":
            case "REGULARTITLEXLARGE":
            case "REGULARTITLEMEDIUM":
            case "REGULARBODYMEDIUM":
            case "REGULARFEATURELARGE":
            case "REGULARFEATURESMALL":
                return ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular);
            default:
                return null;
        }
    }

    /**
     * This method helps find out if a file is an HTML file according to his extension
     *
     * @param url string containing whole path to file
     * @return true if valid HTML extension found
     */
    public static boolean hasHtmlExtension(String url) {
        // Only all-lowercase or all-uppercase extensions match; ".Html" and URLs with a query
        // string after the extension return false.
        return url != null && (url.endsWith(".html") || url.endsWith(".HTML"));
    }

    /**
     * @param value Font value to be converted
     * @return rounded font number
     */
    public static int progressValue(String value) {
        // If value is not a number, return 0
        if (!isNumeric(value)) {
            // Non-numeric input maps to 0, which is indistinguishable from a genuine "0".
            return 0;
        }
        // Math.round rounds half up, so "2.5" gives 3 and "-2.5" gives -2. The regex allows huge
        // digit strings; these parse to Infinity, and Math.round clamps that to Integer.MAX_VALUE.
        return Math.round(Float.parseFloat(value));
    }

    /**
     * Used for disabling auto filling
     *
     * @param view View to disable autofilling for
     */
    public static void disableAutofill(View view) {

        try {
            // setImportantForAutofill exists from API 26. On older platforms the call fails and is
            // swallowed by the empty catch, leaving autofill as it was.
            view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        } catch (Exception e) {
        }
    }

    /**
     * @param view true for a dark surface, false for a light one
     * @return appropriate surface
     */
    public static String getSurface(boolean view) {
        return (view ? "dark" : "light");
    }

    /**
     * @param colorString hex color code or color name
     * @return boolean true for valid, false otherwise
     */
    public static boolean isValidColorCode(String colorString) {
        if (StringUtils.isBlank(colorString)) return false;
        // Map keys are checked before the regex, so a named color such as "coolGray6" passes
        // without a leading '#'.
        if (sColorNameMap.get(colorString) != null) return true;
        // The pattern is compiled again on every call. It needs a '#' followed by exactly 3, 6 or
        // 8 hex digits, so "#12345" or "FF0000" is rejected.
        return Pattern.compile(COLOR_PATTERN).matcher(colorString).matches();
    }

    /**
     * @param color color value
     * @return boolean
     */
    public static boolean isLight(int color) {
        // This is a weighted perceived brightness on the 0–255 scale. For example, pure white
        // gives sqrt(65025 * 1.0) = 255, which is above 130, so it counts as light; pure blue
        // gives about 66, which is not.
        return Math.sqrt(
                Color.red(color) * Color.red(color) * .241
                        + Color.green(color) * Color.green(color) * .691
                        + Color.blue(color) * Color.blue(color) * .068) > 130;
    }

    /**
     * @param color color value
     * @return boolean
     */
    public static boolean isDark(int color) {
        // This uses relative luminance, which runs from 0 to 1, a different measure from isLight.
        // A color can therefore be neither light nor dark, or both, depending on which of the two
        // methods is used.
        return (ColorUtils.calculateLuminance(color) < 0.5);
    }

    /**
     * @param strNum string containing a number
     * @return boolean
     */
    private static boolean isNumeric(String strNum) {
        // Only plain decimals such as "12", "-3" or "4.50" match. A leading '+', exponent notation
        // or a bare ".5" does not, and a null value throws NullPointerException.
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * @return width in pixels of one of four grid columns
     */
    public static int getOneColumnWidth(Context context) {
        if (context == null) {
            // Returns 0 rather than a width when no context is supplied, so callers get a zero
            // width instead of an exception.
            return 0;
        }
        // [Screen width - (left margin + right margin + gutter width)] / # of columns
        return (int) ((context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimension(R.dimen.dimen_margin_left)
                - context.getResources().getDimension(R.dimen.dimen_margin_left)
                - (context.getResources().getDimension(R.dimen.dimen_gutter_space) * 3)))
                / 4;

    }

}
