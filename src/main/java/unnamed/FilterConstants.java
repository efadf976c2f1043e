package unnamed;

public class FilterConstants {

    /**
     * The declaration order here does not match FILTER_NAMES, so ordinal() is not an index into
     * that array or FILTER_ICON_IDS. There are 60 constants.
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
     * 55 entries, the same length as FILTER_NAMES. The same id appears at index 0 and again at
     * index 10. The array is boxed Integer, not int.
     */
    public static final Integer[] FILTER_ICON_IDS = {2131165625,
            2131165616,2131165617,2131165618,2131165619,2131165620,
            2131165621,2131165622,2131165623,2131165624,2131165625,
            2131165626,2131165627,2131165628,2131165629,2131165630,
            2131165631,2131165632,2131165346,2131165317,2131165705,
            2131165427,2131165409,2131165740,2131165413,2131165741,
            2131165744,2131165708,2131165407,2131165657,2131165777,
            2131165770,2131165367,2131165315,2131165316,2131165365,
            2131165369,2131165404,2131165414,2131165639,2131165268,
            2131165370,2131165659,2131165703,2131165731,2131165269,
            2131165314,2131165426,2131165729,2131165646,2131165640,
            2131165746,2131165752,2131165307,2131165645};

    /**
     * 55 entries, starting with Normal and the 1977 to Xproll set. "Blend" repeats many times, so
     * a name cannot be used to find its index.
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
