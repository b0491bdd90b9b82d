/*
 * A Robolectric test for the article screen: it waits for article 14 to load, checks its fields,
 * taps the first "more news" row and expects that article to be loaded into the same activity. A
 * pause and resume afterwards must end with the progress bar hidden, the content visible and the
 * tapped article still shown, not the one from the Intent.
 */
package com.lorlerex.cyta_football.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Host;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    private static String text(NewsDetailsActivity article, int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }

    @Test
    public void articleShowsWithMoreNewsWhoseTapLoadsThatArticleInPlace() throws Exception {
        Host.device("news-article");
        NewsDetailsActivity.show(caller(), "14");
        // The controller is built directly rather than through open, so the test can later pause
        // and resume the same activity.
        ActivityController<NewsDetailsActivity> screen = Robolectric.buildActivity(NewsDetailsActivity.class, next()).setup();
        NewsDetailsActivity article = screen.get();
        Host.await(() -> text(article, R.id.news_details_title).equals("Το ΑΠΟΕΛ νίκησε την Ανόρθωση"));
        assertEquals("Α' Κατηγορία", text(article, R.id.news_details_category));
        assertEquals("Το ΑΠΟΕΛ παραμένει πρώτο.", text(article, R.id.news_details_text));
        // The expected date is formatted from a fixed epoch value in the default time zone, so it
        // matches however the screen formats it locally.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date(1544210000000L)), text(article, R.id.news_details_date));

        RecyclerView more = article.findViewById(R.id.more_news_recycler);
        // No Intent is read after this tap; the new article is expected in the same activity,
        // which is checked through the title.
        row(more, 3, 0).itemView.performClick();
        Host.await(() -> text(article, R.id.news_details_title).equals("Η Άρσεναλ κερδίζει στο Έβερτον"));
        assertEquals("Τρία γκολ στο δεύτερο ημίχρονο.", text(article, R.id.news_details_text));

        // The wait after resume checks both the progress bar and the container, so a reload
        // triggered by resume must finish before the title is compared.
        screen.pause().resume();
        Host.await(() -> article.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && article.findViewById(R.id.news_details_container).getVisibility() == View.VISIBLE);
        assertEquals("Η Άρσεναλ κερδίζει στο Έβερτον", text(article, R.id.news_details_title));
    }
}
