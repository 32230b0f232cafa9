/*
 * Checks the app's J2ME drawing layer, meaning Graphics, Font and Sprite. Each test draws into
 * small ARGB bitmaps under native graphics and reads the pixels back. It runs under HostRunner so
 * that these javax classes load inside the sandbox.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tt.animals.activity.HostRunner;

import javax.microedition.lcdui.Graphics.Graphics;
import javax.microedition.lcdui.game.Sprite;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LcduiTest {

	@Test
	public void graphicsFillsInItsColourDrawsTextInItsFontAndRefusesTwoVerticalAnchors() {
		Bitmap lBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		Graphics lGraphics = new Graphics(new Canvas(lBitmap));
		lGraphics.setColor(0xFF0000);
		lGraphics.fillRect(0, 0, 5, 5);
		// setColor takes 0xRRGGBB without alpha, yet the fill comes out as opaque red.
		assertEquals(Color.RED, lBitmap.getPixel(2, 2));
		lGraphics.setColor(0, 0, 255);
		lGraphics.fillRect(10, 10, 10, 10);
		assertEquals(Color.BLUE, lBitmap.getPixel(15, 15));
		// The square at 10,10 with size 10 covers 10 to 19, so 25,15 stays empty; the last two
		// arguments are sizes, not a corner.
		assertEquals(Color.TRANSPARENT, lBitmap.getPixel(25, 15));

		Font lFont = new Font(Typeface.DEFAULT, 20);
		lGraphics.setFont(lFont);
		Paint lPaint = new Paint();
		lPaint.setTextSize(20);
		// setFont stores in the Font the bottom minus the top of the font metrics at its size.
		assertEquals((int) (lPaint.getFontMetrics().bottom - lPaint.getFontMetrics().top), lFont.getHeight());
		assertSame(lFont, lGraphics.getFont());
		Bitmap lBefore = lBitmap.copy(Bitmap.Config.ARGB_8888, false);
		lGraphics.drawString("W", 30, 30, Graphics.BASELINE | Graphics.LEFT);
		assertFalse(lBitmap.sameAs(lBefore));
		lGraphics.fillTriangle(0, 39, 20, 39, 10, 25);
		// The triangle fills in the current colour, still blue; 10,35 lies inside it.
		assertEquals(Color.BLUE, lBitmap.getPixel(10, 35));

		try {
			// TOP and BOTTOM together raise IllegalArgumentException.
			lGraphics.drawString("W", 30, 30, Graphics.TOP | Graphics.BOTTOM | Graphics.LEFT);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void graphicsOutlinesArcsWithoutRadiiAndDrawsOnlyInsideItsClip() {
		Bitmap lBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		Graphics lGraphics = new Graphics(new Canvas(lBitmap));
		lGraphics.setColor(0xFF0000);
		lGraphics.drawArc(0, 0, 40, 40, 0, 90);
		assertFalse(lBitmap.sameAs(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
		// 30,20 lies on the radius from the centre 20,20 toward angle 0, so its staying empty
		// shows that the arc is drawn without lines to the centre.
		assertEquals(Color.TRANSPARENT, lBitmap.getPixel(30, 20));

		// setClip replaces the clip, so the full-size fill reaches 5,5 but not 15,15.
		lGraphics.setClip(0, 0, 10, 10);
		lGraphics.fillRect(0, 0, 60, 40);
		assertEquals(Color.RED, lBitmap.getPixel(5, 5));
		assertEquals(Color.TRANSPARENT, lBitmap.getPixel(15, 15));
		lGraphics.setClip(0, 0, 60, 40);
		// clipRect intersects the clip, leaving 50,30 to 60,40 inside the full clip set just
		// before.
		lGraphics.clipRect(50, 30, 20, 20);
		lGraphics.setColor(0x0000FF);
		lGraphics.fillRect(0, 0, 60, 40);
		assertEquals(Color.BLUE, lBitmap.getPixel(55, 35));
		// 5,5 stays red, so the blue fill stayed inside the narrowed clip.
		assertEquals(Color.RED, lBitmap.getPixel(5, 5));
	}

	@Test
	public void spriteWrapsAndPaintsTheFrameItsSequenceNames() {
		Bitmap lStrip = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		lStrip.eraseColor(Color.RED);
		Paint lPaint = new Paint();
		lPaint.setColor(Color.BLUE);
		// Frame 0 of the strip is red and frame 1 is blue.
		new Canvas(lStrip).drawRect(10, 0, 20, 10, lPaint);
		Sprite lSprite = new Sprite(lStrip, 10, 10);
		lSprite.setFrameSequence(new int[] { 1, 0, 1 });
		lSprite.setPosition(5, 5);
		Bitmap lOut = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		lSprite.paint(new Canvas(lOut));
		// At 5,5 the 10-pixel frame covers 5 to 14, so 14,14 is blue (frame 1) and 15,15 is empty.
		assertEquals(Color.BLUE, lOut.getPixel(14, 14));
		assertEquals(Color.TRANSPARENT, lOut.getPixel(15, 15));
		lSprite.nextFrame();
		lSprite.paint(new Canvas(lOut));
		// Index 1 of the sequence names frame 0, which is red.
		assertEquals(Color.RED, lOut.getPixel(14, 14));
		lSprite.nextFrame();
		lSprite.nextFrame();
		// Two more steps go from index 1 to 2 and then wrap to 0; getFrame returns the index, not
		// the frame it names.
		assertEquals(0, lSprite.getFrame());
	}
}
