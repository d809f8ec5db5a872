/*
 * Node of a catalogue tree holding a name, number and image, a list of child nodes and a link back
 * to the parent. The tree is linked both ways, so a node and its parent reach each other. parentNo
 * and sortNo default to 0 and are left out of JSON output by serialize=false. Nothing here keeps
 * children and parent in step: setting one side never updates the other.
 */
package com.quateto.goods;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GoodsCatalogueDTO implements Serializable{


	private static final long serialVersionUID = 2846355254469950784L;

	@JSONField(name = "catalogue_name")
    String catalogueName;

    @JSONField(name = "catalogue_no")
    Integer catalogueNo;

    /**
     * Without a JSONField, its key comes from fastjson's default naming for the getImg/setImg
     * property.
     */
    String img;
    
    /**
     * Null until setChildren is called, and toString then prints "children=null" for a leaf built
     * this way.
     */
    List<GoodsCatalogueDTO> children;

    /**
     * Upward link. If toString printed it in full, the parent would print its children, and those
     * the parent again, without end.
     */
    GoodsCatalogueDTO parent;

    @JSONField(serialize=false)
    Integer parentNo = 0;

    /**
     * Same default of 0 and the same output exclusion as parentNo.
     */
    @JSONField(serialize=false)
    Integer sortNo = 0;

    /**
     * Prints children in full, and the parent only by its number.
     */
    @Override
    public String toString() {
        return "GoodsCatalogueDTO [catalogueName=" + catalogueName + ", catalogueNo=" + catalogueNo + ", img=" + img + ", children=" + children + ", parent=" + (parent == null ? null : parent.catalogueNo) + ", parentNo=" + parentNo + ", sortNo=" + sortNo + "]";
    }

    public String getCatalogueName()
    {
        return catalogueName;
    }

    public void setCatalogueName( String catalogue_name )
    {
        this.catalogueName = catalogue_name;
    }

    public Integer getCatalogueNo()
    {
        return catalogueNo;
    }

    public void setCatalogueNo( Integer catalogue_no )
    {
        this.catalogueNo = catalogue_no;
    }

    public String getImg()
    {
        return img;
    }

    public void setImg( String catalogue_logo )
    {
        this.img = catalogue_logo;
    }

    public List<GoodsCatalogueDTO> getChildren()
    {
        return children;
    }

    public void setChildren( List<GoodsCatalogueDTO> children )
    {
        this.children = children;
    }

    public GoodsCatalogueDTO getParent()
    {
        return parent;
    }

    public void setParent( GoodsCatalogueDTO parent )
    {
        this.parent = parent;
    }

    public Integer getParentNo()
    {
        return parentNo;
    }

    public void setParentNo( Integer parentNo )
    {
        this.parentNo = parentNo;
    }

    public Integer getSortNo()
    {
        return sortNo;
    }

    public void setSortNo( Integer sortNo )
    {
        this.sortNo = sortNo;
    }
}
