/*
 * Binding for one game row: setVariable keeps the game or the position according to its BindingIds
 * id and returns false for any other id, and executeBindings writes the position followed by the
 * title into the title view.
 */
package xmax.wikilib.databinding;

import android.view.View;
import android.widget.*;

import xmax.wikilib.*;
import xmax.wikilib.model.GameModel;

public class ItemGameBinding extends LayoutBinding {
    public final ImageView icon;
    public final View playButton;
    private final TextView title;
    private GameModel game;
    private String position;

    public ItemGameBinding(View root) {
        super(root);
        icon = root.findViewById(R.id.icon);
        playButton = root.findViewById(R.id.play_button);
        title = root.findViewById(R.id.title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BindingIds.game) {
            game = (GameModel) value;
        } else if (variableId == BindingIds.position) {
            position = (String) value;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Both variables must be set first: an unset game throws here, and an unset position
        // prints as null. For example, position "1. " with title "Star Runner" shows "1. Star
        // Runner".
        title.setText(position + game.getTitle());
    }

    @Override
    public boolean hasPendingBindings() { return true; }
}
