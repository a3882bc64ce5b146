package xmamx.library.core;

/** Stand-in for an event of the maker's ads and licence library. */
public class LibraryEvent {
}
