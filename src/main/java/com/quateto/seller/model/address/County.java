/*
 * Plain data holder for one county, linked to its city through city_id.
 */
package com.quateto.seller.model.address;

public class County {

  public int id;

  public int city_id;

  public String name;
}
