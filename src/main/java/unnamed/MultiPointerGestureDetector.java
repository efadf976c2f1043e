package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * A gesture detector that tracks the focal point of all pointers on the
 * screen. The focal point is the average of the positions of each pointer;
 * its change between events is reported as the delta.
 */
public class MultiPointerGestureDetector extends BaseGestureDetector {
	/** The empty focal point */
    private static final PointF ZERO = new PointF();

    /** The change in focal point since the last movement */
    private PointF delta;

    /** The accumulated movement of the focal point */
    private PointF accumulatedDelta;

    /** The focal point of the current event */
    private PointF currentFocus;

    /** The focal point of the previous event */
    private PointF previousFocus;

    /** The listener notified of gesture changes */
    private final Listener listener;

	/**
	 * Interface for multi-touch gesture detection notifications.
	 */
	public interface Listener {
		/**
		 * Indicate to the listener whether a gesture should begin based on the
		 * current input values.
		 *
		 * @param detector  the detector invoking the method
		 * @return           true if the gesture should begin, false otherwise
		 *
		 * @see #onFinish
		 */
		boolean shouldBegin(MultiPointerGestureDetector detector);

		/**
		 * Indicate to the listener whether the previous event should be
		 * replaced by the current one.
		 *
		 * @param detector  the detector invoking the method
		 * @return           true if the previous event should be replaced
		 *
		 * @see #onFinish
		 */
		boolean shouldRebase(MultiPointerGestureDetector detector);

		/**
		 * Notify the listener that the detector has finished processing the
	     * current gesture.
		 *
		 * @param detector  the detector invoking the method
		 */
		void onFinish(MultiPointerGestureDetector detector);
	}

	/**
	 * A convenience implementation of Listener.
	 * This implementation allows the user to simply override a method for
	 * each of the listener methods they are interested in changing.
	 *
	 */
	public static class DefaultListener implements Listener {

		/**
		 * Return true.
		 *
		 * @param detector  the detector invoking the method
		 */
		@Override
		public boolean shouldBegin(MultiPointerGestureDetector detector) {
			return true;
		}

		/**
		 * Return false.
		 *
		 * @param detector  the detector invoking the method
		 */
		@Override
		public boolean shouldRebase(MultiPointerGestureDetector detector) {
			return false;
		}

		/**
		 * Do nothing.  The user may override this to get further notification.
		 *
		 * @param detector  the detector invoking the method
		 */
		@Override
		public void onFinish(MultiPointerGestureDetector detector) {
		}
	}

	/**
	 * Create a new MultiPointerGestureDetector.
	 *
	 * @param context  the context to create this detector in
	 * @param listener  the listener to use for this object
	 */
	public MultiPointerGestureDetector(Context context, Listener listener) {
		super(context);
		// currentFocus and previousFocus stay null until updateEvents first runs with a baseline
		// event.
		delta = new PointF();
        accumulatedDelta = new PointF();
		this.listener = listener;
	}

    /**
     * Implement the action callback for initial events.
     *
     * @see BaseGestureDetector#onActionEvent(int,MotionEvent)
     *
     * @param action The action being performed
     * @param e The motion event captured from the screen
     */
	@Override
	protected void onActionEvent(int action, MotionEvent e) {
		if (action == MotionEvent.ACTION_DOWN) {
			resetEvents();
			// The event is copied with obtain because the framework may reuse e once dispatch
			// returns. The copy becomes the baseline for later deltas.
			previousEvent = MotionEvent.obtain(e);
			timeDelta = 0;
			// With the baseline equal to e, this first update yields a zero delta.
			updateEvents(e);
		} else if (action != MotionEvent.ACTION_MOVE) {
		    // If neither a dowm nor a move, we should not start
		    return;
		}
		// Reached on both down and move, so a gesture refused at down can still begin on a later
		// move.
		inProgress = listener.shouldBegin(this);
	}

    /**
     * Implement the action callback for progress events.
     *
     * @see BaseGestureDetector#onActionEventInProgress(int,MotionEvent)
     *
     * @param action The action being performed
     * @param e The motion event captured from the screen
     */
	@Override
	protected void onActionEventInProgress(int action, MotionEvent e) {
		boolean update = false;
		switch (action) {
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_CANCEL:
		        // onFinish runs before resetEvents so the listener still sees the final state. The
		        // gesture is over, so no update or rebase follows.
		        listener.onFinish(this);
		        resetEvents();
		        break;
		    case MotionEvent.ACTION_MOVE:
		        update = true;
		        break;
		}

		if (!update) {
			return; // No change. Nothing to do.
		}
		updateEvents(e);
		// The baseline is replaced only when pressure has not fallen sharply and the listener
		// agrees. For example, 0.5 / 0.8 = 0.625 keeps the old baseline, so delta keeps measuring
		// from that older event.
		if (currentPressure / previousPressure > 0.67f &&
				listener.shouldRebase(this)) {
			if (previousEvent != null) {
				// The old copy is recycled before being replaced, so it returns to the pool.
				previousEvent.recycle();
			}
			previousEvent = MotionEvent.obtain(e);
		}
	}

	/**
	 * Update any internal values from the current motion event.
	 * This method updates the focal points and the delta.
	 *
	 * @see BaseGestureDetector#updateEvents(MotionEvent)
	 *
	 * @param e The motion event captured from the screen
	 */
	@Override
	protected void updateEvents(MotionEvent e) {
		// Without a baseline there is nothing to compare against, so delta and accumulatedDelta
		// stay unchanged.
		if (e == null || previousEvent == null) {
			return;
		}
		super.updateEvents(e);
		MotionEvent previous = previousEvent;
		currentFocus = computeFocus(e);
		previousFocus = computeFocus(previous);

		// Make sure this represents a real change.
		if (previous.getPointerCount() != e.getPointerCount()) {
			// Don't leave the delta dangling at an old (wrong) value
			delta = ZERO;
		} else {
			// Deltas are taken only with equal pointer counts, because a pointer joining or
			// leaving moves the average by itself. Pointers at (0,0) and (100,0) average to
			// (50,0); lifting one gives (0,0), a false -50 jump.
			delta = new PointF(currentFocus.x - previousFocus.x,
					currentFocus.y - previousFocus.y);
		}
		accumulatedDelta.x += delta.x;
		accumulatedDelta.y += delta.y;
	}

	/**
	 * Computes the focal point of an event as the average position of its
	 * pointers.
	 *
	 * If the event passed in is null, the origin is returned.
	 *
	 * @param e the event to compute the focal point of
	 *
	 * @return the focal point of the event
	 */
	private PointF computeFocus(MotionEvent e) {
		if (e == null) {
			return new PointF(0, 0);
		}
		float x = 0f;
		float y = 0f;

		int count = e.getPointerCount();
		for (int ii = 0; ii < count; ++ii) {
			x += e.getX(ii);
			y += e.getY(ii);
		}
		// Pointers at (10,20) and (30,40) give a focus of (20,30).
		return new PointF(x/count, y/count);
	}

	/**
	 * Returns the change in focal point since the last movement.
	 * 
	 * @return the change in focal point since the last movement.
	 */
	public PointF getDelta() {
		// May return the shared ZERO instance, so callers must not modify the returned point.
		return delta;
	}
}
