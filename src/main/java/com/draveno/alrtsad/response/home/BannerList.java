package com.draveno.alrtsad.response.home;

/**
 * One banner of the home page; the home page only checks that the list is present.
 */
public class BannerList {

    private String id;
    private String name;
    private String simg_url;
}
