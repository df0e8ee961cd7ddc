/*
 * Builds one Glide request across chained calls, keeping its state in the instance: shape and
 * placeholder calls fold into a single RequestOptions, asBitmap() and request() flip the decode
 * flag, and load() stores the model. Nothing is fetched until into(), so configuration and load()
 * must come before it, and a fresh loader from with() is needed per image because the options
 * accumulate.
 */
package com.dalvilia.baseutils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Fluent image loading over Glide: pick a shape ("circle", "round") and placeholders, then
 * load(model).into(view). asBitmap() decodes as a bitmap; request() and LliL() load as a drawable.
 */
public class ImageLoader {

    /**
     * Corner radius in dp used by the shape methods that take no radius.
     */
    private static final int DEFAULT_RADIUS_DP = 8;

    private final Context context;
    private RequestOptions options = new RequestOptions();
    private boolean asBitmap;
    private Object model;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader shape(String shape) {
        return shaped(shape, DEFAULT_RADIUS_DP);
    }

    public ImageLoader transform(String shape) {
        return shape(shape);
    }

    public ImageLoader setTransform(String shape) {
        return shape(shape);
    }

    /**
     * Sets the placeholder and error drawables and then applies the shape; the two resource ids go
     * straight to Glide.
     */
    public ImageLoader placeholder(int placeholder, int error, String shape) {
        options = options.placeholder(placeholder).error(error);
        return shape(shape);
    }

    public ImageLoader shapeOptions(int placeholder, int error, String shape) {
        return placeholder(placeholder, error, shape);
    }

    public ImageLoader shapeOptionsWithRadius(int placeholder, int error, String shape, int radiusDp) {
        options = options.placeholder(placeholder).error(error);
        return shaped(shape, radiusDp);
    }

    /**
     * Adds the given bitmap transformation in place of a named shape.
     */
    public ImageLoader shapeOptionsWithTransform(int placeholder, int error, String shape, int radiusDp, Transformation<Bitmap> transformation) {
        options = options.placeholder(placeholder).error(error).transform(transformation);
        return this;
    }

    public ImageLoader asBitmap() {
        asBitmap = true;
        return this;
    }

    public ImageLoader request() {
        asBitmap = false;
        return this;
    }

    public ImageLoader LliL() {
        return request();
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        if (view == null || context == null) return;
        // Glide refuses loads for a destroyed activity, so loads for a finishing or destroyed one
        // are dropped silently.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        RequestManager manager = Glide.with(context);
        if (asBitmap) {
            manager.asBitmap().load(model).apply(options).into(view);
        } else {
            manager.load(model).apply(options).into(view);
        }
    }

    /** "circle" crops to a circle, "round" to rounded corners of radiusDp; anything else as is. */
    private ImageLoader shaped(String shape, int radiusDp) {
        if ("circle".equals(shape)) {
            options = options.circleCrop();
        } else if ("round".equals(shape)) {
            // Converts dp to px at the screen density, e.g. 8 dp at density 2.75 is 22 px; the max
            // keeps the radius at least 1 px since RoundedCorners needs a positive radius, so 0 dp
            // gives 1 px.
            int px = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
            options = options.transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1)));
        }
        return this;
    }
}
