/*
 * Holds parallel resource tables for six animals and six birds: sound ids, thumbnail and full
 * image ids, sprite frame counts, and a frame order for each creature. One index picks the same
 * creature across every animal array or across every bird array. Because of this, arrays in a
 * group must keep the same order and length.
 */
package com.tt.android.framework;

import com.tt.animals.activity.R;

public final class Const {
	// Sound Files
	public static final int SOUND_URL_ANIMAL[] = new int[] { R.raw.cat, R.raw.gorilla, R.raw.lion, R.raw.wolf, R.raw.goat, R.raw.elephant };
	/**
	 * Bird sounds follow the bird image order: index 2 is the peacock here, in THUMB_PICS_BRID and
	 * in BIRD_IMAGE_URL.
	 */
	public static final int SOUND_URL_BIRD[] = new int[] { R.raw.crow, R.raw.kingfisher, R.raw.peacock, R.raw.eagle, R.raw.toucan, R.raw.vulture };

	// Thumnail image array
	public static final int THUMB_PICS_BRID[] = new int[] { R.drawable.crow_thumb, R.drawable.kingfisher_thumb, R.drawable.peacock_thumb,
			R.drawable.eagle_thumb, R.drawable.toucan_thumb, R.drawable.vulture_thumb };

	public static final int THUMB_PICS_ANIMAL[] = new int[] { R.drawable.cat_thumb, R.drawable.gorilla_thumb, R.drawable.lion_thumb,
			R.drawable.wolf_thumb, R.drawable.goat_thumb, R.drawable.elephant_thumb };

	// Image array URL
	public static final int ANIMAL_IMAGE_URL[] = new int[] { R.drawable.cat, R.drawable.gorilla, R.drawable.lion, R.drawable.wolf,
			R.drawable.goat, R.drawable.elephant };

	// Image array URL
	public static final int BIRD_IMAGE_URL[] = new int[] { R.drawable.crow, R.drawable.kingfisher, R.drawable.peacock,
			R.drawable.eagle, R.drawable.toucan, R.drawable.vulture };

	// SPRITE
	public static final int ANIMAL_SPRITE_MAX_NUM[] = new int[] { 2, 2, 3, 4, 2, 3 };

	/**
	 * Each count bounds the frame indexes used by that creature's frame sequence. Every bird has 2
	 * frames, so bird sequences use only 0 and 1.
	 */
	public static final int BIRD_SPRITE_MAX_NUM[] = new int[] { 2, 2, 2, 2, 2, 2 };

	// image frames
	public static final int FRAME_SEQUENCE_CAT[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_GORILLA[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

	/**
	 * Each entry is a sprite frame index that must stay below the creature's count. The lion has 3
	 * frames, so its values run 0 to 2.
	 */
	public static final int FRAME_SEQUENCE_LION[] = new int[] { 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 0, 2, 2, 1, 1, 0 };

	/**
	 * This sequence uses frames 0 to 3, which fits only a count of 4, and index 3 is the only
	 * animal entry with a count of 4.
	 */
	public static final int FRAME_SEQUENCE_FOX[] = new int[] { 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_GOAT[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_ELEPHANT[] = new int[] { 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_CROW[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_KF[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_PEACOCK[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_EAGLE[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_TOCAN[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_VALTURE[] = new int[] { 0, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 0 };
}
