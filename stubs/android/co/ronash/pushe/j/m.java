// Stands in for co.ronash.pushe.j.m, the push SDK's setup-error exception.
package co.ronash.pushe.j;

public class m extends Exception {
    public m(String message) {
        super(message);
    }
}
