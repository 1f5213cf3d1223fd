/* Firestore's core Query as the app's merged code names it when filtering documents (core.Query is the one implementation). */
package ia;

import la.ItemRecord;

public abstract class SubscriptionFilter {
    public abstract boolean matches(ItemRecord document);
}
