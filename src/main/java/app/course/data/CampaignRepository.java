/*
 * Wraps the offline SQLite helper in a deferred Rx Single. When subscribed, it deletes every row
 * of the campaigns table inside a write action and then emits true.
 */
package app.course.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.cache.sqlite.DbAction;
import app.cache.sqlite.OfflineDbHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class CampaignRepository {

    public OfflineDbHelper db;

    public CampaignRepository(Context context) {
        this.db = new OfflineDbHelper(context);
    }

    public Single<Boolean> clearCampaigns() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
                db.write(new DbAction() {
                    @Override
                    public void process(SQLiteDatabase db) {
                        // A null where-clause and null args delete all rows. Success is emitted
                        // inside the action, so it fires only after the delete call returns.
                        db.delete("campaigns", null, null);
                        emitter.onSuccess(true);
                    }
                });
            }
        });
    }
}
