/*
 * Continuation contract: a context getter, and resumeWith taking an untyped result object.
 */
package app.coroutine.internal;

import kotlin.coroutines.CoroutineContext;

public abstract interface Continuation<T>
{
	public abstract CoroutineContext getContext();

	public abstract void resumeWith(Object paramObject);
}
