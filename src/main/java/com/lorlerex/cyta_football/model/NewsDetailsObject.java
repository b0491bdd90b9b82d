/*
 * Wraps one NewsDetails record, in info, together with a list of News items, in news, through
 * plain getters and setters with no other logic.
 */
package com.lorlerex.cyta_football.model;

import java.util.ArrayList;

public class NewsDetailsObject {
    private NewsDetails info;
    private ArrayList<News> news;

    public NewsDetails getInfo() {
        return info;
    }

    public ArrayList<News> getNews() {
        return news;
    }

    public void setInfo(NewsDetails info) {
        this.info = info;
    }

    public void setNews(ArrayList<News> news) {
        this.news = news;
    }
}
