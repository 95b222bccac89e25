/*
 * Function button record with an icon resource int and a count; the three-argument constructor
 * sets only id, name and icon.
 */
package com.taltalio.commonsdk.entity;

public class ETFunction {
    public String buttonName;
    public String id;
    public String buttonImg;
    public int buttonType;
    public int icon;
    public int number;

    public ETFunction(String id, String buttonName, int icon) {
        this.buttonName = buttonName;
        this.id = id;
        this.icon = icon;
    }

    public ETFunction() {
    }
}
