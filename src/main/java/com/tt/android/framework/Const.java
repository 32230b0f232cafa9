package com.tt.android.framework;

public final class Const {
	// Sound Files
	public static final int SOUND_URL_ANIMAL[] = new int[] { 2131099649, 2131099654, 2131099656, 2131099660, 2131099653, 2131099652 };
	public static final int SOUND_URL_BIRD[] = new int[] { 2131099650, 2131099655, 2131099657, 2131099651, 2131099658, 2131099659 };

	// Thumnail image array
	public static final int THUMB_PICS_BRID[] = new int[] { 2130837539, 2130837564, 2130837573,
			2130837541, 2130837580, 2130837582 };

	/**
	 * Six entries each, the same length as the sound arrays.
	 */
	public static final int THUMB_PICS_ANIMAL[] = new int[] { 2130837512, 2130837513, 2130837566,
			2130837549, 2130837551, 2130837543 };

	// Image array URL
	public static final int ANIMAL_IMAGE_URL[] = new int[] { 2130837511, 2130837552, 2130837565, 2130837548,
			2130837550, 2130837542 };

	// Image array URL
	public static final int BIRD_IMAGE_URL[] = new int[] { 2130837538, 2130837563, 2130837572,
			2130837540, 2130837581, 2130837598 };

	// SPRITE
	public static final int ANIMAL_SPRITE_MAX_NUM[] = new int[] { 2, 2, 3, 4, 2, 3 };

	public static final int BIRD_SPRITE_MAX_NUM[] = new int[] { 2, 2, 2, 2, 2, 2 };

	// image frames
	public static final int FRAME_SEQUENCE_CAT[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 0 };

	/**
	 * Sequences differ in length: 8 values for cat, goat, peacock and eagle, 10 here and 40 for
	 * fox. Values stay within 0 to 3.
	 */
	public static final int FRAME_SEQUENCE_GORILLA[] = new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

	public static final int FRAME_SEQUENCE_LION[] = new int[] { 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 1, 1, 1, 0, 2, 2, 1, 1, 0 };

	/**
	 * The only sequence that reaches 3, and the only one not starting with 0.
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
