/*
 * Shared base for location sources: builds prefixed test lists and converts location lists to and
 * from JSON with Gson.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class JudgedLocatonsAbstractDao implements JudgedLocationsDao  {

    /**
     * Returns a new list of four locations whose names all start with srv, e.g. "Server Test
     * Coliseum".
     */
    public static ArrayList<JudgedLocation> getTestList(String srv){
        ArrayList<JudgedLocation> jl = new ArrayList<JudgedLocation>();
        jl.add(new JudgedLocation(srv+" Test Celest East"));
        jl.add(new JudgedLocation(srv+" Test Celest West"));
        jl.add(new JudgedLocation(srv+" Test Coliseum"));
        jl.add(new JudgedLocation(srv+" Test Copper Arena"));
        return jl;
    }

    public static  ArrayList<JudgedLocation>  fromJson(String jsonStr) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // JudgedLocation objects rather than maps.
        Type collectionType =  new TypeToken<ArrayList<JudgedLocation>>(){}.getType();
        ArrayList<JudgedLocation> ll  = gson.fromJson(jsonStr, collectionType);
        return ll;
    }

    public static String toJSON(ArrayList<JudgedLocation> ll){
        Gson gson = new GsonBuilder().create();
        String flat = gson.toJson(ll);
        return flat;
    }

}
