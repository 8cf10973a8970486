package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.UniversityResponse.University;

/**
 * Base for a university row (cell_university): the university's name and its count of users.
 */
public abstract class CellUniversityBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView userCountText;
    /**
     * The university shown in the row; set through setUser.
     */
    @Nullable
    protected University mUser;

    /**
     * Both arguments are TextViews, so swapping them still compiles but shows the count where the
     * name should be.
     */
    public CellUniversityBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , TextView titleText
            , TextView userCountText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.userCountText = userCountText;
    }

    /**
     * Implementations store the university and rebind the name and the user count from it.
     */
    public abstract void setUser(@Nullable University user);
}
