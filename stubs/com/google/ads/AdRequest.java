// Stand-in for the old Google AdMob SDK (not served by any registry): an ad request.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
