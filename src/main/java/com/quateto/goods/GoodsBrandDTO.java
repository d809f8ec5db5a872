/*
 * Serializable brand record with an id, number, name and status, mapped to the fastjson keys id,
 * brand_no, brand_name and status.
 */
package com.quateto.goods;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GoodsBrandDTO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each JSONField sets the JSON key for its field, so renaming the Java field does not change
	 * the key.
	 */
	@JSONField(name = "id")
	Integer id;
    @JSONField(name = "brand_no")
    Integer 	brand_no;
    @JSONField(name = "brand_name")
    String 	brand_name;
    @JSONField(name = "status")
	Integer status;

	public Integer getId()
    {
        return id;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }

    public Integer getBrand_no()
    {
        return brand_no;
    }

    /**
     * The parameter is named brandNo, but it writes the brand_no field that getBrand_no returns.
     */
    public void setBrand_no( Integer brandNo )
    {
        this.brand_no = brandNo;
    }

    public String getBrand_name()
    {
        return brand_name;
    }

    public void setBrand_name( String brand_name )
    {
        this.brand_name = brand_name;
    }

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
