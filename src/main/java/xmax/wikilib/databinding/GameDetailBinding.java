/*
 * Binding for the game detail layout: the constructor finds the toolbar by id and wraps it in a
 * ToolbarBinding, and finds the web view by id.
 */
package xmax.wikilib.databinding;

import android.view.View;
import android.webkit.WebView;

import xmax.wikilib.R;

public class GameDetailBinding extends LayoutBinding {
    public final ToolbarBinding toolbarLayout;
    public final WebView webView;

    public GameDetailBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root.findViewById(R.id.toolbar));
        webView = root.findViewById(R.id.web_view);
    }
}
