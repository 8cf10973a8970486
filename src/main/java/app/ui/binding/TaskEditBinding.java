/*
 * Binds the task registration and edit form, whose one data-driven view is the close button; its
 * text comes from the bound assignment's getLimitAtAll. onFieldChange turns a whole-model change
 * into bit 0x1 and field id 4 into bit 0x2, while invalidateAll writes 0x4. All three share one
 * flag word guarded by this object's lock. executeBindings takes and clears the flags, then
 * re-reads the model and sets the button text if any of those bits was set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * 課題の登録・編集に用いられるLayout
 */
public class TaskEditBinding extends FormBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.text_task_title, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.lb_category, 6);
        sViewsWithIds.put(R.id.spn_category, 7);
        sViewsWithIds.put(R.id.lb_memo_ico, 8);
        sViewsWithIds.put(R.id.txt_memo, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TaskEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 root, 1 a view found only by its binding tag, and 2 to 9 the views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private TaskEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[9]
            );
        // closeButton is the view whose text executeBindings sets, so its binding tag is cleared
        // just like the root's.
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit, above the two model bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // rejects an object that is not the bound model
                app.assignment.model.Assignment changedModel = (app.assignment.model.Assignment) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        // field id 0 means the whole model changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    // Field id 4 marks a change to one model property, and its bit 0x2 also
                    // triggers the text refresh.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change arriving during the pass
            // stays pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommitableCenterText = null;
        // Reads the model once, so the whole pass sees the same object.
        app.assignment.model.Assignment viewModel = model;

        // 0x7 covers all three bits. Example: if only field 4 changed, the flags are 0x2, and 0x2
        // & 0x7 = 2, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // With a null model the text stays null, so the button's text is cleared.
                viewModelCommitableCenterText = viewModel.getLimitAtAll();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as above, so the view is written whenever the value was
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, viewModelCommitableCenterText);
        }
    }
}
