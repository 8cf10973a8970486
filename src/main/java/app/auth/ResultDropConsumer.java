/*
 * Shared singleton RxJava consumer that receives a TimeRangePreference and does nothing with it;
 * other value types fail the cast.
 */
package app.auth;

import app.model.response.TimeRangePreference;

import io.reactivex.functions.Consumer;

public final class ResultDropConsumer implements Consumer {

    public static final ResultDropConsumer INSTANCE = new ResultDropConsumer();

    private ResultDropConsumer() {
    }

    @Override
    public final void accept(Object value) {
        TimeRangePreference preference = (TimeRangePreference) value;
    }

}
