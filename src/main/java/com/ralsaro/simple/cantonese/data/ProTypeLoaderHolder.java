/*
 * Holds the ProTypeLoader returned by ProTypeLoader.getInstance, created when this class loads.
 */
package com.ralsaro.simple.cantonese.data;

class ProTypeLoaderHolder {
    static ProTypeLoader instance = new ProTypeLoader();
}
