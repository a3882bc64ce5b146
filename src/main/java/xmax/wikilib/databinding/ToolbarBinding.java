/*
 * Wraps a view that must be a Toolbar; any other view throws ClassCastException in the
 * constructor.
 */
package xmax.wikilib.databinding;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarBinding extends LayoutBinding {
    public final Toolbar toolbar;

    ToolbarBinding(View root) {
        super(root);
        toolbar = (Toolbar) root;
    }
}
