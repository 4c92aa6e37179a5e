/*
 * Broadcasts a daily-task-completed intent carrying the task type and id, so receivers registered
 * for that action string can react.
 */
package app.usecase

import android.app.Application
import android.content.Intent
import usecase.UseCase
import app.common.empty

class SendDailyTaskBroadcastUseCase(private val application: Application) :
    UseCase<SendDailyTaskBroadcastUseCase.Param, Unit>() {

    override suspend fun execute(params: Param) {
        val intent = Intent("daily_task_completed_event")
        intent.putExtra("task_type", params.type)
        intent.putExtra("task_id", params.id)
        application.sendBroadcast(intent)
    }

    /**
     * The id defaults to String.empty(), so callers may pass only the type.
     */
    data class Param(
        val type: String,
        val id: String = String.empty(),
    )
}
