/*
 * Node in a category tree: each CategoryVO holds its id, name, active flag, type, depth level and
 * a list of child CategoryVO objects.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

public class CategoryVO {
    String categoryId;
    String categoryName;
    String isActive;
    /**
     * Null until setArrayListCategory supplies a list; addCategoryToList needs that first, or it
     * throws NullPointerException.
     */
    ArrayList<CategoryVO> children;
    /**
     * Starts at 0. Nothing here derives it from the tree, so whoever builds the tree sets each
     * child's level.
     */
    int level = 0;
    String type;

    public void addCategoryToList(CategoryVO categoryVO) {
        children.add(categoryVO);
    }

    /**
     * Returns the live children list, so changes made through it alter this node.
     */
    public ArrayList<CategoryVO> getArrayListCategory() {
        return children;
    }

    public void setArrayListCategory(ArrayList<CategoryVO> arrayListCategory) {
        this.children = arrayListCategory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int levels) {
        this.level = levels;
    }

    public String getStringCategoryId() {
        return categoryId;
    }

    public void setStringCategoryId(String stringCategoryId) {
        this.categoryId = stringCategoryId;
    }

    public String getStringCategoryName() {
        return categoryName;
    }

    public void setStringCategoryName(String stringCategoryName) {
        this.categoryName = stringCategoryName;
    }

    public String getStringIsActive() {
        return isActive;
    }

    public void setStringIsActive(String stringIsActive) {
        this.isActive = stringIsActive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
