package xmamx.library.core;

/** Stand-in for the ads and licence library. */
public class LibraryConfig {

    public static void setTestMode(boolean testMode) {}
}
