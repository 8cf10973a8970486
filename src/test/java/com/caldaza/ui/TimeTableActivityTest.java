/*
 * Robolectric tests of the timetable screen. Each test gets a fresh backend and the application
 * context before it runs, and the server is stopped after it. The tests register a student and
 * then check three things: the day pager's starting page, the first-start term dialog with its
 * two-step button, and the drawer's campaign banner. The banner test checks the page handed to the
 * web view screen.
 */
package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.course.colordialog.SignupTermDialog;
import app.data.repo.ConfigDbRepository;
import app.model.WebPage;
import app.model.type.Weekday;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;
import com.caldaza.ui.widget.drawer.MenuBannerView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** The daily timetable of a registered student opens on today's page. */
    @Test
    public void dailyTimetableOpensOnToday() throws Exception {
        Backend.newUser(context);
        Backend.register(context, "mika");
        // A Monday first-period course gives the timetable content before the screen loads it.
        Backend.createCourse(context, "Psychology", Weekday.MON, 1);
        TimeTableActivity screen = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        // The pager gets its adapter only after the timetable has loaded, so getCurrentItem is
        // meaningful only after this.
        Backend.await(() -> screen.binding.timetablePager.getAdapter() != null);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY as 1 to SATURDAY as 7, and the pager's first page is
        // Monday. On Wednesday (4) the expected page is 4 - 2 = 2. On weekends nothing is
        // asserted.
        if (today >= Calendar.MONDAY && today <= Calendar.FRIDAY) {
            assertEquals(today - Calendar.MONDAY, screen.binding.timetablePager.getCurrentItem());
        }
    }

    /** Home's first start after registration asks for the term; Next saves it, OK opens home and the dialog is not asked again. */
    @Test
    public void firstStartTermDialogSavesTheTerm() throws Exception {
        Backend.newUser(context);
        Backend.register(context, "nao");
        // The is_first_start extra makes the screen show the term dialog during setup, so it is
        // the latest dialog right afterwards.
        Intent intent = new Intent(context, TimeTableActivity.class).putExtra("is_first_start", true);
        TimeTableActivity screen = Robolectric.buildActivity(TimeTableActivity.class, intent).setup().get();
        SignupTermDialog dialog = (SignupTermDialog) ShadowDialog.getLatestDialog();
        dialog.rootView.findViewById(R.id.rdb_term_3).performClick();
        TextView button = dialog.rootView.findViewById(R.id.btn_bottom);
        // The first tap on the bottom button is Next. It moves the flipper to its second child and
        // saves the chosen term 3 in the local config.
        button.performClick();
        Backend.await(() -> dialog.flipper.getDisplayedChild() == 1);
        assertEquals(3, new ConfigDbRepository(context).loadConfig().blockingGet().term);

        // The same button now acts as OK. It closes the dialog and starts the home screen.
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The read defaults to true, so false here proves that the flag was written and the dialog
        // will not be shown again.
        assertFalse(context.getSharedPreferences("open_dialog", Context.MODE_PRIVATE).getBoolean("first_nosetting", true));
    }

    /** The drawer's campaign banner: a tap opens the campaign's page. */
    @Test
    public void drawerBannerOpensTheCampaign() throws Exception {
        Backend.newUser(context);
        Backend.register(context, "mika");
        TimeTableActivity screen = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        MenuBannerView banner = screen.binding.slideMenu.binding.mBanner;
        // A non-null tag on the banner marks the campaign as loaded. Earlier started activities
        // are cleared so that the next one taken is the banner's.
        Backend.await(() -> banner.getTag() != null);
        shadowOf(screen).clearNextStartedActivities();

        banner.binding.icon.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The WebPage parcelable under intent_web_data must carry the campaign's page as its
        // loadUrl.
        assertEquals("https://www.app.example/campaign/1", web.<WebPage>getParcelableExtra("intent_web_data").loadUrl);
    }
}
