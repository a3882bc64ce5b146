package xmax.wikilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import xmamx.library.purchase.PurchaseManager;
import xmax.wikilib.activity.GameDetailActivity;
import xmax.wikilib.activity.HomeActivity;
import xmax.wikilib.model.GameModel;
import xmax.wikilib.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void startWikiServer() throws Exception {
        wiki.WikiServer.start();
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.setupActivity(HomeActivity.class);
    }

    static Intent next(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static GameDetailActivity gamePage() throws Exception {
        GameModel game = new GameModel(new JSONObject("{id: 11, views: 152, date: '2017-03-01', title: {rendered: 'Star Runner'}, "
                + "content: {rendered: '<p>Run!</p>'}, link: 'http://wiki.example/faqs/game/11', attachment: 'http://wiki.example/files/star-runner.nes'}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("extra_data", game);
        return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsTabsPadTotalsAndWikiRows() throws Exception {
        HomeActivity home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav);
        assertEquals("Game Wiki", home.getTitle());
        await(() -> AppUtils.getLastTotalGame(home) == 2 && AppUtils.getLastMaxPage(home) == 1);
        View pad = home().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(R.drawable.ic_game_pad_72dp_1, shadowOf(((android.widget.ImageView) pad).getDrawable()).getCreatedFromResId());
        nav.setSelectedItemId(R.id.wl_nav_menu_wiki);
        assertEquals("Top 2 wiki", home.getTitle());
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().getFragments().get(1).getView();
        await(() -> list.getChildCount() == 2);
        System.out.println("title: " + home.getTitle() + "\ntabs: " + nav.getMenu().getItem(0).getTitle() + ", "
                + nav.getMenu().getItem(1).getTitle() + "\nrows: " + text(list.getChildAt(0), R.id.title) + ", " + text(list.getChildAt(1), R.id.title));
        assertEquals("2. Cave Diver", text(list.getChildAt(1), R.id.title));
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals(R.id.wl_nav_menu_play, nav.getSelectedItemId());

        list.getChildAt(0).performClick();
        assertEquals(11, ((GameModel) next(home).getSerializableExtra("extra_data")).getId());
        File cached = new File(home.getExternalFilesDir("11"), "game.nes");
        list.getChildAt(0).findViewById(R.id.play_game).performClick();
        await(cached::isFile);
        await(() -> shadowOf(list.getChildAt(0).findViewById(R.id.play_button).getBackground()).getCreatedFromResId() == R.drawable.wl_rectangle_selector_accent);
        list.getChildAt(0).findViewById(R.id.play_game).performClick();
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
    }

    @Test
    public void startWithoutPermissionAsksForIt() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("xmamx.library.permission.PermissionActivity", next(home).getComponent().getClassName());
    }

    @Test
    public void homeMenuAndBack() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_help);
        assertEquals("http://wiki.example/faqs/help", next(home).getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        assertEquals("http://wiki.example/faqs/feedback", next(home).getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_share);
        assertTrue(next(home).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=xmax.wikilib"));
        shadowOf(home).clickMenuItem(R.id.menu_action_purchase);
        assertEquals("Purchases are not available here", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void gamePageShowsGameAndMenu() throws Exception {
        GameDetailActivity page = gamePage();
        assertEquals("Star Runner", page.getTitle());
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadData().data;
        assertTrue(html.contains("<h2>Star Runner</h2> <div>152 views 2017-03-01</div><p>Run!</p>"));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.wl_game_detail_menu_attachment));
        shadowOf(page).clickMenuItem(R.id.wl_game_detail_menu_comments);
        assertEquals("http://wiki.example/faqs/game/11", next(page).getDataString());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        assertTrue(Robolectric.setupActivity(GameDetailActivity.class).isFinishing());
    }

    @Test
    public void paidHasNoPurchaseAndDownloadsAttachment() throws Exception {
        java.lang.reflect.Field purchased = PurchaseManager.class.getDeclaredField("purchased");
        purchased.setAccessible(true);
        purchased.set(null, true);
        try {
            Toolbar toolbar = home().findViewById(R.id.toolbar);
            assertNull(toolbar.getMenu().findItem(R.id.menu_action_purchase));
            assertNull(toolbar.getMenu().findItem(R.id.menu_new_feature));
            GameDetailActivity page = gamePage();
            shadowOf(page).clickMenuItem(R.id.wl_game_detail_menu_attachment);
            await(new File(page.getExternalFilesDir("nes"), "star-runner.nes")::isFile);
        } finally {
            purchased.set(null, false);
        }
    }
}
