/*
 * Singleton RxJava mapping step that passes a TimeRangePreference to
 * SettingRepository.clearTimeRange as a side effect, then returns the same object, so it can sit
 * in a chain.
 */
package app.auth;

import app.model.response.TimeRangePreference;

import io.reactivex.functions.Function;

public final class ResultCheckFunction implements Function {

    public static final ResultCheckFunction INSTANCE = new ResultCheckFunction();

    private ResultCheckFunction() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        TimeRangePreference preference = (TimeRangePreference) value;
        SettingRepository.clearTimeRange(preference);
        return preference;
    }

}
