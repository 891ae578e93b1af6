/*
 * Context element that wraps a continuation through interceptContinuation and later takes it back
 * in releaseInterceptedContinuation; Key.key is the one shared key instance.
 */
package app.coroutine.internal;

import kotlin.coroutines.CoroutineContext;

public abstract interface ContinuationInterceptor extends CoroutineContext.Element
{
	public abstract <T> Continuation<T> interceptContinuation(Continuation<? super T> paramContinuation);

	public abstract void releaseInterceptedContinuation(Continuation<?> paramContinuation);

	public static final class Key implements CoroutineContext.Key<ContinuationInterceptor>
	{
		public static final Key key = new Key();
	}
}
