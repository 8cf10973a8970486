/*
 * Shows a title-less dialog of twelve color swatches and a cancel button for choosing a course
 * color. Either constructor inflates the shared layout, fills the header from a course or from a
 * given string, and wires the taps through setupColorClicks before setting the content view. A
 * swatch tap reports its zero-based index to the callback and closes the dialog, while cancel
 * closes it without calling back.
 */
package app.course.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.assignment.model.Course;
import app.ui.helper.ValueCallback;

import com.caldaza.R;

public class CourseColorDialog extends Dialog {
    /**
     * Each swatch listener passes its fixed index before dismissing, so the callback runs while
     * the dialog is still showing. The given view must contain the cancel button and all twelve
     * swatch IDs, or findViewById returns null and setOnClickListener throws.
     */
    public final void setupColorClicks(View view, ValueCallback<Integer> onColorSelected) {
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());

        // Swatch IDs are one-based and indices zero-based: color_view_01 reports 0 and
        // color_view_12 reports 11.
        view.findViewById(R.id.color_view_01).setOnClickListener(v -> {
            onColorSelected.onResult(0);
            dismiss();
        });
        view.findViewById(R.id.color_view_02).setOnClickListener(v -> {
            onColorSelected.onResult(1);
            dismiss();
        });
        view.findViewById(R.id.color_view_03).setOnClickListener(v -> {
            onColorSelected.onResult(2);
            dismiss();
        });
        view.findViewById(R.id.color_view_04).setOnClickListener(v -> {
            onColorSelected.onResult(3);
            dismiss();
        });
        view.findViewById(R.id.color_view_05).setOnClickListener(v -> {
            onColorSelected.onResult(4);
            dismiss();
        });
        view.findViewById(R.id.color_view_06).setOnClickListener(v -> {
            onColorSelected.onResult(5);
            dismiss();
        });
        view.findViewById(R.id.color_view_07).setOnClickListener(v -> {
            onColorSelected.onResult(6);
            dismiss();
        });
        view.findViewById(R.id.color_view_08).setOnClickListener(v -> {
            onColorSelected.onResult(7);
            dismiss();
        });
        view.findViewById(R.id.color_view_09).setOnClickListener(v -> {
            onColorSelected.onResult(8);
            dismiss();
        });
        view.findViewById(R.id.color_view_10).setOnClickListener(v -> {
            onColorSelected.onResult(9);
            dismiss();
        });
        view.findViewById(R.id.color_view_11).setOnClickListener(v -> {
            onColorSelected.onResult(10);
            dismiss();
        });
        view.findViewById(R.id.color_view_12).setOnClickListener(v -> {
            onColorSelected.onResult(11);
            dismiss();
        });

    }

    public CourseColorDialog(Context context, Course course,ValueCallback<Integer> onColorSelected) {
        super(context, R.style.ColorSettingDialog);
        // The title feature has to be removed before setContentView below, because a window
        // rejects feature requests once its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(context, R.layout.dialog_course_color, null);
        ((TextView) layout.findViewById(R.id.header_text))
                .setText(context.getString(R.string.title_dialog_course_color, course.weekday.toStringMax(context),course.num,course.title));
        setupColorClicks(layout, onColorSelected);
        this.setContentView(layout);
    }

    /**
     * Same setup as the course constructor, except the header shows the caller's text as given.
     */
    public CourseColorDialog(Context context,String text,ValueCallback<Integer> onColorSelected){
        super(context,R.style.ColorSettingDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(context, R.layout.dialog_course_color, null);
        ((TextView) layout.findViewById(R.id.header_text))
                .setText(text);
        setupColorClicks(layout,onColorSelected);
        this.setContentView(layout);
    }
}
