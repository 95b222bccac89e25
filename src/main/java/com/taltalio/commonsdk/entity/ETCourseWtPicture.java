/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.taltalio.commonsdk.entity;

public class ETCourseWtPicture {
}
