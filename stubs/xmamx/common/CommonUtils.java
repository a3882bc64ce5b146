package xmamx.common;

import android.app.Activity;
import android.content.*;
import android.net.Uri;

import java.io.File;

/** Stand-in for the maker's common helpers. */
public class CommonUtils {

    public static boolean fileExists(String path) {
        return new File(path).isFile();
    }

    public static void makeDirs(File dir) {
        dir.mkdirs();
    }

    public static void openLink(Activity activity, int linkId) {
        openLink(activity, activity.getString(linkId));
    }

    public static void openLink(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void share(Activity activity, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static String getShareText(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
