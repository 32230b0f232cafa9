/*
 * A view that shows one bird as an animated sprite and plays one full cycle of its frames when the
 * user taps or flings it. A background thread started by startThread updates SystemTime, moves the
 * sprite forward one frame per tick while mAnimateAnimals is set, and requests redraws. onDraw
 * paints the sprite on the UI thread. When the frames wrap back to frame 0, the flag is cleared
 * and a rate prompt and an interstitial ad are posted to the UI thread. Setup waits for the first
 * size change, because switchAnimal places the sprite using the view's width and height.
 */
package com.tt.animals.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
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

/**
 * 
 * @action Manages the bird and thread.
 * 
 */
public class TTBridMainView extends View implements GestureDetector.OnGestureListener, Runnable {

	/**
	 * Kept by every constructor and cast to Activity for runOnUiThread and analytics, so the view
	 * must be hosted by an Activity; dispose sets it to null.
	 */
	private Context		mObjContext;
	
	/**
	 * Replaced by switchAnimal, painted on the UI thread and advanced by the loop thread, with no
	 * locking between them.
	 */
	private Sprite		mObjAnimalSprite;
	
	/**
	 * onTouchEvent forwards touch events here, and it calls this view's gesture methods in return.
	 */
	private final GestureDetector	mObjGestureDetector	= new GestureDetector(mObjContext, this);

	/**
	 * Indices 0 to 5 select the bird. mPrevAnimalIndex starts at 0, so switchAnimal(0) loads
	 * nothing while it still holds that value.
	 */
	private int					mCurrentAnimalIndex, mPrevAnimalIndex;
	
	/**
	 * Created in init; until then run skips the time update.
	 */
	private SystemTime				mObjSystemTime;
	
	private Thread					mObjThread;
	
	/**
	 * Volatile, so the loop thread sees the false written by stopThread.
	 */
	private volatile boolean		mLoop				= false;
	
	/**
	 * Set by a tap or fling and cleared by the loop thread when a cycle ends; while it is set,
	 * further taps and flings start nothing.
	 */
	public boolean					mAnimateAnimals		= false;
	
	private AdmobInterstitialAds	mObjInterstitialAds;
	
	/**
	 * Makes only the first onSizeChanged run init.
	 */
	private boolean					init				= false;
	
	/**
	 * Field initializers run after super(), so getResources already has the view's context here.
	 */
	private final Resources			RESOURCE			= getResources();
	
	/**
	 * Indexed by mCurrentAnimalIndex, in the same order as the cases in getFrameSequence.
	 */
	private static final String[] BIRD_INDEX_FOR_TRACK = {"CROW", "KINGFISHER", "PEACOCK", "EAGLE", "TOUCAN", "VULTURE"};

	/**
	 * All three constructors only store the context; loading waits for onSizeChanged.
	 */
	public TTBridMainView(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		mObjContext = context;
	}

	public TTBridMainView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		mObjContext = context;
	}

	public TTBridMainView(Context context) {
		
		super(context);
		
		mObjContext = context;
	
	}

	private Bitmap createImage(long id) {
		
		BitmapFactory.Options lObjOptions = new BitmapFactory.Options();
		// Without scaling, the bitmap keeps the pixel size of the sheet, so dividing its width by
		// the frame count gives exact frame widths.
		lObjOptions.inScaled = false;
		
		return BitmapFactory.decodeResource(RESOURCE, (int) id, lObjOptions);
	}

	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
				
		// The sprite is null before init and after dispose.
		if(mObjAnimalSprite != null){
			
			mObjAnimalSprite.paint(canvas);
		}
	}

	/**
	 * Pair each call with stopThread, which joins the thread stored here.
	 */
	public void startThread() {
		
		mLoop = true;
		mObjThread = new Thread(this);
		mObjThread.start();
	}

	public void stopThread() {
		try {
			// run leaves its loop only after its current sleep, so join can block the caller for
			// up to one DELAY period.
			mLoop = false;
			mObjThread.join();
			mObjThread = null;
		} catch (InterruptedException ie) {
		}
	}

	public void run() {
		
		// Each pass updates the time, moves the animation forward, requests a redraw and sleeps.
		while (mLoop) {
			
			try {
				
				if (mObjSystemTime != null) {
					
					mObjSystemTime.updateTime();
					
					postInvalidate();
				}

				if (mAnimateAnimals) {
					
					if(mObjAnimalSprite != null){
						
						mObjAnimalSprite.nextFrame();
					}
					
					// A MIDP Sprite's nextFrame wraps from the last sequence entry back to frame
					// 0, so frame 0 right after advancing means one cycle is done. For example,
					// with 5 entries this happens on the fifth tick.
					if (mObjAnimalSprite != null
							&& mObjAnimalSprite.getFrame() == 0) {
						mAnimateAnimals = false;
						mObjAnimalSprite.setFrame(0);

						((Activity) mObjContext).runOnUiThread(new Runnable() {
							public void run() {
										RateMe.showRateMe(mObjContext);
							}
						});
						
							((Activity) mObjContext).runOnUiThread(new Runnable() {
								
								public void run() {
									
									if(mObjInterstitialAds != null){
										
										mObjInterstitialAds.showAds();
									}
								}
							});
					}
				}
				postInvalidate();
				
				// DELAY is read and parsed on every pass. A value that is not a number throws
				// NumberFormatException, which only the InterruptedException catch would not stop,
				// so the thread ends.
				Thread.sleep(Integer.parseInt((String) mObjContext.getText(R.string.DELAY)));			
				
			} catch (InterruptedException ie) {
				
			}
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		
		// init needs a measured size, because switchAnimal positions the sprite from getWidth and
		// getHeight.
		if (!init) init();
	}

	private void init() {

		mObjInterstitialAds = new AdmobInterstitialAds(mObjContext);
		
		// Opens on index 2, PEACOCK in the tracking table.
		mCurrentAnimalIndex = 2;
		switchAnimal(mCurrentAnimalIndex);
		
		mObjSystemTime = new SystemTime();
		mObjSystemTime.updateTime();

		init = true;
	}

	/*
	 * Releases the context and the sprite and stops the animation.
	 */
	public void dispose() {

		// This does not stop the loop thread; call stopThread for that.
		mObjContext				= null;
		mObjAnimalSprite		= null;
		mCurrentAnimalIndex		= -1;
		mAnimateAnimals			= false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		return mObjGestureDetector.onTouchEvent(event);
	}

	public boolean onDown(MotionEvent e) {
		
		// Returning true claims the gesture, so the detector goes on to report taps and flings.
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		// A fling starts a cycle only when none is running, and plays the bird's sound on its own
		// thread, off the UI thread.
		if (!mAnimateAnimals){
			
			mAnimateAnimals = true;
			new Thread(new Runnable() {
				public void run() {
					SoundManager.getInstance(mObjContext).playBirdSound(mCurrentAnimalIndex);
				}
			}).start();		
			
		}
		
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {

		// Unlike a fling, a tap also sends an analytics screen view naming the current bird; the
		// Application must be a TTGoogleAnalytics.
		if (!mAnimateAnimals){
			mAnimateAnimals = true;
			
			//Analytics tracking
			Tracker t = ((TTGoogleAnalytics) ((Activity) mObjContext).getApplication())
					.getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
				
			// mCurrentAnimalIndex must be 0 to 5 here, or the array lookup throws.
			t.setScreenName("com.tt.animals.activity.BirdActivity - " + BIRD_INDEX_FOR_TRACK[mCurrentAnimalIndex]);
			t.send(new HitBuilders.AppViewBuilder().build());
			
			new Thread(new Runnable() {
				public void run() {
					SoundManager.getInstance(mObjContext).playBirdSound(mCurrentAnimalIndex);
				}
			}).start();
			
			
		}
		return true;
	}

	public void switchAnimal(int INDEX) {
		
		// Calling again with the current index does nothing.
		if(mPrevAnimalIndex != INDEX){
			
			mCurrentAnimalIndex = INDEX;
			int SPRITE_WIDTH = 0;
			int SPRITE_HEIGHT = 0;
			Bitmap lAnimalImage = null;
			
			lAnimalImage = createImage(Const.BIRD_IMAGE_URL[mCurrentAnimalIndex]);	
			// Frames lie side by side in one sheet; for example, a 1500-pixel sheet with 5 frames
			// gives 300-pixel frames.
			SPRITE_WIDTH = lAnimalImage.getWidth() / Const.BIRD_SPRITE_MAX_NUM[mCurrentAnimalIndex];
			SPRITE_HEIGHT = lAnimalImage.getHeight();
					
			// The sprite is built again for each new sheet.
			mObjAnimalSprite = null;
			if(mObjAnimalSprite == null){
				
				mObjAnimalSprite = new Sprite(lAnimalImage, SPRITE_WIDTH, SPRITE_HEIGHT);
				
			} else {
				
				mObjAnimalSprite.setImage(lAnimalImage, SPRITE_WIDTH, SPRITE_HEIGHT);
			}
				
			int anSequence[] = getFrameSequence(mCurrentAnimalIndex);
			
			// With one entry or none, the sprite keeps its default frame order.
			if (anSequence != null && anSequence.length > 1) {
				mObjAnimalSprite.setFrameSequence(anSequence);
			}
			
			// Vertical offset depends on the screen width; the toucan (index 4) uses its own offset
			if (mObjAnimalSprite != null) {
				
				// The sprite is centred horizontally. For example, a 1080-pixel view with a
				// 300-pixel frame gives x = 390. The bottom is raised by a margin chosen for each
				// exact screen width, and any width not listed takes the margins of 480.
				if(getWidth() == 1440){
					
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+300)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+400)));
					}			
				} else if(getWidth() == 1080){
					
					// For example, a 1920-pixel-tall view with a 400-pixel frame puts the toucan's
					// top at 1920 - (400 + 270) = 1250.
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+270)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+350)));
					}
				} else if(getWidth() == 800){
					
					// At this width both cases use the same 170-pixel margin.
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+170)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+170)));
					}
				} else if(getWidth() == 768){
					
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+110)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+150)));
					}
				} else if(getWidth() == 720){
					
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+150)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+200)));
					}
				} else if(getWidth() == 540){
					
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+120)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+155)));
					}
				} else {
					
					if(INDEX == 4){
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+100)));
					} else {
						mObjAnimalSprite.setPosition(
								((getWidth() - mObjAnimalSprite.getWidth()) / 2) ,
								(getHeight() - (mObjAnimalSprite.getHeight()+125)));
					}
				}
			}
			// Recording the index lets repeat calls with the same index skip the reload.
			mPrevAnimalIndex = mCurrentAnimalIndex;
		}
	}
	
	/**
	 * Returns null for an index outside 0 to 5, which switchAnimal then leaves unapplied.
	 */
	private final int[] getFrameSequence(int INDEX) {
		
		int s[] = null;
		
		switch (INDEX) {
		
			case 0:
				s = Const.FRAME_SEQUENCE_CROW;
				break;
			case 1:
				s = Const.FRAME_SEQUENCE_KF;
				break;
	
			case 2:
				s = Const.FRAME_SEQUENCE_PEACOCK;
				break;
				
			case 3:
				s = Const.FRAME_SEQUENCE_EAGLE;
				break;
	
			case 4:
				s = Const.FRAME_SEQUENCE_TOCAN;
				break;
	
			case 5:
				s = Const.FRAME_SEQUENCE_VALTURE;
				break;
		}
		return s;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Mode and size are split out so the size can be lowered and packed again with the same
		// mode.
		int lMode = MeasureSpec.getMode(heightMeasureSpec);
		int lSize = MeasureSpec.getSize(heightMeasureSpec);
		// The whole packed spec is compared, so the branch depends on mode and size together.
		if(heightMeasureSpec >= -2147482714){
			// Only the size is lowered, and never below 0, so the view is measured 100 or 75
			// pixels shorter in the same mode.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, lSize-100), lMode));
		}
		else
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, lSize-75), lMode));
	}
}
