package xmax.wikilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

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

import xmamx.library.permission.PermissionActivity;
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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static HomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.setupActivity(HomeActivity.class);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTabsAndWikiTotal() throws Exception {
        HomeActivity home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav);
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(2, nav.getMenu().size());
        assertEquals("Game Wiki", home.getTitle().toString());
        await(() -> AppUtils.getLastTotalGame(home) == 2 && AppUtils.getLastMaxPage(home) == 1);
        nav.setSelectedItemId(R.id.wl_nav_menu_wiki);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Top 2 wiki", home.getTitle().toString());
        RecyclerView list = (RecyclerView) home.getSupportFragmentManager().getFragments().get(1).getView();
        await(() -> list.getChildCount() == 2);
        System.out.println("title: " + home.getTitle() + "\ntabs: " + nav.getMenu().getItem(0).getTitle() + ", "
                + nav.getMenu().getItem(1).getTitle() + "\nrows: " + text(list, 0) + ", " + text(list, 1));
        assertEquals("1. Star Runner", text(list, 0));
        assertEquals("2. Cave Diver", text(list, 1));
        pager.setCurrentItem(0);
        assertEquals(R.id.wl_nav_menu_play, nav.getSelectedItemId());
    }

    static String text(RecyclerView list, int row) {
        return ((android.widget.TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startWithoutPermissionAsksForIt() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(PermissionActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
