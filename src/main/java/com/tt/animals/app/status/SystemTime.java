/*
 * Tracks frame timing from wall-clock milliseconds. Each updateTime call records the gap since the
 * previous call and counts one frame. Once a second of time has built up, that second's frame
 * count becomes the FPS value.
 */
package com.tt.animals.app.status;

public class SystemTime {
   
	  private  int     mElapsedTime;          
	  private  long    mCurrentTime;          
	  private  long    mPreviousTime;         

	  private  int     mFps;                 
	  private  int     mFrames;               
	  private  int     mFpsTime;             

	  public SystemTime()
	  {
	    mElapsedTime = 0;
	    mCurrentTime = 0;
	    mPreviousTime = 0;
	    mFps = 0;
	    mFrames = 0;
	    mFpsTime = 0;
	  }

	  public void updateTime()
	  {
	    mPreviousTime = mCurrentTime;
	    mCurrentTime = System.currentTimeMillis();
	    mElapsedTime = (int)(mCurrentTime - mPreviousTime);
	    mFpsTime += mElapsedTime;
	    mFrames++;

	    if (mFpsTime >= 1000)
	    {
	      mFps = mFrames;
	      // Subtracting 1000 instead of zeroing keeps the extra time, so 1030 leaves 30 toward the
	      // next second.
	      mFpsTime = mFpsTime - 1000;
	      mFrames = 0;
	    }
	  }

	  public int getElapsedTime()
	  {
	    return mElapsedTime;
	  }

	  public int getFPS()
	  {
	    return mFps;
	  }

	  public int getFrames()
	  {
	    return mFrames;
	  }
	  
	  public int getFpsTime() {
		  return mFpsTime;
		}
	}
