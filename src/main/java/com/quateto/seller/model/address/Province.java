/*
 * Plain data holder for one province, which City points to through province_id.
 */
package com.quateto.seller.model.address;

public class Province {

  public int id;

  public String name;
}
