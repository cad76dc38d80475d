/*
 * Declares an empty class with no constants or methods.
 */
package com.ralsaro.simple.cantonese.database;

public class DbConstants {
}
