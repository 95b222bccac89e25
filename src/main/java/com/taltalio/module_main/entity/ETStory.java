/*
 * Declares a story type with no fields or methods of its own.
 */
package com.taltalio.module_main.entity;

public class ETStory {
}
