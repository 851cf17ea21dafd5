package com.dranonex.htyapp.modle.bean;

/** One answer of a questionnaire item. */
public class ExplainChoseQuestionBean {
    private String items;
    private boolean selected;

    public String getItems() { return items; }
    public boolean isSelected() { return selected; }
}
