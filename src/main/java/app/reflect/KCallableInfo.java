/*
 * Callable that is also a Function, adding external, infix, inline and operator flags and
 * redeclaring isSuspend.
 */
package app.reflect;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface KCallableInfo<R> extends KCallable<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // kotlin.reflect.KCallable
    boolean isSuspend();
}
