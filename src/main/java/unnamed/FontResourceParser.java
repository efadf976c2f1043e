/*
 * Reads a font-family XML resource with a pull parser and returns one of two results: a provider
 * request with a fetch strategy and timeout, or a list of local font entries. parse moves to the
 * first start tag and hands it to parseFontFamily. parseFontFamily checks the tag and passes it to
 * parseProviderFamily. That method chooses the branch by whether the authority, package and query
 * attributes are all present. In the local branch, parseFont builds one entry per font child and
 * skipSubtree passes over other elements. In the provider branch, certificates come from an array
 * resource and are Base64-decoded.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.provider.FontRequest;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for font resources inside XML.
 */
public class FontResourceParser {

    /**
     * Used by loading downloadable fonts.
     */
    public static final class ProviderFontFamily implements FontFamilyEntry {
        private final FontRequest request;
        /**
         * Comes from the fontProviderFetchStrategy attribute, or 1 when the attribute is absent.
         */
        private final int fetchStrategy;
        /**
         * In milliseconds; comes from the fontProviderFetchTimeout attribute, or 500 when the
         * attribute is absent.
         */
        private final int fetchTimeout;

        public ProviderFontFamily(FontRequest request, int fetchStrategy,
                                  int fetchTimeout) {
            this.request = request;
            this.fetchStrategy = fetchStrategy;
            this.fetchTimeout = fetchTimeout;
        }

        public FontRequest getRequest() {
            return request;
        }

        public int getFetchStrategy() {
            return fetchStrategy;
        }

        public int getFetchTimeout() {
            return fetchTimeout;
        }
    }

    /**
     * A class that represent entry in the FontFamily xml tag.
     */
    public static final class FontFamilyFiles implements FontFamilyEntry {
        private final FontFile[] fonts;

        public FontFamilyFiles(FontFile[] fonts) {
            this.fonts = fonts;
        }

        public FontFile[] getFonts() {
            return fonts;
        }
    }

    /**
     * A class that represent entry in the font tag.
     */
    public static final class FontFile {
        private final String path;
        private int weight;
        private boolean italic;
        private String variationSettings;
        private int ttcIndex;
        private int resourceId;

        public FontFile(String path, int weight, boolean italic,
                        String variationSettings, int ttcIndex, int resourceId) {
            this.path = path;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }

        public String getPath() {
            return path;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        public String getVariationSettings() {
            return variationSettings;
        }

        public int getTtcIndex() {
            return ttcIndex;
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    /**
     * Has no methods, so callers tell the two results apart by checking their concrete type.
     */
    public interface FontFamilyEntry {}

    public static FontFamilyEntry parse(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        // Consumes text, comments and other events until the first start tag, or until the end of
        // the document.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseFontFamily(parser, resources);
    }

    private static FontFamilyEntry parseFontFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // require throws unless the current event is a start tag named font-family, so no other
        // root element gets past this line.
        parser.require(XmlPullParser.START_TAG, null, FONT_FAMILY);
        String tag = parser.getName();
        if (tag.equals(FONT_FAMILY)) {
            return parseProviderFamily(parser, resources);
        } else {
            skipSubtree(parser);
            return null;
        }
    }

    private static FontFamilyEntry parseProviderFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        TypedArray array = resources.obtainAttributes(attrs, R.styleable.FontFamily);
        String authority = array.getString(R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = array.getString(R.styleable.FontFamily_fontProviderPackage);
        String query = array.getString(R.styleable.FontFamily_fontProviderQuery);
        int certsId = array.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        int strategy = array.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy,
                1);
        int timeoutMs = array.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout,
                500);

        // The TypedArray is recycled before any further parser events are read; every value needed
        // below is already copied into a local.
        array.recycle();

        // If any one of the three provider attributes is missing, the family is read as local
        // files, and the certificates, strategy and timeout are ignored.
        if (authority == null || providerPackage == null || query == null) {
            ArrayList<FontFile> fonts = new ArrayList();
            // parseFont consumes each font element through its own end tag, so the next END_TAG
            // seen here closes the font-family itself.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                String tag = parser.getName();
                if (tag.equals(FONT)) {
                    fonts.add(parseFont(parser, resources));
                } else {
                    skipSubtree(parser);
                }
            }
            // A family with neither provider attributes nor font children gives null instead of an
            // empty entry.
            if (fonts.isEmpty()) {
                // Error, the font-family doesn't have required attributes nor font elements.
                return null;
            }
            return new FontFamilyFiles(fonts.toArray(new FontFile[fonts.size()]));
        }

        // Skip children elements.
        while (parser.next() != XmlPullParser.END_TAG) {
            skipSubtree(parser);
        }

        // Certificates are loaded only after the family's children are consumed, which leaves the
        // parser on the family's end tag.
        List<List<byte[]>> certs = loadCertificates(resources, certsId);
        FontRequest request =
                new FontRequest(authority, providerPackage, query, certs);
        return new ProviderFontFamily(request, strategy, timeoutMs);
    }

    private static int getAttrType(TypedArray array, int index) {
        // TypedArray.getType exists only from Lollipop on; older releases read the type through a
        // TypedValue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return array.getType(index);
        } else {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            return value.type;
        }
    }

    /**
     * A certsId of 0 gives an empty list. If the array holds references, each referenced string
     * array becomes one inner list. Otherwise the array is itself read as one string array.
     * Example: two references to arrays of 1 and 3 strings give an outer list of size 2 with inner
     * sizes 1 and 3.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources,
                                                      int certsId) {
        if (certsId != 0) {
            final TypedArray typedArray = resources.obtainTypedArray(certsId);
            try {
                if (typedArray.length() == 0) {
                    return Collections.emptyList();
                }
                List<List<byte[]>> result = new ArrayList<>();
                // The type of element 0 alone decides how the whole array is read.
                if (getAttrType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                    for (int i = 0; i < typedArray.length(); i++) {
                        int certId = typedArray.getResourceId(i, 0);
                        // Entries that resolve to resource id 0 are skipped, so the outer list can
                        // be shorter than the array.
                        if (certId != 0) {
                            String[] certArray = resources.getStringArray(certId);
                            result.add(decodeBase64(certArray));
                        }
                    }
                } else {
                    String[] certArray = resources.getStringArray(certsId);
                    result.add(decodeBase64(certArray));
                }
                return result;
            } finally {
                // Runs on every path out of the try, including the early empty return and thrown
                // exceptions.
                typedArray.recycle();
            }
        } else {
            return Collections.emptyList();
        }
    }

    private static List<byte[]> decodeBase64(String[] strings) {
        List<byte[]> result = new ArrayList<>();
        for (String str : strings) {
            // Decodes in input order with the DEFAULT flags; Base64.decode throws
            // IllegalArgumentException on malformed input.
            result.add(Base64.decode(str, Base64.DEFAULT));
        }
        return result;
    }

    private static FontFile parseFont(XmlPullParser parser, Resources resources)
            throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        TypedArray array = resources.obtainAttributes(attrs, R.styleable.FontFamilyFont);

        // Each attribute prefers the app-namespace value when present and otherwise falls back to
        // the android: one; the same pattern repeats for style, ttcIndex, variation settings and
        // font.
        final int weightAttr = array.hasValue(R.styleable.FontFamilyFont_fontWeight)
                ? R.styleable.FontFamilyFont_fontWeight
                : R.styleable.FontFamilyFont_android_fontWeight;
        // If neither weight attribute is set, the weight is 400.
        int weight = array.getInt(weightAttr, 400);
        final int styleAttr = array.hasValue(R.styleable.FontFamilyFont_fontStyle)
                ? R.styleable.FontFamilyFont_fontStyle
                : R.styleable.FontFamilyFont_android_fontStyle;
        // Italic only when the style value is exactly 1; a missing style reads as 0 and gives
        // false.
        boolean italic = ITALIC == array.getInt(styleAttr, NORMAL);

        final int ttcIndexAttr = array.hasValue(R.styleable.FontFamilyFont_ttcIndex)
                ? R.styleable.FontFamilyFont_ttcIndex
                : R.styleable.FontFamilyFont_android_ttcIndex;
        final int variationSettingsAttr =
                array.hasValue(R.styleable.FontFamilyFont_fontVariationSettings)
                        ? R.styleable.FontFamilyFont_fontVariationSettings
                        : R.styleable.FontFamilyFont_android_fontVariationSettings;
        String variationSettings = array.getString(variationSettingsAttr);
        int ttcIndex = array.getInt(ttcIndexAttr, 0);
        final int fontFileAttr = array.hasValue(R.styleable.FontFamilyFont_font)
                ? R.styleable.FontFamilyFont_font
                : R.styleable.FontFamilyFont_android_font;
        // The same attribute is read two ways: resourceId is 0 when the value is not a reference,
        // and filePath holds its string form.
        int resourceId = array.getResourceId(fontFileAttr, 0);
        String filePath = array.getString(fontFileAttr);

        array.recycle();

        // Skip children elements.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Any nested elements inside a font tag are discarded.
            skipSubtree(parser);
        }

        return new FontFile(filePath, weight, italic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * Must be called while the parser is on a start tag, because the count starts at depth 1. It
     * returns just after the matching end tag. Example: from <a>, the events <b> (2), </b> (1) and
     * </a> (0) end the loop.
     */
    private static void skipSubtree(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    /**
     * Tag names compared with parser.getName, which is case-sensitive.
     */
    private static final String FONT_FAMILY = "font-family";
    private static final String FONT = "font";

    /**
     * Style values compared in parseFont; only ITALIC sets the italic flag.
     */
    private static final int NORMAL = 0;
    private static final int ITALIC = 1;
}
