/*
 * Lists the wiki's games and handles taps on them. A thread fetches game posts from page 1 up to
 * the stored max page, and the UI thread appends them to the list the adapter reads. A plain row
 * tap opens the detail screen; a play tap opens the cached game file, or downloads it and
 * refreshes the row.
 */
package xmax.wikilib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.*;
import android.view.*;

import org.json.JSONArray;

import java.io.File;
import java.util.*;

import xmamx.common.NetUtils;

import xmax.wikilib.R;
import xmax.wikilib.activity.GameDetailActivity;
import xmax.wikilib.adapter.WikiAdapter;
import xmax.wikilib.model.GameModel;
import xmax.wikilib.util.AppUtils;

public class WikiFragment extends Fragment {

    /**
     * Changed only on the UI thread; worker threads hand over their results with runOnUiThread.
     */
    private final List<GameModel> games = new ArrayList<>();
    private final WikiAdapter adapter = new WikiAdapter(R.layout.wl_item_game, games);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(view -> {
            // The listener gets only the clicked view, so the row index comes from the holder that
            // contains it.
            int position = list.findContainingViewHolder(view).getAdapterPosition();
            GameModel game = games.get(position);
            File file = new File(AppUtils.buildGamePath(activity, game, false));
            if (view.getId() != R.id.play_game) {
                startActivity(new Intent(activity, GameDetailActivity.class).putExtra("extra_data", game));
            } else if (AppUtils.isGameCached(activity, game)) {
                // Shares the cached file through the FileProvider authority with a read grant, so
                // that the viewing app can open it.
                startActivity(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(activity, "xmax.wikilib", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } else {
                new Thread(() -> {
                    // Writes to the temporary path and renames to the final one only after a
                    // successful download, so the final file appears only once it is complete.
                    File temp = new File(AppUtils.buildGamePath(activity, game, true));
                    if (NetUtils.download(game.getAttachmentUrl(), temp) && temp.renameTo(file)) {
                        activity.runOnUiThread(() -> adapter.notifyItemChanged(position));
                    }
                }).start();
            }
        });

        String url = "http://wiki.example/faqs/wp-json/wp/v2/game?per_page=10&filter[rom]=" +
                getString(R.string.wl_config_post_type) + "&page=";
        int maxPage = AppUtils.getLastMaxPage(activity);
        new Thread(() -> {
            List<GameModel> found = new ArrayList<>();
            try {
                // A max page of 2 requests page=1 and then page=2, up to ten posts each; a value
                // below 1 fetches nothing.
                for (int page = 1; page <= maxPage; page++) {
                    JSONArray posts = new JSONArray(NetUtils.get(url + page).body().string());
                    for (int i = 0; i < posts.length(); i++) {
                        found.add(new GameModel(posts.getJSONObject(i)));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                games.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
        return list;
    }
}
