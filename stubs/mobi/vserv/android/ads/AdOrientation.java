// Stand-in for the Vserv ad SDK (not served): the orientation an ad is shown in.
package mobi.vserv.android.ads;

public enum AdOrientation {
	PORTRAIT
}
