/*
 * Builds the funnel result screen data from the stored auth data. run fetches AuthData through
 * GetAuthDataUseCase and maps the main test score to a FunnelResult with its title, text and icon.
 * It also builds four detail rows from the additional scores. Missing auth data or test results
 * yield FunnelDataContainer.empty, and only the email has a fallback.
 */
package app.onboarding.usecase

import androidx.annotation.DrawableRes
import app.common.empty
import app.funnel.FunnelDataContainer
import app.funnel.FunnelResultData
import app.funnel.FunnelResultDetails
import app.result.getOrDefault
import com.jalnenex.auth_base.domain.entities.TestResultData
import com.jalnenex.breeze.onboarding.R
import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult
import usecase.UseCase

class GetFunnelDataUseCase(private val getAuthDataUseCase: GetAuthDataUseCase) :
    UseCase<Unit, FunnelDataContainer>() {

    /**
     * Picks the loader image for one detail score. HIGH and SEVERE share the high image, so a
     * SEVERE relations score shows the same picture as a HIGH one, while the when stays exhaustive
     * over all five levels.
     */
    @DrawableRes
    private fun getResultImage(result: FunnelResult): Int = when (result) {
        FunnelResult.LOW -> R.drawable.img_ob_funnel_loader_low
        FunnelResult.MILD -> R.drawable.img_ob_funnel_loader_mild
        FunnelResult.MODERATE -> R.drawable.img_ob_funnel_loader_moderate
        FunnelResult.HIGH, FunnelResult.SEVERE -> R.drawable.img_ob_funnel_loader_high
    }

    /**
     * Maps the main result level to its title, body text and risk icon. Unlike getResultImage,
     * each of the five levels gets its own resources; for example, SEVERE uses the severe texts
     * and ic_ob_funnel_severe_risk.
     */
    private fun getResultContent(result: FunnelResult): FunnelResultData = when (result) {
        FunnelResult.LOW -> FunnelResultData(
            R.string.ob_page_funnel_low_result_title,
            R.string.ob_page_funnel_low_result_text,
            R.drawable.ic_ob_low_risk,
        )
        FunnelResult.MILD -> FunnelResultData(
            R.string.ob_page_funnel_mild_result_title,
            R.string.ob_page_funnel_mild_result_text,
            R.drawable.ic_ob_funnel_mild_risk
        )
        FunnelResult.MODERATE -> FunnelResultData(
            R.string.ob_page_funnel_moderate_result_title,
            R.string.ob_page_funnel_moderate_result_text,
            R.drawable.ic_ob_funnel_moderate_risk
        )
        FunnelResult.HIGH -> FunnelResultData(
            R.string.ob_page_funnel_high_result_title,
            R.string.ob_page_funnel_high_result_text,
            R.drawable.ic_ob_funnel_high_risk
        )
        FunnelResult.SEVERE -> FunnelResultData(
            R.string.ob_page_funnel_severe_result_title,
            R.string.ob_page_funnel_severe_result_text,
            R.drawable.ic_ob_funnel_severe_risk
        )
    }

    /**
     * Converts the four additional scores to levels and returns rows in a fixed order:
     * dysregulation, symptoms, thoughts, relations. Each row pairs fixed title, icon and text
     * resources with the level and its loader image from getResultImage.
     */
    private fun buildDetailItems(data: TestResultData): List<FunnelResultDetails> {
        val emotions = FunnelResult.fromValue(data.additionalResults.emotionalDysregulation)
        val symptoms = FunnelResult.fromValue(data.additionalResults.physicalSymptoms)
        val thoughts = FunnelResult.fromValue(data.additionalResults.intrusiveThoughts)
        val relations = FunnelResult.fromValue(data.additionalResults.difficultyWithRelationships)

        return listOf(
            FunnelResultDetails(
                R.string.ob_page_funnel_details_dysregulation_title,
                R.drawable.ic_ob_funnel_dysregulation,
                emotions,
                R.string.ob_page_funnel_details_dysregulation_text,
                getResultImage(emotions),
            ),
            FunnelResultDetails(
                R.string.ob_page_funnel_details_symptoms_title,
                R.drawable.ic_ob_funnel_symptoms,
                symptoms,
                R.string.ob_page_funnel_details_symptoms_text,
                getResultImage(symptoms)
            ),
            FunnelResultDetails(
                R.string.ob_page_funnel_details_thoughts_title,
                R.drawable.ic_ob_funnel_thoughts,
                thoughts,
                R.string.ob_page_funnel_details_thoughts_text,
                getResultImage(thoughts)
            ),
            FunnelResultDetails(
                R.string.ob_page_funnel_details_relations_title,
                R.drawable.ic_ob_funnel_relations,
                relations,
                R.string.ob_page_funnel_details_relations_text,
                getResultImage(relations)
            )
        )
    }

    override suspend fun run(params: Unit): FunnelDataContainer {
        // A null auth result ends the build early with the empty container, so the screen never
        // gets partial data.
        val result = getAuthDataUseCase(Unit).getOrDefault(null)
            ?: return FunnelDataContainer.empty
        // Without test results there is nothing to score, so this also returns the empty
        // container.
        val testResultData = result.testResultData ?: return FunnelDataContainer.empty
        // A missing email does not abort the build; it falls back to String.empty() and the result
        // is still produced.
        val email = result.email ?: String.empty()
        val resultType = FunnelResult.fromValue(testResultData.mainResult)
        val resultData = getResultContent(resultType)
        val details = buildDetailItems(testResultData)
        return FunnelDataContainer(email, resultType, resultData, details)
    }

}
