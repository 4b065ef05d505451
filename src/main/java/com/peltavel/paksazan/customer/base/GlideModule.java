/*
 * Extends AppGlideModule without overriding anything, so Glide keeps its default options.
 */
package com.peltavel.paksazan.customer.base;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideModule extends AppGlideModule
{
}
