package insights.usecase

import android.content.Context
import com.jalnenex.breeze.insights.R
import app.test.TestTipStore
import usecase.UseCase

class QuizTipUseCase(
    private val context: Context,
    private val testPreferences: TestTipStore
) : UseCase<Unit, String>() {

    private val tips = context.resources.getStringArray(R.array.quiz_tips)

    // Cycles through the tips, wrapping back to the first after the last one.
    override suspend fun run(param: Unit): String {
        val stored = testPreferences.getTipIndex()
        // With five tips, a stored index of 4 wraps to 0 and 2 moves to 3.
        val newTipIndex = if (stored == tips.size - 1) 0 else stored + 1

        // Saved before returning, so the next call shows the following tip.
        testPreferences.setTipIndex(newTipIndex)

        return tips[newTipIndex]
    }

}
