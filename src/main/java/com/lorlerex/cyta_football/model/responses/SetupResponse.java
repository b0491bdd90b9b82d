/*
 * Envelope carrying two lists from one response. The "menu_items" array becomes navigationItems,
 * and the "data" array becomes mainScreenEvents. status keeps its field name as its key. The
 * getters and setters hand over the lists themselves and make no copies.
 */
package com.lorlerex.cyta_football.model.responses;

import com.lorlerex.cyta_football.model.MainScreenEvent;
import com.lorlerex.cyta_football.model.NavigationItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SetupResponse
{
    /**
     * Either list is null rather than empty when its key is missing from the JSON, so code that
     * iterates them needs a null check.
     */
    @SerializedName("menu_items")
    private ArrayList<NavigationItem> navigationItems;

    @SerializedName("data")
    private ArrayList<MainScreenEvent> mainScreenEvents;
    private String status;

    public ArrayList<MainScreenEvent> getMainScreenEvents()
    {
        return mainScreenEvents;
    }

    public ArrayList<NavigationItem> getNavigationItems()
    {
        return navigationItems;
    }

    public String getStatus()
    {
        return status;
    }

    public void setMainScreenEvents(ArrayList<MainScreenEvent> mainScreenEvents)
    {
        this.mainScreenEvents = mainScreenEvents;
    }

    public void setNavigationItems(ArrayList<NavigationItem> navigationItems)
    {
        this.navigationItems = navigationItems;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
