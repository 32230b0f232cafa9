// Stand-in for the Vserv ad SDK (not served): where a full-screen ad shows.
package mobi.vserv.android.ads;

public enum AdPosition {
	IN
}
