/*
 * Filter identifiers plus two parallel lookup arrays for a filter picker. FilterType names the
 * filter kinds, while FILTER_ICON_IDS and FILTER_NAMES give the drawable and the label for each
 * picker slot at the same index. Code that builds the list reads both arrays by slot index, not by
 * enum position.
 */
package unnamed;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

public class FilterConstants {

    /**
     * Has 61 constants in a different order from the arrays. NORMAL is first in both, but I_1977
     * is constant 44 while its label "1977" is array slot 1, so ordinal() cannot index
     * FILTER_ICON_IDS or FILTER_NAMES.
     */
    public enum FilterType {
        NORMAL, CONTRAST, GRAYSCALE,
        SHARPEN, SEPIA,
        SOBEL_EDGE_DETECTION,FILTER_GROUP,
        POSTERIZE, GAMMA,
        BRIGHTNESS, INVERT, HUE,PIXELATION,
        MONOCHROME, OPACITY, RGB,WHITE_BALANCE,VIGNETTE,TONE_CURVE,
        BLEND_COLOR_BURN,BLEND_COLOR_DODGE,BLEND_DARKEN,BLEND_DIFFERENCE,
        BLEND_DISSOLVE,BLEND_EXCLUSION,BLEND_SOURCE_OVER,BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,BLEND_ADD, BLEND_DIVIDE,BLEND_MULTIPLY,BLEND_OVERLAY,
        BLEND_SCREEN,BLEND_ALPHA,BLEND_COLOR,BLEND_HUE,
        BLEND_SATURATION,BLEND_LUMINOSITY,BLEND_LINEAR_BURN,BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,BLEND_CHROMA_KEY,BLEND_NORMAL,LOOKUP_AMATORKA,
        //addon effect
        I_1977,I_AMARO,I_BRANNAN,I_EARLYBIRD,I_HEFE,I_HUDSON,I_INKWELL,I_LOMO,I_LORDKELVIN,
        I_NASHVILLE,I_RISE,I_SIERRA,I_SUTRO,I_TOASTER,I_VALENCIA,I_WALDEN,I_XPROII
    }
    /**
     * Holds 55 drawable ids, kept parallel to FILTER_NAMES. An entry added or removed here must be
     * added or removed at the same index there. Slots 32 to 53 are blend_01 to blend_22, and slot
     * 54 is the lookup drawable.
     */
    public static final Integer[] FILTER_ICON_IDS = {R.drawable.filter_nashville,
            R.drawable.filter_1977, R.drawable.filter_amaro, R.drawable.filter_brannan,
            R.drawable.filter_earlybird, R.drawable.filter_hefe, R.drawable.filter_hudson,
            R.drawable.filter_inkwell, R.drawable.filter_lomo, R.drawable.filter_lord_kelvin,
            R.drawable.filter_nashville, R.drawable.filter_rise, R.drawable.filter_sierra,
            R.drawable.filter_sutro, R.drawable.filter_toaster, R.drawable.filter_valencia,
            R.drawable.filter_walden, R.drawable.filter_xproll, R.drawable.filter_contrast,
            R.drawable.filter_invert, R.drawable.filter_pixelation, R.drawable.filter_hue,
            R.drawable.filter_gamma, R.drawable.filter_sepia, R.drawable.filter_grayscale,
            R.drawable.filter_sharpness, R.drawable.filter_sobel_edge_detection, R.drawable.filter_posterize,
            R.drawable.filter_grouped_filters, R.drawable.filter_monochrome, R.drawable.filter_vignette,
            R.drawable.filter_tone_curve, R.drawable.filter_blend_01, R.drawable.filter_blend_02,
            R.drawable.filter_blend_03, R.drawable.filter_blend_04, R.drawable.filter_blend_05,
            R.drawable.filter_blend_06, R.drawable.filter_blend_07, R.drawable.filter_blend_08,
            R.drawable.filter_blend_09, R.drawable.filter_blend_10, R.drawable.filter_blend_11,
            R.drawable.filter_blend_12, R.drawable.filter_blend_13, R.drawable.filter_blend_14,
            R.drawable.filter_blend_15, R.drawable.filter_blend_16, R.drawable.filter_blend_17,
            R.drawable.filter_blend_18, R.drawable.filter_blend_19, R.drawable.filter_blend_20,
            R.drawable.filter_blend_21, R.drawable.filter_blend_22, R.drawable.filter_lookup};

    /**
     * Uses the same indices as FILTER_ICON_IDS: slot 0 is "Normal", 1 to 17 the I_ style names, 18
     * to 31 the adjustments, 32 to 53 each "Blend", and 54 "Lookup". Labels repeat, so a label
     * cannot identify a slot.
     */
    public static final String[] FILTER_NAMES = {"Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson",
            "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise",
            "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll",
            "Contrast", "Invert", "Pixelation",
            "Hue", "Gamma", "Sepia",
            "Grayscale", "Sharpness", "SobelEdgeDetection",
            "Posterize", "GroupedFilters", "Monochrome",
            "Vignette", "ToneCurve","Blend","Blend","Blend",
            "Blend","Blend","Blend","Blend","Blend",
            "Blend","Blend","Blend","Blend","Blend","Blend",
            "Blend","Blend","Blend","Blend","Blend","Blend",
            "Blend","Blend","Lookup"
    };

}
