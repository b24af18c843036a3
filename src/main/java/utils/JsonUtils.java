package utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Purpose: Helpers for JSON mapping used for desinging the
 *  a) sending of json to the web service for saving of results and
 *  b) mapping json from the webservice into the class
 */


public class JsonUtils  {

    public static Object fromJson(String jsonStr,Type objType)  {

        Gson gson = new Gson();
        Object list = gson.fromJson(jsonStr, objType );

        return list;
    }

    public static String toJSON(Object obj)  {
        Gson gson = new GsonBuilder().create();
        String flat = gson.toJson(obj);

        return flat;
    }



}
