/*
 * Passes a test's id, name, description, questions and time to FormsApiService.saveTest in that
 * order, and adds no logic of its own.
 */
package recommendation.data

import api.FormsApiService

class TestSubmissionRepository(private val mainService: FormsApiService) {

    suspend fun saveTest(
        testId: String,
        testName: String,
        testDescription: String,
        testQuestions: String,
        testTime: String
    ) {
        mainService.saveTest(
            testId,
            testName,
            testDescription,
            testQuestions,
            testTime
        )
    }

}
