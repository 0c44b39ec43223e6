package com.pelrovo.vos;

/**
 * One value of a product attribute (for example one colour), chosen in the attribute rows.
 */
public class SubAttributeVO {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
