/* The event store's payload-encoding tag (transport-api's Encoding) under the name the app's merged code declares it by. */
// Kept as a class: the first-commit app/core CallbackRouter, CursorBlobMapper, DocTask, StoreTask, SwitchingCallback,
// TaskResultMapper and TransportQueryMapper import transport.DatabaseTag for locals set from DatabaseHelper.DEFAULT_TAG
// or DatabaseHelper.encoding; they read nothing from it, so it holds nothing.
package transport;

public class DatabaseTag {
}
