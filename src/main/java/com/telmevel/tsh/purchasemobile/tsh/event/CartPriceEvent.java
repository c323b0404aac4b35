package com.telmevel.tsh.purchasemobile.tsh.event;

/**
 * Posted on EventBus whenever the cart is saved: the cart total set at construction and the
 * number of cart lines set afterwards, which the cart badges show.
 */
public class CartPriceEvent {
    private double price;
    private int count;

    public CartPriceEvent(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
