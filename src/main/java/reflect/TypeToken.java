/*
 * Captures a generic type at runtime for use with Gson's type helpers, either from the type
 * argument of an anonymous subclass or from a Type passed in. Both constructors canonicalize the
 * type with $Gson$Types, derive its raw class and cache its hash code, so equals, hashCode and
 * toString all work on the canonical form.
 */
package reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final int hash;
    public final Type runtimeType;
    public final Class<? super T> rawType;

    public TypeToken() {
        // The type argument is read from the anonymous subclass.
        Type superclass = getClass().getGenericSuperclass();
        // Direct use such as new TypeToken() with no subclass type argument gives a plain Class
        // here (Object), so there is no type argument to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // For new TypeToken<List<String>>(){}, the first actual type argument is List<String>;
        // canonicalizing it lets equal types built by different means compare equal.
        this.runtimeType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is structural on the canonical types, in line with the cached hash, so two
        // separately created tokens for List<String> are equal.
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.runtimeType, ((TypeToken) obj).runtimeType);
    }

    public final Type getType() {
        return this.runtimeType;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.runtimeType);
    }

    public TypeToken(Type type) {
        // Fails fast on a null type.
        type.getClass();
        this.runtimeType = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }
}
