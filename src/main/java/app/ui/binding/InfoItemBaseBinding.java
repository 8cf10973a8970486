/*
 * Base holder for an info row with title and subtitle texts that shows a Course; the abstract
 * setItem is the entry point through which a subclass receives the course.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.assignment.model.Course;

public abstract class InfoItemBaseBinding extends ViewDataBinding {

    /**
     * The only non-final field: it holds the course shown in the row and may be null.
     */
    @Nullable
    public Course item;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public InfoItemBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, LinearLayout root, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable Course Item);
}
