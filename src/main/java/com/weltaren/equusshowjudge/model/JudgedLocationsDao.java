/*
 * Contract for any source that supplies judged locations as a list.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public interface JudgedLocationsDao  {

    public ArrayList<JudgedLocation> getList();

}
