/*
 * Provides the judge list fixture and Gson conversion of judge lists, shared by JudgeDao
 * implementations.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class JudgeAbstractDao implements JudgeDao{

	/**
	 * Prepends prefix directly to each name with no separator, for ids 10, 20 and 30; "Android"
	 * yields names starting "Android".
	 */
	public static ArrayList<Judge> getTestList(String prefix) {
		ArrayList<Judge> list = new ArrayList<Judge>();
		list.add(new Judge(10L,prefix+"Larry Smith"));
		list.add(new Judge(20L,prefix+"Curly Really-Long-Name Jones"));
		list.add(new Judge(30L,prefix+"Moe Lisky"));
		return list;
	}
	
	public static ArrayList<Judge> fromJson(String jsonStr) {
		Gson gson = new Gson();
		// TypeToken keeps the Judge element type through erasure so Gson builds Judge objects.
		Type collectionType = new TypeToken<ArrayList<Judge>>(){}.getType();
		ArrayList<Judge> list = gson.fromJson(jsonStr, collectionType);
		return list;
	}
	
	public static String toJSON(ArrayList<Judge> list){
		  Gson gson = new GsonBuilder().create();
		  String flat = gson.toJson(list);
		  return flat;
	}
}
