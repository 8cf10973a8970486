/*
 * Shared singleton RxJava function that returns an Integer unchanged; any other value makes the
 * cast throw ClassCastException.
 */
package app.auth;

import io.reactivex.functions.Function;

public final class IntegerCastFunction implements Function {

    public static final IntegerCastFunction INSTANCE = new IntegerCastFunction();

    private IntegerCastFunction() {
    }

    @Override
    public final Object apply(Object value) {
        Integer number = (Integer) value;
        return number;
    }

}
