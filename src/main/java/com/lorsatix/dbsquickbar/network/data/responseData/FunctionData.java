package com.lorsatix.dbsquickbar.network.data.responseData;

/** A function the bank offers for the quick bar: name, icon, code, and a word to highlight ("" for none). */
public class FunctionData {
    private String functionName;
    private String functionIcon;
    private String functionCode;
    private String highlightWord = "";

    public String getFunctionName() {
        return functionName;
    }

    public String getFunctionIcon() {
        return functionIcon;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getHighlightWord() {
        return highlightWord;
    }
}
