/*
 * A RelativeLayout that paints a FluidColorfulFrameDrawable over the full view area after its own
 * onDraw pass. Each size change resets the drawable's bounds to the new size and calls startFluid
 * with this view. Detaching from the window calls cancelFluid. Invalidations raised by that
 * drawable are turned into a redraw of the view.
 */
package com.qq.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class ContainerBorderView extends RelativeLayout {
	private FluidColorfulFrameDrawable drawable;

	public ContainerBorderView(Context context) {
		super(context);
		drawable = new FluidColorfulFrameDrawable();
	}

	public ContainerBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawable = new FluidColorfulFrameDrawable();
	}

	public ContainerBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		drawable = new FluidColorfulFrameDrawable();
	}

	@Override
	public void invalidateDrawable(@NonNull Drawable drawable) {
		super.invalidateDrawable(drawable);
		// Identity comparison: only the border drawable's invalidations force a full view redraw;
		// any other drawable gets just the default handling from super.
		if (drawable == this.drawable) {
			invalidate();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		drawable.cancelFluid();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawable.draw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		drawable.setBounds(0, 0, w, h);
		// Runs on every size change, not only the first, so startFluid is called again whenever
		// the view is resized.
		drawable.startFluid(this);
	}
}
