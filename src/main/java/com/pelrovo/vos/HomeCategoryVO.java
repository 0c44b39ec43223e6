/*
 * Wraps the category list; the getter returns the stored list itself, which is null until it is
 * set.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * The categories shown as rows in the drawer.
 */
public class HomeCategoryVO {
    ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs;

    public ArrayList<HomeCategoryTypeVO> getHomeCategoryTypeVOs() {
        return homeCategoryTypeVOs;
    }

    public void setHomeCategoryTypeVOs(ArrayList<HomeCategoryTypeVO> homeCategoryTypeVOs) {
        this.homeCategoryTypeVOs = homeCategoryTypeVOs;
    }
}
