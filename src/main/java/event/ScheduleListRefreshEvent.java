package event;

/**
 * EventBus event asking the open schedule list to reload its data.
 */
public class ScheduleListRefreshEvent {
    /** true when the list must be read again */
    public final boolean refresh;

    /**
     * The flag is final, so an event cannot change after it is posted.
     */
    public ScheduleListRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
