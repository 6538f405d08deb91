// Stand-in for the old Google AdMob SDK (not served by any registry): what is shown or clicked.
package com.google.ads;

public interface Ad {
}
