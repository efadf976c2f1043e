/*
 * Base for touch gesture detectors. onTouchEvent sends each masked action to one of two subclass
 * hooks, chosen by inProgress. updateEvents and resetEvents manage the owned copies of the
 * previous and current events.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

    protected final Context context;
    protected MotionEvent previousEvent;
    protected MotionEvent currentEvent;
    protected boolean inProgress;
    protected float currentPressure;
    protected float previousPressure;
    protected long timeDelta;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }
    /**
     * ACTION_MASK strips the pointer-index bits, so multi-touch actions compare as plain action
     * codes. The event is always reported as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (inProgress) {
            onActionEventInProgress(action, event);
        } else {
            onActionEvent(action, event);
        }

        return true;

    }
    protected abstract void onActionEventInProgress(int action, MotionEvent event);
    protected abstract void onActionEvent(int action, MotionEvent event);
    protected void updateEvents(MotionEvent event) {
        // Does nothing until a subclass has stored previousEvent, because timeDelta and the
        // pressures need both events.
        if (event == null || previousEvent == null)
            return;

        // obtain(event) makes a copy that this class owns, so the old copy is recycled before it
        // is replaced.
        if (null != currentEvent) {
            currentEvent.recycle();
            currentEvent = null;
        }

        currentEvent = MotionEvent.obtain(event);
        timeDelta = event.getEventTime() - previousEvent.getEventTime();

        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
    }
    /**
     * Recycles both stored copies and clears inProgress, so the next event goes to onActionEvent.
     */
    protected void resetEvents() {
        if (null != previousEvent) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (null != currentEvent) {
            currentEvent.recycle();
            currentEvent = null;
        }
        inProgress = false;
    }
}
