/*
 * Plain data holder for one street, linked to its county through county_id.
 */
package com.quateto.seller.model.address;

public class Street {

  public int id;

  public int county_id;

  public String name;
}
