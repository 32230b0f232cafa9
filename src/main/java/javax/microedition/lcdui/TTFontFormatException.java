package javax.microedition.lcdui;

/**
 * Neither constructor completes, since each throws IllegalStateException, so no instance of this
 * type can exist.
 */
public final class TTFontFormatException extends RuntimeException {

	/**
	 * Constructs an instance of this class with a generic message.
	 */
	public TTFontFormatException() {
		throw new IllegalStateException("MIDP3: Not Implemented");
	}

	/**
	 * Constructs an instance of this class with detailed message.
	 *
	 * @param message
	 *                detailed message for this exception
	 */
	public TTFontFormatException(String message) {
		throw new IllegalStateException("MIDP3: Not Implemented");
	}

	private static final long serialVersionUID = 1L;
}
