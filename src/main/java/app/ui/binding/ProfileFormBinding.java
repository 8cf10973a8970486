/*
 * Abstract binding for the profile form screen. It holds eighteen views (save button, loading
 * spinner, root layout, and text and image views for profile fields and policy notices) plus an
 * included default toolbar binding. Subclasses pass each view in this constructor's parameter
 * order, which must line up with the casts in ProfileFormBindingImpl. The constructor only stores
 * the views and attaches the toolbar as a contained binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileFormBinding extends ViewDataBinding {
    public final Button btnSave;
    public final TextView deptText;
    public final TextView enrollmentText;
    public final TextView gradPeriodText;
    public final TextView gradPeriodTitle;
    public final ImageView iconDebugImageView;
    public final TextView iconDebugText;
    public final ProgressBar loadingSpinner;
    /**
     * root is the form's top-level LinearLayout, slot 0 in the implementation's binding array.
     */
    public final LinearLayout root;
    public final TextView nicknameText;
    public final TextView permission1Text;
    public final TextView permission2Text;
    public final TextView privacyPolicyText;
    public final TextView privacyPolicyUpdateText;
    public final TextView schoolText;
    public final TextView schoolTitle;
    public final TextView subjText;
    public final TextView termText;
    public final ToolbarDefaultBinding toolbar;

    /**
     * Parameter order differs from the slot order of the mapped array. A new view must be added
     * here, in the field list and at the matching cast in the implementation.
     */
    public ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSave, TextView deptText, TextView enrollmentText, TextView gradPeriodText, TextView gradPeriodTitle, ImageView iconDebugImageView, TextView iconDebugText, ProgressBar loadingSpinner, LinearLayout root, TextView nicknameText, TextView permission1Text, TextView permission2Text, TextView privacyPolicyText, TextView privacyPolicyUpdateText, TextView schoolText, TextView schoolTitle, TextView subjText, TextView termText, ToolbarDefaultBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.deptText = deptText;
        this.enrollmentText = enrollmentText;
        this.gradPeriodText = gradPeriodText;
        this.gradPeriodTitle = gradPeriodTitle;
        this.iconDebugImageView = iconDebugImageView;
        this.iconDebugText = iconDebugText;
        this.loadingSpinner = loadingSpinner;
        this.root = root;
        this.nicknameText = nicknameText;
        this.permission1Text = permission1Text;
        this.permission2Text = permission2Text;
        this.privacyPolicyText = privacyPolicyText;
        this.privacyPolicyUpdateText = privacyPolicyUpdateText;
        this.schoolText = schoolText;
        this.schoolTitle = schoolTitle;
        this.subjText = subjText;
        this.termText = termText;
        this.toolbar = toolbar;
        ViewDataBinding binding = this.toolbar;
        // With no toolbar, the containment step is skipped and the toolbar field stays null.
        if (binding != null) {
            setContainedBinding(binding);
        }
    }

}
