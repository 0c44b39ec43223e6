/*
 * Value holder for an attribute's id, key, title and the UPC of its parent item, each a private
 * String that starts null.
 */
package com.pelrovo.vos;

public class AttributeVO {

    private String id;
    private String key;
    private String parentUPC;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * parentUPC is stored as given; this class doesn't check that an item with that UPC exists.
     */
    public String getParentUPC() {
        return parentUPC;
    }

    public void setParentUPC(String parentUPC) {
        this.parentUPC = parentUPC;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
