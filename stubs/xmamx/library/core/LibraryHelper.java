package xmamx.library.core;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

/** Stand-in for the maker's ads and licence library (not served anywhere): no ads, no licence is accepted. */
public class LibraryHelper {

    private final Builder config;
    private int backPresses;
    private long lastBackPress;

    private LibraryHelper(Builder config) {
        this.config = config;
    }

    /** Leaves once back is pressed the set count of times, each within 2 s of the one before. */
    public void handleBackPressed(boolean showHint) {
        long now = SystemClock.uptimeMillis();
        backPresses = now - lastBackPress < 2000 ? backPresses + 1 : 1;
        lastBackPress = now;
        if (backPresses >= config.backPressCount) {
            config.activity.finish();
        } else if (showHint) {
            Toast.makeText(config.activity, "Press back again to leave", Toast.LENGTH_SHORT).show();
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
