/*
 * Abstract data-binding base for a list row with one CheckedTextView and a University item;
 * subclasses supply setItemModel for the bound item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

import app.university.UniversityResponse;

public abstract class CheckedItemBaseBinding extends ViewDataBinding {
    public final CheckedTextView checkedText;

    /**
     * Bound University record, held in a plain public field with no change notification of its
     * own.
     */
    public UniversityResponse.University item;

    public CheckedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CheckedTextView checkedText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }

    public abstract void setItemModel(UniversityResponse.University ItemModel);
}
