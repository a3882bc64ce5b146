package xmamx.library.core;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/** Stand-in for the maker's ads and licence library (not served anywhere): no ads, no licence is accepted. */
public class LibraryHelper {

    private final Activity activity;
    private final int backPressCount;
    private int backPresses;
    private long lastBackPress;

    private LibraryHelper(Builder builder) {
        activity = builder.activity;
        backPressCount = builder.backPressCount;
    }

    /** Leaves once back is pressed backPressCount times, each within 2 s of the one before. */
    public void handleBackPressed(boolean showHint) {
        long now = SystemClock.uptimeMillis();
        backPresses = now - lastBackPress < 2000 ? backPresses + 1 : 1;
        lastBackPress = now;
        if (backPresses >= backPressCount) {
            activity.finish();
        } else if (showHint) {
            Toast.makeText(activity, "Press back again to leave", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleEvent(LibraryEvent e) {}

    public static class Builder {
        private final Activity activity;
        private int backPressCount = 1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLicense(String license) {
            return this;
        }

        public Builder setBackPressCount(int count) {
            backPressCount = count;
            return this;
        }

        public Builder setRequestInterval(int interval) {
            return this;
        }

        public Builder setRequestOnRestore(boolean request) {
            return this;
        }

        public LibraryHelper build(boolean debug) {
            return new LibraryHelper(this);
        }
    }
}
