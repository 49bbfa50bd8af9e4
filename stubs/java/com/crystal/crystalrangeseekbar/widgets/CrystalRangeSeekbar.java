// Stand-in for the Crystal range seekbar library (not served by any registry): a two-thumb bar over 0..100.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Whole-number range min..max within 0..100, dragged by touch: ACTION_DOWN picks the nearer
 * thumb, ACTION_MOVE moves it. After setFixGap(g) the range keeps width g and either thumb moves
 * the whole range. The listener hears only changes made by dragging.
 */
public class CrystalRangeSeekbar extends View {
    /**
     * The bounds are fixed at 0..100 in this stub, while the library lets the minimum and maximum
     * values be set.
     */
    private static final int MAX = 100;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int min = 0;
    private int max = MAX;
    private int gap = -1;
    private int dragging; // 0 none, 1 min thumb, 2 max thumb
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only goes on to View here, so this stub reads no attributes of its own,
     * while the library takes its bounds, gap and colours from its own XML attributes.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 10 * density;
        track.setColor(0xFFC8C8C8);
        track.setStrokeWidth(4 * density);
        track.setStrokeCap(Paint.Cap.ROUND);
        range.setColor(0xFF3F51B5);
        range.setStrokeWidth(4 * density);
        range.setStrokeCap(Paint.Cap.ROUND);
        thumb.setColor(0xFF3F51B5);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    public Number getSelectedMinValue() {
        return Integer.valueOf(min);
    }

    public Number getSelectedMaxValue() {
        return Integer.valueOf(max);
    }

    /** From now on the range is exactly gap wide (rounded, within 0..100), kept inside 0..100. */
    public void setFixGap(float gap) {
        this.gap = Math.max(0, Math.min(MAX, Math.round(gap)));
        max = min + this.gap;
        if (max > MAX) {
            max = MAX;
            min = MAX - this.gap;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float span() {
        return Math.max(1f, getWidth() - getPaddingRight() - radius - left());
    }

    private float toX(int value) {
        return left() + value * span() / MAX;
    }

    private int toValue(float x) {
        return Math.max(0, Math.min(MAX, Math.round((x - left()) * MAX / span())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(toX(0), cy, toX(MAX), cy, track);
        canvas.drawLine(toX(min), cy, toX(max), cy, range);
        canvas.drawCircle(toX(min), cy, radius, thumb);
        canvas.drawCircle(toX(max), cy, radius, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dMin = Math.abs(x - toX(min));
                float dMax = Math.abs(x - toX(max));
                dragging = dMin < dMax || (dMin == dMax && x < toX(min)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveTo(toValue(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int v) {
        int newMin = min;
        int newMax = max;
        if (gap >= 0) {
            newMin = dragging == 1 ? Math.min(v, MAX - gap) : Math.max(v, gap) - gap;
            newMax = newMin + gap;
        } else if (dragging == 1) {
            newMin = Math.min(v, max);
        } else {
            newMax = Math.max(v, min);
        }
        if (newMin == min && newMax == max) {
            return;
        }
        min = newMin;
        max = newMax;
        invalidate();
        if (listener != null) {
            listener.valueChanged(Integer.valueOf(min), Integer.valueOf(max));
        }
    }
}
