/*
 * Draws one animated animal sprite over a shadow image and plays it when the user taps or flings.
 * The first size change loads the shadow and animal index 2, and switchAnimal rebuilds the sprite
 * from a sprite-sheet image whenever the index changes. A background thread started by startThread
 * repaints on each tick and, while mAnimateAnimals is set, steps the sprite's frames. When the
 * sequence wraps to frame 0, it stops the animation and posts rate-me and interstitial-ad prompts
 * to the UI thread. Taps and flings set the flag and play the animal's sound on a new thread, and
 * taps also send an analytics screen view.
 */
package com.tt.animals.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tt.android.framework.AdmobInterstitialAds;
import com.tt.android.framework.Const;
import com.tt.android.framework.RateMe;
import com.tt.android.framework.SoundManager;
import com.tt.android.framework.TTGoogleAnalytics;
import com.tt.animals.activity.R;
import com.tt.animals.app.status.SystemTime;

import javax.microedition.lcdui.game.Sprite;

public class TTAnimalMainView extends View implements GestureDetector.OnGestureListener,Runnable 
{
	/**
	 * Indexed by mCurrentAnimalIndex to name the screen view sent on a tap.
	 */
	private final static String[] ANIMAL_INDEX_FOR_TRACK = {"CAT","GORILLA","LION","WOLF","GOAT","ELEPHANT"};
	
	private final GestureDetector mObjGestureDetector;
	
	private Context mObjContext;
	
	private Sprite mObjAnimalSprite;
		
	/**
	 * Volatile because startThread and stopThread write it on one thread while run reads it on the
	 * loop thread.
	 */
	private volatile boolean mLoop;

	/**
	 * Set by a tap or fling and cleared by the loop thread once the sequence returns to frame 0;
	 * while it is set, further gestures are ignored.
	 */
	public boolean mAnimateAnimals;

	private boolean init;
	
	private int mPrevAnimalIndex;
	
	private int mCurrentAnimalIndex;
	
	private SystemTime mObjSystemTime;
	
	private final Resources RESOURCE;

	private Paint mobjPaint;
	
	private Thread mObjThread;
		
	private Bitmap mObjShadow;

	private AdmobInterstitialAds mObjInterstitialAds;
	
	public TTAnimalMainView(Context context) 
	{
		super(context);
		mObjGestureDetector = new GestureDetector(mObjContext, this);
		mLoop 					= false;
		mAnimateAnimals		= false;
		init 							= false;
		RESOURCE = getResources();
		mObjContext = context;
	}

	public TTAnimalMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mObjGestureDetector = new GestureDetector(mObjContext, this);
		mLoop 					= false;
		mAnimateAnimals		= false;
		init 							= false;
		RESOURCE = getResources();
		mObjContext = context;
	}

	public TTAnimalMainView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mObjGestureDetector = new GestureDetector(mObjContext, this);
		mLoop 					= false;
		mAnimateAnimals		= false;
		init 							= false;
		RESOURCE = getResources();
		mObjContext = context;
	}

	/**
	 * Turning off density scaling keeps the bitmap at the file's pixel size.
	 */
	private Bitmap createImage(long id)
	{
		BitmapFactory.Options lObjOptions = new BitmapFactory.Options();
		lObjOptions.inScaled		= false;
		return BitmapFactory.decodeResource(RESOURCE, (int)id, lObjOptions);
	}

	/**
	 * Does nothing when INDEX equals the last loaded index, which starts at 0; init passes 2.
	 * Otherwise the sheet is cut into equal-width frames: a 600 px wide sheet with 6 frames gives
	 * 100 px frames at the full sheet height.
	 */
	public void switchAnimal(final int INDEX)
	{
		if( mPrevAnimalIndex != INDEX )
		{
			mCurrentAnimalIndex = INDEX;
			
			final Bitmap lAnimalImage = createImage(Const.ANIMAL_IMAGE_URL[INDEX]);
			
			final int SPRITE_WIDTH  = lAnimalImage.getWidth()/Const.ANIMAL_SPRITE_MAX_NUM[mCurrentAnimalIndex];
			final int SPRITE_HEIGHT = lAnimalImage.getHeight();
	
			mObjAnimalSprite = null;
				
			if( mObjAnimalSprite == null)
			{
				mObjAnimalSprite = new Sprite(lAnimalImage, SPRITE_WIDTH, SPRITE_HEIGHT);
			}
			else
			{
				mObjAnimalSprite.setImage(lAnimalImage, SPRITE_WIDTH, SPRITE_HEIGHT);
			}
			final int[] FRAME_SEQUENCE = this.getFrameSequence(mCurrentAnimalIndex);
			// A null sequence (any index outside 0–5, such as 6) or a one-frame sequence leaves
			// the sprite's default frame order.
			if( FRAME_SEQUENCE != null && FRAME_SEQUENCE.length > 1 )
			{
				mObjAnimalSprite.setFrameSequence(FRAME_SEQUENCE);
			}
			if( mObjAnimalSprite != null)
			{
				// Most animals are centred horizontally with their bottom 10 px above the view's
				// bottom edge. Index 6 is moved right and raised by amounts chosen by view width.
				if( INDEX == 6 )
				{
					if( this.getWidth() == 1080 )
					{
						// At width 1080, a 300 px wide sprite lands at x = (1080-300)/2 + 150 =
						// 540, with its bottom 300 px above the view's bottom.
						mObjAnimalSprite.setPosition(((this.getWidth()- mObjAnimalSprite.getWidth())/2) + 150,
																	(this.getHeight())- (mObjAnimalSprite.getHeight()+300));
					}
					else if( this.getWidth() == 720 )
					{
						mObjAnimalSprite.setPosition(((this.getWidth()- mObjAnimalSprite.getWidth())/2) + 100,
								(this.getHeight())- (mObjAnimalSprite.getHeight()+200));
					}
					else
					{
						mObjAnimalSprite.setPosition(((this.getWidth()- mObjAnimalSprite.getWidth())/2) + 50,
								(this.getHeight())- (mObjAnimalSprite.getHeight()+100));
					}
				}
				else 
				{
					mObjAnimalSprite.setPosition( (this.getWidth()-mObjAnimalSprite.getWidth())/2,
							((this.getHeight())- (mObjAnimalSprite.getHeight()+10)));
				}
			}
			// Recorded only after the sprite is built, so a repeat call with the same index is a
			// no-op.
			mPrevAnimalIndex = mCurrentAnimalIndex;
		}
	}
		
	/**
	 * Runs from onSizeChanged because switchAnimal positions the sprite using getWidth and
	 * getHeight. The first updateTime sets the timer's starting point.
	 */
	private void init()
	{
		mObjInterstitialAds = new AdmobInterstitialAds(mObjContext);
		// shadow image resource
		mObjShadow = createImage(R.drawable.shadow);
		mCurrentAnimalIndex = 2 ;
		this.switchAnimal(mCurrentAnimalIndex);
		mObjSystemTime	= new SystemTime();
		mObjSystemTime.updateTime();
		init = true;
	}

	
	/**
	 * Clears references and the animation flag but leaves the loop thread running, since stopping
	 * it is stopThread's job.
	 */
	public void dispose() {
		mObjContext = null;
		mObjAnimalSprite = null;
		mCurrentAnimalIndex = -1;
		mAnimateAnimals = false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// The shadow is fixed 100 px in from the right edge and 70 px above the bottom, whatever
		// the sprite's position.
		canvas.drawBitmap(mObjShadow, (this.getWidth()- mObjShadow.getWidth())-100, this.getHeight()-70, mobjPaint);
		if( mObjAnimalSprite != null ){
			mObjAnimalSprite.paint(canvas);
		}
	}
	
	/**
	 * mLoop must be true before start, or run would exit at once; each call creates a new thread.
	 */
	public void startThread()
	{
		mLoop				= true;
		mObjThread 	= new Thread(this);
		mObjThread.start();
	}

	/**
	 * After mLoop is cleared, join waits for run to finish its current tick, including its sleep.
	 * An interrupt during the wait is swallowed and the thread field stays set.
	 */
	public void stopThread()
	{
	    try {
		    	mLoop		 = false;
		    	mObjThread.join(); 
		    	mObjThread = null;
	      } catch (InterruptedException  e) {
	    }
	}
	
	@Override
	public void run()
	{
	    while(mLoop)
	    {
	    	try {
					if(mObjSystemTime != null)
					{
						mObjSystemTime.updateTime();
						// postInvalidate is used because this runs off the UI thread, where
						// invalidate may not be called.
						this.postInvalidate();
					}
					if( mAnimateAnimals ) {
						if( mObjAnimalSprite != null )
						{
							mObjAnimalSprite.nextFrame();
						}
						
						// getFrame returns 0 after nextFrame wraps past the last entry of the
						// sequence, which marks one full play of the animation.
						if( mObjAnimalSprite != null && mObjAnimalSprite.getFrame() == 0 )
						{
							mAnimateAnimals = false;
							mObjAnimalSprite.setFrame(0);
							((Activity) mObjContext).runOnUiThread(new Runnable()
							{
				                public void run()
				                {
									RateMe.showRateMe(mObjContext);
				                }
				            });
							((Activity) mObjContext).runOnUiThread(new Runnable()
							{
				                public void run()
				                {
									if ( mObjInterstitialAds != null ) {
										mObjInterstitialAds.showAds();
									}									
				                }
				            });
							
						}
					}
					postInvalidate();
					// The tick length in milliseconds is read from the DELAY string resource and
					// parsed on every pass.
					Thread.sleep(Integer.parseInt((String) mObjContext.getText(R.string.DELAY)));
				} catch (InterruptedException e) {
				}
	    }
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
		super.onSizeChanged(w, h, oldw, oldh);
		// Size changes can repeat on later layouts, and the flag stops the sprite, shadow and ad
		// object from being rebuilt.
		if( !init ){
			this.init();
		}		
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mObjGestureDetector .onTouchEvent(event);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if( !mAnimateAnimals  ) {
			mAnimateAnimals = true;
				new Thread(new Runnable()
				{
		            public void run()
		            {
		            	// The sound call runs on its own new thread, off the UI thread.
		            	SoundManager.getInstance(mObjContext).playAnimalSound(mCurrentAnimalIndex);
		            }
		        }).start();
		}			
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.w("heightMeasureSpec", heightMeasureSpec+"");
		// Only the size is lowered, and never below 0; the mode stays.
		int lMode = MeasureSpec.getMode(heightMeasureSpec);
		int lSize = MeasureSpec.getSize(heightMeasureSpec);
		// The raw spec is compared as a signed int. AT_MOST sets the sign bit, so an AT_MOST spec
		// of size 1000 is -2147482648, which passes and loses 100, while size 900 falls below the
		// threshold and loses 75. EXACTLY and UNSPECIFIED specs are non-negative and always lose
		// 100.
		if (heightMeasureSpec >= -2147482714) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, lSize - 100), lMode));
		}
		else {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, lSize - 75), lMode));
		}
		Log.w("debug", "onMeasure");
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if( !mAnimateAnimals  ) {
		
			mAnimateAnimals = true;
			// Requires the context to be an Activity whose Application is TTGoogleAnalytics. Each
			// tap that starts an animation sends one screen view named after the current animal.
			Tracker t = ((TTGoogleAnalytics) ((Activity) mObjContext).getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
			t.setScreenName("com.tt.animals.activity.AnimalActivity - " + ANIMAL_INDEX_FOR_TRACK[mCurrentAnimalIndex]);
			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());			
			new Thread(new Runnable(){
	            public void run() {
	            	SoundManager.getInstance(mObjContext).playAnimalSound(mCurrentAnimalIndex);
	            }
	        }).start();
		}			
		return true;
	}

	/**
	 * Maps indices 0–5 to frame sequences from Const, and any other index returns null.
	 */
	private final int[] getFrameSequence(final int INDEX)
	{
		int[] sequence	= null;
		switch( INDEX )
		{
		case 0:
			sequence = Const.FRAME_SEQUENCE_CAT;
			break;
		case 1:
			sequence = Const.FRAME_SEQUENCE_GORILLA;
			break;
		case 2:
			sequence = Const.FRAME_SEQUENCE_LION;
			break;
		case 3:
			sequence = Const.FRAME_SEQUENCE_FOX;
			break;
		case 4:
			sequence = Const.FRAME_SEQUENCE_GOAT;
			break;
		case 5:
			sequence = Const.FRAME_SEQUENCE_ELEPHANT;
			break;
		}
		return sequence;
	}
}
