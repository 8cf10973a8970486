package app.ui.helper;

import android.app.Activity;

import app.model.AnnouncementPayload;

/**
 * AnnouncementActivity に渡されたお知らせ
 */
public class AnnouncementHolder {
    public AnnouncementPayload announcementResponse;

    /**
     * The extra is read once; if it is missing, announcementResponse stays null and
     * getAnnouncement returns null.
     */
    public AnnouncementHolder(Activity activity) {
        // The payload comes as the "intent_announcement_data" extra, put there by the screens that
        // open AnnouncementActivity.
        announcementResponse = activity.getIntent().getParcelableExtra("intent_announcement_data");
    }

    public AnnouncementPayload getAnnouncement() {
        return announcementResponse;
    }
}
