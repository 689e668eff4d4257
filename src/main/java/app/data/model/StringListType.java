/*
 * Represents the generic type List<String> as a reflection ParameterizedType, so it can be passed
 * wherever a java.lang.reflect.Type is expected.
 */
package app.data.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class StringListType implements ParameterizedType {
    @Override
    public final Type[] getActualTypeArguments() {
        return new Type[]{String.class};
    }

    @Override
    public final Type getOwnerType() {
        // The owner is null because List is a top-level type.
        return null;
    }

    @Override
    public final Type getRawType() {
        return List.class;
    }
}
