package xmamx.library.purchase;

import android.app.Activity;
import android.widget.Toast;

/** Stand-in for billing: never paid. */
public class PurchaseManager {

    private static boolean purchased;

    public static void init(Activity activity) {}

    public static boolean isPurchased() {
        return purchased;
    }

    public static void purchase(Activity activity) {
        Toast.makeText(activity, "Purchases unavailable here", Toast.LENGTH_LONG).show();
    }
}
