/*
 * Holds one category's id and display name; both accessors store and return the text as given.
 */
package com.pelrovo.vos;

/**
 * One drawer category row.
 */
public class HomeCategoryTypeVO {
    String categoryId;
    String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
