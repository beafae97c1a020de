package com.dalvivan.shop.utils;

import com.bumptech.glide.module.AppGlideModule;

//继承AppGlideModule的空类
public final class MyAppGlideModule extends AppGlideModule {
}
