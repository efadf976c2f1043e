/*
 * Maps each FilterType to a ready FilterEffect. Most types reduce to a ColorMatrix applied by
 * MatrixFilter, or to a per-pixel function run by PixelFilter. GroupFilter runs filters in
 * sequence, each on the previous one's output. The blend types pair the photo with a generated
 * gradient bitmap, combined either by a platform BlendMode or by a per-channel function. The
 * static helpers below build matrices and work on packed ARGB ints, one 8-bit channel at a time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.function.DoubleUnaryOperator;

import unnamed.FilterConstants.FilterType;

/**
 * Builds the filter for each FilterType from a few shared kinds: a colour matrix, a per-pixel
 * operation, a chain of filters and a blend over a second bitmap.
 */
public class EffectFactory {

    /**
     * The colour grades of I_1977 to I_XPROII, in declaration order: saturation, contrast, red,
     * green and blue scale, red, green and blue offset, vignette (1) or not (0).
     */
    private static final float[][] GRADES = {
            {1.10f, 0.90f, 1.10f, 1.00f, 1.00f, 20, 5, 10, 0},
            {1.20f, 1.10f, 1.00f, 1.05f, 1.10f, 10, 10, 5, 0},
            {0.80f, 1.30f, 1.10f, 1.05f, 0.85f, 10, 5, 0, 0},
            {0.85f, 0.90f, 1.15f, 1.00f, 0.85f, 20, 10, 0, 1},
            {1.30f, 1.25f, 1.05f, 1.00f, 0.90f, 0, 0, -10, 1},
            {1.10f, 1.10f, 0.95f, 1.00f, 1.15f, 0, 5, 20, 0},
            {0.00f, 1.20f, 1.00f, 1.00f, 1.00f, 0, 0, 0, 0},
            {1.40f, 1.40f, 1.05f, 1.05f, 0.95f, -10, -10, -10, 1},
            {1.10f, 1.10f, 1.20f, 1.00f, 0.75f, 20, 10, -10, 0},
            {1.00f, 0.90f, 1.05f, 1.00f, 0.85f, 30, 15, 40, 0},
            {0.95f, 0.95f, 1.05f, 1.05f, 0.95f, 20, 15, 5, 0},
            {0.85f, 0.85f, 1.00f, 1.00f, 0.95f, 25, 20, 20, 0},
            {0.60f, 1.20f, 1.00f, 0.90f, 0.95f, -10, -15, -5, 1},
            {1.20f, 1.10f, 1.20f, 0.95f, 0.80f, 30, 0, -10, 1},
            {1.05f, 1.05f, 1.08f, 1.00f, 0.92f, 15, 8, 0, 0},
            {1.10f, 0.90f, 1.00f, 1.05f, 0.85f, 20, 25, -5, 0},
            {1.30f, 1.35f, 1.05f, 1.10f, 0.80f, -5, 0, 30, 1}
    };

    /**
     * Every call builds a new filter object, and each blend filter also gets a new gradient
     * bitmap, so nothing is shared between calls.
     */
    public static FilterEffect createFilter(Context context, FilterType type) {
        switch (type) {
            case NORMAL:
                return new FilterEffect();
            case CONTRAST:
                // Contrast 1.5 keeps 128 fixed and pushes other values away from it: 200 becomes
                // 1.5*200-64 = 236.
                return new MatrixFilter(contrast(1.5f));
            case GRAYSCALE:
                return new MatrixFilter(saturation(0f));
            case SEPIA:
                return new MatrixFilter(new ColorMatrix(new float[]{
                        0.3588f, 0.7044f, 0.1368f, 0, 0,
                        0.2990f, 0.5870f, 0.1140f, 0, 0,
                        0.2392f, 0.4696f, 0.0912f, 0, 0,
                        0, 0, 0, 1, 0}));
            case INVERT:
                // Each colour channel becomes 255 minus itself; alpha is untouched by the matrix's
                // last row.
                return new MatrixFilter(matrix(-1f, -1f, -1f, 255, 255, 255));
            case HUE:
                return new MatrixFilter(hue(90));
            case BRIGHTNESS:
                // Adds 64 to each colour channel; the colour filter clamps results above 255.
                return new MatrixFilter(matrix(1f, 1f, 1f, 64, 64, 64));
            case OPACITY:
                ColorMatrix opacity = new ColorMatrix();
                // Scales only alpha, halving each pixel's opacity.
                opacity.setScale(1f, 1f, 1f, 0.5f);
                return new MatrixFilter(opacity);
            case RGB:
                return new MatrixFilter(matrix(0.85f, 1.15f, 0.85f, 0, 0, 0));
            case WHITE_BALANCE:
                return new MatrixFilter(matrix(1.1f, 1.0f, 0.85f, 0, 0, 0));
            case GAMMA:
                // An exponent above 1 darkens the middle tones: 128 maps to about 91, while 0 and
                // 255 stay put.
                return curves(t -> Math.pow(t, 1.5));
            case POSTERIZE:
                // Rounds each channel to one of seven levels, multiples of 1/6: 100 gives
                // 100/255*6 = 2.35, which rounds to 2 and so to 85.
                return curves(t -> Math.floor(t * 6 + 0.5) / 6);
            case TONE_CURVE:
                // The ends and the midpoint stay fixed, while the sine term lowers 0.25 to about
                // 0.15 and lifts 0.75 to about 0.85, an S-shaped contrast curve.
                return curves(t -> t - 0.6 * Math.sin(2 * Math.PI * t) / (2 * Math.PI));
            case LOOKUP_AMATORKA:
                // Red, green and blue each get their own curve, in that argument order.
                return curves(t -> Math.pow(t, 0.9), t -> 0.95 * t + 0.03, t -> 0.85 * t + 0.08);
            case MONOCHROME:
                return new PixelFilter((src, w, h, x, y) -> {
                    int c = src[y * w + x];
                    // The grey level is overlaid with tints 0.6, 0.45 and 0.3 for red, green and
                    // blue; a mid grey of 0.5 yields exactly those three values.
                    float l = luma(c);
                    return Color.argb(Color.alpha(c), overlay(l, 0.6f), overlay(l, 0.45f), overlay(l, 0.3f));
                });
            case PIXELATION:
                return new PixelFilter((src, w, h, x, y) -> {
                    // Each pixel copies the top-left pixel of its block. For 800x600 the block is
                    // 15, so pixel (37,22) takes (30,15). The floor of 2 keeps small images from a
                    // block size of 0, which would divide by zero.
                    int size = Math.max(2, Math.min(w, h) / 40);
                    return src[(y - y % size) * w + x - x % size];
                });
            case SHARPEN:
                return new PixelFilter((src, w, h, x, y) -> {
                    int c = src[y * w + x];
                    int l = at(src, w, h, x - 1, y), r = at(src, w, h, x + 1, y);
                    int t = at(src, w, h, x, y - 1), b = at(src, w, h, x, y + 1);
                    int rgb = 0;
                    for (int s = 0; s <= 16; s += 8) {
                        // Five times the centre minus the four neighbours leaves flat areas
                        // unchanged (5c-4c = c) and widens differences at edges. Shifts 0, 8 and
                        // 16 cover blue, green and red, while alpha is kept.
                        rgb |= clamp(5 * ch(c, s) - ch(l, s) - ch(r, s) - ch(t, s) - ch(b, s)) << s;
                    }
                    return (c & 0xff000000) | rgb;
                });
            case SOBEL_EDGE_DETECTION:
                return sobel();
            case VIGNETTE:
                return vignette();
            case FILTER_GROUP:
                // Raises contrast, finds edges, then inverts, so edges come out dark on a light
                // ground.
                return new GroupFilter(new MatrixFilter(contrast(1.5f)), sobel(),
                        new MatrixFilter(matrix(-1f, -1f, -1f, 255, 255, 255)));
            case BLEND_COLOR_BURN:
                return blend(BlendMode.COLOR_BURN);
            case BLEND_COLOR_DODGE:
                return blend(BlendMode.COLOR_DODGE);
            case BLEND_DARKEN:
                return blend(BlendMode.DARKEN);
            case BLEND_DIFFERENCE:
                return blend(BlendMode.DIFFERENCE);
            case BLEND_EXCLUSION:
                return blend(BlendMode.EXCLUSION);
            case BLEND_SOURCE_OVER:
                return blend(BlendMode.SRC_OVER);
            case BLEND_HARD_LIGHT:
                return blend(BlendMode.HARD_LIGHT);
            case BLEND_LIGHTEN:
                return blend(BlendMode.LIGHTEN);
            case BLEND_ADD:
                return blend(BlendMode.PLUS);
            case BLEND_MULTIPLY:
                return blend(BlendMode.MULTIPLY);
            case BLEND_OVERLAY:
                return blend(BlendMode.OVERLAY);
            case BLEND_SCREEN:
                return blend(BlendMode.SCREEN);
            case BLEND_COLOR:
                return blend(BlendMode.COLOR);
            case BLEND_HUE:
                return blend(BlendMode.HUE);
            case BLEND_SATURATION:
                return blend(BlendMode.SATURATION);
            case BLEND_LUMINOSITY:
                return blend(BlendMode.LUMINOSITY);
            case BLEND_SOFT_LIGHT:
                return blend(BlendMode.SOFT_LIGHT);
            // The blends the platform has no BlendMode for mix each pixel with the second input's.
            case BLEND_DISSOLVE:
                // A fixed half mix with the gradient, ignoring its alpha.
                return blend((b, o) -> mix(b, o, 0.5f));
            case BLEND_ALPHA:
                // The gradient's alpha is 160 throughout, so the photo moves 160/255*0.5, about
                // 0.31, of the way towards it.
                return blend((b, o) -> mix(b, o, Color.alpha(o) / 255f * 0.5f));
            case BLEND_DIVIDE:
                // A zero divisor gives 255 instead of a division by zero; results above 255 are
                // clamped by channels.
                return blend((b, o) -> mix(b, channels(b, o, (x, y) -> y == 0 ? 255 : x * 255 / y), Color.alpha(o) / 255f));
            case BLEND_LINEAR_BURN:
                // Sums below 255 clamp to black: 100 and 100 give -55, then 0.
                return blend((b, o) -> mix(b, channels(b, o, (x, y) -> x + y - 255), Color.alpha(o) / 255f));
            case BLEND_SUBTRACT:
                return blend((b, o) -> mix(b, channels(b, o, (x, y) -> x - y), Color.alpha(o) / 255f));
            case BLEND_NORMAL:
                // The second input's colour, not scaled by its alpha, over what of the photo shows through.
                return blend((b, o) -> channels(b, o, (x, y) -> y + x * (255 - Color.alpha(o)) / 255));
            case BLEND_CHROMA_KEY:
                // Where the photo is close to pure green, the second input shows.
                return blend((b, o) -> {
                    // The distance is measured from pure green (0,1,0) in 0..1 units. Below 0.4
                    // the overlay gets its full alpha weight, above 0.5 none, with a smooth ramp
                    // between.
                    float dr = Color.red(b) / 255f, dg = 1f - Color.green(b) / 255f, db = Color.blue(b) / 255f;
                    float d = (float) Math.sqrt(dr * dr + dg * dg + db * db);
                    return mix(b, o, (1f - smoothstep(0.4f, 0.5f, d)) * Color.alpha(o) / 255f);
                });
            // GRADES needs one row per type from I_1977 onwards. A type declared before I_1977 and
            // not handled above gives a negative index and throws.
            default:
                // I_1977 to I_XPROII, declared last and in the order of GRADES.
                float[] g = GRADES[type.ordinal() - FilterType.I_1977.ordinal()];
                // postConcat applies each later matrix after the earlier ones, so saturation comes
                // first, then contrast, then the channel scale and offset.
                ColorMatrix grade = saturation(g[0]);
                grade.postConcat(contrast(g[1]));
                grade.postConcat(matrix(g[2], g[3], g[4], g[5], g[6], g[7]));
                // The ninth value chooses between the plain matrix filter and the matrix followed
                // by a vignette pass.
                return g[8] == 0 ? new MatrixFilter(grade) : new GroupFilter(new MatrixFilter(grade), vignette());
        }
    }

    /**
     * A 4x5 row-major colour matrix: each output channel is its input times the scale plus the
     * offset, with offsets in 0..255 units; alpha passes through.
     */
    private static ColorMatrix matrix(float r, float g, float b, float dr, float dg, float db) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, dr,
                0, g, 0, 0, dg,
                0, 0, b, 0, db,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix contrast(float c) {
        // The offset pins 128 in place: c*128 + 128*(1-c) = 128 for any c.
        float offset = 128 * (1 - c);
        return matrix(c, c, c, offset, offset, offset);
    }

    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    // Rotates the hue by the given angle, keeping the luminance.
    private static ColorMatrix hue(float degrees) {
        // At 0 degrees cos is 1 and sin is 0, and every row reduces to the identity; the lr, lg
        // and lb weights hold the grey level steady at other angles.
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static FilterEffect curves(DoubleUnaryOperator curve) {
        return curves(curve, curve, curve);
    }

    // A lookup of each channel through its own curve over 0..1.
    private static FilterEffect curves(DoubleUnaryOperator red, DoubleUnaryOperator green, DoubleUnaryOperator blue) {
        // Stored blue first so that index i matches shift 8*i: blue 0, green 8, red 16.
        DoubleUnaryOperator[] curves = {blue, green, red};
        int[][] lut = new int[3][256];
        for (int i = 0; i < 3; i++) {
            for (int v = 0; v < 256; v++) {
                // The curves run only here, 256 times per channel, so each pixel then costs three
                // table lookups; curve outputs outside 0..1 are clamped.
                lut[i][v] = clamp((int) Math.round(255 * curves[i].applyAsDouble(v / 255.0)));
            }
        }
        return new PixelFilter((src, w, h, x, y) -> {
            int c = src[y * w + x];
            return (c & 0xff000000) | lut[2][ch(c, 16)] << 16 | lut[1][ch(c, 8)] << 8 | lut[0][ch(c, 0)];
        });
    }

    private static FilterEffect sobel() {
        return new PixelFilter((src, w, h, x, y) -> {
            // Neighbours outside the image come from the nearest edge pixel, through at.
            float tl = luma(at(src, w, h, x - 1, y - 1)), t = luma(at(src, w, h, x, y - 1)), tr = luma(at(src, w, h, x + 1, y - 1));
            float l = luma(at(src, w, h, x - 1, y)), r = luma(at(src, w, h, x + 1, y));
            float bl = luma(at(src, w, h, x - 1, y + 1)), b = luma(at(src, w, h, x, y + 1)), br = luma(at(src, w, h, x + 1, y + 1));
            float gx = tr + 2 * r + br - tl - 2 * l - bl;
            float gy = bl + 2 * b + br - tl - 2 * t - tr;
            // The gradient is in luma units of 0..1, so its magnitude can reach about 5.7.
            // Anything above 1 clips to white, and flat areas come out black.
            int v = clamp(Math.round(255 * (float) Math.sqrt(gx * gx + gy * gy)));
            return Color.argb(Color.alpha(src[y * w + x]), v, v, v);
        });
    }

    // Darkens towards black from 0.3 to 0.75 of the distance from the centre.
    private static FilterEffect vignette() {
        return new PixelFilter((src, w, h, x, y) -> {
            int c = src[y * w + x];
            // Distances are fractions per axis, so the falloff follows the image's shape. A corner
            // lies about 0.71 from the centre and keeps only about 3% of its brightness.
            float dx = (x + 0.5f) / w - 0.5f, dy = (y + 0.5f) / h - 0.5f;
            float f = 1f - smoothstep(0.3f, 0.75f, (float) Math.sqrt(dx * dx + dy * dy));
            return Color.argb(Color.alpha(c), Math.round(Color.red(c) * f), Math.round(Color.green(c) * f), Math.round(Color.blue(c) * f));
        });
    }

    private static FilterEffect blend(BlendMode mode) {
        BlendFilter filter = new BlendFilter(mode);
        filter.setBitmap(gradient());
        return filter;
    }

    private static FilterEffect blend(PixelBlend op) {
        PixelBlendFilter filter = new PixelBlendFilter(op);
        filter.setBitmap(gradient());
        return filter;
    }

    // The blends' second input: a diagonal orange to blue gradient, partly transparent.
    private static Bitmap gradient() {
        // PixelBlendFilter stretches this 256x256 bitmap to the photo's size each time it renders.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 256, 256, 0xA0FF8040, 0xA04060FF, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawPaint(paint);
        return bitmap;
    }

    private static int at(int[] src, int w, int h, int x, int y) {
        // Clamps coordinates to the edges, so x = -1 reads column 0 and x = w reads column w-1.
        return src[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }

    private static int ch(int c, int shift) {
        // Shift 0 gives blue, 8 green, 16 red and 24 alpha.
        return (c >> shift) & 0xff;
    }

    private static int clamp(int v) {
        return Math.min(255, Math.max(0, v));
    }

    private static float luma(int c) {
        // The weights sum to 1, so the result stays in 0..1.
        return (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
    }

    private static float smoothstep(float edge0, float edge1, float x) {
        // A cubic ease from 0 at edge0 to 1 at edge1, flat outside that range; halfway gives 0.5.
        float t = Math.min(1f, Math.max(0f, (x - edge0) / (edge1 - edge0)));
        return t * t * (3 - 2 * t);
    }

    // Overlay of a grey level with one channel of a tint colour.
    private static int overlay(float l, float tint) {
        // Below mid grey it multiplies and above it screens: l = 0.25 with tint 0.6 gives 0.3,
        // which becomes 77.
        float v = l < 0.5f ? 2 * l * tint : 1 - 2 * (1 - l) * (1 - tint);
        return Math.round(255 * v);
    }

    // The colour of b moved towards o by t, keeping the alpha of b.
    private static int mix(int b, int o, float t) {
        // A t of 0 keeps b and a t of 1 gives o's colour; results round to the nearest level.
        return channels(b, o, (x, y) -> Math.round(x + (y - x) * t));
    }

    private static int channels(int b, int o, PixelBlend op) {
        int rgb = 0;
        for (int s = 0; s <= 16; s += 8) {
            // Each channel result is clamped to 0..255 before packing, so an op may return any
            // int.
            rgb |= clamp(op.at(ch(b, s), ch(o, s))) << s;
        }
        return (b & 0xff000000) | rgb;
    }

    /**
     * Computes one output pixel from the whole source array, so an op can read neighbouring
     * pixels.
     */
    private interface PixelOp {
        int at(int[] src, int w, int h, int x, int y);
    }

    /**
     * Combines one photo pixel with the matching pixel of the second input.
     */
    private interface PixelBlend {
        int at(int base, int over);
    }

    private static class MatrixFilter extends FilterEffect {

        private final ColorMatrix mMatrix;

        MatrixFilter(ColorMatrix matrix) {
            mMatrix = matrix;
        }

        @Override
        public Bitmap render(Bitmap input) {
            Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(mMatrix));
            // A null source rectangle draws the whole input into the full output, passing every
            // pixel through the colour filter.
            new Canvas(output).drawBitmap(input, null, new Rect(0, 0, output.getWidth(), output.getHeight()), paint);
            return output;
        }
    }

    private static class PixelFilter extends FilterEffect {

        private final PixelOp mOp;

        PixelFilter(PixelOp op) {
            mOp = op;
        }

        @Override
        public Bitmap render(Bitmap input) {
            // Starts from whatever FilterEffect.render produces for input, then rewrites its
            // pixels.
            Bitmap output = super.render(input);
            int w = output.getWidth(), h = output.getHeight();
            int[] src = new int[w * h];
            // Results go to a separate dst, so ops that read neighbours see the values from before
            // this pass.
            int[] dst = new int[w * h];
            output.getPixels(src, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    dst[y * w + x] = mOp.at(src, w, h, x, y);
                }
            }
            output.setPixels(dst, 0, w, 0, 0, w, h);
            return output;
        }
    }

    private static class GroupFilter extends FilterEffect {

        private final FilterEffect[] mFilters;

        GroupFilter(FilterEffect... filters) {
            mFilters = filters;
        }

        @Override
        public Bitmap render(Bitmap input) {
            // With no filters the input itself is returned; otherwise each filter receives the
            // previous result.
            Bitmap output = input;
            for (FilterEffect filter : mFilters) {
                output = filter.render(output);
            }
            return output;
        }
    }

    private static class BlendFilter extends FilterBase {

        private final BlendMode mMode;

        BlendFilter(BlendMode mode) {
            mMode = mode;
        }

        @Override
        public Bitmap render(Bitmap input) {
            // Bilinear filtering applies wherever a bitmap drawn with this paint is scaled.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setBlendMode(mMode);
            return drawOver(input, paint);
        }
    }

    private static class PixelBlendFilter extends FilterBase {

        private final PixelBlend mOp;

        PixelBlendFilter(PixelBlend op) {
            mOp = op;
        }

        @Override
        public Bitmap render(Bitmap input) {
            Bitmap output = super.render(input);
            int w = output.getWidth(), h = output.getHeight();
            int[] base = new int[w * h];
            int[] over = new int[w * h];
            output.getPixels(base, 0, w, 0, 0, w, h);
            // The gradient is scaled to the photo's size on every render, so over[i] lines up with
            // base[i].
            Bitmap.createScaledBitmap(mBitmap, w, h, true).getPixels(over, 0, w, 0, 0, w, h);
            for (int i = 0; i < base.length; i++) {
                base[i] = mOp.at(base[i], over[i]);
            }
            output.setPixels(base, 0, w, 0, 0, w, h);
            return output;
        }
    }
}
