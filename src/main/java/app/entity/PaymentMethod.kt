package app.entity

/** One payment method of a plan (its id and its name, e.g. "支付宝"), under the name the feed's plan action uses. */
typealias PaymentMethod = PayEntity
