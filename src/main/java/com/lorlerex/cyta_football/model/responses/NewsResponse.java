/*
 * Envelope whose "data" array is mapped onto the news field by @SerializedName. getNews returns
 * the held list itself, so a caller's changes to it show up here, and it is null when the key is
 * absent.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.News;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse
{

    @SerializedName("data")
    private ArrayList<News> news;

    private String status;

    public ArrayList<News> getNews()
    {
        return news;
    }

    public String getStatus()
    {
        return status;
    }

    public void setNews(ArrayList<News> news)
    {
        this.news = news;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
