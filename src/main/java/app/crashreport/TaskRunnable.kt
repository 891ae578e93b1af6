/*
 * A Runnable whose kind picks one of three jobs. Kind 0 reports the given throwable through
 * CrashReporter.reportException as an ANR-monitor error. Kind 1 drains a TaskRunner by taking
 * tasks in a loop. Any other kind runs a JobQueue.Job and prints any Exception it throws. The kind
 * 1 loop ends only when awaitTaskToRun returns null or a task throws.
 */
package app.crashreport

import java.util.logging.Level
import jobs.JobQueue
import tasklog.TaskLogger
import tasks.TaskRunner

/**
 * 按 kind 执行：上报异常、循环执行 TaskRunner 中的任务，或运行一个作业
 */
class TaskRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // No MonitorCrash is passed, so the entry gets no exception line number. A null
                // throwable makes reportException return at once.
                CrashReporter.reportException(null, target as Throwable?, "NPTH_ANR_MONITOR_ERROR", null, "EnsureNotReachHere")
            }
            1 -> {
                val mDispatcher = target as TaskRunner
                while (true) {
                    // awaitTaskToRun is called while holding the TaskRunner's lock, and the task
                    // runs after that lock is released.
                    val task = synchronized(mDispatcher) {
                        mDispatcher.awaitTaskToRun()
                    } ?: return

                    val queue = task.queue!!
                    // Timing and log lines are produced only when the TaskRunner logger accepts
                    // FINE; otherwise startNanos stays at -1 and is never read.
                    val logTaskEnabled = TaskRunner.logger.isLoggable(Level.FINE)
                    var startNanos: Long = -1

                    if (logTaskEnabled) {
                        startNanos = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    }
                    try {
                        TaskRunner.runTask(mDispatcher, task)
                    } catch (e: Throwable) {
                        var failure = e
                        // After a failure, this same Runnable is handed to the backend so draining
                        // can continue, and then the original error is rethrown. If handing it
                        // over fails, that second error is thrown instead.
                        try {
                            // 执行失败时把自身重新提交给 backend
                            mDispatcher.backend.execute(this)
                        } catch (e2: Throwable) {
                            failure = e2
                        }
                        if (logTaskEnabled) {
                            TaskLogger.log(task, queue, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                        }
                        throw failure
                    }
                    if (logTaskEnabled) {
                        TaskLogger.log(task, queue, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            else -> {
                try {
                    (target as JobQueue.Job).run()
                } catch (e: Exception) {
                    // Exceptions from the job are printed and go no further, while Errors still
                    // propagate.
                    e.printStackTrace()
                }
            }
        }
    }
}
