/*
 * Exposes the views of the course detail fragment layout as final fields, and provides a static
 * bind that attaches to a view tree already inflated from that layout. The constructor keeps seven
 * of the views it is given, does not store the spinner or the scroll view, and links the header
 * toolbar binding as a contained binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaza.R;
import com.caldaza.ui.widget.course.CourseDetailAttendView;
import com.caldaza.ui.widget.course.CourseDetailCellView;
import com.caldaza.ui.widget.course.CourseDetailOverlayView;

public abstract class CourseDetailFragmentBinding extends ViewDataBinding {

    public final CourseDetailAttendView mAttendView;
    public final CourseDetailCellView mFirstCellView;
    public final CourseDetailCellView mSecondCellView;
    public final TextView mTitleText;
    public final CourseDetailOverlayView mOverlayView;
    public final RelativeLayout mProgressView;
    public final AbstractTitleToolbarBinding mHeader;

    public CourseDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar detailLoadingSpinner
        , CourseDetailAttendView attendView
        , CourseDetailCellView firstCellView
        , CourseDetailCellView secondCellView
        , TextView honinVIEW
        , CourseDetailOverlayView overlayView
        , ScrollView scrollView
        , RelativeLayout progressView
        , AbstractTitleToolbarBinding header
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mAttendView = attendView;
        this.mFirstCellView = firstCellView;
        this.mSecondCellView = secondCellView;
        this.mTitleText = honinVIEW;
        this.mOverlayView = overlayView;
        this.mProgressView = progressView;
        this.mHeader = header;
        // This must follow the assignment of mHeader, since that field is what gets registered;
        // the header's bindings then run as part of this binding's pass.
        setContainedBinding(this.mHeader);
    }

    /**
     * Uses the default binding component, with R.layout.fragment_course_detail choosing the
     * concrete class; the cast holds only if the view was inflated from that layout.
     */
    public static CourseDetailFragmentBinding bind(View view) {
        return (CourseDetailFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_course_detail);
    }
}
