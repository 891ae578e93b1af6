/*
 * Pairs a primary request with an error request and coordinates them under one shared lock, acting
 * both as a Request to its parent and as the coordinator its two children report to. Children ask
 * the can* methods before setting an image or notifying, and report back through
 * onRequestSucceeded and onRequestFailed. Those update primaryState and errorState and forward
 * primary outcomes to the parent. Both child requests must be set before begin, pause, clear or
 * isAnyResourceSet is called, since those dereference them without a null check.
 */
package request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.appcompat.app.m_2;

public final class ErrorRequestCoordinator implements RequestCoordinator, Request {
    @Nullable
    public final Object parent;
    /**
     * Lock supplied by the caller; every synchronized block below uses it.
     */
    public final Object requestLock;
    public volatile Request errorRequest;
    public volatile PrimaryRequest primaryRequest;

    @GuardedBy("requestLock")
    public int primaryState = 3;
    @GuardedBy("requestLock")
    public int errorState = 3;
    @GuardedBy("requestLock")
    public boolean isStarting = false;

    public ErrorRequestCoordinator(Object requestLock, @Nullable RequestCoordinator requestCoordinator) {
        this.requestLock = requestLock;
        this.parent = requestCoordinator;
    }

    @Override
    public final boolean isAnyResourceSet() {
        synchronized (this.requestLock) {
            return this.errorRequest.isAnyResourceSet() || this.primaryRequest.isAnyResourceSet();
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        synchronized (this.requestLock) {
            boolean z;
            // A non-null parent that refuses vetoes the call for this whole subtree.
            if (this.parent == null || ((RequestCoordinator) this.parent).canSetImage(this)) {
                // The primary may always set its image; any other request may do so only while
                // primaryState is not 4.
                if (!request.equals(this.primaryRequest)) {
                    if (this.primaryState == 4) {
                        z = false;
                        return z;
                    }
                }
                z = true;
                return z;
            } else {
                z = false;
                return z;
            }
        }
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.primaryState == 3;
        }
        return z;
    }

    @Override
    public final void clear() {
        synchronized (this.requestLock) {
            this.isStarting = false;
            this.primaryState = 3;
            this.errorState = 3;
            this.errorRequest.clear();
            this.primaryRequest.clear();
        }
    }

    @Override
    public final boolean isFailed() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.primaryState == 4;
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        synchronized (this.requestLock) {
            boolean z;
            if (this.parent == null || ((RequestCoordinator) this.parent).canNotifyStatusChanged(this)) {
                // Only the primary's status changes are passed on, and not while it is in state 2.
                if (request.equals(this.primaryRequest)) {
                    if (this.primaryState != 2) {
                        z = true;
                        return z;
                    }
                }
                z = false;
                return z;
            } else {
                z = false;
                return z;
            }
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.requestLock) {
            // Walks up the parent chain; a coordinator with no parent is its own root.
            root = this.parent != null ? ((RequestCoordinator) this.parent).getRoot() : this;
        }
        return root;
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // A failure of the error request is only recorded and never reaches the parent.
            if (request.equals(this.errorRequest)) {
                this.errorState = 4;
                return;
            }
            this.primaryState = 4;
            if (this.parent != null) {
                ((RequestCoordinator) this.parent).onRequestFailed(this);
            }
            if (!m_2.a(this.errorState)) {
                this.errorRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestSucceeded(Request request) {
        synchronized (this.requestLock) {
            // Only the primary's success goes on to the parent; success of the error request just
            // records state 5.
            if (request.equals(this.primaryRequest)) {
                this.primaryState = 5;
                if (this.parent != null) {
                    ((RequestCoordinator) this.parent).onRequestSucceeded(this);
                }
                return;
            }
            this.errorState = 5;
        }
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        // Not synchronized; compares primary with primary and error with error, where null matches
        // only null.
        if (request instanceof ErrorRequestCoordinator) {
            ErrorRequestCoordinator errorRequestCoordinator = (ErrorRequestCoordinator) request;
            if (this.primaryRequest == null ? errorRequestCoordinator.primaryRequest == null : this.primaryRequest.isEquivalentTo(errorRequestCoordinator.primaryRequest)) {
                if (this.errorRequest == null) {
                    if (errorRequestCoordinator.errorRequest == null) {
                        return true;
                    }
                } else if (this.errorRequest.isEquivalentTo(errorRequestCoordinator.errorRequest)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.primaryState == 1;
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        synchronized (this.requestLock) {
            boolean z;
            if (this.parent == null || ((RequestCoordinator) this.parent).canNotifyCleared(this)) {
                if (request.equals(this.primaryRequest)) {
                    // isAnyResourceSet takes requestLock again, which works because Java monitors
                    // are reentrant on the same thread.
                    if (!isAnyResourceSet()) {
                        z = true;
                        return z;
                    }
                }
                z = false;
                return z;
            } else {
                z = false;
                return z;
            }
        }
    }

    @Override
    public final void begin() {
        synchronized (this.requestLock) {
            this.isStarting = true;
            try {
                // Example: after a primary failure (state 4) begin skips the error request;
                // otherwise the error request starts first unless it is already in state 1.
                if (!(this.primaryState == 4 || this.errorState == 1)) {
                    this.errorState = 1;
                    this.errorRequest.begin();
                }
                // isStarting is checked again because errorRequest.begin may call clear on this
                // thread, which resets it to false.
                if (this.isStarting && this.primaryState != 1) {
                    this.primaryState = 1;
                    this.primaryRequest.begin();
                }
            } finally {
                // Reset in finally so that a child that throws still leaves isStarting false.
                this.isStarting = false;
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (this.requestLock) {
            if (!m_2.a(this.errorState)) {
                this.errorState = 2;
                this.errorRequest.pause();
            }
            if (!m_2.a(this.primaryState)) {
                this.primaryState = 2;
                this.primaryRequest.pause();
            }
        }
    }
}
