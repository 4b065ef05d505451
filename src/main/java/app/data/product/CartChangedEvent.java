package app.data.product;

import app.data.BaseModel;

import com.peltavel.paksazan.customer.data.product.ProductJM;

/**
 * Carries the changed product, its cart position, the change type and the sender's tag.
 */
public class CartChangedEvent extends BaseModel {

    public int type;
    public int position;
    public String sender;
    public ProductJM product;

    public CartChangedEvent(ProductJM product, int position, int type, String sender) {

        this.position = position;
        this.type = type;
        this.sender = sender;
        this.product = product;
    }
}
