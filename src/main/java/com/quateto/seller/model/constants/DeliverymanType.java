/*
 * Lists three deliveryman kinds that carry no code, only their names.
 */
package com.quateto.seller.model.constants;

public enum DeliverymanType {

	selleruser,
    deliverycompany,
	deliveryman

}
