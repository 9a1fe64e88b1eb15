/*
 * Stand-in for the host app's native library helper of the comic plug-in (cooperation.comic.VipComicSoHelper):
 * told when the player's native library failed to load; nothing to do here.
 */
package cooperation.comic;

public class VipComicSoHelper {
    public static void onPlayerSoInitFailed() {
    }
}
