package com.dranonex.htyapp.modle.bean;

public class OnChangeLanguageEvent {
    public int languageType;
}
