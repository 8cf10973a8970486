package app.auth;

import e.b.s.e_2;

/**
 * Casts the value to Integer and returns it, failing on any other type.
 */
public final class IntegerCastFunction implements e_2 {

    public static final IntegerCastFunction INSTANCE = new IntegerCastFunction();

    private IntegerCastFunction() {
    }

    @Override
    public final Object a(Object value) {
        Integer number = (Integer) value;
        return number;
    }

}
