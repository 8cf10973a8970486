package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ads.CampaignResponse.Campaign;

/**
 * Base for an event row (listrow_event): the event's image, title, site name and free area text.
 */
public abstract class ListrowEventBinding extends ViewDataBinding {
    @NonNull
    public final TextView freeAreaText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout eventLayout;
    @NonNull
    public final TextView siteNameText;
    @NonNull
    public final TextView titleText;
    /**
     * The event shown in the row; set through setEvent.
     */
    @Nullable
    protected Campaign mEvent;

    /**
     * freeAreaText, siteNameText and titleText share one type, so only their position keeps them
     * apart; a swap still compiles.
     */
    public ListrowEventBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , TextView freeAreaText
            , ImageView image
            , LinearLayout eventLayout
            , TextView siteNameText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeAreaText = freeAreaText;
        this.image = image;
        this.eventLayout = eventLayout;
        this.siteNameText = siteNameText;
        this.titleText = titleText;
    }

    /**
     * Implementations store and observe the event and rebind the texts from it.
     */
    public abstract void setEvent(@Nullable Campaign event);
}
