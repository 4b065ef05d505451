package app.data.product;

import app.data.BaseModel;

import com.peltavel.paksazan.customer.data.product.ProductJM;

/**
 * Carries the changed product, its cart position, the change type and the sender's tag.
 */
public class CartChangedEvent extends BaseModel {

    public int productId;
    public int quantity;
    public String name;
    public ProductJM product;
    public int position;
    public int type;
    public String sender;
    public String source;

    public CartChangedEvent(ProductJM product, int quantity, int productId, String name) {

        this.quantity = quantity;
        this.productId = productId;
        this.name = name;
        this.product = product;
        this.position = quantity;
        this.type = productId;
        this.sender = name;
        this.source = name;
    }
}
