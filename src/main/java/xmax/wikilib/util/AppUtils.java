/*
 * Static helpers shared by the activities and the adapter. They hold a process-wide ads flag,
 * preference-backed totals (last max page and total game count) taken from response headers, and
 * path helpers that place each game's file under an external files dir named by its id.
 * fetchRemoteInfo runs the request on a new thread, saves the header totals, and then posts the
 * callback to the UI thread.
 */
package xmax.wikilib.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

import xmamx.common.CommonUtils;
import xmamx.common.NetUtils;

import xmax.wikilib.R;
import xmax.wikilib.model.GameModel;

public class AppUtils {

    /**
     * Held in memory only. It is true until HomeActivity sets it from the purchase state.
     */
    private static boolean adsEnabled = true;

    public static void fetchRemoteInfo(@NonNull final Activity activity, final Runnable onFinished) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    String url = "http://wiki.example/faqs/wp-json/wp/v2/game?fields=id&per_page=10" +
                            "&filter[rom]=" + activity.getString(R.string.wl_config_post_type);
                    response = NetUtils.get(url);

                    saveTotalsFromResponse(activity, response);

                    // The callback is posted only when the request succeeds. On an IOException it
                    // never runs, and the stored values stay as they were.
                    activity.runOnUiThread(onFinished);

                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    // The response is closed on both the success path and the failure path.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }).start();
    }

    public static int getLastMaxPage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_last_max_page", 5);
    }

    public static void setLastMaxPage(Context context, int maxPage) {
        // commit writes synchronously, and in fetchRemoteInfo it runs on the background thread.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_last_max_page", maxPage).commit();
    }

    public static int getLastTotalGame(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_last_total_game", 50);
    }

    public static void setLastTotalGame(Context context, int total) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_last_total_game", total).commit();
    }

    public static void saveTotalsFromResponse(Context context, Response response) {
        // Each header defaults to the value already stored, so a missing header keeps the old
        // value. For example, with no X-WP-Total and 50 stored, 50 is written again.
        setLastMaxPage(context, Integer.parseInt(response.header("X-WP-TotalPages", "" + getLastMaxPage(context))));
        setLastTotalGame(context, Integer.parseInt(response.header("X-WP-Total", "" + getLastTotalGame(context))));
    }

    /**
     * Max pages 2 to 5 pick their own icons. Any other value, such as 1, 0 or 6, keeps the first
     * icon.
     */
    public static void setPadIcon(AppCompatImageView gamePad, int maxPage) {
        int drawableId = R.drawable.ic_game_pad_72dp_1;

        if (maxPage == 2) {
            drawableId = R.drawable.ic_game_pad_72dp_2;
        } else if (maxPage == 3) {
            drawableId = R.drawable.ic_game_pad_72dp_3;
        } else if (maxPage == 4) {
            drawableId = R.drawable.ic_game_pad_72dp_4;
        } else if (maxPage == 5) {
            drawableId = R.drawable.ic_game_pad_72dp_5;
        }

        gamePad.setImageResource(drawableId);
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void setAdsEnabled(boolean adsEnabled) {
        AppUtils.adsEnabled = adsEnabled;
    }

    public static String getExternalDirPath(@NonNull Context context, @NonNull String directory) {
        File externalDir = context.getExternalFilesDir(directory);
        // Returns null when no external files dir is available.
        return externalDir != null ? externalDir.getAbsolutePath() : null;
    }

    public static String getLastPathSegment(String path) {
        // For example, "a/b/c.zip" gives "c.zip". With no separator, lastIndexOf returns -1, so
        // the substring starts at 0 and the whole string is returned.
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String getFileExtension(String url) {
        // The result keeps the dot, e.g. "rom.v2.zip" gives ".zip". The url must contain a dot, or
        // substring(-1) throws.
        return url.substring(url.lastIndexOf("."));
    }

    public static boolean isGameCached(@NonNull Context context, GameModel game) {
        // Only the final "game" path is checked; a "temp" file does not count as cached.
        String cachedGame = buildGamePath(context, game, false);
        return CommonUtils.fileExists(cachedGame);
    }

    public static String buildGamePath(@NonNull Context context, GameModel game, boolean temp) {
        String dirPath = AppUtils.getExternalDirPath(context, String.valueOf(game.getId()));
        String suffix = temp ? "temp" : "game";
        // For example, id 42 with attachment "pack.zip" gives "<files dir for 42>/game.zip", or
        // "temp.zip" when temp is true.
        return dirPath + File.separator + suffix + getFileExtension(game.getAttachmentUrl());
    }

}
