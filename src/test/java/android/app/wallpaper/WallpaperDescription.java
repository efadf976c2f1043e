// Stands in for the SDK 36 platform class that Robolectric 4.18.1's ShadowWallpaperManager names in its method
// signatures; SDK 35's android-all lacks it, so WallpaperManager cannot load in tests without it.
package android.app.wallpaper;

/**
 * Declares no members, because only the class name has to resolve.
 */
public final class WallpaperDescription {
}
