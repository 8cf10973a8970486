package app.auth;

import app.model.response.TimeRangePreference;

import e.b.s.e_2;

/**
 * Validates the preference and returns it unchanged; validation exceptions propagate to the
 * stream.
 */
public final class ResultCheckFunction implements e_2 {

    public static final ResultCheckFunction INSTANCE = new ResultCheckFunction();

    private ResultCheckFunction() {
    }

    @Override
    public final Object a(Object value) throws Exception {
        TimeRangePreference preference = (TimeRangePreference) value;
        SettingRepository.validate(preference);
        return preference;
    }

}
