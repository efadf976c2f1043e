/*
 * Keeps one process-wide list of filter types that the filter strip reads by position, so list
 * index i and row i must name the same filter. The list is static, so every screen shares its
 * contents, and init fills it only while it is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FilterConstants.FilterType;

/**
 * The filters in the order of FilterConstants.FILTER_NAMES and FILTER_ICON_IDS, so row i of the
 * filter strip applies filters.get(i).
 */
public class FilterRepository {

    /**
     * Starts empty and stays empty until init runs, so code that reads it earlier gets size 0 and
     * no rows.
     */
    public static class FilterCatalog {
        public static final List<FilterType> filters = new ArrayList<>();
    }

    /**
     * Several screens call this; the list is filled once. The 22 "Blend" rows are the blends in
     * declaration order without the last two, BLEND_CHROMA_KEY and BLEND_NORMAL.
     */
    public static void init() {
        // A non-empty list means an earlier call already filled it; without this return, each call
        // would append all 55 entries again and every row would appear twice.
        if (!FilterCatalog.filters.isEmpty()) {
            return;
        }
        // 55 entries: NORMAL at 0, the I_ filters at 1 to 17, CONTRAST to TONE_CURVE at 18 to 31,
        // the blends at 32 to 53 and LOOKUP_AMATORKA at 54. Inserting one entry shifts every later
        // row out of line with the name and icon arrays.
        FilterCatalog.filters.addAll(Arrays.asList(
                FilterType.NORMAL,
                FilterType.I_1977, FilterType.I_AMARO, FilterType.I_BRANNAN, FilterType.I_EARLYBIRD,
                FilterType.I_HEFE, FilterType.I_HUDSON, FilterType.I_INKWELL, FilterType.I_LOMO,
                FilterType.I_LORDKELVIN, FilterType.I_NASHVILLE, FilterType.I_RISE, FilterType.I_SIERRA,
                FilterType.I_SUTRO, FilterType.I_TOASTER, FilterType.I_VALENCIA, FilterType.I_WALDEN,
                FilterType.I_XPROII,
                FilterType.CONTRAST, FilterType.INVERT, FilterType.PIXELATION,
                FilterType.HUE, FilterType.GAMMA, FilterType.SEPIA,
                FilterType.GRAYSCALE, FilterType.SHARPEN, FilterType.SOBEL_EDGE_DETECTION,
                FilterType.POSTERIZE, FilterType.FILTER_GROUP, FilterType.MONOCHROME,
                FilterType.VIGNETTE, FilterType.TONE_CURVE,
                FilterType.BLEND_COLOR_BURN, FilterType.BLEND_COLOR_DODGE, FilterType.BLEND_DARKEN,
                FilterType.BLEND_DIFFERENCE, FilterType.BLEND_DISSOLVE, FilterType.BLEND_EXCLUSION,
                FilterType.BLEND_SOURCE_OVER, FilterType.BLEND_HARD_LIGHT, FilterType.BLEND_LIGHTEN,
                FilterType.BLEND_ADD, FilterType.BLEND_DIVIDE, FilterType.BLEND_MULTIPLY,
                FilterType.BLEND_OVERLAY, FilterType.BLEND_SCREEN, FilterType.BLEND_ALPHA,
                FilterType.BLEND_COLOR, FilterType.BLEND_HUE, FilterType.BLEND_SATURATION,
                FilterType.BLEND_LUMINOSITY, FilterType.BLEND_LINEAR_BURN, FilterType.BLEND_SOFT_LIGHT,
                FilterType.BLEND_SUBTRACT,
                FilterType.LOOKUP_AMATORKA));
    }
}
