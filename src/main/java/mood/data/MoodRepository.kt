/*
 * Connects the local data source to the domain models, converting between database objects and
 * MoodFeeling/MoodActivity in both directions. Reads return Flows that map each emitted list row
 * by row, and writes convert a model before handing it to the data source. Activity images are
 * stored relative to the provider's base path: reads prefix it, and writes strip it again.
 * Templates are built from string resources and activity names rather than from stored activity
 * rows.
 */
package mood.data

import android.content.Context
import app.mood.datasource.MoodLocalDataSource
import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo
import domain.FeelingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mood.model.MoodActivity
import mood.model.MoodFeeling
import storage.PathProvider

class MoodRepository(
    private val context: Context,
    private val localDataSource: MoodLocalDataSource,
    private val pathProvider: PathProvider,
) : FeelingRepository {

    /**
     * Seeds the predefined feelings, then the activities, then the templates, one after another in
     * that order.
     */
    override suspend fun loadData() {
        localDataSource.insertPredefinedFeelings()
        localDataSource.insertPredefinedActivities()
        localDataSource.insertPredefinedTemplates()
    }

    override suspend fun saveActivity(activity: MoodActivity) {
        localDataSource.saveActivity(activity.toMoodActivityEntity())
    }

    override suspend fun getMoodFeelings(): Flow<List<MoodFeeling>> {
        return localDataSource.getFeelings().map {
            it.map { feeling ->
                MoodFeeling(
                    feeling.id,
                    feeling.name,
                    feeling.category,
                    feeling.position,
                    feeling.predefined,
                    feeling.state
                )
            }
        }
    }

    override suspend fun getMoodActivities(): Flow<List<MoodActivity>> {
        return localDataSource.getActivities().map {
            it.map { activity ->
                MoodActivity(
                    activity.id,
                    activity.name,
                    "${pathProvider.basePath}${activity.img}",
                    activity.position,
                    activity.predefined
                )
            }
        }
    }

    override suspend fun getMoodActivitiesTemplates(): Map<String, List<MoodActivity>> {
        // Group titles are resolved through the context, and toMap keeps only the last group when
        // two titles are equal.
        return  localDataSource.getActivityTemplates().map { group ->
            context.getString(group.titleRes) to
                group.activities.map {
                // Template entries carry an id derived from the name's hash, position -1 and
                // predefined false, so they stay distinct from stored activities.
                MoodActivity(
                    id = it.name.hashCode().toString(),
                    name = it.name,
                    img = "${pathProvider.basePath}${it.name}.png",
                    position = -1,
                    predefined = false
                )
            }
        }.toMap()
    }

    override suspend fun insertFeeling(feeling: MoodFeeling) {
        localDataSource.insertFeeling(feeling.toMoodFeelingEntity())
    }

    override suspend fun updateFeeling(feeling: MoodFeeling) {
        return localDataSource.updateFeeling(feeling.toMoodFeelingEntity())
    }

    override suspend fun deleteActivity(activity: MoodActivity) {
        localDataSource.deleteActivity(activity.toMoodActivityEntity())
    }

    override suspend fun deleteFeeling(feeling: MoodFeeling) {
        localDataSource.deleteFeeling(feeling.toMoodFeelingEntity())
    }

    // Images are stored relative to the base path
    private fun MoodActivity.toMoodActivityEntity() = ActivityDbo(
        id = id,
        name = name,
        img = img.substringAfter(pathProvider.basePath),
        predefined = predefined,
        position = position
    )

    /**
     * Copies the fields one to one; feelings have no image path to adjust.
     */
    private fun MoodFeeling.toMoodFeelingEntity() = FeelingDbo(
        id = id,
        name = name,
        category = category,
        predefined = predefined,
        position = position,
        state = state
    )
}
