/*
 * Callback for a click on a tree list node, given the node and its list position.
 */
package com.quateto.seller.util.multilevel.treelist;

public interface OnTreeNodeClickListener
{
     void onClick(Node node, int position);

}
