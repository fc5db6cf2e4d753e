/*
 * Describes one home-page block: id, index, name, title, image link, tab_columns, a show_type code
 * and the RingItem entries it lists. Values pass through setters and getters unchanged, with no
 * validation.
 */
package com.draveno.alrtsad.response.home;

import com.draveno.alrtsad.response.RingItem;

import java.util.List;

public class Items {

    private String id;
    private String index;
    private String name;
    /**
     * show_type is an int with no constants here and reads 0 when never set; index, by contrast,
     * is a String.
     */
    private int show_type;
    private String simg_url;
    private String title;
    private String tab_columns;
    /**
     * The same list reference is stored and returned, so edits through getItems change this
     * object; it stays null until setItems runs.
     */
    private List<RingItem> items;

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setItems(List<RingItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setSimg_url(String simg_url) {
        this.simg_url = simg_url;
    }

    public void setTab_columns(String tab_columns) {
        this.tab_columns = tab_columns;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getSimg_url() {
        return simg_url;
    }

    public String getTab_columns() {
        return tab_columns;
    }

    public String getTitle() {
        return title;
    }

    public List<RingItem> getItems() {
        return items;
    }
}
