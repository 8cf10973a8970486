package app.auth;

import app.model.response.TimeRangePreference;

import e.b.s.d_2;

/**
 * Accepts a TimeRangePreference and ignores it; other types fail the cast.
 */
public final class ResultIgnoreConsumer implements d_2 {

    public static final ResultIgnoreConsumer INSTANCE = new ResultIgnoreConsumer();

    private ResultIgnoreConsumer() {
    }

    @Override
    public final void a(Object value) {
        TimeRangePreference preference = (TimeRangePreference) value;
    }

}
