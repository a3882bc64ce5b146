package xmax.wikilib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import xmamx.common.NetUtils;

import xmax.wikilib.R;
import xmax.wikilib.activity.GameDetailActivity;
import xmax.wikilib.adapter.WikiAdapter;
import xmax.wikilib.model.GameModel;
import xmax.wikilib.util.AppUtils;

public class WikiFragment extends Fragment {

    private WikiAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Activity activity = getActivity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WikiAdapter(R.layout.wl_item_game, new ArrayList());
        adapter.setOnItemClickListener((a, view, position) -> {
            if (view.getId() == R.id.play_game) {
                play(activity, position);
            } else {
                startActivity(new Intent(activity, GameDetailActivity.class).putExtra("extra_data", (GameModel) adapter.getItem(position)));
            }
        });
        list.setAdapter(adapter);

        final String url = "http://wiki.example/faqs/wp-json/wp/v2/game?per_page=10&filter[rom]=" +
                getString(R.string.wl_config_post_type) + "&page=";
        final int maxPage = AppUtils.getLastMaxPage(activity);
        new Thread(() -> {
            for (int page = 1; page <= maxPage; page++) {
                List<GameModel> games = new ArrayList<>();
                try (Response response = NetUtils.get(url + page)) {
                    JSONArray posts = new JSONArray(response.body().string());
                    for (int i = 0; i < posts.length(); i++) {
                        games.add(new GameModel(posts.getJSONObject(i)));
                    }
                } catch (Exception ex) {
                    return;
                }
                activity.runOnUiThread(() -> adapter.addData(games));
            }
        }).start();
        return list;
    }

    private void play(final Activity activity, final int position) {
        GameModel game = (GameModel) adapter.getItem(position);
        File file = new File(AppUtils.buildGamePath(activity, game, false));
        if (AppUtils.isGameCached(activity, game)) {
            startActivity(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(activity, "xmax.wikilib.files", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            return;
        }
        new Thread(() -> {
            File temp = new File(AppUtils.buildGamePath(activity, game, true));
            try {
                NetUtils.download(game.getAttachmentUrl(), temp);
            } catch (Exception ex) {
                return;
            }
            temp.renameTo(file);
            activity.runOnUiThread(() -> adapter.notifyItemChanged(position));
        }).start();
    }
}
