// Stand-in for the TopOn ad SDK (com.anythink), which is not served here:
// an empty value type of onAdDismiss (no ad is ever shown here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
