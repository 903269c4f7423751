package com.bellavio.app.adapter;

import android.content.Context;

import com.bellavio.app.R;

import java.util.ArrayList;

/**
 * Shows the products of a seller's shop as list rows of image, title, price and sold count, bound
 * as the grid cells are.
 */
public class ShopItemListViewAdapter extends ShopItemGridViewAdapter {

    public ShopItemListViewAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_shop_list, list);
    }
}
