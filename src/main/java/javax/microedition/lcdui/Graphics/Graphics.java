/*
 * Implements the MIDP lcdui Graphics drawing calls on an Android Canvas with one shared Paint.
 * Colour, text alignment and fill or stroke style all live on that Paint, so whatever one call
 * sets carries into later draws. mClip tracks the clip so the getters answer without querying the
 * canvas, and setClip relies on a saved canvas state taken at construction. Text calls validate
 * the anchor with checkAnchor, then map its horizontal bits to a Paint alignment.
 */
package javax.microedition.lcdui.Graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.Font;

public class Graphics {

	/**
	 * The seven anchor values are distinct powers of two, so checkAnchor can split a combined
	 * anchor into vertical and horizontal parts with masks.
	 */
	public static final int TOP = 16;
	public static final int BOTTOM  = 32;
	public static final int LEFT  = 4;
	public static final int RIGHT  = 8;
	public static final int HCENTER  = 1;
	public static final int VCENTER  = 2;
	public static final int BASELINE  = 64;
	public static final int SOLID = 0;
	public static final int DOTTED = 1;
	public static final int SRC_OVER  = 0;
	public static final int SRC  = 1;


	/**
	 * Graphics context buffer. The buffer is used as a drawing destination.
	 */
	private Bitmap mBitmap = null;

	private Canvas mCanvas = null;

	/**
	 * Paint object used for drawing.
	 */
	private Paint mPaint = null;


	/**
	 * Clipping bounds.
	 */
	private Rect mClip = null;

	/**
	 * Canvas save count to restore before setClip applies a new clip.
	 */
	private int mSaveCount;

	/**
	 * Font object.
	 */
	private Font mFont = null;

	/**
	 * Graphics context current stroke.
	 */
	private int mStyle = 0;

	/**
	 * Gray value.
	 */
	private int mGray = -1;


	/**
	 * Drawing goes to a mutable ARGB_8888 copy of b, so the bitmap passed in is not drawn on; a
	 * null bitmap throws at once.
	 */
	public Graphics(Bitmap b) {

		if (b == null) {
			throw new RuntimeException();
		}		

		mBitmap = b.copy(Bitmap.Config.ARGB_8888, true);

		mCanvas =  new Canvas(mBitmap);
		mCanvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		mSaveCount = mCanvas.save(Canvas.CLIP_SAVE_FLAG);

		mPaint = new Paint();

		// mClip is a separate Rect that clipRect and setClip keep alongside the Canvas clip.
		mClip = mCanvas.getClipBounds();
	}
	
    /**
     * The caller's canvas is drawn on directly, and the clip snapshot is taken from it here. Its
     * state is saved so that setClip can go back to this clip.
     */
    public Graphics(Canvas pCanvas) {
        mCanvas = pCanvas;
        mSaveCount = mCanvas.save();
        mClip = mCanvas.getClipBounds();
        mPaint = new Paint();
    }

	/**
	 * Narrows both the tracked mClip and the canvas clip by the given rectangle; right and bottom
	 * are formed by adding width and height to x and y.
	 */
	public void clipRect(int x, int y, int width, int height) {

		mClip.intersect(x, y, x + width, y + height);
		mCanvas.clipRect(x, y, x + width, y + height);
	}


	/**
	 * LEFT wins over RIGHT, and either centre bit gives CENTER; with no horizontal bit the paint
	 * keeps whatever alignment the previous text call left.
	 */
	private void setAlign(int anchor) {

		if ((anchor & LEFT) != 0) {
			mPaint.setTextAlign(Align.LEFT);
		} else if ((anchor & RIGHT) != 0) {
			mPaint.setTextAlign(Align.RIGHT);
		} else if (((anchor & HCENTER) != 0) || ((anchor & VCENTER) != 0)) {
			mPaint.setTextAlign(Align.CENTER);
		}
	}

	public void drawChar(char ch, int x, int y, int anchor) {

		checkAnchor(anchor, VCENTER);

		char[] c = new char[1];
		c[0] = ch;

		setAlign(anchor);

		mCanvas.drawText(new String(c), x, y, mPaint);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y,
			int anchor) {

		if (data == null) {
			throw new NullPointerException();
		}

		// For example offset 3 and length 4 on a 6-element array throw, because 3 + 4 > 6.
		if (offset > data.length || length > data.length
				|| offset < 0 || length < 0 || offset + length > data.length) {
			throw new ArrayIndexOutOfBoundsException();
		}

		checkAnchor(anchor, VCENTER);

		// A zero length draws nothing and leaves the paint's alignment as it was.
		if (length != 0) {
			setAlign(anchor);
			// drawText(char[], index, count, ...) takes a count, not an end index
			mCanvas.drawText(data, offset, length, x, y, mPaint);
		}
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		mCanvas.drawLine(x1, y1, x2, y2, mPaint);
	}

	public void drawString(String str, int x, int y, int anchor) {

		if (str == null) {
			throw new NullPointerException();
		}

		// An empty string returns before the anchor check, so a bad anchor throws only when there
		// is text to draw.
		if (str.length() != 0) {
			checkAnchor(anchor, VCENTER);

			setAlign(anchor);

			mCanvas.drawText(str, x, y, mPaint);
		}
	}

	public void drawSubstring(String str, int offset, int len, int x, int y,
			int anchor) {

		if (str == null) {
			throw new NullPointerException();
		}

		if (offset > str.length() || len > str.length()
				|| offset < 0 || len < 0 || offset + len > str.length()
				|| offset + len < 0) {
			throw new StringIndexOutOfBoundsException();
		}

		checkAnchor(anchor, VCENTER);

		if (len != 0) {
			
			setAlign(anchor);
			
			// The String overload takes an end index, so offset + len is passed; offset 2 and len
			// 3 draw characters 2 to 4.
			mCanvas.drawText(str, offset, (offset + len), x, y, mPaint);
		}
	}

	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {

		// Each shape call sets fill or stroke on the shared paint, and that style stays in force
		// for later drawLine and text calls and overrides setStrokeStyle.
		mPaint.setStyle(Style.FILL);

		mCanvas.drawArc(new RectF(x, y, x + width, y + height), startAngle,
				arcAngle, true, mPaint);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {

		mPaint.setStyle(Style.STROKE);

		mCanvas.drawArc(new RectF(x, y, x + width, y + height), startAngle,
				arcAngle, false, mPaint);
	}

	public void fillRect(int x, int y, int width, int height) {

		mPaint.setStyle(Style.FILL);

		mCanvas.drawRect(x, y, x + width, y + height, mPaint);
	}

	public void drawRect(int x, int y, int width, int height) {

		mPaint.setStyle(Style.STROKE);

		mCanvas.drawRect(x, y, x + width, y + height, mPaint);
	}

	public void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {

		mPaint.setStyle(Style.FILL);

		// Corner radii are half the arc sizes by integer division, so arcWidth 7 gives a radius of
		// 3.
		mCanvas.drawRoundRect(new RectF(x, y, x + width, y + height),
				arcWidth / 2,
				arcHeight / 2, mPaint);
	}

	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {

		mPaint.setStyle(Style.STROKE);

		mCanvas.drawRoundRect(new RectF(x, y, x + width, y + height),
				arcWidth / 2,
				arcHeight / 2, mPaint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {

		mPaint.setStyle(Style.FILL);

		Path lPath = new Path();
		lPath.moveTo(x1, y1);
		lPath.lineTo(x2, y2);
		lPath.lineTo(x3, y3);
		// Closing the path joins the third vertex back to the first.
		lPath.close();
		mCanvas.drawPath(lPath, mPaint);
	}

	public int getBlueComponent() {

		int color = getColor();
		return (color & 0x0000FF);
	}

	public int getClipHeight() {
		return mClip.height();
	}

	public int getClipWidth() {
		return mClip.width();
	}

	public int getClipX() {
		return mClip.left;
	}

	public int getClipY() {
		return mClip.top;
	}

	public int getColor() {
		// The alpha byte is masked off, so a paint colour of 0xFF336699 reads back as 0x336699.
		return mPaint.getColor() & 0x00FFFFFF;
	}

	public Font getFont() {
		return mFont;
	}

	public int getGrayScale() {

		// -1 marks the cached grey as stale; both setColor forms reset it.
		if (mGray == -1) {
			int r = getRedComponent();
			int g = getGreenComponent();
			int b = getBlueComponent();

			// Weights sum to 255, so white (255,255,255) gives 65025 >> 8 = 254. The result is
			// cached until the next setColor.
			mGray = ((r * 76) + (g * 150) + (b * 29)) >> 8;
		}

		return mGray;
	}

	public int getGreenComponent() {

		int color = getColor();
		return ((color >> 8) & 0x0000FF);
	}

	public int getRedComponent() {

		int color = getColor();
		return ((color >> 16) & 0x0000FF);
	}

	public int getStrokeStyle() {
		return mStyle;
	}


	public void setClip(int x, int y, int width, int height) {

		mClip.set(x, y, x + width, y + height);
		// The Canvas clip can only narrow, so go back to the clip saved at construction first.
		mCanvas.restoreToCount(mSaveCount);
		// Saving again after the restore keeps the same base state on the stack for the next
		// setClip.
		mSaveCount = mCanvas.save();
		mCanvas.clipRect(mClip);
	}

	public void setColor(int RGB) {
		// The top byte is ignored, so the colour is always opaque.
		mPaint.setColor(0xFF000000 | RGB);
		mGray = -1;
	}

	public void setColor(int red, int green, int blue) {

		if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0
				|| blue > 255) {
			throw new IllegalArgumentException();
		}

		// The paint's current alpha is kept and only the red, green and blue channels change.
		mPaint.setARGB(mPaint.getAlpha(), red, green, blue);
		mGray = -1;
	}

	public void setFont(Font font) {

		if (font == null) {
			throw new NullPointerException();
		}

		mPaint.setTypeface(font.getTypeface());
		mPaint.setTextSize(font.getSize());

		// Metrics are read after the typeface and size are applied, so they describe the new font;
		// top -20.5 and bottom 5.2 give 25.7, stored as 25.
		FontMetrics metrics = mPaint.getFontMetrics();

		float height = metrics.bottom - metrics.top;

		font.setHeight((int) height);

		mFont = font;
	}

	public void setGrayScale(int value) {

		if (value < 0 || value > 255) {
			throw new IllegalArgumentException();
		}

		// Only the cached grey changes; the paint colour is left alone, and the next setColor
		// discards this value.
		mGray = value;
	}

	public void setStrokeStyle(int style) {

		if (style != SOLID && style != DOTTED) {
			throw new IllegalArgumentException("Invalid line style");
		}

		if (style == SOLID) {
			mPaint.setStyle(Style.FILL);
		} else if (style == DOTTED) {
			mPaint.setStyle(Style.STROKE);
		}

		mStyle = style;
	}

	/**
	 * Anchor 0 is accepted unchecked. TOP|LEFT (20) passes; TOP|BOTTOM|LEFT gives vertical bits
	 * 48, and 48 & 47 = 32, so it throws; VCENTER|LEFT from a text call fails the illegalVAnchor
	 * test.
	 */
	private void checkAnchor(int aAnchor, int illegalVAnchor) {

		if (aAnchor == 0) {
			return;
		}

		// illegalVAnchor forbids one vertical mode per caller. Text (drawChar, drawChars,
		// drawString and drawSubstring) passes VCENTER.
		boolean status = (aAnchor & (TOP | BOTTOM | VCENTER | BASELINE | LEFT
				| RIGHT | HCENTER)) != 0
				&& (aAnchor & illegalVAnchor) == 0;

		// exactly one vertical anchor bit must be set
		if (status) {
			int vAnchor = aAnchor & (TOP | BOTTOM | VCENTER | BASELINE);
			// v & (v - 1) clears the lowest set bit, so it is zero only when v holds a single bit.
			status = vAnchor != 0 && (vAnchor  & (vAnchor  - 1)) == 0;
		}

		// exactly one horizontal anchor bit must be set
		if (status) {
			int hAnchor = aAnchor & (LEFT | RIGHT | HCENTER);
			status = hAnchor != 0 && (hAnchor  & (hAnchor  - 1)) == 0;
		}

		if (!status) {
			throw new IllegalArgumentException();
		}
	}

}
