package xmamx.library.core;

import android.app.Activity;
import android.widget.Toast;

/** Stand-in for the maker's ads and licence library: no ads, no licence accepted. */
public class LibraryHelper {

    private final Builder config;
    private int backPresses;

    private LibraryHelper(Builder config) {
        this.config = config;
    }

    public void handleBackPressed(boolean showHint) {
        if (++backPresses >= config.backPressCount) {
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

        public Builder setBackPressCount(int count) {
            backPressCount = count;
            return this;
        }

        public Builder setLicense(String license) { return this; }

        public Builder setRequestInterval(int interval) { return this; }

        public Builder setRequestOnRestore(boolean request) { return this; }

        public LibraryHelper build(boolean debug) { return new LibraryHelper(this); }
    }
}
