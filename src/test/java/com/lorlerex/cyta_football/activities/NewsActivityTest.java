/*
 * A Robolectric test that opens the news list, reads the last of its rows and checks that a tap
 * starts the article screen with that article's id. It then empties the adapter's data and checks
 * that a click on the same, now stale, row view starts nothing.
 */
package com.lorlerex.cyta_football.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.util.adapters.NewsRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.Host;

import static com.lorlerex.cyta_football.Screens.caller;
import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void newsListPagesInEveryArticleAndATapOpensIt() throws Exception {
        Host.device("news-list");
        NewsActivity.show(caller());
        NewsActivity news = open(next());
        RecyclerView list = news.findViewById(R.id.news_recycler);

        // Position 5 is the sixth and last row; its title and the article id 10 belong together.
        RecyclerView.ViewHolder last = row(list, 6, 5);
        assertEquals("Οι κλήσεις της Εθνικής Κύπρου", ((TextView) last.itemView.findViewById(R.id.main_news_title)).getText().toString());
        last.itemView.performClick();
        Intent article = next();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("10", article.getStringExtra("ARTICLE_ID"));

        ((NewsRecyclerAdapter) list.getAdapter()).updateDataSet(new ArrayList<>());
        last.itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
