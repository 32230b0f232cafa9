/*
 * Feeds a Gallery one thumbnail per drawable id in Const.THUMB_PICS_ANIMAL, so the item count and
 * the image at each position both come from that array. Every item is an ImageView sized to the
 * frame width and height given to the constructor.
 */
package com.tt.animals.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tt.android.framework.Const;
import com.tt.animals.activity.R;

public class GallaryImageAdapterAnimal extends BaseAdapter {
	private Context mObjContext;
	private int mFrameWidth, mFrameHeight;

	public GallaryImageAdapterAnimal(Context pObjContext, int pFrameWidth,
			int pFrameHeight) {
		mObjContext = pObjContext;
		mFrameWidth = pFrameWidth;
		mFrameHeight = pFrameHeight;
	}

	/**
	 * Returns the size
	 */
	public int getCount() {
		return Const.THUMB_PICS_ANIMAL.length;
	}

	/**
	 * Returns the data associated with the specified position.
	 */
	public Object getItem(int position) {
		// The item is just its position, boxed as an Integer, the same number getItemId hands
		// back.
		return position;
	}

	/**
	 * Returns the id associated with the specified position.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns a view for each item
	 */
	public View getView(int position, View convertView, ViewGroup par) {
		// A fresh ImageView is built on every call and convertView is not reused; position indexes
		// THUMB_PICS_ANIMAL directly.
		ImageView lObjImageView = new ImageView(mObjContext);
		lObjImageView.setBackgroundResource(R.drawable.itembg);
		lObjImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		lObjImageView.setImageResource(Const.THUMB_PICS_ANIMAL[position]);
		lObjImageView.setLayoutParams(new Gallery.LayoutParams(mFrameWidth,
				mFrameHeight));
		return lObjImageView;
	}

}
