/*
 * Describes List<T> to reflection-based parsers as a ParameterizedType with one type argument, the
 * given class; new ListOfType(String.class) stands for List<String>.
 */
package ksl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The generic type List&lt;T&gt; for Gson, T given at run time.
 */
public final class ListOfType implements ParameterizedType {
    private final Class<?> elementType;

    public ListOfType(Class<?> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    /**
     * No owner, as List is a top-level type.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
