/*
 * Shows a ruler bitmap, scaled to the screen width, that the user drags sideways, and turns its
 * horizontal offset into a value. Each constructor calls initialize, which derives the ruler size
 * and the drag limits from the screen width. Touch moves the offset X within X_MIN..X_MAX and
 * notifies the listener, and onDraw paints the bitmap at X. The value is (X_MAX - X) / UNIT_RATIO,
 * so X_MAX reads 0 and X_MIN reads 55. The geometry fields are static, so every instance uses the
 * values computed by the most recent initialize.
 */
package com.ralverex.kitchentimer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {
    // defaults, recomputed from the screen width in initialize()
    private static int RULER_WIDTH = 1320;
    private static int RULER_HEIGHT = 74;
    private static float UNIT_RATIO = 23.170f;
    private static float X_MAX = 225f;
    private static float X_MIN = X_MAX - 55f * UNIT_RATIO;

    private Bitmap bmp;
    private float X, Y;
    private float startX;
    private boolean enabled = true;

    private OnValueChangedListener _valueChangedListener;

    public RulerView(Context context) {
        super(context);
        initialize(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        int screenWidth = getScreenWidth(context);
        // screenWidth / 4 is integer division, so it truncates before scaling; a width of 1080
        // gives 270 * 11 = 2970, then height ceil(165.8) = 166, UNIT_RATIO 52.12, X_MAX 506.24 and
        // X_MIN 506.24 - 55 * 52.12 = -2360.56.
        RULER_WIDTH = (int) Math.ceil((screenWidth / 4) * 11.0f);
        RULER_HEIGHT = (int) Math.ceil((RULER_WIDTH * 5.583f) / 100);
        UNIT_RATIO = (RULER_WIDTH * 1.755f) / 100;
        X_MAX = (RULER_WIDTH * 17.045f) / 100;
        X_MIN = X_MAX - 55f * UNIT_RATIO;

        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.numbers);

        // Scaling the bitmap to exactly RULER_WIDTH keeps the drawn tick spacing in step with
        // UNIT_RATIO, which is derived from the same width.
        bmp = Bitmap.createScaledBitmap(bmp, RULER_WIDTH, RULER_HEIGHT, false);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;


        if (RULER_WIDTH >= 2048) {

        }

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Y stays 0 until the first draw, when the clip bounds are first known; it then centres
        // the bitmap vertically.
        if (Y == 0) {
            // only set once
            RectF rect = new RectF(canvas.getClipBounds());
            Y = rect.centerY() - bmp.getHeight()/2;
        }
        canvas.drawBitmap(bmp, X, Y, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves the touch unconsumed while the ruler is disabled, so X cannot
        // change.
        if(!enabled)
            return false;

        int eventaction = event.getAction();
        // x - x / 1.05 equals x / 21, so the drag is scaled down: a finger at x = 210 gives 10,
        // and a 210 px finger move shifts the ruler about 10 px.
        float moveX = event.getX() - event.getX()/1.05f;

        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                startX = moveX;
                break;
            case MotionEvent.ACTION_MOVE:
                float tempX;
                if (moveX >= startX) {
                    tempX = X + (moveX - startX);
                } else {
                    tempX = X - (startX - moveX);
                }
                // The next move event adds only what the finger has moved since this one.
                startX = moveX;
                // Clamping keeps the value between 0 (at X_MAX) and 55 (at X_MIN).
                if (tempX > X_MAX) {
                    X = X_MAX;
                } else if (tempX < X_MIN) {
                    X = X_MIN;
                } else {
                    X = tempX;
                }
                fireValueChangedListener();
                break;
        }

        // Redraws after every handled event, including ACTION_DOWN, where X is unchanged.
        invalidate();
        return true;
    }

    public float getCurrentValue() {
        // Returns a float, so values are fractional during a drag; with UNIT_RATIO 52.12, X =
        // X_MAX - 521.2 gives 10.0.
        return (X_MAX - X) / UNIT_RATIO;
    }

    public void setCurrentValue(int value) {
        // Unlike a drag, this neither clamps X nor calls the listener.
        X = X_MAX - value*UNIT_RATIO;
        this.invalidate();
    }

    public void setValueChangedListener(OnValueChangedListener valueChangedListener) {
        this._valueChangedListener = valueChangedListener;
    }

    public interface OnValueChangedListener {
        public void onChanged(float newValue);
    }

    private void fireValueChangedListener() {
        if (_valueChangedListener != null) {
            _valueChangedListener.onChanged(getCurrentValue());
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private int getScreenWidth(Context context) {
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        int screenWidth;

        try {
            display.getSize(size);
            screenWidth = size.x;
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            screenWidth = display.getWidth();
        }

        return screenWidth;
    }


    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the local flag changes, because super.setEnabled is not called, so View's own
        // enabled state stays as it was.
        this.enabled = enabled;
    }
}
