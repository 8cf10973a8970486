/*
 * Base activity that links a navigation drawer to the toolbar, logs each time the drawer opens,
 * and routes drawer menu picks to other screens. setupDrawer must run before onPostCreate and
 * onConfigurationChanged, because both use the drawerToggle it creates. The toggle's callbacks
 * keep drawerOpen in step with the drawer, and the back key reads that flag to decide what to do.
 * Drawer rows reach the activity through BannerNavigatorHandler, which calls the static ...For
 * helpers, and those call the final open... methods that start each screen. On each resume, if an
 * AdProvider has been set, the activity asks it for an interstitial ad, logs the impression and
 * shows the ad in a dialog whose click opens the ad's url.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.UserProperties;
import app.model.MenuItem2;
import app.model.WebPage;
import app.ads.CampaignResponse;
import app.ads.InterstitialResponse;
import app.ui.helper.ValueCallback;
import app.course.colordialog.InterstitialAdDialog;
import app.prefs.AppLaunchTracker;

import app.util.StringUtils;

import com.caldaza.R;
import com.caldaza.ui.FriendActivity;
import com.caldaza.ui.MainActivity;
import com.caldaza.ui.SettingsActivity;
import com.caldaza.ui.SettingsCourseColorActivity;
import com.caldaza.ui.SettingsProfileEditActivity;
import com.caldaza.ui.SettingsYearTermActivity;
import com.caldaza.ui.SkinFragmentActivity;
import com.caldaza.ui.WebViewActivity;
import com.caldaza.ui.widget.drawer.DrawerMenuView;

public abstract class BaseDrawerActivity extends BaseActivity {
    /**
     * Set by setupDrawer, and onKeyDown closes the drawer through this reference, so it stays null
     * until setup has run.
     */
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * True between onDrawerOpened and onDrawerClosed, and setupDrawer resets it to false;
     * onKeyDown reads it to choose between closing the drawer and finishing the activity.
     */
    public boolean drawerOpen;

    /**
     * Source of interstitial ads for onResume; while it is null, no ad is requested.
     */
    public AdProvider adProvider;

    /**
     * Gives the drawer menu its listener; the default one forwards every action to this activity.
     */
    public DrawerMenuView.MenuActionListener createDrawerMenuListener() {
        return new BannerNavigatorHandler();
    }

    /**
     * The drawer's listener: menu rows, the header, the year/term row and the banner all reach
     * this activity through it.
     */
    public class BannerNavigatorHandler implements DrawerMenuView.MenuActionListener {
            /**
             * The enclosing activity, held so that it can be passed to the static helpers.
             */
            public final BaseDrawerActivity outer = BaseDrawerActivity.this;

            @Override
            public void openWebView(String url) {
                openWebViewFor(outer, url);
            }

            /**
             * Dispatch goes by the declaration position of the item's type constant, so reordering
             * that enum's constants changes which screen each row opens. Positions 0 and 1 store a
             * timetable mode and restart the main screen, positions 2 to 5 open settings screens,
             * and any other position does nothing.
             */
            public void onItemSelected(MenuItem2 item) {
                switch (item.type.ordinal()) {
                    case 0: {
                        switchToWeeklyTimetable(BaseDrawerActivity.this);
                        break;
                    }
                    case 1:
                        switchToDailyTimetable(BaseDrawerActivity.this);
                        break;
                    case 2:
                        openCourseColorSettingsFor(BaseDrawerActivity.this);
                        break;
                    case 3:
                        openSkinSettingsFor(BaseDrawerActivity.this);
                        break;
                    case 4:
                        openFriendsFor(BaseDrawerActivity.this);
                        break;
                    case 5:
                        openSettingsFor(BaseDrawerActivity.this);
                        break;
                }
            }
    }

    public void setupDrawer(DrawerLayout drawerLayout, Toolbar actionBarToolbar) {
        this.drawerLayout = drawerLayout;
        // The toggle ties the drawer to the toolbar's home icon; the two string resources describe
        // the open and closed states for accessibility.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, actionBarToolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerOpen = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Each opening sends a Home/DrawerView event; a second Ad/CampaignSampleView event
                // carrying the campaign id is sent only when the subclass reports a campaign.
                drawerOpen = true;

                // アナリティクス
                UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                userProperties.eventName = "Home";
                userProperties.eventValue = "DrawerView";
                StringUtils.trackEvent(userProperties.build());

                // getCampaignAd comes from the subclass and may return null, in which case only
                // the first event is sent.
                CampaignResponse.Campaign sampleData = getCampaignAd();
                if (sampleData != null) {
                    // アナリティクス
                    UserProperties.UserPropertiesBuilder sampleProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                    sampleProperties.eventName = "Ad";
                    sampleProperties.eventValue = "CampaignSampleView";
                    sampleProperties.setId(sampleData.id);
                    StringUtils.trackEvent(sampleProperties.build());
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        };
        drawerLayout.addDrawerListener(drawerToggle); // ドローア: 監視開始
        // ドローア: アイコンの設定
        drawerToggle.setDrawerIndicatorEnabled(true);
        // アクションバー: アイコンの表示設定
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar must return an action bar here, so the toolbar has to be installed
        // as the support action bar before this method is called.
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts closed; after this, only the toggle callbacks change the flag.
        drawerOpen = false;
    }

    /**
     * Can be set at any time; onResume reads whatever value is current on each resume.
     */
    public void setAdProvider(AdProvider adProvider) {
        this.adProvider = adProvider;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session time is recorded on every resume, before any ad request.
        AppLaunchTracker.recordLastAppSessionTime2(this);

        // インタースティシャル広告の表示
        if (adProvider != null) {
            // The callback reads body.interstitial_ad directly, so the provider must call back
            // only with a response that holds an ad.
            adProvider.requestAd(response -> {
                // アナリティクス
                UserProperties.UserPropertiesBuilder impressionProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                impressionProperties.eventName = "Ad";
                impressionProperties.eventValue = "InterstitialView";
                impressionProperties.setId(response.body.interstitial_ad.id);
                StringUtils.trackEvent(impressionProperties.build());

                // A click in the dialog logs Ad/InterstitialClick with the same ad id, then opens
                // the ad's url; openWebView ignores a null or empty url.
                InterstitialAdDialog  dialog = new InterstitialAdDialog(this, response, v -> {
                    // アナリティクス
                    UserProperties.UserPropertiesBuilder clickProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
                    clickProperties.eventName = "Ad";
                    clickProperties.eventValue = "InterstitialClick";
                    clickProperties.setId(response.body.interstitial_ad.id);
                    StringUtils.trackEvent(clickProperties.build());

                    openWebView(response.body.interstitial_ad.url);
                });

                dialog.show();
            });
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Uses drawerToggle, so setupDrawer must have been called during onCreate, before this
        // runs.
        drawerToggle.syncState(); // ドローア: アイコンの同期
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 画面構成が変わったとき（横向きになったときなど）の処理
        drawerToggle.onConfigurationChanged(newConfig); // ドローア: アイコンの同期
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With the drawer open, it only closes the start-side drawer;
        // otherwise the activity finishes and runs any shared-element return transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerOpen) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                supportFinishAfterTransition();
            }
            return true;
        }

        // All other keys are reported as unhandled.
        return false;
    }

    /**
     * Campaign shown in the drawer, or null when there is none; it is read each time the drawer
     * opens.
     */
    public abstract CampaignResponse.Campaign getCampaignAd();

    /**
     * These static wrappers let the drawer listener and other callers reach the instance methods,
     * given only the activity.
     */
    public static void openProfileEditFor(BaseDrawerActivity activity) {
        activity.openProfileEdit();
    }

    public static void openYearTermSettingsFor(BaseDrawerActivity activity) {
        activity.openYearTermSettings();
    }

    public static void openWebViewFor(BaseDrawerActivity activity, String weburi) {
        activity.openWebView(weburi);
    }

    /**
     * Stores "weekly" under TimetableShowSettings in the GlobalConfig preferences, logs the switch
     * with timetable set to true, then restarts the main screen. commit writes synchronously, so
     * the new mode is saved before MainActivity is started.
     */
    public static void switchToWeeklyTimetable(BaseDrawerActivity activity) {
        SharedPreferences pref = activity.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TimetableShowSettings", "weekly");
        editor.commit();
        // アナリティクス
        UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        userProperties.eventName = "Home";
        userProperties.eventValue = "TimetableSwitchClick";
        userProperties.setTimetable(true);
        StringUtils.trackEvent(userProperties.build());
        // 表示形式を切り替えて MainActivity を開き直す
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing main screen in the task, and finish()
        // drops this one, so the main screen comes back in the new mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same steps as switchToWeeklyTimetable, except that it stores "day" and logs timetable as
     * false.
     */
    public static void switchToDailyTimetable(BaseDrawerActivity activity) {
        SharedPreferences pref = activity.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TimetableShowSettings", "day");
        editor.commit();
        // アナリティクス
        UserProperties.UserPropertiesBuilder userProperties = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        userProperties.eventName = "Home";
        userProperties.eventValue = "TimetableSwitchClick";
        userProperties.setTimetable(false);
        StringUtils.trackEvent(userProperties.build());
        // 表示形式を切り替えて MainActivity を開き直す
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openCourseColorSettingsFor(BaseDrawerActivity activity) {
        activity.openCourseColorSettings();
    }

    public static void openSkinSettingsFor(BaseDrawerActivity activity) {
        activity.openSkinSettings();
    }

    public static void openFriendsFor(BaseDrawerActivity activity) {
        activity.openFriends();
    }

    public static void openSettingsFor(BaseDrawerActivity activity) {
        activity.openSettings();
    }

    public final void openProfileEdit() {
        startActivity(new Intent(this, SettingsProfileEditActivity.class));
    }

    public final void openYearTermSettings() {
        startActivity(new Intent(this, SettingsYearTermActivity.class));
    }

    public final void openCourseColorSettings() {
        startActivity(new Intent(this, SettingsCourseColorActivity.class));
    }

    public final void openSkinSettings() {
        startActivity(new Intent(this, SkinFragmentActivity.class));
    }

    public final void openFriends() {
        // Started for a result with request code 100, so the outcome comes back to this activity's
        // onActivityResult under that code.
        startActivityForResult(new Intent(this, FriendActivity.class), 100);
    }

    public final void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * Does nothing for a null or empty url; otherwise the url is wrapped in a WebPage and passed
     * under intent_web_data.
     */
    public final void openWebView(String weburi) {
        if (weburi != null && weburi.length() > 0) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("intent_web_data", new WebPage(weburi));
            startActivity(intent);
        }
    }

    /**
     * Supplies interstitial ads; requestAd hands the loaded response to the callback, which
     * onResume uses to build and show the dialog.
     */
    public interface AdProvider {
        void requestAd(ValueCallback<InterstitialResponse> callback);
    }
}
