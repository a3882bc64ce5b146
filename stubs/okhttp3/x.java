package okhttp3;

import android.content.Context;

/** Stand-in for the app's hidden strings: decodes nothing. */
public class x {

    public static String ʼ(Context context) { return null; }
    public static String ʻ(Context context) { return null; }
}
