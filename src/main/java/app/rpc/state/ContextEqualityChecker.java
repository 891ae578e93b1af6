/*
 * Contract that tests two objects for a match and exposes an execution context.
 */
package app.rpc.state;

import runtime.ExecutionContext;

public interface ContextEqualityChecker<R> {
    boolean matches(Object list, Object animator);

    ExecutionContext getContext();
}
