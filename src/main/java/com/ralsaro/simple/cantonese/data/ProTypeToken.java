package com.ralsaro.simple.cantonese.data;

import com.ralsaro.simple.cantonese.entity.ProType;

import java.util.List;

/**
 * The List<ProType> argument is fixed in this class declaration. loadProTypes passes getType() from it.
 */
class ProTypeToken extends com.google.gson.reflect.TypeToken<List<ProType>> {
    final ProTypeLoader loader;
    ProTypeToken(ProTypeLoader loader){
        this.loader = loader;
    }
}
