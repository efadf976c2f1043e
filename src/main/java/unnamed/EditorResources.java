/*
 * Holds the editor's fixed tables as public static arrays, each read by index: font file names,
 * packed text colours, sticker and overlay drawable ids, and six-entry lists of badge ids,
 * descriptions and links that go with eight titles. createColorThumb combines the colour table
 * with one drawable to make a swatch for a single position. The tables differ in length, so a
 * position valid in one can be out of range in another, and each must be checked against its own
 * array.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

/**
 * Static lookup tables read by index, plus createColorThumb, which builds a badge drawable for
 * one position. The three mutable statics are shared by every caller in the process.
 */
public class EditorResources {
    /**
     * Starts false. Being public and non-final, any class may change it, and the value lasts for
     * the life of the process.
     */
    public static boolean enabled = false;
    /**
     * Has no initializer, so it holds 0 until some caller assigns it.
     */
    public static int selectedIndex;
    /**
     * Public and writable like the two fields above; nothing in this class reads or updates it.
     */
    public static int selectedCount = 0;

    /**
     * Thirty names, with .ttf and .otf mixed. Each is looked up by position, so inserting or
     * reordering entries changes which font a given index selects.
     */
    public static final String[] FONT_FILES = {"Acidic1.ttf",
            "Akronim-Regular.ttf",
            "Angelina1.ttf",
            "Atreyu.otf",
            "Bangers.ttf",
            "Calligraffitti-Regular.ttf",
            "CevicheOne-Regular.ttf",
            "CheekyRabbit.ttf",
            "Condiment-Regular.ttf",
            "Courgette.ttf",
            "DancingScript-Bold.ttf",
            "DancingScript.ttf",
            "Eater-Regular.ttf",
            "Escuela.ttf",
            "FaracoHand.ttf",
            "FreebooterScript.ttf",
            "HomemadeApple.ttf",
            "Infinity.ttf",
            "Inkburrow.ttf",
            "JoshHandwriting.ttf",
            "Journal1.ttf",
            "LobsterTwo.ttf",
            "MarcelleScript.ttf",
            "Metropolis1920.otf",
            "Playball.ttf",
            "SoulMission.ttf",
            "StraightBaller.ttf",
            "TheMockingBird.ttf",
            "Tommaso.ttf",
            "Trochut.ttf"};

    /**
     * Packed ARGB ints as taken by Paint.setColor. There are 41 entries, and a position must be
     * below this length to get a colour fill in createColorThumb.
     */
    public static final int[] TEXT_COLORS = {1,
            -2500135,
            -5723992,
            -11250604,
            -14277082,
            -16777216,
            -6094848,
            -65536,
            -43776,
            -29696,
            -23808,
            -25009,
            -12439,
            -256,
            -107,
            -3342545,
            -7667968,
            -16727803,
            -16017354,
            -16752098,
            -16758223,
            -10431616,
            -9708289,
            -16661505,
            -16741633,
            -16750849,
            -16761157,
            -16766287,
            -12255007,
            -12451712,
            -10747726,
            -6408449,
            -4325145,
            -3538782,
            -49447,
            -53388,
            -37999,
            -29256,
            -8820409,
            -9948416,
            -12574976};

    /**
     * Resource ids read by position (42 entries). The order is significant, because index i is
     * looked up directly.
     */
    public static final int[] STICKER_IDS = {R.drawable.sticker_01,
            R.drawable.sticker_02,
            R.drawable.sticker_03,
            R.drawable.sticker_04,
            R.drawable.sticker_05,
            R.drawable.sticker_06,
            R.drawable.sticker_07,
            R.drawable.sticker_08,
            R.drawable.sticker_09,
            R.drawable.sticker_10,
            R.drawable.sticker_11,
            R.drawable.sticker_12,
            R.drawable.sticker_13,
            R.drawable.sticker_14,
            R.drawable.sticker_15,
            R.drawable.sticker_16,
            R.drawable.sticker_17,
            R.drawable.sticker_18,
            R.drawable.sticker_19,
            R.drawable.sticker_20,
            R.drawable.sticker_21,
            R.drawable.sticker_22,
            R.drawable.sticker_23,
            R.drawable.sticker_24,
            R.drawable.sticker_25,
            R.drawable.sticker_26,
            R.drawable.sticker_27,
            R.drawable.sticker_28,
            R.drawable.sticker_29,
            R.drawable.sticker_30,
            R.drawable.sticker_31,
            R.drawable.sticker_32,
            R.drawable.sticker_33,
            R.drawable.sticker_34,
            R.drawable.sticker_35,
            R.drawable.sticker_36,
            R.drawable.sticker_37,
            R.drawable.sticker_38,
            R.drawable.sticker_39,
            R.drawable.sticker_40,
            R.drawable.sticker_41,
            R.drawable.sticker_42};

    /**
     * Resource ids read by position (28 entries).
     */
    public static final int[] OVERLAY_IDS = {R.drawable.overlay_01,
            R.drawable.overlay_02,
            R.drawable.overlay_03,
            R.drawable.overlay_04,
            R.drawable.overlay_05,
            R.drawable.overlay_06,
            R.drawable.overlay_07,
            R.drawable.overlay_08,
            R.drawable.overlay_09,
            R.drawable.overlay_10,
            R.drawable.overlay_11,
            R.drawable.overlay_12,
            R.drawable.overlay_13,
            R.drawable.overlay_14,
            R.drawable.overlay_15,
            R.drawable.overlay_16,
            R.drawable.overlay_17,
            R.drawable.overlay_18,
            R.drawable.overlay_19,
            R.drawable.overlay_20,
            R.drawable.overlay_21,
            R.drawable.overlay_22,
            R.drawable.overlay_23,
            R.drawable.overlay_24,
            R.drawable.overlay_25,
            R.drawable.overlay_26,
            R.drawable.overlay_27,
            R.drawable.overlay_28};

    /**
     * Six entries, the same length as MORE_APPS_DESCRIPTIONS and MORE_APPS_URLS.
     */
    public static final int[] BADGE_IDS = {2131165569,
            2131165563,
            2131165570,
            2131165522,
            2131165566,
            2131165521};

    /**
     * Eight entries, two more than MORE_APPS_DESCRIPTIONS and MORE_APPS_URLS. An index valid here is not
     * necessarily valid there.
     */
    public static final String[] MORE_APPS_TITLES = {"Lock Screen Image",
            "OS 10 Lock Screen",
            "Recorder",
            "Call recording",
            "Music Cutter",
            "call blocking, call recording",
            "Call recorder",
            "Music Player"};


    /**
     * Six strings, matching MORE_APPS_URLS and BADGE_IDS in length. Adding or removing one without
     * the matching entries in those arrays shifts every later pairing by position.
     */
    public static final String[] MORE_APPS_DESCRIPTIONS = {"Love on the lock screen pattern ",
            "Experience the latest operating system 10",
            "Voice recording software for Android",
            "Record any phone call you want",
            "Cut the music files stored on the phone",
            "You can block any number"};

    /**
     * Six link strings, one per description. They are plain data here; nothing in this class opens
     * them.
     */
    public static final String[] MORE_APPS_URLS = {"https://play.google.com/store/apps/details?id=com.example.pattern.love",
            "https://play.google.com/store/apps/details?id=com.example.os10.keypad",
            "https://play.google.com/store/apps/details?id=com.example.voicerecord",
            "https://play.google.com/store/apps/details?id=com.example.callrecording",
            "https://play.google.com/store/apps/details?id=com.example.audioeditor",
            "https://play.google.com/store/apps/details?id=com.example.callrecorder"};

    /**
     * Draws a colour-filled rectangle first and then the base image over it, so the fill only
     * shows through the base image's transparent pixels. Positions at or beyond
     * TEXT_COLORS.length get no fill, only the base image.
     */
    public static Drawable createColorThumb(Resources res, int position) {
        // A new Options object is built per call, so concurrent calls share no decode settings.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable asks the decoder for a bitmap whose pixels could be changed in place.
        options.inMutable = true;
        // ARGB_8888 keeps the alpha channel, which lets the fill show through transparent areas.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // If this resource fails to decode, bmp is null and the next line throws.
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.badge_base, options);

        // A separate blank bitmap of the same size is used as the drawing surface, so bmp itself
        // is never drawn on.
        Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas writes into result, which starts fully transparent, so anything outside the
        // fill and the base image stays clear.
        Canvas canvas = new Canvas(result);
        // Only the upper bound is tested. A negative position passes and then throws
        // ArrayIndexOutOfBoundsException at the array read below, so positions must be 0 or more.
        if (position < TEXT_COLORS.length) {

            // A new Paint per call keeps colour and style changes from reaching other drawing.
            Paint paint = new Paint();
            // Anti-aliasing softens the fill's edges against the transparent background.
            paint.setAntiAlias(true);
            // The int is taken as packed ARGB, so its top byte sets the fill's alpha.
            paint.setColor(TEXT_COLORS[position]);
            // FILL paints the rectangle's interior rather than only its outline.
            paint.setStyle(Paint.Style.FILL);

            // Integer division applies. For a 90x94 base image the rectangle is left 90/9+3=13,
            // top 4*94/94+9=13, right 8*90/9-4=76, bottom 60*94/94=60.
            canvas.drawRect(new RectF(bmp.getWidth() / 9 + 3, 4 * bmp.getHeight() / 94 + 9, 8 * bmp.getWidth() / 9 - 4, 60 * bmp.getHeight() / 94), paint);

        }
        // This must follow the fill. Drawn the other way round, the fill would cover the image.
        canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), null);
        // Passing res lets the drawable take its density from the resources, so it is sized for
        // the screen rather than in raw pixels; only result is wrapped, and bmp is just read.
        return new BitmapDrawable(res, result);

    }

    /**
     * Three platform attributes followed by one numeric attribute id. Entries are read by
     * position.
     */
    public static final int[] THEME_ATTRS =  new int[]{
            android.R.attr.fadingEdgeLength,
            android.R.attr.divider,
            android.R.attr.requiresFadingEdge,
            2130772147
    };
}
