/*
 * Holds a place's key and name as public fields, with no behaviour.
 */
package com.taltalio.module_main.entity;

public class ETHome {
    /**地方主键*/
    public String id;
    /**地方名称*/
    public String name;
}
