/*
 * Tests the memo editing presenter from save through to the stored course memos. Setup starts the
 * backend, creates a user and a Thursday period-2 Chemistry course, and keeps the course id.
 * memoScreen puts a new memo for that course in the "intent_key_memo" extra, builds an activity
 * with it, and gives the presenter a Result that receives the creation outcome. The stored memos
 * are then read through CourseRepository and drawn with MemoAdapter to check the row's date and
 * photo visibility. Storage permissions decide whether a photo memo can be saved.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.response.MemoResponse;
import app.model.type.Weekday;
import app.ui.adapter.MemoAdapter;
import app.ui.helper.ResultHandler;

import backend.BackendServer;

import com.caldaza.R;
import com.caldaza.testing.Backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The memo screen's presenter. */
@RunWith(RobolectricTestRunner.class)
public class MemoEditPresenterTest {

    private BackendServer server;
    private Context context;
    private long courseId;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        Backend.newUser(context);
        courseId = Backend.createCourse(context, "Chemistry", Weekday.THURS, 2).body.course_object.id;
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /**
     * Forwards the presenter's ResultHandler callbacks onto a Backend.Outcome, so a test can wait
     * with get or failure.
     */
    private static final class Result implements ResultHandler<MemoResponse> {
        final Backend.Outcome<MemoResponse> outcome = new Backend.Outcome<>();

        @Override
        public void onResult(MemoResponse value) {
            outcome.ok(value);
        }

        @Override
        public void onError(Throwable error) {
            outcome.fail(error);
        }
    }

    /** Opens the memo screen for a new memo of the course, as the course detail does. */
    private MemoEditPresenter memoScreen(String text, Result created) {
        MemoResponse.Memo memo = new MemoResponse.Memo();
        memo.course_id = courseId;
        memo.body = text;
        Intent intent = new Intent().putExtra("intent_key_memo", memo);
        Activity activity = Robolectric.buildActivity(Activity.class, intent).create().get();
        // The created handler goes in first; the other two handlers are new instances whose
        // results no test reads.
        return new MemoEditPresenter(activity, created, new Result(), new Result());
    }

    /** A new memo is posted for the course and stored with the course's memos, shown at the time it was made. */
    @Test
    public void memoIsPostedAndStoredWithTheCourse() {
        SimpleDateFormat shown = new SimpleDateFormat("MM/dd HH:mm");
        String made = shown.format(new Date());
        Result created = new Result();
        memoScreen("  bring the lab coat  ", created).save();

        MemoResponse posted = created.outcome.get();
        // The spaces around the typed text are expected to be trimmed before the memo is posted.
        assertEquals("bring the lab coat", posted.body.memo.body);
        List<MemoResponse.Memo> stored = new app.course.data.CourseRepository(context).getMemos(courseId).blockingGet().body.memos;
        assertEquals(1, stored.size());
        assertEquals(posted.body.memo.id, stored.get(0).id);
        // A null convertView makes the adapter inflate a new row for position 0, and its date view
        // is then read.
        TextView date = new MemoAdapter(context, stored, memo -> { }).getView(0, null, new FrameLayout(context)).findViewById(R.id.memo_text_date);
        String at = date.getText().toString();
        // The time is formatted both before the save and after the check, so a minute rollover
        // still passes. For example, made at 10:59 and shown at 11:00 is accepted.
        assertTrue(at, at.equals(made) || at.equals(shown.format(new Date())));
    }

    /** A memo with a photo needs storage access; once granted, the photo is kept under the memo's id. */
    @Test
    public void photoMemoNeedsStorageAndKeepsThePhoto() {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Result refused = new Result();
        MemoEditPresenter screen = memoScreen("whiteboard", refused);
        screen.photo = photo;
        screen.save();
        // Without storage permissions, save reports a SecurityException to the created handler
        // instead of posting.
        assertTrue(refused.outcome.failure() instanceof SecurityException);

        // Both read and write storage are granted on the application shadow. A new screen is then
        // opened, because the first one already failed.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Result created = new Result();
        screen = memoScreen("whiteboard", created);
        screen.photo = photo;
        screen.save();
        long memoId = created.outcome.get().body.memo.id;

        AtomicReference<Bitmap> kept = new AtomicReference<>();
        // Looks the photo up by course id and memo id. The assertion right after the call expects
        // the callback to have run by then.
        screen.repository.loadMemoImage(courseId, memoId, kept::set);
        assertNotNull(kept.get());

        // the course detail's memo list shows the photo on that memo's row only
        created = new Result();
        memoScreen("no photo", created).save();
        created.outcome.get();
        List<MemoResponse.Memo> stored = new app.course.data.CourseRepository(context).getMemos(courseId).blockingGet().body.memos;
        assertEquals(2, stored.size());
        MemoAdapter list = new MemoAdapter(context, stored, memo -> { });
        for (int i = 0; i < 2; i++) {
            View photoView = list.getView(i, null, new FrameLayout(context)).findViewById(R.id.photoImage);
            // Rows are matched by memo id, not position, so list order does not matter. Only the
            // photo memo's row is VISIBLE; the other is GONE.
            assertEquals(stored.get(i).id == memoId ? View.VISIBLE : View.GONE, photoView.getVisibility());
        }
    }
}
