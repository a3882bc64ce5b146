package xmamx.library.purchase;

import android.app.Activity;

/** Stand-in for billing: never paid. */
public class PurchaseManager {

    private static boolean purchased;

    public static void init(Activity activity) {}

    public static boolean isPurchased() {
        return purchased;
    }

    public static void purchase(Activity activity) {}
}
