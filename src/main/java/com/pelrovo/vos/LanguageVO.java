package com.pelrovo.vos;

/**
 * A language file offered by the server: its file name and download URL.
 */
public class LanguageVO {
    String langFileName;
    String langUrl;

    public String getLangfilename() {
        return langFileName;
    }

    public void setLangfilename(String langFileName) {
        this.langFileName = langFileName;
    }

    public String getLangurl() {
        return langUrl;
    }

    public void setLangurl(String langUrl) {
        this.langUrl = langUrl;
    }
}
