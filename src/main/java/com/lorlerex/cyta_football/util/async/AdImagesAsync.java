package com.lorlerex.cyta_football.util.async;

import android.content.Context;
import android.os.AsyncTask;

import com.lorlerex.cyta_football.util.Statics;
import com.lorlerex.cyta_football.util.helpers.LogHelper;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;
import com.lorlerex.cyta_football.util.io.RequestManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the bottom banner widget and stores its image URL and click link with
 * SharedPreferencesHelper; the screens read them back when they draw the banner. The widget is an
 * HTML link around an image, for example {@code <a href="LINK"><img src="images/banner.png"></a>}.
 */
public class AdImagesAsync extends AsyncTask<Void, Void, Void> {

    private static final String TAG = AdImagesAsync.class.getSimpleName();

    /**
     * The first href in the body counts, in single or double quotes. The value itself cannot
     * contain a quote.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("href=[\"']([^\"']*)[\"']");
    /**
     * Only a src inside an img tag counts, so a src on an earlier tag of another kind is skipped.
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile("<img[^>]*src=[\"']([^\"']*)[\"']");

    private Context context;

    /**
     * Only the application context is kept, so the task does not hold on to the activity.
     */
    public AdImagesAsync(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Request request = new Request.Builder()
                .url(Statics.AD_IMAGES_BOTTOM)
                .build();

        try {
            // execute() blocks, which is why this runs in doInBackground.
            Response response = RequestManager.getInstance(context).newCall(request).execute();
            // Reads the whole body into memory as one string.
            String body = response.body().string();
            LogHelper.e(TAG, body);

            // Empty, not null, when nothing matches.
            String image = "";
            String link = "";

            Matcher imageMatcher = IMAGE_PATTERN.matcher(body);
            if (imageMatcher.find()) {
                image = imageMatcher.group(1);
                // A relative source such as "images/banner.png" lives under the widget folder.
                if (!image.startsWith("http")) {
                    // Any value starting with http, https included, is kept as it is.
                    image = Statics.AD_IMAGES_PREFIX + image;
                }
            }

            // Searched on its own, so the link need not be the one around the image.
            Matcher linkMatcher = LINK_PATTERN.matcher(body);
            if (linkMatcher.find()) {
                link = linkMatcher.group(1);
            }

            // A reply without a banner clears the stored one, so the screens hide the banner.
            SharedPreferencesHelper.setAd(context, image);
            SharedPreferencesHelper.setAdLink(context, link);
        } catch (Exception e) {
            // A failed or cancelled request keeps the banner stored last time.
            LogHelper.e(TAG, e.toString());
        }
        return null;
    }
}
