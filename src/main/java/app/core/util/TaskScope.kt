package app.core.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Runs tasks side by side: each launch starts one; a failing task does not cancel the others.
 */
class TaskScope(private val scope: CoroutineScope) {
    private val jobs = mutableListOf<Job>()
    private val failures = mutableListOf<Throwable>()

    fun launch(block: suspend () -> Unit) {
        jobs += scope.launch {
            try {
                block()
            } catch (e: Exception) {
                synchronized(failures) { failures += e }
            }
        }
    }

    companion object {
        /** Runs the tasks to their end; returns the first failure, or null when all succeeded. */
        suspend fun run(tasks: (TaskScope) -> Unit): Throwable? = supervisorScope {
            val taskScope = TaskScope(this)
            tasks(taskScope)
            taskScope.jobs.joinAll()
            taskScope.failures.firstOrNull()
        }
    }
}
