package app.license;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model.LibraryList;
import app.model.type.LicenseType;

import com.caldaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseLoaderTest {

    /** Job #31: the licence screen lists the libraries of assets/licenses.json with their licence text. */
    @Test
    public void loadsTheBundledLicenceList() {
        Context context = RuntimeEnvironment.getApplication();
        LibraryList list = new LicenseLoader().loadLicenses(context).blockingFirst();

        assertEquals(17, list.libraries.size());
        LibraryList.LibraryInfo first = list.libraries.get(0);
        assertEquals("AndroidX AppCompat", first.libraryName);
        assertEquals(LicenseType.APACHE2, first.normalizedLicense);
        assertEquals(context.getString(R.string.apache_license), first.normalizedLicense.toLicense(context, first));
    }
}
