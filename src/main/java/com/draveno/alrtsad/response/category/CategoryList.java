/*
 * Groups a named category with an id, an image link and its CategoryItems list; the list is stored
 * and returned by reference, so changes a caller makes to it show through getItems.
 */
package com.draveno.alrtsad.response.category;

import java.util.List;

public class CategoryList {

    private String id;
    private List<CategoryItems> items;
    private String name;
    private String simg_url;

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<CategoryItems> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSimg_url(String simg_url) {
        this.simg_url = simg_url;
    }

    public String getId() {
        return id;
    }

    public List<CategoryItems> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }
}
