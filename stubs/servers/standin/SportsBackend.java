/*
 * Stands in for the app's sports backend (sports-api.example, livesports.example,
 * api.football.example, banners.example, streams.example): the login (index.asp, check.asp and
 * login.asp, with an SMS gateway that prints the codes), actions.asp, live_games.asp,
 * check_live.asp, the EPG XML, the ad banner widget and the images. Every answer is computed from
 * stubs/servers/data/sports.json, the logins made since it started and the subscriptions that
 * tests made. The data subscribes no one, so every number gets the unsubscribed answer ("-30").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;

import static standin.StandIn.find;
import static standin.StandIn.list;
import static standin.StandIn.obj;
import static standin.StandIn.str;

public class SportsBackend {

    private static final String IMAGES = "https://livesports.example/images/";
    private static final int FEED_PAGE = 5, NEWS_PAGE = 4, GAME_MINUTES = 120;

    private final JsonObject data, subscribers;
    private final long started = System.currentTimeMillis();
    private final Random random = new Random();
    private final Map<String, List<String>> devices = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), sentCodes = new HashMap<>();
    private final Map<Integer, JsonObject> matches = new HashMap<>();
    private final Map<Integer, String> matchCompetitions = new HashMap<>();

    SportsBackend(JsonObject data) {
        this.data = data;
        subscribers = data.getAsJsonObject("subscribers");
        for (String msisdn : subscribers.keySet()) {
            List<String> list = new ArrayList<>();
            for (JsonElement device : subscribers.getAsJsonObject(msisdn).getAsJsonArray("devices")) {
                list.add(device.getAsString());
            }
            devices.put(msisdn, list);
        }
        JsonObject competitions = data.getAsJsonObject("competitions");
        for (String competition : competitions.keySet()) {
            for (JsonObject season : list(competitions.getAsJsonObject(competition), "seasons")) {
                for (JsonObject matchday : matchdays(season)) {
                    for (JsonElement game : matchday.getAsJsonArray("games")) {
                        JsonObject match = match(competition, matchday, game.getAsJsonArray());
                        matches.put(match.get("id").getAsInt(), match);
                        matchCompetitions.put(match.get("id").getAsInt(), competition);
                    }
                }
            }
        }
    }

    /** Marks a listed subscriber as subscribed for the life of this server; only tests call it. */
    public synchronized void subscribe(String msisdn) {
        subscribers.getAsJsonObject(msisdn).addProperty("subscribed", true);
    }

    /** The last SMS code sent to an msisdn, or null. */
    public synchronized String smsCode(String msisdn) {
        return sentCodes.get(msisdn);
    }

    /** The devices logged in as an msisdn, oldest first. */
    public synchronized List<String> devices(String msisdn) {
        return new ArrayList<>(devices.get(msisdn));
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = StandIn.params(exchange);
        switch (path) {
            case "/index.asp":
                json(exchange, index(params.get("dev_id")));
                break;
            case "/check.asp":
            case "/login.asp":
                json(exchange, login(params, path.equals("/login.asp")));
                break;
            case "/actions.asp":
                json(exchange, actions(params));
                break;
            case "/live_games.asp":
                json(exchange, obj("status", "200", "live_games", liveGames()));
                break;
            case "/check_live.asp":
                checkLive(exchange, find(liveGames(), "game_id", params.get("game_id")));
                break;
            case "/epg.xml":
                StandIn.send(exchange, 200, "text/xml", epg());
                break;
            case "/widgets/selfcare_banners/banner-public.asp":
                StandIn.send(exchange, 200, "text/html", banner(params.get("lang"), params.get("category")));
                break;
            default:
                if (!path.endsWith(".png")) {
                    throw new StandIn.Refusal(404, "no such page " + path);
                }
                StandIn.sendFile(exchange, new File(StandIn.DATA, "images/" + new File(path).getName()));
        }
    }

    private static void json(HttpExchange exchange, JsonObject reply) throws IOException {
        StandIn.send(exchange, 200, "application/json", reply.toString());
    }

    private static JsonObject status(String status) {
        return obj("status", status);
    }

    /** "200" if this device logged in, else "-10"; "-30" or "-60" when its subscriber's state refuses it. */
    private JsonObject index(String deviceId) {
        for (Map.Entry<String, List<String>> entry : devices.entrySet()) {
            int index = entry.getValue().indexOf(deviceId);
            if (index >= 0) {
                JsonObject subscriber = subscribers.getAsJsonObject(entry.getKey());
                return status(!subscriber.get("subscribed").getAsBoolean() ? "-30"
                        : index < subscriber.get("max_devices").getAsInt() ? "200" : "-60");
            }
        }
        return status(deviceId == null ? "-500" : "-10");
    }

    /** check.asp sends a code by SMS; login.asp checks it and records the device. */
    private JsonObject login(Map<String, String> params, boolean withCode) {
        String msisdn = params.get("msisdn"), deviceId = params.get("dev_id"), code = params.get("code");
        if (msisdn == null || deviceId == null || (withCode && code == null)) {
            return status("-500");
        }
        if (!msisdn.matches("\\d{8}")) {
            return status("-40");
        }
        JsonObject subscriber = subscribers.getAsJsonObject(msisdn);
        if (subscriber == null) {
            return status("-20");
        }
        if (!subscriber.get("subscribed").getAsBoolean()) {
            return status("-30");
        }
        List<String> loggedIn = devices.get(msisdn);
        int index = loggedIn.indexOf(deviceId);
        if ((index < 0 ? loggedIn.size() : index) >= subscriber.get("max_devices").getAsInt()) {
            return status("-60");
        }
        if (!withCode) {
            String sms = String.format("%06d", random.nextInt(1000000));
            pendingCodes.put(msisdn, sms);
            sentCodes.put(msisdn, sms);
            System.out.println("SMS to +357" + msisdn + ": your Football code is " + sms);
            return status("200");
        }
        if (!code.equals(pendingCodes.get(msisdn))) {
            return status("-50");
        }
        pendingCodes.remove(msisdn);
        for (List<String> others : devices.values()) {
            others.remove(deviceId);
        }
        loggedIn.add(deviceId);
        return status("200");
    }

    /** A missing or unknown field throws IllegalArgumentException, answered "-500" (invalid request). */
    private JsonObject actions(Map<String, String> params) {
        try {
            switch (need(params, "action")) {
                case "10":
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject entry : list(data, "feed")) {
                        rows.add(feedRow(entry));
                    }
                    return obj("status", "200", "menu_items", data.get("menu_items"), "data", page(rows, params, FEED_PAGE));
                case "20":
                    return ok(overview(competition(params)));
                case "30":
                    return ok(seasonMatchdays(season(params)));
                case "40":
                    return ok(obj("games", games(season(params), Integer.parseInt(need(params, "match_day")))));
                case "50":
                    int id = Integer.parseInt(need(params, "match_id"));
                    if (!need(params, "competition_id").equals(matchCompetitions.get(id))) {
                        throw new IllegalArgumentException("no such match in this competition");
                    }
                    return ok(details(id));
                case "60":
                    return ok(page(newsExcept(news(params, null)), params, NEWS_PAGE));
                case "80":
                    JsonObject news = news(params, need(params, "article_id"));
                    JsonObject info = newsItem(news);
                    info.remove("id");
                    info.add("text", news.get("text"));
                    return ok(obj("info", info, "news", slice(newsExcept(news), 1, 3)));
                default:
                    throw new IllegalArgumentException("unknown action");
            }
        } catch (IllegalArgumentException e) {
            return status("-500");
        }
    }

    private static JsonObject ok(JsonElement data) {
        return obj("status", "200", "data", data);
    }

    private static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    /** Page "page" (from 1) of a list; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> params, int size) {
        int page = Integer.parseInt(need(params, "page"));
        if (page < 1) {
            throw new IllegalArgumentException("no page " + page);
        }
        return slice(all, page, size);
    }

    private static JsonArray slice(List<JsonObject> all, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    // ---- feed and news

    /** model.MainScreenEvent: a news row, a video row (from a match's videos) or a logo row. */
    private JsonObject feedRow(JsonObject entry) {
        String tag = str(entry, "tag");
        if (tag.equals("new")) {
            JsonObject news = find(list(data, "news"), "id", str(entry, "article"));
            return obj("tag", tag, "id", news.get("id"), "category", news.get("category"), "title", news.get("title"),
                    "thumbnail", IMAGES + str(news, "image"), "time", news.get("date"));
        }
        if (!tag.equals("video")) {
            return obj("tag", tag, "id", entry.get("id"));
        }
        int id = entry.get("match").getAsInt();
        JsonObject match = matches.get(id), names = match.getAsJsonObject("match");
        JsonObject video = list(details(id), "videos").get(entry.get("video").getAsInt());
        return obj("tag", tag, "id", id + "-" + entry.get("video"), "competitionId", matchCompetitions.get(id),
                "title", str(names, "homeTeam") + " - " + str(names, "awayTeam"), "videotitle", video.get("title"),
                "eventId", video.get("id"), "minute", Integer.parseInt(str(video, "minute")),
                "thumbnail", video.get("thumbnail"), "url", video.get("url"), "time", names.get("matchDate"), "matchDetails", match);
    }

    /** The article asked for (menu_item must be the news, "30"); null for none. */
    private JsonObject news(Map<String, String> params, String id) {
        JsonObject news = find(list(data, "news"), "id", id);
        if (!need(params, "menu_item").equals("30") || (id != null && news == null)) {
            throw new IllegalArgumentException("no such article");
        }
        return news;
    }

    /** model.News (the article without its text). */
    private static JsonObject newsItem(JsonObject news) {
        return obj("id", news.get("id"), "category", news.get("category"), "title", news.get("title"),
                "date", news.get("date"), "image", IMAGES + str(news, "image"));
    }

    /** Every article but one, newest first as the data lists them. */
    private List<JsonObject> newsExcept(JsonObject except) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject news : list(data, "news")) {
            if (news != except) {
                items.add(newsItem(news));
            }
        }
        return items;
    }

    // ---- competitions

    private static List<JsonObject> matchdays(JsonObject season) {
        List<JsonObject> matchdays = list(season, "regular");
        matchdays.addAll(list(season, "playoffs"));
        return matchdays;
    }

    private static String matchdayTitle(JsonObject matchday) {
        return matchday.has("title") ? str(matchday, "title") : String.format("%dη Αγωνιστική", matchday.get("matchday").getAsInt());
    }

    /** model.Match from a game [id, home, away, score, group?]; Cypriot rows show matchTitle, split on "-". */
    private JsonObject match(String competitionId, JsonObject matchday, JsonArray game) {
        String home = game.get(1).getAsString(), away = game.get(2).getAsString(), score = game.get(3).getAsString();
        int greek = competitionId.equals("10") ? 1 : 0;
        String title = team(home, greek) + (greek == 0 ? " - " : score.isEmpty() ? "-" : " " + score.replace(':', '-') + " ") + team(away, greek);
        JsonObject names = obj("homeTeam", team(home, 0), "awayTeam", team(away, 0), "homeTeamLogo", logo(home),
                "awayTeamLogo", logo(away), "matchDate", matchday.get("date"), "matchTitle", title);
        return obj("id", game.get(0), "score", score, "matchgroup", game.size() > 4 ? game.get(4) : matchdayTitle(matchday), "match", names);
    }

    /** A team's name (0) or Greek name (1). */
    private String team(String code, int name) {
        return data.getAsJsonObject("teams").getAsJsonArray(code).get(name).getAsString();
    }

    private static String logo(String code) {
        return IMAGES + code.toLowerCase() + ".png";
    }

    private JsonObject competition(Map<String, String> params) {
        JsonObject competition = data.getAsJsonObject("competitions").getAsJsonObject(need(params, "competition_id"));
        if (competition == null) {
            throw new IllegalArgumentException("no such competition");
        }
        return competition;
    }

    private JsonObject season(Map<String, String> params) {
        JsonObject season = find(list(competition(params), "seasons"), "id", need(params, "season_id"));
        if (season == null) {
            throw new IllegalArgumentException("no such season");
        }
        return season;
    }

    /** model.LeagueOverview: the current season's title, its latest matchday's games, every season. */
    private JsonObject overview(JsonObject competition) {
        JsonObject current = find(list(competition, "seasons"), "id", str(competition, "current"));
        List<JsonObject> regular = list(current, "regular");
        JsonArray seasons = new JsonArray();
        for (JsonObject season : list(competition, "seasons")) {
            seasons.add(obj("id", season.get("id"), "title", season.get("title")));
        }
        return obj("last_season", obj("title", current.get("title")),
                "games", games(current, regular.get(regular.size() - 1).get("matchday").getAsInt()), "seasons", seasons);
    }

    /** model.SeasonMatchdaysObject. */
    private static JsonObject seasonMatchdays(JsonObject season) {
        JsonObject reply = new JsonObject();
        for (String part : new String[]{"regular", "playoffs"}) {
            JsonArray matchdays = new JsonArray();
            for (JsonObject matchday : list(season, part)) {
                matchdays.add(obj("date", matchday.get("date"), "matchday", matchday.get("matchday"), "title", matchdayTitle(matchday)));
            }
            reply.add(part, matchdays);
        }
        return reply;
    }

    /** A matchday's games (model.Match list). */
    private JsonArray games(JsonObject season, int number) {
        JsonObject matchday = find(matchdays(season), "matchday", number);
        if (matchday == null) {
            throw new IllegalArgumentException("no matchday " + number);
        }
        JsonArray games = new JsonArray();
        for (JsonElement game : matchday.getAsJsonArray("games")) {
            games.add(matches.get(game.getAsJsonArray().get(0).getAsInt()));
        }
        return games;
    }

    /** model.MatchDetails; a match the data has no details for gets its teams and date only. */
    private JsonObject details(int id) {
        JsonObject names = matches.get(id).getAsJsonObject("match");
        JsonObject given = data.getAsJsonObject("details").getAsJsonObject(String.valueOf(id));
        JsonObject stored = given != null ? given : obj("referee", "", "home", new JsonArray(), "away", new JsonArray(), "stats", new JsonArray());
        JsonArray stats = new JsonArray();
        for (JsonElement stat : stored.getAsJsonArray("stats")) {
            stats.add(obj("label", stat.getAsJsonArray().get(0), "home", stat.getAsJsonArray().get(1), "away", stat.getAsJsonArray().get(2)));
        }
        JsonObject lineups = obj("referee", stored.get("referee"),
                "home_team", lineup(names.get("homeTeam"), stored.getAsJsonArray("home")),
                "away_team", lineup(names.get("awayTeam"), stored.getAsJsonArray("away")));
        return obj("startt", names.get("matchDate"), "lineups", lineups, "live", events(list(stored, "live"), names),
                "videos", events(list(stored, "videos"), names), "stats", stats);
    }

    /** A lineup team from players [number, name, goalkeeper, bench]. */
    private static JsonObject lineup(JsonElement name, JsonArray players) {
        JsonArray list = new JsonArray();
        for (JsonElement element : players) {
            JsonArray player = element.getAsJsonArray();
            list.add(obj("number", player.get(0).getAsString(), "name", player.get(1), "gk", player.get(2), "bench", player.get(3)));
        }
        return obj("name", name, "players", list);
    }

    /** model.MatchEvent list: team "home"/"away" becomes the team's name, file names become URLs. */
    private static JsonArray events(List<JsonObject> stored, JsonObject names) {
        JsonArray events = new JsonArray();
        for (JsonObject event : stored) {
            event = event.deepCopy();
            event.add("team", names.get(str(event, "team") + "Team"));
            if (event.has("url")) {
                event.addProperty("url", "https://streams.example/videos/" + str(event, "url"));
                event.addProperty("thumbnail", IMAGES + str(event, "thumbnail"));
            }
            events.add(event);
        }
        return events;
    }

    // ---- live games, EPG, banner: times count from the stand-in's start

    private String startTime(JsonObject item) {
        long start = started + item.get("starts_in_minutes").getAsLong() * 60000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start));
    }

    private long minutesSinceStart(JsonObject item) {
        return (System.currentTimeMillis() - started) / 60000 - item.get("starts_in_minutes").getAsLong();
    }

    /** model.LiveEvent list; live_now is 1 while a game is on, 0 before, -1 after. */
    private List<JsonObject> liveGames() {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : list(data, "live_games")) {
            String home = str(game, "home"), away = str(game, "away");
            long minutes = minutesSinceStart(game);
            games.add(obj("game_id", game.get("game_id"), "home_team", team(home, 0), "home_team_gr", team(home, 1),
                    "home_team_logo", logo(home), "away_team", team(away, 0), "away_team_gr", team(away, 1),
                    "away_team_logo", logo(away), "start_at", startTime(game),
                    "live_now", minutes < 0 ? "0" : minutes < GAME_MINUTES ? "1" : "-1"));
        }
        return games;
    }

    /** A player page for a game on now; a refusal page for any other game. */
    private static void checkLive(HttpExchange exchange, JsonObject game) throws IOException {
        if (game != null && str(game, "live_now").equals("1")) {
            StandIn.send(exchange, 200, "text/html", page(str(game, "home_team_gr") + " - " + str(game, "away_team_gr"),
                    "<video src=\"https://streams.example/live/" + str(game, "game_id") + ".m3u8\" controls autoplay></video>"));
        } else {
            StandIn.send(exchange, 404, "text/html", page("Football", "<p>Ο αγώνας δεν μεταδίδεται τώρα.</p>"));
        }
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"background:#000;color:#fff\"><h3>" + title + "</h3>" + content + "</body></html>";
    }

    /** Results > Res > r, for the programmes not over yet. */
    private String epg() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Results><Res>\n");
        for (JsonObject programme : list(data, "epg")) {
            if (minutesSinceStart(programme) >= programme.get("minutes").getAsLong()) {
                continue;
            }
            JsonArray channel = data.getAsJsonObject("channels").getAsJsonArray(str(programme, "channel"));
            String[] fields = {"Title", str(programme, "title"), "ChannelName", channel.get(0).getAsString(),
                    "ChannelNumber", str(programme, "channel"), "ChannelLogo", IMAGES + channel.get(1).getAsString(),
                    "Cause", str(programme, "cause"), "Exclusive", str(programme, "exclusive"),
                    "StartTime", startTime(programme), "LiveStreaming", str(programme, "live")};
            xml.append("<r>");
            for (int i = 0; i < fields.length; i += 2) {
                String text = fields[i + 1].replace("&", "&amp;").replace("<", "&lt;");
                xml.append('<').append(fields[i]).append('>').append(text).append("</").append(fields[i]).append('>');
            }
            xml.append("</r>\n");
        }
        return xml.append("</Res></Results>\n").toString();
    }

    /** The widget AdImagesAsync reads: a link round a banner image whose path is relative to the widgets folder. */
    private String banner(String lang, String category) {
        for (JsonObject banner : list(data, "banners")) {
            if (str(banner, "lang").equals(lang) && str(banner, "category").equals(category)) {
                return "<a href=\"" + str(banner, "link") + "\"><img src=\"" + str(banner, "image") + "\"></a>";
            }
        }
        return "";
    }
}
