/*
 * Shared singleton RxJava consumer that accepts a TimeRangePreference and ignores it; a value of
 * any other type throws at the cast.
 */
package app.auth;

import app.model.response.TimeRangePreference;

import io.reactivex.functions.Consumer;

public final class ResultIgnoreConsumer implements Consumer {

    public static final ResultIgnoreConsumer INSTANCE = new ResultIgnoreConsumer();

    private ResultIgnoreConsumer() {
    }

    @Override
    public final void accept(Object value) {
        TimeRangePreference preference = (TimeRangePreference) value;
    }

}
