// Stand-in for the TopOn ad SDK (com.anythink), which is not served here:
// an empty value type of the ad callbacks (no ad is ever shown here).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
