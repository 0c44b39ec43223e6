package com.pelrovo.vos;

/**
 * One choice of the sign-up "how can we help you" picker.
 */
public class HelpUsServe {
    String helpUsId;
    String title;

    public String getHelp_us_id() {
        return helpUsId;
    }

    public void setHelp_us_id(String helpUsId) {
        this.helpUsId = helpUsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
