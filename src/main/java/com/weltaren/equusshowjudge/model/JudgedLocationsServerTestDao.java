/*
 * Supplies the fixed four-entry test list, with each name prefixed by "Server", through the shared
 * helper.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public class JudgedLocationsServerTestDao extends JudgedLocatonsAbstractDao {

    @Override
    public ArrayList<JudgedLocation> getList() {
        return JudgedLocatonsAbstractDao.getTestList("Server");
    }

}
