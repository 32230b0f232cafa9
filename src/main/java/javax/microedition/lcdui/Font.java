package javax.microedition.lcdui;

import android.graphics.Typeface;

/**
 * A typeface and text size for Graphics.setFont, which stores the line height it measures.
 */
public class Font {

	private final Typeface mTypeface;

	private final int mSize;

	private int mHeight;

	public Font(Typeface typeface, int size) {
		mTypeface = typeface;
		mSize = size;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public int getSize() {
		return mSize;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height) {
		mHeight = height;
	}
}
