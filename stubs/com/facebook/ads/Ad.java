// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad, as the
// listener callbacks name it.
package com.facebook.ads;

public interface Ad {
}
