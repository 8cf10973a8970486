/*
 * Tests how OfflineUtil classifies errors and picks message and title resources. setOffline
 * records the error that put the app offline. getErrorMessage depends on that recorded error, on
 * the error passed in and on the synchronizing flag. getErrorTitle maps a chosen message to its
 * title. Each test sets this state first, through the application context.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldaza.R;
import com.caldaza.util.CaldazaException;

import io.reactivex.exceptions.CompositeException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfflineUtilTest {

    /**
     * Builds a Retrofit HttpException with the given code and an empty body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    /** A failed call puts the app offline; 503 is maintenance, other failures get their own message. */
    @Test
    public void offlineErrorsMapToTheirMessages() {
        Context context = RuntimeEnvironment.getApplication();
        // The recorded error matters: after a 401 is recorded instead, the same 503 yields the
        // caller's default message.
        OfflineUtil.setOffline(context, http(503));

        int maintenance = OfflineUtil.getErrorMessage(context, R.string.error, http(503));
        assertEquals(R.string.msg_error_maintenance, maintenance);
        assertEquals(R.string.title_error_maintenance, OfflineUtil.getErrorTitle(maintenance));
        // In this state, 500 gives the communication message, 408 the timeout message as a socket
        // timeout does, and 404 falls back to the caller's R.string.error.
        assertEquals(R.string.msg_comu_error, OfflineUtil.getErrorMessage(context, R.string.error, http(500)));
        assertEquals(R.string.msg_error_timeout, OfflineUtil.getErrorMessage(context, R.string.error, http(408)));
        assertEquals(R.string.error, OfflineUtil.getErrorMessage(context, R.string.error, http(404)));
        assertEquals(R.string.msg_error_timeout, OfflineUtil.getErrorMessage(context, R.string.error, new SocketTimeoutException()));
        // A plain IOException maps to the offline message.
        int offline = OfflineUtil.getErrorMessage(context, R.string.error, new IOException());
        assertEquals(R.string.msg_error_offline, offline);
        assertEquals(R.string.title_error_offline, OfflineUtil.getErrorTitle(offline));
    }

    /** 401 and 426 lead to re-login and update, not to the offline mode; the caller's message stays. */
    @Test
    public void authAndVersionErrorsAreNotOffline() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(OfflineUtil.isOfflineError(http(401)));
        assertFalse(OfflineUtil.isOfflineError(http(426)));
        assertFalse(OfflineUtil.isOfflineError(new IllegalStateException()));
        // The composite counts as offline even though it holds a 401, because it also holds an
        // IOException.
        assertTrue(OfflineUtil.isOfflineError(new CompositeException(http(401), new IOException())));
        // A null error also counts as offline.
        assertTrue(OfflineUtil.isOfflineError(null));

        OfflineUtil.setOffline(context, http(401));
        assertEquals(R.string.error, OfflineUtil.getErrorMessage(context, R.string.error, http(503)));
        // A CaldazaException with code "101" maps to the already-requested message, even while a
        // 401 is the recorded state.
        assertEquals(R.string.msg_friend_error_requested,
                OfflineUtil.getErrorMessage(context, R.string.error, new CaldazaException("101", "requested")));
    }

    /** While a sync runs, every error reads as "synchronizing". */
    @Test
    public void aRunningSyncOverridesTheMessage() {
        Context context = RuntimeEnvironment.getApplication();
        OfflineUtil.setOffline(context, http(503));
        // With synchronizing set, the 503 gives the synchronization message instead of the
        // maintenance one.
        OfflineUtil.setSynchronizing(context, true);

        int message = OfflineUtil.getErrorMessage(context, R.string.error, http(503));
        assertEquals(R.string.msg_error_synchronization, message);
        assertEquals(R.string.title_error_synchronization, OfflineUtil.getErrorTitle(message));
    }
}
