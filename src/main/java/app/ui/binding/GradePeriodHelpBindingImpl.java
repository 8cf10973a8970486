/*
 * Binds a grade and period help layout that includes four small divider layouts: one horizontal
 * divider on the root and three vertical ones inside a nested LinearLayout. The two text views go
 * up to TwoTextBinding, while the four included bindings are kept here and registered as
 * contained. Nothing is bound or observed, so invalidating, checking for pending work and
 * executing each handle this binding's single dirty bit and then fan out to the four included
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

public class GradePeriodHelpBindingImpl extends TwoTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // An eight-slot array, with the root in slot 0 including the horizontal divider at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"widget_grade_period_help_divider_horizontal"},
            new int[] {2},
            new int[] {R.layout.widget_grade_period_help_divider_horizontal});
        // The LinearLayout in slot 1 includes the same vertical divider layout three times. The
        // copies go to slots 3, 4 and 5, so each gets its own binding.
        sIncludes.setIncludes(1, 
            new String[] {"widget_grade_period_help_divider_vertical", "widget_grade_period_help_divider_vertical", "widget_grade_period_help_divider_vertical"},
            new int[] {3, 4, 5},
            new int[] {R.layout.widget_grade_period_help_divider_vertical,
                R.layout.widget_grade_period_help_divider_vertical,
                R.layout.widget_grade_period_help_divider_vertical});
        // The two text views are found by id and go to slots 6 and 7, then to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_grade, 6);
        sViewsWithIds.put(R.id.text_year, 7);
    }
    // views
    @Nullable
    public final app.ui.binding.BaseEmptyBinding mboundView21;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final app.ui.binding.EmptyBaseBinding mboundView31;
    @Nullable
    public final app.ui.binding.EmptyBaseBinding mboundView4;
    @Nullable
    public final app.ui.binding.EmptyBaseBinding mboundView5;

    public GradePeriodHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GradePeriodHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing here is observed, which is also why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Each included binding is registered as contained right after it is taken from its slot,
        // so its rebind requests reach this binding.
        this.mboundView21 = (app.ui.binding.BaseEmptyBinding) bindings[2];
        setContainedBinding(this.mboundView21);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView31 = (app.ui.binding.EmptyBaseBinding) bindings[3];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (app.ui.binding.EmptyBaseBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (app.ui.binding.EmptyBaseBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists here, because no observed child field needs a bit of
                // its own.
                mDirtyFlags = 0x1L;
        }
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in slot order 2, 3, 4, 5; the first included binding with pending work ends the
        // search with true.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bit under the lock makes hasPendingBindings stop reporting this
        // binding's own bit before the included bindings run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
