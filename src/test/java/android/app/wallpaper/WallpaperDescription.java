// Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35 lacks, so
// WallpaperManager fails to load without it. Nothing uses it: it only has to exist.
package android.app.wallpaper;

public class WallpaperDescription {
}
