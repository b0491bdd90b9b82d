package com.lorlerex.cyta_football.util.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * {@link AppGlideModule} implementation for this application.
 */
@GlideModule
public class LiveSportsGlideModule extends AppGlideModule {
}
