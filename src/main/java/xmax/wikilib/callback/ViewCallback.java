/*
 * Two callbacks for an implementer: one takes a library event, the other a status string.
 */
package xmax.wikilib.callback;

import xmamx.library.core.LibraryEvent;

public interface ViewCallback {
    void onLibraryEvent(LibraryEvent e);

    void onStatus(String status);
}
