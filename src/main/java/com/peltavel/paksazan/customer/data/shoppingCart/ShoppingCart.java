/*
 * Keeps one shared in-memory list of cart products and posts a CartChangedEvent on the default
 * EventBus after each change. Each event carries the affected product, its list position, a change
 * code and the caller's tag. Callers get the shared instance from getInstance, then add or remove
 * units either by product object (matched by id) or by list position. A product whose quantity
 * drops to zero or below is taken out of the list. Read-only helpers search by id, sum prices and
 * copy the contents into an OrderJm.
 */
package com.peltavel.paksazan.customer.data.shoppingCart;

import android.content.Context;

import com.peltavel.paksazan.customer.data.order.OrderItem;
import com.peltavel.paksazan.customer.data.order.OrderJm;
import com.peltavel.paksazan.customer.data.product.ProductJM;

import app.data.product.CartChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// change types posted with cart events: 10 insert, 20 remove, 30 update, 40 cleared
public class ShoppingCart {
    /**
     * Shared instance, created lazily by getInstance; it is public and writable, so outside code
     * can replace or reset it.
     */
    public static ShoppingCart mInstance;
    /**
     * Products in the order they were added; the list index is the position reported in events.
     */
    public List<ProductJM> mProductList = new ArrayList<>();

    /**
     * The context argument is neither stored nor used.
     */
    public ShoppingCart(Context context) {

    }

    /**
     * Creates the instance on the first call only; later calls return that same object and ignore
     * their context.
     */
    public static ShoppingCart getInstance(Context context) {
        if (mInstance == null)
            mInstance = new ShoppingCart(context);
        return mInstance;
    }

    public void clearAll(String tag) {
        // The size is read before clearing so the event can report how many items were removed;
        // this event's product field is null.
        int itemCounts = mProductList.size();
        mProductList.clear();
        EventBus.getDefault().post(new CartChangedEvent(null, itemCounts,
                40, tag));
    }

    /**
     * Takes one unit off the cart's copy found by id, then posts a remove event if the quantity
     * reached zero or below, else an update event; nothing is posted when no cart product has that
     * id.
     */
    public void decreaseQuantity(ProductJM product, String tag) {
        // find product in shoppingCart product list
        ProductJM pro = findProductById(product.getId());
        if (pro != null) {
            // get index
            int index = mProductList.indexOf(pro);
            pro.decreaseQuantity();
            // is that amount 0 or lower
            if (pro.getQuantity() <= 0) {
                // remove index
                mProductList.remove(pro);
                EventBus.getDefault().post(new CartChangedEvent(pro, index,
                        20, tag));
            } else {
                EventBus.getDefault().post(new CartChangedEvent(pro, index,
                        30, tag));
            }
        }
        // The caller's object is also decremented when it is a separate instance or absent from
        // the cart, so its count stays in step; when it is the cart's own object it was already
        // decremented above, and a second call would take two units.
        if (pro == null || pro != product) {
            // decrease quantity of user product
            product.decreaseQuantity();

        }
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1 when none does.
     */
    public int findPositionById(long id) {
        for (int i = 0; i < mProductList.size(); i++) {
            if (mProductList.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    /**
     * Returns the first product with that id, or null; callers treat null as not in the cart.
     */
    public ProductJM findProductById(long id) {
        for (int i = 0; i < mProductList.size(); i++) {
            ProductJM product = mProductList.get(i);
            if (product.getId() == id)
                return product;
        }
        return null;
    }

    /**
     * Builds a new order with one item per cart product in list order, holding its id, quantity
     * and price, with id and price narrowed to int.
     */
    public OrderJm getOrder() {
        OrderJm order = new OrderJm();
        for (ProductJM product : mProductList) {
            order.mItems.add(new OrderItem((int) product.getId(), product.getQuantity(), (int) product.getPrice()));
        }
        return order;
    }

    /**
     * Returns the live list, not a copy; changes made through it post no events.
     */
    public List<ProductJM> getProductList() {
        return mProductList;
    }

    /**
     * Sums each product's getTotalPrice into a long; an empty cart gives 0.
     */
    public long getTotalPrice() {
        long total = 0;
        for (int i = 0; i < mProductList.size(); i++) {
            total += mProductList.get(i).getTotalPrice();
        }
        return total;
    }

    /**
     * There is no bounds check, so an index outside the list throws from List.get before any event
     * is posted.
     */
    public void increaseQuantity(int index, String tag) {
        mProductList.get(index).increaseQuantity();
        EventBus.getDefault().post(new CartChangedEvent(mProductList.get(index),
                index, 30, tag));
    }

    /**
     * Looks up both the cart object and its index by id; if the product is absent, p is null,
     * remove finds nothing and no event is posted.
     */
    public void removeProduct(ProductJM product, String tag) {
        // find product in shoppingCart product list
        ProductJM p = findProductById(product.getId());
        // The index is found before removal so the event gets the old position.
        int index = findPositionById(product.getId());
        if (mProductList.remove(p)) {
            EventBus.getDefault().post(new CartChangedEvent(p, index,
                    20, tag));
        }
    }

    /**
     * For each incoming product present in the cart by id, copies only the price onto the cart
     * object and posts an update; quantities are kept, and products not in the cart are skipped.
     */
    public void updateProducts(List<ProductJM> list, String tag) {
        for (ProductJM product : list) {
            ProductJM pro = findProductById(product.getId());
            if (pro != null) {
                pro.setPrice(product.getPrice());
                EventBus.getDefault().post(new CartChangedEvent(pro, mProductList.indexOf(pro),
                        30, tag));
            }
        }
    }

    /**
     * Adds one unit. A product not yet in the cart is incremented, and the caller's own object is
     * appended with an insert event; for example, with two items already present it lands at index
     * 2.
     */
    public void increaseQuantity(ProductJM product, String tag) {
        // find product in shoppingCart product list
        ProductJM pro = findProductById(product.getId());
        if (pro == null) {
            // not found in product list
            // increase quantity
            product.increaseQuantity();
            // add to product list
            mProductList.add(product);
            EventBus.getDefault().post(new CartChangedEvent(product, mProductList.indexOf(product),
                    10, tag));
        } else {
            // product found in product list
            // increase quantity
            pro.increaseQuantity();
            // increase quantity of user product
            if (pro != product)
                product.increaseQuantity();
            // notify observers
            EventBus.getDefault().post(new CartChangedEvent(pro, mProductList.indexOf(pro),
                    30, tag));

        }
    }

    /**
     * Static variant that searches any given list by an int id and returns -1 when it is absent.
     */
    public static int findPositionById(List<ProductJM> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    /**
     * Static variant that returns the first match in the given list, or null.
     */
    public static ProductJM findProductById(List<ProductJM> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            ProductJM product = list.get(i);
            if (product.getId() == id)
                return product;
        }
        return null;
    }

    /**
     * Removes by position with no quantity check; an out-of-range index throws before any event is
     * posted.
     */
    public void removeProduct(int index, String tag) {
        ProductJM p = mProductList.remove(index);
        EventBus.getDefault().post(new CartChangedEvent(p, index,
                20, tag));
    }

    /**
     * Position form of decreaseQuantity that changes only the cart object: quantity 1 becomes 0
     * and the item is removed with a remove event, while quantity 3 becomes 2 with an update
     * event.
     */
    public void decreaseQuantity(int position, String tag) {
        ProductJM pro = mProductList.get(position);
        // decrease quantity of cart product
        pro.decreaseQuantity();
        // is that amount 0 or lower
        if (pro.getQuantity() <= 0) {
            mProductList.remove(position);
            EventBus.getDefault().post(new CartChangedEvent(pro, position,
                    20, tag));
        } else {
            EventBus.getDefault().post(new CartChangedEvent(pro, position,
                    30, tag));
        }
    }
}
