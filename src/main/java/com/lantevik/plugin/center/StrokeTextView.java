/*
 * Draws the text layout once as a black stroke 4 pixels wide, then lets TextView draw the normal
 * fill on top. The style and color are restored after the stroke because super.onDraw uses the
 * same paint.
 */
package com.lantevik.plugin.center;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that draws a dark outline under its text. */
public class StrokeTextView extends TextView {

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getLayout() != null) {
			TextPaint paint = getPaint();
			int color = paint.getColor();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.BLACK);
			canvas.save();
			// Moves the canvas to where TextView places its layout, so the outline lines up with
			// the fill.
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			getLayout().draw(canvas);
			canvas.restore();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
		}
		super.onDraw(canvas);
	}
}
