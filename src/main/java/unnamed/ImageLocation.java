/*
 * Decodes an item's images on demand from the stored locations. getBitmap picks the icon decoder
 * from resSource, and getFullImage decodes only when source is ASSERT. Both pass the stored
 * context, so setContext or prepare must run first. loadBitmap hands the icon to the listener on
 * the calling thread, and subclasses override these methods to load differently.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the collage list items: a name, an icon (res*, also called icon*) shown in the lists,
 * and a full image (source and assetPath, also called sourceType, sourcePath and fullPath).
 * The aliases go through the main accessors, so a subclass overriding those keeps them in step.
 */
public abstract class ImageLocation {
    protected Context context;
    protected String name;
    protected ImageSource resSource;
    protected String resPath;
    /**
     * Read only when resSource is RES.
     */
    protected int resId;
    protected ImageSource source;
    protected String assetPath;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageSource getResSource() {
        return resSource;
    }

    public void setResSource(ImageSource resSource) {
        this.resSource = resSource;
    }

    public void setIconSource(ImageSource iconSource) {
        setResSource(iconSource);
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setIconPath(String iconPath) {
        setResPath(iconPath);
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public ImageSource getSource() {
        return source;
    }

    public void setSource(ImageSource source) {
        this.source = source;
    }

    public ImageSource getSourceType() {
        return getSource();
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getSourcePath() {
        return getAssetPath();
    }

    public void setSourcePath(String sourcePath) {
        setAssetPath(sourcePath);
    }

    public String getFullPath() {
        return getAssetPath();
    }

    /**
     * The full image; only asset sources are decoded here.
     */
    public Bitmap getFullImage() {
        // RES, CACHE and null sources all give null here.
        if (getSourceType() == ImageSource.ASSERT) {
            return BitmapDecoder.decodeAsset(context, getFullPath());
        }
        return null;
    }

    /**
     * Stores the context and does nothing else, the same as setContext.
     */
    public void prepare(Context context) {
        this.context = context;
    }

    public boolean hasLabel() {
        return false;
    }

    public int getLabelColor() {
        return 0;
    }

    /**
     * Falls back to getName, so a subclass that overrides getName changes the label too.
     */
    public String getLabel() {
        return getName();
    }

    /**
     * A new icon bitmap on each call (the list recycles the ones it replaces), or null.
     */
    public Bitmap getBitmap() {
        // Checks RES before ASSERT; a null resSource returns null without decoding anything.
        if (getResSource() == ImageSource.RES) {
            return BitmapDecoder.decodeResource(context, resId);
        }
        if (getResSource() == ImageSource.ASSERT) {
            return BitmapDecoder.decodeAsset(context, getResPath());
        }
        return null;
    }

    public boolean isAsyncLoad() {
        return false;
    }

    public void loadBitmap(OnBitmapLoadedListener listener) {
        // Calls the listener before returning, on the same thread, which matches isAsyncLoad
        // returning false.
        listener.onBitmapLoaded(getBitmap());
    }

    public boolean isCircle() {
        return false;
    }

    public enum ImageSource {
        RES,
        ASSERT,
        /**
         * Nothing in this class decodes CACHE sources.
         */
        CACHE
    }
}
