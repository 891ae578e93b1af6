/*
 * Joins the matching check with Waitable and redeclares getContext with the same return type.
 */
package app.rpc.state;

import runtime.ExecutionContext;
import tasks.Waitable;

public interface ContextScope<R> extends ContextEqualityChecker<R>, Waitable {
    @Override
    ExecutionContext getContext();
}
