/*
 * Loads the bundled licenses.json asset and parses it with Gson into a LibraryList, emitted once
 * by a cold Observable. readAsset does the reading, and loadLicenses turns its result or
 * IOException into Rx events.
 */
package app.license;

import android.content.Context;
import android.content.res.AssetManager;

import app.model.LibraryList;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseLoader {

    public Observable<LibraryList> loadLicenses(final Context context) {
        return Observable.create(new ObservableOnSubscribe<LibraryList>() {
            @Override
            public void subscribe(ObservableEmitter<LibraryList> emitter) throws Exception {
                LibraryList list = null;

                try {
                    String json = readAsset(context, "licenses.json");
                    // Only IOException is caught here. A Gson parse error is unchecked, escapes
                    // subscribe, and RxJava delivers it as onError.
                    list = new Gson().fromJson(json, LibraryList.class);
                } catch (IOException e) {
                    emitter.onError(e);
                    return;
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        });
    }

    public final String readAsset(Context context, String assetName) throws IOException {
        BufferedReader reader = null;
        try {

            AssetManager assetManager = context.getResources().getAssets();
            InputStream is = assetManager.open(assetName);
            // Bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder buf = new StringBuilder();
            String str;

            // Lines are joined without their line breaks.
            while (null != (str = reader.readLine())) {
                buf.append(str);
            }

            return buf.toString();
        } finally {
            // Closing the reader also closes the asset stream. If open throws, reader is still
            // null and nothing is closed.
            if (reader != null) {
                reader.close();
            }
        }
    }
}
