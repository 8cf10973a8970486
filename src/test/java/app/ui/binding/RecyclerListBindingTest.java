/*
 * Inflating the licence layout through DataBindingUtil must yield a RecyclerListBinding whose
 * fields are the inflated views, with the included toolbar's root placed directly under the
 * binding root.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.caldaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's mapper builds the licence screen's binding, whose fields hold the layout's views. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerListBindingTest {

    @Test
    public void bindingHoldsTheInflatedViewsAndItsIncludedToolbar() {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        RecyclerBaseBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_settings_license);

        assertTrue(binding instanceof RecyclerListBinding);
        assertSame(activity.findViewById(R.id.list), binding.recyclerView);
        assertSame(binding.getRoot(), binding.toolbar.getRoot().getParent());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Idling the main looper runs any queued rebinding, so the pending check below sees the
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!binding.hasPendingBindings());
    }
}
