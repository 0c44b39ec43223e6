package com.pelrovo.vos;

/**
 * A coloured tag shown on a product; the colour is a Color.parseColor string.
 */
public class ProductTagVO {
    String title;
    String colorCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor_code() {
        return colorCode;
    }

    public void setColor_code(String colorCode) {
        this.colorCode = colorCode;
    }
}
