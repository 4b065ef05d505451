package app.data.product;

import app.data.BaseModel;

import com.peltavel.paksazan.customer.data.product.ProductJM;

/**
 * Carries the product id, quantity and name in public, mutable fields.
 */
public class CartChangedEvent extends BaseModel {

    public int productId;
    public int quantity;
    public String name;

    public CartChangedEvent(ProductJM product, int quantity, int productId, String name) {

        this.quantity = quantity;
        this.productId = productId;
        this.name = name;
    }
}
