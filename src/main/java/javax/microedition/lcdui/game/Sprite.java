package javax.microedition.lcdui.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An image cut into frames of one size, left to right, played in a frame sequence.
 */
public class Sprite {

	private Bitmap mImage;

	private int mFrameWidth, mFrameHeight;

	private int[] mSequence;

	/**
	 * Index into the frame sequence, not a frame number.
	 */
	private int mIndex;

	private int mX, mY;

	public Sprite(Bitmap image, int frameWidth, int frameHeight) {
		setImage(image, frameWidth, frameHeight);
	}

	/**
	 * The sequence goes back to every frame in order, 0 to frames-1.
	 */
	public void setImage(Bitmap image, int frameWidth, int frameHeight) {
		mImage = image;
		mFrameWidth = frameWidth;
		mFrameHeight = frameHeight;
		int[] sequence = new int[image.getWidth() / frameWidth];
		for (int i = 0; i < sequence.length; i++) {
			sequence[i] = i;
		}
		setFrameSequence(sequence);
	}

	public void setFrameSequence(int[] sequence) {
		mSequence = sequence;
		mIndex = 0;
	}

	/**
	 * After the last entry of the sequence the index wraps to 0.
	 */
	public void nextFrame() {
		mIndex = (mIndex + 1) % mSequence.length;
	}

	public int getFrame() {
		return mIndex;
	}

	public void setFrame(int sequenceIndex) {
		mIndex = sequenceIndex;
	}

	public void setPosition(int x, int y) {
		mX = x;
		mY = y;
	}

	public int getWidth() {
		return mFrameWidth;
	}

	public int getHeight() {
		return mFrameHeight;
	}

	public void paint(Canvas canvas) {
		int lFrame = mSequence[mIndex];
		canvas.drawBitmap(mImage, new Rect(lFrame * mFrameWidth, 0, (lFrame + 1) * mFrameWidth, mFrameHeight),
				new Rect(mX, mY, mX + mFrameWidth, mY + mFrameHeight), null);
	}
}
