/*
 * Holds the title text of a row that shows one attendance record; setting the record is left to
 * the concrete class through the abstract setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.response.AttendanceResponse.AttendanceRecord;

public abstract class AbstractItemBinding extends ViewDataBinding {

    /**
     * Public and non-final; because setItem is abstract, whether and when this field is filled is
     * decided by the implementing class.
     */
    public AttendanceRecord mItem;
    @NonNull
    public final TextView titleText;

    public AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable AttendanceRecord item);

}
