/*
 * Plain data holder for one city, linked to its province through province_id.
 */
package com.quateto.seller.model.address;

public class City {

  public int id;

  public int province_id;

  public String name;
}
