/*
 * Declares an empty class with no fields or methods.
 */
package com.taltalio.module_course.adapter.providers;

public class CourseCatalogProviderSecond {
}
