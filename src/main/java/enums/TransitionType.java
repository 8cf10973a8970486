package enums;

/**
 * Where a tap on the schedule widget leads: nowhere in particular (the launch screen), the
 * schedule screen, or the schedule list. The toString values are what the widget puts in its
 * intents and analytics events, in lower case like WidgetType's.
 */
public enum TransitionType {
    NONE,
    SCHEDULE,
    LIST;

    @Override
    public String toString() {
        // NONE falls through to "none". Changing any of these strings changes the values sent in
        // intents and analytics events.
        switch (this) {
            case SCHEDULE: return "schedule";
            case LIST: return "list";
        }
        return "none";
    }
}
