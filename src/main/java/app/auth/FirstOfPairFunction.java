/*
 * Takes a flash notice and a Long and returns the notice; both casts run, so any other argument
 * types throw ClassCastException.
 */
package app.auth;

import app.ads.NoticeResponse;

import io.reactivex.functions.BiFunction;

public final class FirstOfPairFunction implements BiFunction {
    public static final FirstOfPairFunction INSTANCE = new FirstOfPairFunction();

    @Override
    public final Object apply(Object obj, Object obj2) {
        NoticeResponse.FlashNotice objX = (NoticeResponse.FlashNotice) obj;
        Long objY = (Long) obj2;
        return objX;
    }

    private FirstOfPairFunction() {
    }
}
