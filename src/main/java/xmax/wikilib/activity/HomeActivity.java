/*
 * Hosts the two-tab home screen, a ViewPager with a play page and a wiki page kept in step with a
 * BottomNavigationView. getLayoutId runs before the layout exists and also does start-up work: the
 * storage permission check, purchase setup that decides whether ads are on, and a background fetch
 * of totals. onCreate builds the LibraryHelper, which then handles back presses and library
 * events. The wiki tab's title shows totalGames, which setupContent reads from preferences and the
 * fetch callback refreshes.
 */
package xmax.wikilib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;

import okhttp3.x;

import xmamx.common.CommonUtils;
import xmamx.library.core.LibraryConfig;
import xmamx.library.core.LibraryEvent;
import xmamx.library.core.LibraryHelper;
import xmamx.library.permission.PermissionActivity;
import xmamx.library.purchase.PurchaseManager;

import xmax.wikilib.R;
import xmax.wikilib.callback.ViewCallback;
import xmax.wikilib.databinding.HomeBinding;
import xmax.wikilib.fragment.PlayFragment;
import xmax.wikilib.fragment.WikiFragment;
import xmax.wikilib.util.AppUtils;

public class HomeActivity extends BaseActivity implements ViewCallback {

    private ViewPager viewPager;
    private BottomNavigationView bottomNav;
    LibraryHelper libraryHelper;
    /**
     * The default of 50 matches the default stored value in AppUtils.getLastTotalGame.
     */
    private int totalGames = 50;

    @Override
    protected int getLayoutId() {
        // Without storage write permission, this starts PermissionActivity and finishes. The rest
        // of this method still runs in this call.
        if (!PermissionActivity.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            startActivityForResult(new Intent(this, PermissionActivity.class), 11);
            finish();
        }

        //启动时预处理
        PurchaseManager.init(this);
        // Ads are on exactly when the app is not purchased. The detail screen and WikiAdapter read
        // this flag through AppUtils.isAdsEnabled.
        AppUtils.setAdsEnabled(!PurchaseManager.isPurchased());

        // Runs on the UI thread only after the fetch has saved the totals. It updates the field
        // but not the title on screen, which picks up the new count the next time the wiki tab is
        // selected.
        AppUtils.fetchRemoteInfo(this, new Runnable() {
            @Override
            public void run() {
                totalGames = AppUtils.getLastTotalGame(HomeActivity.this);
            }
        });

        return R.layout.wl_activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, x.ʼ(this));

        // Test mode is set before the helper is built, so the helper is created with it in place.
        if (getResources().getBoolean(R.bool.wl_config_test)) {
            LibraryConfig.setTestMode(true);
        }
        // The helper is built once per instance. It requests on restore only on a fresh start,
        // when savedInstanceState is null.
        if (libraryHelper == null) {
            libraryHelper = new LibraryHelper.Builder(this)
                    .setLicense(x.ʻ(this))
                    .setBackPressCount(2)
                    .setRequestInterval(1)
                    .setRequestOnRestore(savedInstanceState == null)
                    .build(false);
        }
    }

    @Override
    protected void initViews() {
        final HomeBinding binding = (HomeBinding) getBinding();

        setupToolbar(binding.toolbarLayout.toolbar, false);

        bottomNav = binding.bottomNav;
        viewPager = binding.viewPager;

        // Must run after bottomNav is assigned, since it reads the menu view inside it.
        disableShiftMode(bottomNav);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wl_home_menu, menu);

        // Once purchased, the new-feature item is removed. The purchase item is removed when
        // purchasing is not configured or is already done.
        if (PurchaseManager.isPurchased()) {
            try {
                menu.removeItem(R.id.menu_new_feature);
            } catch (Exception ignore) {}
        }

        boolean buyable = getResources().getBoolean(R.bool.wl_config_show_purchase);
        if (!buyable || PurchaseManager.isPurchased()) {
            try {
                menu.removeItem(R.id.menu_action_purchase);
            } catch (Exception ignore){}
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for the four items handled here. Any other item falls through to super.
        boolean handled = true;

        int id = item.getItemId();

        if (id == R.id.menu_action_purchase) {
            PurchaseManager.purchase(this);
        } else if (id == R.id.menu_help) {
            CommonUtils.openLink(this, R.string.wl_config_help_link);
        } else if (id == R.id.menu_feedback) {
            CommonUtils.openLink(this, R.string.wl_config_feedback_link);
        } else if (id == R.id.menu_share) {
            CommonUtils.share(this, getString(R.string.app_library_share), CommonUtils.getShareText(this));
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void setupContent() {

        totalGames = AppUtils.getLastTotalGame(this);

        // Position 1 is the wiki page and any other position is the play page. The page count
        // follows the bottom nav menu size.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return 1 == position ? new WikiFragment() : new PlayFragment();
            }

            @Override
            public int getCount() {
                return bottomNav.getMenu().size();
            }
        };

        viewPager.setAdapter(pagerAdapter);

        // A swipe clicks the nav item view at the same index, which fires the nav listener. That
        // listener changes the page only when it differs, so the two listeners do not loop.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View bottomNavView = bottomNav.getChildAt(0);
                if (bottomNavView instanceof BottomNavigationMenuView) {
                    ((BottomNavigationMenuView) bottomNavView).getChildAt(position).performClick();
                }
            }
        });

        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int position;

                if (item.getItemId() == R.id.wl_nav_menu_play) {
                    position = 0;
                    setTitle(R.string.wl_config_app_name);
                } else {
                    position = 1;
                    // For example, with totalGames at 50, "50" is formatted into wl_top_wiki.
                    setTitle(getString(R.string.wl_top_wiki, String.valueOf(totalGames)));
                }

                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }

                return true;
            }
        });
    }

    // Disable shifting effect in BottomNavigationView
    private void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Uses reflection to clear the private mShiftingMode field of the menu view. Any
            // failure, including an Error, is printed and leaves the default shifting look in
            // place.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);

                // Re-applies each item's own checked state after its shifting mode changes.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes entirely to the helper, which is configured to need two presses.
        // super.onBackPressed is not called here.
        libraryHelper.handleBackPressed(true);
    }

    @Override
    public void onLibraryEvent(LibraryEvent e) {
        // Library events from ViewCallback go to the helper, while onStatus ignores status
        // updates.
        libraryHelper.handleEvent(e);
    }

    @Override
    public void onStatus(String status) {}
}
