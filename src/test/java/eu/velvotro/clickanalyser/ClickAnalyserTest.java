/*
 * Robolectric tests check how ClickAnalyser counts touch-down events against the display's width
 * and height and reports the most-clicked horizontal and vertical side. Each test gets a fresh
 * Activity and analyser from setUp, feeds ACTION_DOWN events, then compares the getters with LEFT,
 * RIGHT, BOTTOM or CENTER.
 */
package eu.velvotro.clickanalyser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickAnalyserTest {

    /**
     * A second Activity class, used to show that counts are kept apart per class.
     */
    public static class OtherActivity extends Activity {
    }

    private Activity mActivity;
    private ClickAnalyser mAnalyser;
    private int mWidth;
    private int mHeight;

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(Activity.class);
        mAnalyser = new ClickAnalyser(mActivity);
        mWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
    }

    private void touch(final float pX, final float pY) {
        // The event has downTime and eventTime 0, meta state 0, and is fed through the decor view.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pX, pY, 0);
        mAnalyser.addEvent(mActivity.getWindow().getDecorView(), event);
    }

    @Test
    public void countsPersistPerActivityClass() {
        touch(1, 1);
        // This new analyser on a new Activity of the same class still reports LEFT from the touch
        // made through mAnalyser.
        ClickAnalyser again = new ClickAnalyser(Robolectric.setupActivity(Activity.class));
        assertEquals(ClickAnalyser.LEFT, again.getMostClickedLeftRight());
        ClickAnalyser other = new ClickAnalyser(Robolectric.setupActivity(OtherActivity.class));
        assertEquals(ClickAnalyser.CENTER, other.getMostClickedLeftRight());
    }

    @Test
    public void mostClickedIsCenterOnTie() {
        touch(mWidth - 1, mHeight - 1);
        assertEquals(ClickAnalyser.RIGHT, mAnalyser.getMostClickedLeftRight());
        assertEquals(ClickAnalyser.BOTTOM, mAnalyser.getMostClickedBottomTop());
        // After this touch each side has one touch, and a tie is reported as CENTER.
        touch(1, 1);
        assertEquals(ClickAnalyser.CENTER, mAnalyser.getMostClickedLeftRight());
        assertEquals(ClickAnalyser.CENTER, mAnalyser.getMostClickedBottomTop());
    }

    @Test
    public void viewLocalTouchCountsByScreenPosition() {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mWidth - 1, mHeight - 1, 0);
        // The event's location moves from (mWidth-1, mHeight-1) to (0, 0), yet RIGHT and BOTTOM
        // are still expected, so the counted position is not this view-local one.
        event.offsetLocation(1 - mWidth, 1 - mHeight);
        mAnalyser.addEvent(mActivity.getWindow().getDecorView(), event);
        assertEquals(ClickAnalyser.RIGHT, mAnalyser.getMostClickedLeftRight());
        assertEquals(ClickAnalyser.BOTTOM, mAnalyser.getMostClickedBottomTop());
    }

    @Test
    public void touchOnMiddleLineCountsForNeitherSide() {
        // With a width of 480 the touch lands at 240, exactly on the middle line.
        touch(mWidth / 2, mHeight / 2);
        assertEquals(ClickAnalyser.CENTER, mAnalyser.getMostClickedLeftRight());
        assertEquals(ClickAnalyser.CENTER, mAnalyser.getMostClickedBottomTop());
    }
}
