package xmamx.library.core;

import android.app.Activity;
import android.widget.Toast;

/** Stand-in for the ads and licence library: no ads, no licence. */
public class LibraryHelper {

    private Activity activity;
    private int backPressCount;
    private int backPresses;

    public void handleBackPressed(boolean showHint) {
        if (++backPresses >= backPressCount) {
            activity.finish();
        } else if (showHint) {
            Toast.makeText(activity, "Press back again to leave", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleEvent(LibraryEvent e) {}

    public static class Builder {
        private final LibraryHelper helper = new LibraryHelper();

        public Builder(Activity activity) {
            helper.activity = activity;
        }

        public Builder setBackPressCount(int count) {
            helper.backPressCount = count;
            return this;
        }

        public Builder setLicense(String license) { return this; }
        public Builder setRequestInterval(int interval) { return this; }
        public Builder setRequestOnRestore(boolean request) { return this; }
        public LibraryHelper build(boolean debug) { return helper; }
    }
}
