package app.auth;

import app.model.response.TimeRangePreference;

import e.b.s.d_2;

/**
 * Accepts a TimeRangePreference and drops it; other types fail the cast.
 */
public final class ResultDropConsumer implements d_2 {

    public static final ResultDropConsumer INSTANCE = new ResultDropConsumer();

    private ResultDropConsumer() {
    }

    @Override
    public final void a(Object value) {
        TimeRangePreference preference = (TimeRangePreference) value;
    }

}
