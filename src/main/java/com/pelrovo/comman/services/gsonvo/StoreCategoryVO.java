package com.pelrovo.comman.services.gsonvo;

import com.pelrovo.vos.StoreProduct;

import java.util.ArrayList;

/**
 * A section of the home screen (or of related products): a title, a view type and its products.
 * Sections sort by their position in the reply.
 */
public class StoreCategoryVO implements Comparable<StoreCategoryVO> {
    int position;
    String category_id, title, view_type;
    ArrayList<StoreProduct> productList = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public ArrayList<StoreProduct> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<StoreProduct> productList) {
        this.productList = productList;
    }

    @Override
    public int compareTo(StoreCategoryVO other) {
        return Integer.compare(position, other.position);
    }
}
