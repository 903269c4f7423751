package com.bellavio.app.model;

import java.util.ArrayList;

/**
 * Pairs an untyped list of items with a key string; the constructor stores both as given and the
 * getters return the same references.
 */
public class CartItemList extends BaseModel {
    private ArrayList items;
    private String key;    

    public CartItemList(ArrayList items, String key) {
        this.items = items;
        this.key = key;
    }
    
    public String getKey() {
        return key;
    }

    public ArrayList getItems() {
        return items;
    }
}
