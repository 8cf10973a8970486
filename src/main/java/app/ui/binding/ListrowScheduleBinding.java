package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an assignment row (listrow_schedule): the title on the course color, the category,
 * due date, weekday and warning texts, the date panel and the icon shown when there is a detail.
 */
public abstract class ListrowScheduleBinding extends ViewDataBinding {
    public final android.widget.ImageView detailIcon;
    public final android.widget.LinearLayout panelDate;
    public final android.widget.TextView categoryView;
    public final android.widget.TextView limitView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView warningView;
    public final android.widget.TextView weekView;
    /**
     * This stays null until setItem is called by the implementing subclass.
     */
    public app.assignment.model.Assignment item;

    /**
     * Five TextViews follow one another (category, limit, title, warning, week), matched by
     * position only; a swap still compiles and shows the wrong text.
     */
    public ListrowScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView detailIcon
        , android.widget.LinearLayout panelDate
        , android.widget.TextView categoryView
        , android.widget.TextView limitView
        , android.widget.TextView titleView
        , android.widget.TextView warningView
        , android.widget.TextView weekView
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.detailIcon = detailIcon;
        this.panelDate = panelDate;
        this.categoryView = categoryView;
        this.limitView = limitView;
        this.titleView = titleView;
        this.warningView = warningView;
        this.weekView = weekView;
    }
    /**
     * Implementations store and observe the item and rebind the row from it.
     */
    public abstract void setItem(app.assignment.model.Assignment Item);
}
