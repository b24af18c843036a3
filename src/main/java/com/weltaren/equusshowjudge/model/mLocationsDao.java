/*
 * Adds no members; it only renames the judged-locations list contract.
 */
package com.weltaren.equusshowjudge.model;

public interface mLocationsDao  extends JudgedLocationsDao  {
}
