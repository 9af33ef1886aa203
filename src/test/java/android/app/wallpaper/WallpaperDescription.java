package android.app.wallpaper;

/**
 * Test-only stand-in: an empty copy of the SDK 36 class. Robolectric 4.18.1's WallpaperManager shadow
 * names it in its signatures, and the SDK 35 runtime the tests run on lacks it, so the shadow would not load.
 */
public final class WallpaperDescription {
}
