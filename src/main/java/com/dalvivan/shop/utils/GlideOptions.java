package com.dalvivan.shop.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Hand-written in place of the class Glide's annotation processor generates. GlideRequests stores
 * its options as this type; no extension options are defined.
 */
public final class GlideOptions extends RequestOptions {
}
