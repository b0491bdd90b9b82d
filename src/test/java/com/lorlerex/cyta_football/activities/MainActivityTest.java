/*
 * Robolectric tests for the main screen: the paged feed's row types and what its video and news
 * taps start, each drawer entry's target, refresh with the banner and its link, resuming after a
 * pause during loading, rebinding a recycled video row, and copying the push UUID from the drawer
 * header. Most tests call Host.device through main, start the screen from the application context
 * and run it with open; one test drives MainRecyclerAdapter directly without an activity.
 */
package com.lorlerex.cyta_football.activities;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landevan.locpush.TokenService;
import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.MainScreenEvent;
import com.lorlerex.cyta_football.model.Match;
import com.lorlerex.cyta_football.util.adapters.MainRecyclerAdapter;
import com.lorlerex.cyta_football.util.helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.StandIn;

import static com.lorlerex.cyta_football.Screens.next;
import static com.lorlerex.cyta_football.Screens.open;
import static com.lorlerex.cyta_football.Screens.refresh;
import static com.lorlerex.cyta_football.Screens.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Unlike the other screens' tests this starts MainActivity from the Application rather than
     * from caller().
     */
    private MainActivity main(String androidId) throws Exception {
        Host.device(androidId);
        MainActivity.show(app);
        return open(next());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedPagesInVideoNewsAndLogoRowsWhoseTapsOpenTheirScreens() throws Exception {
        MainActivity main = main("main-feed");
        RecyclerView feed = main.findViewById(R.id.main_recycler);
        View video = row(feed, 9, 0).itemView;
        // Expected view types of the first nine feed positions; rows 0 and 1, types 0 and 1, are
        // read below as the video row and the news row.
        int[] types = {0, 1, 1, 2, 0, 1, 0, 1, 1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], feed.getAdapter().getItemViewType(i));
        }
        assertEquals(app.getString(R.string.premier_league), text(video, R.id.main_video_competition));
        assertEquals("Arsenal - Chelsea", text(video, R.id.main_video_title));
        assertEquals(app.getString(R.string.event_goal), text(video, R.id.main_video_category));

        // The thumbnail and the details area of the same video row start different screens: the
        // first passes the video URL, the second MatchDetailsActivity with the competition, its
        // drawable and the match.
        video.findViewById(R.id.main_video_thumb).performClick();
        assertEquals("https://streams.example/videos/801-77.mp4", next().getStringExtra("VIDEO_URL"));
        video.findViewById(R.id.video_details_container).performClick();
        Intent details = next();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", details.getStringExtra("DETAILS_COMPETITION_ID"));
        assertEquals(R.drawable.icon_premier_league, details.getIntExtra("DRAWABLE_ID", 0));
        assertEquals(801, ((Match) details.getParcelableExtra("MATCH")).getMatchID());

        View news = row(feed, 9, 1).itemView;
        assertEquals("Η Άρσεναλ κερδίζει στο Έβερτον", text(news, R.id.main_news_title));
        news.performClick();
        Intent article = next();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("15", article.getStringExtra("ARTICLE_ID"));
    }

    @Test
    public void drawerOpensNewsEpgLeaguesAndTheStore() throws Exception {
        MainActivity main = main("main-drawer");
        row(main.findViewById(R.id.main_recycler), 9, 0);
        NavigationView drawer = main.findViewById(R.id.navigation_view);

        // performIdentifierAction runs the menu item's handler as if the user had chosen it; each
        // call is followed by reading the Intent it started.
        drawer.getMenu().performIdentifierAction(R.id.drawer_news, 0);
        assertEquals(NewsActivity.class.getName(), next().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.drawer_epg, 0);
        assertEquals("https://livesports.example/epg.xml", next().getStringExtra("EPG_URL"));
        drawer.getMenu().performIdentifierAction(R.id.drawer_cypriot_first_division, 0);
        Intent league = next();
        assertEquals(LeagueOverviewActivity.class.getName(), league.getComponent().getClassName());
        assertEquals("10", league.getStringExtra("COMPETITION_ID"));
        assertEquals(R.drawable.icon_cfa, league.getIntExtra("DRAWABLE_ID", 0));
        drawer.getMenu().performIdentifierAction(R.id.drawer_live, 0);
        // The live entry opens a market: URI for the store listing rather than an app screen.
        assertEquals("market://details?id=cy.com.cyta.cytavisiongo&hl=en", next().getDataString());
    }

    @Test
    public void refreshReloadsTheFeedWithTheBannerWhoseTapOpensItsLink() throws Exception {
        MainActivity main = main("main-refresh");
        RecyclerView feed = main.findViewById(R.id.main_recycler);
        row(feed, 9, 0);
        RecyclerView.Adapter<?> first = feed.getAdapter();
        // The banner link and image are stored through SharedPreferencesHelper once loaded, so the
        // test waits for the link before checking the image URL.
        Host.await(() -> "https://livesports.example/offer".equals(SharedPreferencesHelper.getAdLink(app)));
        assertEquals("https://banners.example/widgets/selfcare_banners/images/banner.png", SharedPreferencesHelper.getAd(app));

        // Refresh must install a new adapter; the wait compares it by identity with the first one.
        refresh(main.findViewById(R.id.swipe_refresh_layout));
        Host.await(() -> feed.getAdapter() != first);
        row(feed, 9, 0);
        // After the refresh there is still one item decoration and one scroll listener, so
        // reloading does not add a second of each.
        assertEquals(1, feed.getItemDecorationCount());
        // RecyclerView has no public count of scroll listeners, so its private mScrollListeners
        // list is read by reflection; a renamed field in a newer support library would make this
        // throw NoSuchFieldException.
        Field scrollListeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        scrollListeners.setAccessible(true);
        assertEquals(1, ((List<?>) scrollListeners.get(feed)).size());

        View banner = main.findViewById(R.id.ad_img);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://livesports.example/offer", link.getDataString());
    }

    @Test
    public void leavingWhileTheFeedLoadsLoadsItAgainOnReturn() throws Exception {
        StandIn server = Host.device("main-leave");
        MainActivity.show(app);
        Intent intent = next();
        ActivityController<MainActivity> main;
        // Setup and pause run while the monitor of server.sports is held, so any server code
        // synchronizing on that object waits until the screen is already paused.
        synchronized (server.sports) {
            main = Robolectric.buildActivity(MainActivity.class, intent).setup().pause();
        }
        main.resume();
        row(main.get().findViewById(R.id.main_recycler), 9, 0);
        // Once rows exist after resume, the empty layout must be hidden.
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_empty_main).getVisibility());
    }

    @Test
    public void recycledVideoRowOfAnEventWithoutCompetitionShowsNone() throws Exception {
        Host.device("main-recycled");
        // Gson.fromJson on a String reads leniently, which lets this JSON use single quotes; the
        // second event has no competitionId.
        ArrayList<MainScreenEvent> events = new Gson().fromJson("[{'tag': 'video', 'competitionId': '8'}, {'tag': 'video'}]",
                new TypeToken<ArrayList<MainScreenEvent>>() {}.getType());
        MainRecyclerAdapter adapter = new MainRecyclerAdapter(events, app);
        // View type 0 is the type of video rows in the feed test, and one holder is bound twice to
        // exercise reuse.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(app.getString(R.string.premier_league), text(row.itemView, R.id.main_video_competition));
        // Rebinding the same holder to an event without a competition must clear the earlier
        // competition name instead of leaving it shown.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.main_video_competition));
    }

    @Test
    public void drawerHeaderLongPressCopiesThePushUuid() throws Exception {
        MainActivity main = main("main-uuid");
        StandIn server = Host.server();
        // Delivering the token event to TokenService precedes the wait; the UUID is known only
        // after the server has recorded one for the current token.
        Host.deliver(TokenService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        Host.await(() -> FirebaseInstanceId.getInstance().getToken() != null
                && server.push.uuid(FirebaseInstanceId.getInstance().getToken()) != null);
        String uuid = server.push.uuid(FirebaseInstanceId.getInstance().getToken());

        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.drawer_header_image);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The long press is repeated inside the wait until the clipboard's first item equals the
        // UUID; performLongClick returns true only when the press was handled.
        Host.await(() -> header.performLongClick() && uuid.equals(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText())));
        assertEquals(app.getString(R.string.uuid_copy), ShadowToast.getTextOfLatestToast());
    }
}
