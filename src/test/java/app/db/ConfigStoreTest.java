/*
 * Checks that saving ConfigStore twice leaves a single row in the "configs" table holding the
 * second values. The row is read directly through the ConfigsDbHelper read callback. The values
 * are copied into an array because the lambda cannot assign to local variables.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.cache.sqlite.ConfigsDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void saveKeepsOnlyTheLatestConfigRow() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore(context);
        store.setYear(2026);
        store.setTerm(1);
        store.setNum(5);
        store.save();
        store.setTerm(2);
        store.setNum(6);
        store.save();

        // Slot 0 holds the row count; slots 1 to 3 hold year, term and num of the first row.
        final int[] read = new int[4];
        new ConfigsDbHelper(context).read(db -> {
            try (Cursor c = db.query("configs", new String[] {"year", "term", "num"}, null, null, null, null, null)) {
                read[0] = c.getCount();
                c.moveToFirst();
                read[1] = c.getInt(0);
                read[2] = c.getInt(1);
                read[3] = c.getInt(2);
            }
        });
        // A count of 1 with term 2 and num 6 shows the second save replaced the row instead of
        // adding one.
        assertEquals(1, read[0]);
        assertEquals(2026, read[1]);
        assertEquals(2, read[2]);
        assertEquals(6, read[3]);
    }
}
