/*
 * Robolectric tests that drive the app against a local fake wiki server. One walks the home tabs,
 * the wiki list, the detail page, game play, the pad icon and the purchased state; the other
 * checks the permission redirect, the home menu and leaving by back.
 */
package xmax.wikilib;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import xmamx.library.purchase.PurchaseManager;
import xmax.wikilib.activity.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), and runs the queued main-looper tasks
     * each round so that runOnUiThread posts from worker threads take effect; fails if the
     * condition is still false.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Grants storage permission first; without it, home starts the permission screen instead.
     */
    static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return setupActivity(HomeActivity.class);
    }

    /**
     * Pops the next started intent, so repeated calls read successive starts.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startWikiGamePageAndPlay() throws Exception {
        wiki.WikiServer.start();
        HomeActivity home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav);
        await(() -> {
            // Reselects the wiki tab each round until the home title shows the wiki heading.
            nav.setSelectedItemId(R.id.wl_nav_menu_wiki);
            return home.getTitle().equals("Top 2 wiki");
        });
        // Fragment 1 is the wiki list, whose view is the RecyclerView itself; fragment 0 holds the
        // pad image.
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().getFragments().get(1).getView();
        await(() -> list.getChildCount() == 2);
        String screen = home.getTitle() + ", tabs " + nav.getMenu().getItem(0).getTitle() + " " + nav.getMenu().getItem(1).getTitle() + ": "
                + ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText() + ", " + ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText();
        System.out.println(screen);
        assertEquals("Top 2 wiki, tabs Play Wiki: 1. Star Runner, 2. Cave Diver", screen);

        // A row click opens the detail screen; its intent is kept so the page can be rebuilt after
        // the purchase.
        list.getChildAt(0).performClick();
        Intent intent = next(home);
        GameDetailActivity page = buildActivity(GameDetailActivity.class, intent).setup().get();
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, page.getTitle().equals("Star Runner") && html.endsWith("<h2>Star Runner</h2> <div>152 views 2017-03-01</div><p>Run!</p>"));
        assertNull(page.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.wl_game_detail_menu_attachment));
        shadowOf(page).clickMenuItem(R.id.wl_game_detail_menu_comments);
        assertEquals("http://wiki.example/faqs/game/11", next(page).getDataString());

        // The first play tap finds no cached file and downloads it; the poll waits until the row's
        // play button is redrawn with the accent background.
        list.getChildAt(0).findViewById(R.id.play_game).performClick();
        await(() -> shadowOf(list.getChildAt(0).findViewById(R.id.play_button).getBackground()).getCreatedFromResId()
                == R.drawable.wl_rectangle_selector_accent);
        // The second tap finds the file cached and opens it by content URI.
        list.getChildAt(0).findViewById(R.id.play_game).performClick();
        assertEquals("content://xmax.wikilib/games/11/game.nes", next(home).getDataString());

        // Stores the totals from the server's root response before a fresh home builds the pad
        // image.
        xmax.wikilib.util.AppUtils.saveTotalsFromResponse(home, xmamx.common.NetUtils.get("http://wiki.example"));
        AppCompatImageView pad = (AppCompatImageView) home().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(R.drawable.ic_game_pad_72dp_1, shadowOf(pad.getDrawable()).getCreatedFromResId());

        // Sets the billing stub's private flag, after which home drops the purchase item and the
        // detail page's attachment action saves a file into external nes storage.
        ReflectionHelpers.setStaticField(PurchaseManager.class, "purchased", true);
        assertNull(home().<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_action_purchase));
        page = buildActivity(GameDetailActivity.class, intent).setup().get();
        page.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.wl_game_detail_menu_attachment, 0);
        await(new File(page.getExternalFilesDir("nes"), "1.nes")::isFile);
    }

    @Test
    public void permissionHomeMenuAndBack() {
        // Without the permission granted, home at once starts the permission activity.
        assertEquals("xmamx.library.permission.PermissionActivity", next(setupActivity(HomeActivity.class)).getComponent().getClassName());
        // A detail screen started without a game closes itself.
        assertTrue(setupActivity(GameDetailActivity.class).isFinishing());
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_help);
        shadowOf(home).clickMenuItem(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
        assertEquals("http://wiki.example/faqs/help", next(home).getDataString());
        // Home leaves only on the second back press.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
