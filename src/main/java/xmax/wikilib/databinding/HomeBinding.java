/*
 * Binding for the home layout: the constructor finds the toolbar, view pager and bottom navigation
 * by id once, and wraps the toolbar in a ToolbarBinding, which casts it to Toolbar.
 */
package xmax.wikilib.databinding;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import xmax.wikilib.R;

public class HomeBinding extends LayoutBinding {
    public final ToolbarBinding toolbarLayout;
    public final ViewPager viewPager;
    public final BottomNavigationView bottomNav;

    public HomeBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root.findViewById(R.id.toolbar));
        viewPager = root.findViewById(R.id.view_pager);
        bottomNav = root.findViewById(R.id.bottom_nav);
    }
}
