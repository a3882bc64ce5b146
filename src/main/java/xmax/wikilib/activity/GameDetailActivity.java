/*
 * Shows one game's article in a WebView. setupContent reads the GameModel passed in the intent
 * under "extra_data" and builds an HTML page from its title, view count, date and content. The
 * options menu later uses the same model to open its link or to download its attachment. If no
 * model arrives, the screen finishes before any WebView setup.
 */
package xmax.wikilib.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.io.File;

import xmamx.common.CommonUtils;
import xmamx.common.NetUtils;

import xmax.wikilib.R;
import xmax.wikilib.databinding.GameDetailBinding;
import xmax.wikilib.model.GameModel;
import xmax.wikilib.util.AppUtils;

public class GameDetailActivity extends BaseActivity {

    private GameDetailBinding binding;
    /**
     * Set only in setupContent; both menu actions read it.
     */
    private GameModel game;

    @Override
    protected int getLayoutId() {
        return R.layout.wl_activity_game_detail;
    }

    @Override
    protected void initViews() {
        binding = (GameDetailBinding) getBinding();
        setupToolbar(binding.toolbarLayout.toolbar, true);
    }

    @Override
    protected void setupContent() {
        game = (GameModel) getIntent().getSerializableExtra("extra_data");
        if (game == null) {
            finish();
            return;
        }

        setTitle(game.getTitle());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        String header = "<h2>" + game.getTitle() + "</h2> ";
        // The view count is formatted through the wl_views string, and the date follows after one
        // space.
        String date = "<div>" + getString(R.string.wl_views, game.getViews()) + " " + game.getDate() + "</div>";

        try {
            binding.webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The database path and the app cache both use "webCache" under the external cache dir.
        // makeDirs runs first so the directory exists before the WebView is given its path.
        File appCacheDir = new File(getExternalCacheDir(), "webCache");
        CommonUtils.makeDirs(appCacheDir);
        // Catches Error as well as Exception, so a failure here does not stop the page from
        // loading.
        try {
            binding.webView.getSettings().setDatabasePath(appCacheDir.getAbsolutePath());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        binding.webView.getSettings().setAppCachePath(appCacheDir.getAbsolutePath());
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Scales images down to the column width while keeping their aspect ratio, and stretches
        // iframes to full width, to match the SINGLE_COLUMN layout.
        String css = "<style>img{max-width:100%;height:auto;} iframe{width:100%;}</style> ";

        // The page is the CSS, then the header, then the date line, then the raw content HTML, in
        // that order.
        binding.webView.loadDataWithBaseURL(null, css + header + date + game.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wl_game_detail_menu, menu);

        // With ads on, the attachment item is removed, so the download branch below can be reached
        // only when ads are off.
        if (AppUtils.isAdsEnabled()) {
            try {
                menu.removeItem(R.id.wl_game_detail_menu_attachment);
            } catch (Exception ignore) {}
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.wl_game_detail_menu_comments) {
            CommonUtils.openLink(this, game.getLink());
        } else if (id == R.id.wl_game_detail_menu_attachment) {
            String path = game.getAttachmentUrl();
            String postType = getString(R.string.wl_config_post_type);
            // The file name is the text after the last separator, e.g. ".../roms/pack.zip" gives
            // "pack.zip".
            String suggestedFileName = AppUtils.getLastPathSegment(path);
            NetUtils.download(this, path, postType, suggestedFileName, true);
        }

        return super.onOptionsItemSelected(item);
    }
}
