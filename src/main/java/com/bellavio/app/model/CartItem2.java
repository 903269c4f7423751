package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * Cart line whose fields are set once in the constructor, usually through fromJson; the getters
 * expose product and image URLs, quantity, price, title and weight, while id, SKU description and
 * the two notes are stored without getters here.
 */
public class CartItem2 extends BaseModel {
    private int id;
    private String productUrl;
    private String imageUrl;
    private int quantity;
    private BigDecimal price;
    private String title;
    private int weight;
    private String skuDesc;
    private String adminNote;
    private String note;
    
    public CartItem2(int id, String productUrl, String imageUrl,
                    int quantity, BigDecimal price, String title,
                    int weight, String skuDesc,
                    String adminNote, String note) {
        this.id = id;
        this.productUrl = productUrl;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
        this.price = price;
        this.title = title;
        this.weight = weight;
        this.skuDesc = skuDesc;
        this.adminNote = adminNote;
        this.note = note;
    }
    
   public static CartItem2 fromJson(JSONObject jsonObject) {
       // Absent keys read as 0 or an empty string; quantity comes from the "num" key and the image
       // URL from "image".
       int id = jsonObject.optInt("id");
       String productUrl = jsonObject.optString("producturl");
       String imageUrl = jsonObject.optString("image");
       int quantity = jsonObject.optInt("num");
       // BigDecimal.valueOf goes through Double.toString, so 19.99 stays 19.99 rather than its
       // long binary expansion; a missing or non-numeric price gives NaN, for which valueOf throws
       // NumberFormatException.
       BigDecimal price = BigDecimal.valueOf(jsonObject.optDouble("price"));
       String title = jsonObject.optString("title");
       int weight = jsonObject.optInt("weight");
       String skuDesc = jsonObject.optString("skudesc");
       String adminNote = jsonObject.optString("adminnote");
       String note = jsonObject.optString("note");       
       
       return new CartItem2(id, productUrl, imageUrl, quantity, price, title, weight, skuDesc, adminNote, note);
   }

    public String getProductUrl() {
        return productUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }
}
