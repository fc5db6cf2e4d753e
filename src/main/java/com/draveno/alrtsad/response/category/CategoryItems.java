package com.draveno.alrtsad.response.category;

/**
 * One entry of a category; its id opens that entry's ring list.
 */
public class CategoryItems {

    private String id;
    private String name;
    private String simg_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }
}
