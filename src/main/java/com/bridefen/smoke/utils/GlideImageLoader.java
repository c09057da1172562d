/*
 * Subclasses the kwad SDK ImageLoader without adding any members.
 */
package com.bridefen.smoke.utils;

import com.kwad.sdk.core.imageloader.core.ImageLoader;

public class GlideImageLoader extends ImageLoader {
}
