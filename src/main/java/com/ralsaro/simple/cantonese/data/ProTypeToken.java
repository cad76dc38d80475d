package com.ralsaro.simple.cantonese.data;

import com.ralsaro.simple.cantonese.entity.ProType;

import java.util.List;

/**
 * The List<ProType> argument is fixed in this class declaration. loadProTypes passes b() from it.
 */
class ProTypeToken extends com.a.a.c.a_2<List<ProType>> {
    final ProTypeLoader loader;
    ProTypeToken(ProTypeLoader loader){
        this.loader = loader;
    }
}
