package com.lorlerex.cyta_football.util.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Newer APIs are guarded at run time through the API_* flags below, which is why the lint check is
 * suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class UiHelper {

    /**
     * Resource types that can be looked up by name.
     */
    public enum ResourceType {

        STRING("string"),
        PLURALS("plurals"),
        ARRAY("array"),
        LAYOUT("layout"),
        ID("id"),
        DRAWABLE("drawable");

        //--Members--//
        private final String value;

        //--Constructor--//
        ResourceType(String aValue) {
            value = aValue;
        }

        //--Getter for member--//
        public String getValue() {
            return value;
        }
    }

    public static final boolean API_11 = Build.VERSION.SDK_INT     >= Build.VERSION_CODES.HONEYCOMB;
    public static final boolean API_13 = Build.VERSION.SDK_INT     >= Build.VERSION_CODES.HONEYCOMB_MR2;
    public static final boolean API_16 = Build.VERSION.SDK_INT     >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean API_23 = Build.VERSION.SDK_INT     >= Build.VERSION_CODES.M;

    /**
     * Applies the color for the specified drawable, using the color's HEX format.
     *
     * @param drawable the drawable
     * @param color the HEX color
     */
    public static void applyColorToDrawableViaHEXFormat(Drawable drawable, String color) {
        // MULTIPLY tints the drawable's existing pixels rather than replacing them, so white areas
        // take the full colour and black stays black.
        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Applies the color for the specified drawable, using the color's resource identifier.
     *
     * @param resources the application's resources
     * @param drawable the drawable
     * @param color the color's resource identifier
     */
    public static void applyColorToDrawableViaResourceIdentifier(Resources resources, Drawable drawable, int color) {
        drawable.setColorFilter(resources.getColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Applies the color for the specified image view, using the color's HEX format, while touching.
     *
     * @param imageView the image view
     * @param normalTint the HEX color, when the view is not pressed
     * @param pressedTint the HEX color, while the view is pressed
     */
    public static void applyColorToImageViewViaHEXFormat(final ImageView imageView, final String normalTint, final String pressedTint) {

        // The drawable is changed in place; if it is shared with other views they get the same
        // tint unless it has been mutated first.
        imageView.getDrawable().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        imageView.getDrawable().setColorFilter(Color.parseColor(pressedTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP :
                        imageView.getDrawable().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_CANCEL :
                        imageView.getDrawable().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                }
                // Returning false leaves the event unconsumed, so click listeners on the view
                // still fire.
                return false;
            }
        });
    }

    /**
     * Applies the color for the specified image view, using the color's HEX format.
     *
     * @param imageView the image view
     * @param color the HEX color
     */
    public static void applyColorToImageViewViaHEXFormat(ImageView imageView, String color) {
        imageView.getDrawable().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Applies the color for the specified image view, using the color's resource identifier, while touching.
     *
     * @param resources the application's resources
     * @param imageView the image view
     * @param normalTint the color's resource identifier, when the view is not pressed
     * @param pressedTint the color's resource identifier, while the view is pressed
     */
    public static void applyColorToImageViewViaResourceIdentifier(final Resources resources, final ImageView imageView, final int normalTint, final int pressedTint) {

        imageView.getDrawable().setColorFilter(resources.getColor(normalTint), PorterDuff.Mode.MULTIPLY);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        imageView.getDrawable().setColorFilter(resources.getColor(pressedTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP :
                        imageView.getDrawable().setColorFilter(resources.getColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_CANCEL :
                        imageView.getDrawable().setColorFilter(resources.getColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Applies the color for the specified text view's background, using the color's HEX format, while touching.
     *
     * @param textView the text view
     * @param normalTint the HEX color, when the view is not pressed
     * @param pressedTint the HEX color, while the view is pressed
     */
    public static void applyColorToTextViewViaHEXFormat(final TextView textView, final String normalTint, final String pressedTint) {

        textView.getBackground().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);

        textView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        textView.getBackground().setColorFilter(Color.parseColor(pressedTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP :
                        textView.getBackground().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_CANCEL :
                        textView.getBackground().setColorFilter(Color.parseColor(normalTint), PorterDuff.Mode.MULTIPLY);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Converts a color defined in hex format to rgb
     * @param color the input color in hex format
     * @return the input color in rgb
     */
    public static int convertHexToRGB(String color) {
        // Expects the #RRGGBB form; the leading character is skipped and any alpha or short form
        // is read wrongly or throws.
        int red = Integer.valueOf(color.substring(1, 3), 16);
        int green = Integer.valueOf(color.substring(3, 5), 16);
        int blue = Integer.valueOf(color.substring(5, 7), 16);

        return Color.rgb(red, green, blue);
    }

    /**
     * Converts a color defined in hex format to rgb, but in brighter depending on he  given percentage
     * @param color the input color in hex format
     * @param percentage teh percentage needed to the input color brighter
     * @return the input color in rgb, but in brighter depending on the given percentage
     */
    public static int convertHexToRGBBrighterByPercent(String color, float percentage) {

        int red = Integer.valueOf(color.substring(1, 3), 16);
        int green = Integer.valueOf(color.substring(3, 5), 16);
        int blue = Integer.valueOf(color.substring(5, 7), 16);

        // Each channel grows by its own share; for example 200 at 0.5 becomes 300, which is
        // clamped to 255 below, and a channel of 0 never brightens.
        red = (int) (red + (red * percentage));
        green = (int) (green + (green * percentage));
        blue = (int) (blue + (blue * percentage));

        if (red > 255) {
            red = 255;
        }
        if (green > 255) {
            green = 255;
        }
        if (blue > 255) {
            blue = 255;
        }

        return Color.rgb(red, green, blue);
    }

    /**
     * Converts a color defined in hex format to rgb, but in darker depending on he  given percentage
     * @param color the input color in hex format
     * @param percentage teh percentage needed to the input color darker
     * @return the input color in rgb, but in darker depending on the given percentage
     */
    public static int convertHexToRGBDarkerByPercent(String color, float percentage) {

        int red = Integer.valueOf(color.substring(1, 3), 16);
        int green = Integer.valueOf(color.substring(3, 5), 16);
        int blue = Integer.valueOf(color.substring(5, 7), 16);

        // Each channel shrinks by its own share; for example 200 at 0.25 becomes 150, and a
        // percentage above 1 would go negative without the clamp below.
        red = (int) (red - (red * percentage));
        green = (int) (green - (green * percentage));
        blue = (int) (blue - (blue * percentage));

        if (red < 0) {
            red = 0;
        }
        if (green < 0) {
            green = 0;
        }
        if (blue < 0) {
            blue = 0;
        }

        return Color.rgb(red, green, blue);
    }

    /**
     * Converts a value in DP to pixel.
     *
     * @param resources the application's resources
     * @param dp        the value in DP that we want to convert to pixel
     * @return value in pixel
     */
    public static int dpToPx(Resources resources, int dp) {

        // The result is truncated, not rounded; for example 3 dp at a density of 1.5 gives 4.5,
        // which becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Starts garbage collection.
     */
    public static void gc() {

        System.gc();
    }

    /**
     * Returns the device unique identifier number.
     *
     * @param context the activity's context
     * @return the device unique identifier number
     */
    public static String getDeviceId(Context context) {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission, and can return null on devices without telephony.
        String deviceId = manager.getDeviceId();
        System.out.println("uuid = " + deviceId);
        return deviceId;
    }

    /**
     * Returns the device API version.
     *
     * @return the device API version
     */
    public static String getDeviceVersion () {

        System.out.println("version = " + Build.VERSION.SDK_INT);
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Returns the application's resource by resource name.
     *
     * @param context context
     * @param type resource's type
     * @param resourceName target resource
     * @return resource's id
     */
    public static int getResourceIdentifier(Context context, ResourceType type, String resourceName) {

        Resources res = context.getResources();
        return res.getIdentifier(resourceName, type.getValue(), context.getPackageName());
    }

    /**
     * Returns the screen's density.
     *
     * @param context the activity's context
     * @return the screen's density
     */
    public static float getScreenDensity(Context context) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Returns the screen's density dpi.
     *
     * @param context the activity's context
     * @return the screen's density dpi
     */
    public static int getScreenDensityDPI(Context context) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /**
     * Returns the screen's height.
     *
     * @param context the activity's context
     * @return the screen's height
     */
    public static int getScreenHeight(Context context) {

        @SuppressWarnings("deprecation")
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // On API 13 and later getSize is used; older devices fall back to the deprecated
        // getHeight.
        if (API_13) {
            Point size = new Point();
            display.getSize(size);
            return size.y;
        } else {
            return display.getHeight();
        }
    }

    /**
     * Returns the screen's width.
     *
     * @param context context
     * @return the screen's width
     */
    public static int getScreenWidth(Context context) {

        @SuppressWarnings("deprecation")
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (API_13) {
            Point size = new Point();
            display.getSize(size);
            return size.x;
        } else {
            return display.getWidth();
        }
    }

    /**
     * Paints the specified drawable, using it's HEX format.
     *
     * @param drawable the drawable to paint
     * @param color the HEX color
     */
    public static void paintDrawableViaHEXFormat(ShapeDrawable drawable, String color) {

        ((ShapeDrawable) drawable.mutate()).getPaint().setColor(Color.parseColor(color));
    }

    /**
     * Converts a pixel value to dp for the screen's density.
     *
     * @param resources the application's resources
     * @param pixel     value in pixel
     * @return value in dp
     */
    public static int pxToDp (Resources resources, int pixel) {

        // The result is truncated, as in dpToPx; for example 5 px at a density of 1.5 gives 3 dp.
        return (int) (pixel / resources.getDisplayMetrics().density);
    }

    /**
     * Sets the background drawable to the view depending on the sdk version.
     *
     * @param view     the target view
     * @param drawable the drawable to set
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {

        // setBackground only exists from API 16, so older devices take the deprecated setter.
        if (!API_16) {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Detaches the background callbacks of a view and its children, and removes all the children.
     *
     * @param view the target view
     */
    public static void unbindDrawables(View view) {

        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback stops the drawable holding a reference back to the view once
            // the view is discarded.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are unbound before removal, because after removeAllViews they can no longer
            // be reached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            // Adapter-backed groups throw here, so their children stay attached while still having
            // their drawables unbound.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (UnsupportedOperationException e) {
                // AdapterView - ListView and GridView don't support removeAllViews()
            }
        }

    }

}
