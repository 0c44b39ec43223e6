/*
 * Value holder for a brand's id, title, logo image and category id; every field starts as ""
 * rather than null.
 */
package com.pelrovo.vos;

public class BrandVO {
    String categoryId = "";
    String title = "";
    String logoImage = "";
    String id = "";


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String category_id) {
        this.categoryId = category_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo_image() {
        return logoImage;
    }

    public void setLogo_image(String logo_image) {
        this.logoImage = logo_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gives the category id, not the title, so a list that prints brands through toString shows
     * category ids.
     */
    @Override
    public String toString() {
        return categoryId;
    }
}
