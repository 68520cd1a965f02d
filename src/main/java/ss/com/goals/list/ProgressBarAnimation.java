/*
 * Animates a ProgressBar between two values by linear interpolation on each frame. init must set
 * the range before the animation starts.
 */
package ss.com.goals.list;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar mProgressBar;
    private float mFrom;
    private float mTo;

    public ProgressBarAnimation(ProgressBar progressBar) {
        super();
        this.mProgressBar = progressBar;
    }

    public void init(float from, float to) {
        mFrom = from;
        mTo = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // For example, going from 0 to 75 at interpolatedTime 0.3 gives 22.5, and the int cast
        // truncates it to 22.
        float value = mFrom + (mTo - mFrom) * interpolatedTime;
        mProgressBar.setProgress((int) value);
    }
}
