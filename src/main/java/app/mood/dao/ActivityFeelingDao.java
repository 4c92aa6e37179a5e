package app.mood.dao;

import app.mood.model.ActivityDbo;
import app.mood.model.FeelingDbo;

import cs.e_2;

import er.h0_2;

import java.util.List;

/**
 * Writes take a continuation and return Object. Selected lists hold state 1 rows, highest position
 * first. Single getters may return null.
 */
public interface ActivityFeelingDao {

    /* Activity and feelings access */

    Object insertActivities(List<ActivityDbo> activities, hr.d_2<? super h0_2> continuation);

    Object insertFeelings(List<FeelingDbo> feelings, hr.d_2<? super h0_2> continuation);

    Object updateActivity(ActivityDbo activity, hr.d_2<? super h0_2> continuation);

    Object updateFeeling(FeelingDbo feeling, hr.d_2<? super h0_2> continuation);

    e_2<List<ActivityDbo>> getSelectedActivities();

    ActivityDbo getActivity(String id);

    e_2<List<FeelingDbo>> getSelectedFeelings();

    FeelingDbo getFeeling(String id);

}
