/*
 * Maps the sign-in layout into typed fields for its five views; there are no includes and no
 * variables. invalidateAll sets the dirty flag and executeBindings clears it, but nothing is ever
 * written to the views, so the class only gives typed access to them. The constructor reads a
 * six-slot array filled once by mapBindings.
 */
package com.caldaza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;

/**
 * Binding for activity_sign_in: the Facebook and mail sign-in and register buttons and the link
 * text. Slot 0 is the root, the other slots are found by id.
 */
public class SignInBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed on to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot the constructor reads; slot 0 is the root.
        sViewsWithIds.put(R.id.facebook_sign_in_button, 1);
        sViewsWithIds.put(R.id.mail_sign_in_button, 2);
        sViewsWithIds.put(R.id.facebook_register_button, 3);
        sViewsWithIds.put(R.id.mail_register_button, 4);
        sViewsWithIds.put(R.id.link_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button facebookSignInButton;
    @NonNull
    public final android.widget.Button mailSignInButton;
    @NonNull
    public final android.widget.Button facebookRegisterButton;
    @NonNull
    public final android.widget.Button mailRegisterButton;
    @NonNull
    public final android.widget.TextView linkText;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.facebookSignInButton = (android.widget.Button) bindings[1];
        this.mailSignInButton = (android.widget.Button) bindings[2];
        this.facebookRegisterButton = (android.widget.Button) bindings[3];
        this.mailRegisterButton = (android.widget.Button) bindings[4];
        this.linkText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no included toolbar, the single bit 0x1 marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags decide, since there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; no view value is set here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
