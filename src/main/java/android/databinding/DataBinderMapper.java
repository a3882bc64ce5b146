/*
 * Turns a layout resource id into the binding for an inflated view: the home, game detail and game
 * row layouts each get their own class, and any other id yields null.
 */
package android.databinding;

import android.view.View;

import xmax.wikilib.R;
import xmax.wikilib.databinding.*;

class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.wl_activity_home: return new HomeBinding(view);
            case R.layout.wl_activity_game_detail: return new GameDetailBinding(view);
            case R.layout.wl_item_game: return new ItemGameBinding(view);
            default: return null;
        }
    }
}
