/*
 * Builds its whole view in code as one image view, whose game-pad icon AppUtils.setPadIcon picks
 * from the value that AppUtils.getLastMaxPage returns.
 */
package xmax.wikilib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.*;

import xmax.wikilib.util.AppUtils;

public class PlayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatImageView gamePad = new AppCompatImageView(getContext());
        AppUtils.setPadIcon(gamePad, AppUtils.getLastMaxPage(getContext()));
        return gamePad;
    }
}
