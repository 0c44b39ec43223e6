/*
 * Pairs two lists, one of HelpUsServe entries and one of SalesRepres entries; the setters keep the
 * caller's lists by reference, and both are null until set.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * The sign-up pickers' lists as the server sends them.
 */
public class SalesRepreHelpUS {
    ArrayList<HelpUsServe> helpUsServeVo;
    ArrayList<SalesRepres> salesRepreVo;

    public ArrayList<HelpUsServe> getHelpUsServeVo() {
        return helpUsServeVo;
    }

    public void setHelpUsServeVo(ArrayList<HelpUsServe> helpUsServeVo) {
        this.helpUsServeVo = helpUsServeVo;
    }

    public ArrayList<SalesRepres> getSalesRepreVo() {
        return salesRepreVo;
    }

    public void setSalesRepreVo(ArrayList<SalesRepres> salesRepreVo) {
        this.salesRepreVo = salesRepreVo;
    }
}
