/*
 * Plain holder for a product's custom option: each accessor stores or returns one field as given,
 * with nothing checked or derived.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * A custom option of a product: a text field or area, or a single or multiple choice among
 * its option values.
 */
public class CustomOptionVO {
    String id;
    String name;
    String type;
    /**
     * Whether the option is required is kept as text, not a boolean, exactly as set.
     */
    String isRequired;
    double price;
    /**
     * The option's values; null until setmOptionVOs is called, and the getter returns the list
     * itself.
     */
    ArrayList<OptionVO> mOptionVOs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_required() {
        return isRequired;
    }

    public void setIs_required(String isRequired) {
        this.isRequired = isRequired;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ArrayList<OptionVO> getmOptionVOs() {
        return mOptionVOs;
    }

    public void setmOptionVOs(ArrayList<OptionVO> mOptionVOs) {
        this.mOptionVOs = mOptionVOs;
    }
}
