/*
 * Reads the asset data.json as UTF-8 text and parses it with Gson into a list of ProType groups.
 * Callers must call init on the shared instance before loadProTypes, because init stores the
 * Context and creates the Gson that loadProTypes uses. Read and parse failures are printed, and
 * the method then returns null.
 */
package com.ralsaro.simple.cantonese.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ralsaro.simple.cantonese.entity.ProType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ProTypeLoader {
    private Context context;
    private Gson gson = null;

    ProTypeLoader(){}

    public static ProTypeLoader getInstance(){
        return ProTypeLoaderHolder.instance;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns no bytes. It then
     * decodes the bytes with enc, which falls back to UTF-8 when enc is null or empty.
     */
    private String readStream(InputStream in, String enc) throws IOException{
        if(TextUtils.isEmpty(enc)){
            enc = "UTF-8";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int l;
        while((l = in.read(buff)) > 0){
            baos.write(buff, 0, l);
        }
        return baos.toString(enc);
    }

    public void init(Context ctx){
        context = ctx;
        gson = new GsonBuilder().create();
    }

    public List<ProType> loadProTypes(){
        List<ProType> protypes = null;
        try{
            InputStream in = context.getResources().getAssets().open("data.json");
            String dataJson = readStream(in, "UTF-8");
            in.close();
            Log.i("FileUtil", dataJson);
            // ProTypeToken carries the full generic type List<ProType>, so Gson can build ProType
            // elements; a plain List class would lose the element type.
            protypes = gson.fromJson(dataJson, new ProTypeToken(this).getType());
        }catch(JsonSyntaxException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }

        return protypes;
    }
}
