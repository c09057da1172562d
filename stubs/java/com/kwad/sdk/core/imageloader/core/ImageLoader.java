// Stand-in for the Kuaishou ad SDK's ImageLoader (com.kwad), which is not served here:
// an empty base class.
package com.kwad.sdk.core.imageloader.core;

public class ImageLoader {
}
