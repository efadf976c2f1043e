/*
 * Feeds MultiPointerGestureDetector a single finger that goes down at x 0, moves to x 10 and
 * lifts, and records the listener calls. The listener always accepts a rebase and logs the delta x
 * it sees. The expected log is exactly one rebase after the move, with delta 10, followed by
 * finish; lifting the finger must not ask for another rebase.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiPointerGestureDetectorTest {

    @Test
    public void liftingTheFingerFinishesWithoutAnotherRebase() {
        final List<String> calls = new ArrayList<>();
        MultiPointerGestureDetector detector = new MultiPointerGestureDetector(RuntimeEnvironment.getApplication(),
                new MultiPointerGestureDetector.DefaultListener() {
                    @Override
                    public boolean shouldRebase(MultiPointerGestureDetector d) {
                        calls.add("rebase " + d.getDelta().x);
                        // Because every request is accepted, any extra rebase call on the up event
                        // would show up in the log.
                        return true;
                    }

                    @Override
                    public void onFinish(MultiPointerGestureDetector d) {
                        calls.add("finish");
                    }
                });

        detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        detector.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 0, 0));
        detector.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 0, 0));

        assertEquals(Arrays.asList("rebase 10.0", "finish"), calls);
    }
}
