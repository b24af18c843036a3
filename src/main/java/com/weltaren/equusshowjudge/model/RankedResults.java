/*
 * A list of JudgedResult entries with helpers that sort the list in place using JudgedResult's
 * comparators, find entries by back number, renumber scores from the current order, and convert
 * the whole list to and from JSON with Gson.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RankedResults extends ArrayList<JudgedResult> {

    public void sortByBackNo() {
        Collections.sort(this, new  JudgedResult.BackNoComparater());
    }

    public void sortByScore() {
        Collections.sort(this, new  JudgedResult.ScoredComparater());
    }

    public void sortByRank() {
        Collections.sort(this, new  JudgedResult.RankedComparater());
    }

    public void sortByDrawSequence() {
        Collections.sort(this, new  JudgedResult.DrawSequenceComparater());
    }

    /**
     * Returns the index of the first entry with that back number, or -1 if none matches or the
     * list is empty.
     */
    public int getPositionByBackNo(int backNo) {
        int pos=-1;
        for (JudgedResult item : this) {
            ++pos;
            if (item.getBackNo()==backNo) {return pos;}
        }
        return -1;
    }

    /**
     * If two entries share a back number, the later one in list order is the one kept in the map.
     */
    public HashMap<Integer,JudgedResult> asBackNoMap() {
        HashMap<Integer,JudgedResult> map = new HashMap<Integer,JudgedResult>();
        for (JudgedResult item : this) {
            map.put(item.getBackNo(), item);
        }
        return map;
    }

    /**
     * Overwrites each score with its 1-based position, e.g. three entries get 1, 2 and 3, so sort
     * into the wanted order first.
     */
    public void reRankByOrder() {
        int i=1;
        for (JudgedResult each : this) {
            each.setScore((i++));
        }
    }

    public static RankedResults fromJson(String jsonStr) {
        Gson gson = new Gson();
        // The type token makes Gson build a RankedResults rather than a plain list.
        Type collectionType =  new TypeToken<RankedResults>(){}.getType();
        RankedResults ll  = gson.fromJson(jsonStr, collectionType);
        return ll;
    }

    public static String toJSON(RankedResults ll){
        Gson gson = new GsonBuilder().create();
        String flat = gson.toJson(ll);
        return flat;
    }


}
