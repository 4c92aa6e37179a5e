package app.tips;

import app.tips.entity.DailyTip;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TipRepository {
    /**
     * Sets the show date and shown flag on every tip whose show date is at or before maxShowDate.
     */
    Object markTipsShown(Date maxShowDate, Date newShowDate, boolean wasShown, Continuation<? super Unit> continuation);

    Object insertTip(DailyTip dailyTip, Continuation<? super Unit> continuation);

    Object insertTips(List<DailyTip> list, Continuation<? super Unit> continuation);

    /**
     * Emits one unshown tip and re-emits when the table changes.
     */
    Flow<DailyTip> observeRandomTip();

    Flow<Boolean> observeTipExists(Date date);
}
