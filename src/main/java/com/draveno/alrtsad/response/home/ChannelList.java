package com.draveno.alrtsad.response.home;

import java.util.List;

/**
 * One channel row of the home page. Its first Items holds the row's rings, the others are its grid
 * entries.
 */
public class ChannelList {

    private String id;
    private String name;
    private String simg_url;
    private List<Items> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }

    public List<Items> getItems() {
        return items;
    }
}
