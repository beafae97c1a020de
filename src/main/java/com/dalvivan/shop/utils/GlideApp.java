package com.dalvivan.shop.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Hand-written in place of the class Glide's annotation processor generates: entry point that
 * returns GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds because GeneratedAppGlideModuleImpl makes Glide build GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
