package eu.velvotro.clickanalyser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

/**
 * Covers Display.getWidth and getHeight.
 */
@SuppressWarnings("deprecation")
public class ClickAnalyser {
    
    private static final String PREFS_LEFT = "left";
    private static final String PREFS_RIGHT = "right";
    private static final String PREFS_TOP = "top";
    private static final String PREFS_BOTTOM = "bottom";
     
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    
    public static final int CENTER = 0;
    
    private Activity mActivity;
    private SharedPreferences mPreferences;
    
    /**
     * Constructor for ClickAnalyser
     * @param pActivity activity whose clicks are counted; its class name names the preferences file
     */
    public ClickAnalyser(final Activity pActivity) {
        mActivity = pActivity;
        // All instances for the same activity class share one counts file.
        mPreferences =  mActivity.getSharedPreferences(pActivity.getClass().getName(), Context.MODE_PRIVATE);
    }

    /**
     * Add a clickevent to the analysis
     * @param pView the clicked view
     * @param pEvent the touch event whose position is counted
     */
    public void addEvent(final View pView, final MotionEvent pEvent) {
        // getRawX and getRawY are screen coordinates, so the halves come from the display size
        // rather than the view.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
         
        SharedPreferences.Editor editor = mPreferences.edit();

        // Integer halving: a width of 1080 splits at 540, so a raw x of exactly 540.0 counts as
        // neither left nor right.
        if(pEvent.getRawX() < screenWidth / 2) {
            editor.putInt(PREFS_LEFT, mPreferences.getInt(PREFS_LEFT, 0) + 1);
        } else if (pEvent.getRawX() > screenWidth / 2) {
            editor.putInt(PREFS_RIGHT, mPreferences.getInt(PREFS_RIGHT, 0) + 1);
        }
        
        if(pEvent.getRawY() < screenHeight / 2) {
            editor.putInt(PREFS_TOP, mPreferences.getInt(PREFS_TOP, 0) + 1);
        } else if (pEvent.getRawY() > screenHeight / 2) {
            editor.putInt(PREFS_BOTTOM, mPreferences.getInt(PREFS_BOTTOM, 0) + 1);
        }
        // commit writes synchronously, so counts are stored before returning.
        editor.commit();
    }

    /**
     * Get the screenborder which was most clicked
     * @return LEFT, RIGHT or CENTER if both sides were clicked equally often
     */
    public int getMostClickedLeftRight() {
        // Returns CENTER also when nothing has been recorded yet, since both counts default to 0.
        if(mPreferences.getInt(PREFS_LEFT, 0) > mPreferences.getInt(PREFS_RIGHT, 0)) {
            return LEFT;
        } else if (mPreferences.getInt(PREFS_LEFT, 0) < mPreferences.getInt(PREFS_RIGHT, 0)) {
            return RIGHT;
        } else {
            return CENTER;
        }
    }
    
    /**
     * Get the screenborder which was most clicked
     * @return TOP, BOTTOM or CENTER if both halves were clicked equally often
     */
    public int getMostClickedBottomTop() {
        // Returns CENTER also when nothing has been recorded yet, since both counts default to 0.
        if(mPreferences.getInt(PREFS_TOP, 0) > mPreferences.getInt(PREFS_BOTTOM, 0)) {
            return TOP;
        } else if (mPreferences.getInt(PREFS_TOP, 0) < mPreferences.getInt(PREFS_BOTTOM, 0)) {
            return BOTTOM;
        } else {
            return CENTER;
        }
    }
    
}
