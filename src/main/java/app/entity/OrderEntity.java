/*
 * Order record for display, made of date, plan and duration text plus a price Title. Equality
 * needs all four fields to match, and the hash mixes the three strings with the price.
 */
package app.entity;

import app.util3.RawText;
import app.ui.Title;
import app.text.Strings;

public final class OrderEntity {
    public final RawText date;
    public final RawText plan;
    public final RawText duration;
    public final Title price;

    public OrderEntity(RawText date, RawText plan, RawText duration, Title price) {
        this.date = date;
        this.plan = plan;
        this.duration = duration;
        this.price = price;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderEntity)) {
            return false;
        }
        OrderEntity orderEntity = (OrderEntity) obj;
        // If any one of the four fields differs, the orders are unequal. Each field must be
        // non-null, because equals is called on this side's values.
        if (!this.date.equals(orderEntity.date) || !this.plan.equals(orderEntity.plan) || !this.duration.equals(orderEntity.duration) || !this.price.equals(orderEntity.price)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash chains the date, plan and duration strings through Strings.hashStep with
        // multiplier 31, starting from the date hash times 31. The price hash is then added, so
        // every field that equals compares feeds into it.
        return this.price.hashCode() + Strings.hashStep(Strings.hashStep(this.date.text.hashCode() * 31, 31, this.plan.text), 31, this.duration.text);
    }

    public final String toString() {
        return "OrderEntity(date=" + this.date + ", plan=" + this.plan + ", duration=" + this.duration + ", price=" + this.price + ')';
    }
}
