/*
 * FrameLayout that paints a pill-shaped, left-to-right green gradient behind its children.
 * onSizeChanged rebuilds the rect and shader for each new size, and onDraw fills them before the
 * children are drawn on top.
 */
package com.fenvero.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that paints a rounded, left-to-right gradient behind its children; used as the
 * generate/submit button of the creation screens (the label is a child TextView).
 */
public class GradientView extends FrameLayout {
    private static final int START_COLOR = 0xFF37D198;
    private static final int END_COLOR = 0xFF95F099;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this call the gradient is never painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // The gradient spans exactly the view's width; CLAMP repeats the end colors beyond it.
        paint.setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height gives fully round ends; a view 48 px high gets a 24 px radius.
        float radius = rect.height() / 2f;
        // Drawn in onDraw, before the children, so the label child appears above the fill.
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
