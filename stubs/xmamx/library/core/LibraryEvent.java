package xmamx.library.core;

/** Stand-in for the maker's ads and licence library. */
public class LibraryEvent {
}
