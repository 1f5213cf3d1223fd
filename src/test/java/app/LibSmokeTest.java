/*
 * Runs library code paths on small inputs and checks what they compute. They are an event store
 * that writes payloads inline or in chunks and reads them back, JSON report parsers, a local store
 * applying a remote change, an index backfill, an aggregation query against a fake channel and an
 * ads settings callback. ctx() and ev() build the context and events that eventStore stores. The
 * other tests build their own objects, except the last, which reads a shared singleton.
 */
package app;

import com.velrorel.showbyshow.TestData;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.gms.tasks.*;
import com.google.firebase.firestore.AggregateField;
import com.google.firebase.firestore.FirebaseFirestoreException;
import java.io.StringReader;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, manifest = Config.NONE)
/** Library branches merged into the app, each checked on what it computes from its input: event store, report parsing, local store, index backfill, aggregation, ads settings. */
public class LibSmokeTest {
  /**
   * The backend name is cct, the extras are the byte x and the priority is default. eventStore
   * later expects exactly this backend name back from the context query.
   */
  runtime.DocumentBuilderFactory ctx() { return new runtime.DocumentBuilderFactory("cct", "x".getBytes(), Priority.DEFAULT); }
  /**
   * The event is built, rebuilt through toBuilder and given one metadata pair, k to v, which
   * eventStore reads back after storage.
   */
  EventInternal ev(String payload) { return EventInternal.builder().setTransportName("t1").setEventMillis(1).setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("json"), payload.getBytes())).build().toBuilder().addMetadata("k", "v").build(); }

  @Test public void eventStore() {
    // The config's last value, 4, is the inline limit named below. The two-byte payload therefore
    // stays inline, and the ten-byte one does not.
    database.DatabaseHelper h = new database.DatabaseHelper(RuntimeEnvironment.getApplication(), null, new database.DatabaseHelper.Config(200, 10_000_000L, 4));
    SQLiteDatabase sql = h.getDatabase();
    new app.core.StoreTask(h, ev("ab"), ctx(), 0).apply(sql);
    new app.core.StoreTask(h, ev("abcdefghij"), ctx(), 0).apply(sql); // longer than the inline limit of 4: stored in chunks
    // Index 1 is the second stored event, so its payload must be put back together from its chunks
    // with its metadata kept.
    List<?> events = (List<?>) new app.core.BannerTask(h, ctx(), 1).apply(sql);
    EventInternal second = ((PersistedEvent) events.get(1)).getEvent();
    assertEquals("abcdefghij", new String(second.getEncodedPayload().getBytes()));
    assertEquals("v", second.getMetadata().get("k"));
    // Both events were stored under one context, so the context query returns a single entry.
    List<?> contexts = (List<?>) app.core.TransportQueryMapper.TRANSPORT_QUERY.apply(sql);
    assertEquals(1, contexts.size());
    assertEquals("cct", ((TransportContext) contexts.get(0)).getBackendName());
  }

  @Test public void reports() throws Exception {
    // Only the name and the one-element frames array are checked; importance is present in the
    // input but not asserted.
    report.ThreadFrame t = (report.ThreadFrame) app.core.SwitchingCallback.CURSOR_LONG.parse(new JsonReader(new StringReader("{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":1,\"symbol\":\"f\"}]}")));
    assertEquals("main", t.name);
    assertEquals(1, t.frames.size());
    report.NativeLibrary nl = (report.NativeLibrary) app.core.TransportQueryMapper.CURSOR_NAME.parse(new JsonReader(new StringReader("{\"libraryName\":\"a\",\"buildId\":\"b\",\"arch\":\"c\"}")));
    assertEquals("b", nl.buildId);
    // SIGNED_RESULT turns the failed task's code name UNAVAILABLE into the matching
    // FirebaseFirestoreException code. Reaching fail() would mean nothing was thrown.
    try { app.core.TaskResultMapper.SIGNED_RESULT.then(Tasks.forException(new rpc.FirestoreException(new rpc.FirestoreCode("UNAVAILABLE", "down")))); fail(); }
    catch (FirebaseFirestoreException e) { assertEquals(FirebaseFirestoreException.Code.UNAVAILABLE, e.getCode()); }
  }

  @Test public void localStore() throws Exception {
    local.LocalStore store = new local.LocalStore();
    model.DocumentKey key = model.DocumentKey.fromPath("c/d");
    // Target 1 is registered first with NONE versions and an empty token, so the change addressed
    // to it has a target to update.
    store.targetsById.put(1, new local.TargetState(1, 0, model.Version.NONE, model.Version.NONE, bytes.ByteSequence.EMPTY));
    Map<Integer, remote.TargetChange> changes = new HashMap<>();
    // The change carries a one-byte resume token and adds key to target 1. The second key set is
    // empty.
    changes.put(1, new remote.TargetChange(new bytes.ByteSequence(new byte[]{1}), Collections.singleton(key), Collections.<model.DocumentKey>emptySet()));
    model.Version v = new model.Version(10, 0);
    model.DocumentState found = new model.DocumentState(key, model.DocumentState.Type.FOUND, v, v, Collections.<String, Object>singletonMap("a", 1), false, false);
    Map<model.DocumentKey, model.DocumentState> docs = new HashMap<>();
    docs.put(key, found);
    // Applying the watch update at version 10 returns the changed documents, one here. It also
    // raises the cache's last remote version to v.
    Map<?, ?> result = (Map<?, ?>) new app.core.StoreTask(store, new storage.WatchUpdate(v, changes, new HashMap<>(), docs, new HashSet<>()), v, 0).get();
    assertEquals(1, result.size());
    assertEquals(v, store.targetCache.lastRemoteVersion());
    // The found document at c/d matches a query on collection c, so the callback answers TRUE.
    assertEquals(Boolean.TRUE, new app.handlers.MultiCallback(new core.Query("c", null), Collections.emptySet(), 0).apply(found));
    // A NO_DOCUMENT result maps to null.
    assertNull(new app.core.SwitchingCallback(10).then(Tasks.forResult(new model.DocumentState(key, model.DocumentState.Type.NO_DOCUMENT, v, v, null, false, false))));
  }

  @Test public void backfillAppliesOverlaysWhenDocumentsFillTheBudget() {
    model.DocumentKey key = model.DocumentKey.fromPath("c/d");
    model.MutableDocument doc = model.MutableDocument.newInvalidDocument(key).setData(Collections.<String, Object>singletonMap("a", 1));
    // The fake cache returns the one document for any group and offset, so a single read fills the
    // budget of 1.
    local.RemoteDocumentCache remote = new local.RemoteDocumentCache() {
      public Map<model.DocumentKey, model.MutableDocument> getAll(String group, model.FieldIndex.IndexOffset offset, int count) { return new HashMap<>(Collections.singletonMap(key, doc)); }
      public model.MutableDocument get(model.DocumentKey k) { return doc; }
    };
    local.DocumentOverlayCache overlays = new local.DocumentOverlayCache() {
      public Map<model.DocumentKey, mutation.Overlay> getOverlays(String group, int sinceBatchId, int count) { return new HashMap<>(); }
      // Every lookup by key returns an overlay at batch 4 that sets a to 2, over the stored value
      // 1.
      public mutation.Overlay getOverlay(model.DocumentKey k) { return new mutation.Overlay(4, key, Collections.<String, Object>singletonMap("a", 2)); }
    };
    List<Object> indexed = new ArrayList<>();
    local.IndexManager index = new local.IndexManager() {
      public String getNextCollectionGroupToUpdate() { return "c"; }
      public model.FieldIndex.IndexOffset getMinOffset(String group) { return new model.SimpleIndexOffset(0, null, -1); }
      // Records field a of each indexed document. The assertion then sees 2 if the overlay was
      // applied and 1 if it was not.
      public void updateIndexEntries(Set<Map.Entry<model.DocumentKey, model.Document>> docs) { for (Map.Entry<model.DocumentKey, model.Document> e : docs) indexed.add(e.getValue().getData().get("a")); }
      public void updateCollectionGroup(String group, model.FieldIndex.IndexOffset offset) {}
    };
    local.LocalDocumentsView view = new local.LocalDocumentsView(remote, overlays);
    // One document fills a budget of 1: its overlay is looked up by key and applied before indexing.
    assertEquals(1, new app.core.MultiCallback(new local.IndexBackfiller(() -> index, () -> view, 1), 0).get());
    assertEquals(Collections.singletonList(2), indexed);
  }

  @Test public void aggregation() {
    util.AsyncQueue q = new util.AsyncQueue();
    List<Object> sent = Collections.synchronizedList(new ArrayList<>());
    // The fake channel records each request and answers every call with one response whose
    // aggregate_1 is 3.
    remote.GrpcCallProvider.Channel server = (method, request) -> {
      sent.add(request);
      return Tasks.forResult(Collections.<Object>singletonList(new proto.RunAggregationQueryResponse(Collections.<String, Object>singletonMap("aggregate_1", 3L))));
    };
    remote.GrpcCallProvider provider = new remote.GrpcCallProvider(Tasks.forResult(server), q);
    remote.Datastore ds = new remote.Datastore(new remote.Datastore.Serializer("projects/p/databases/(default)"), new remote.FirestoreChannel(provider, q), q);
    core.FirestoreClient client = new core.FirestoreClient(new remote.RemoteStore(ds, true));
    TaskCompletionSource<Object> tcs = new TaskCompletionSource<>();
    // Two count fields are requested, yet the result map holds count only once, with the value 3.
    new app.core.CallbackRunnable(client, new core.Query("app/mx/banners", null), Arrays.asList(AggregateField.count(), AggregateField.count()), tcs, 1).run();
    TestData.idleUntil(() -> tcs.getTask().isComplete());
    assertEquals(Collections.singletonMap("count", 3L), tcs.getTask().getResult());
    proto.RunAggregationQueryRequest request = (proto.RunAggregationQueryRequest) sent.get(0);
    // For the query path app/mx/banners, the parent is the database name plus /documents and the
    // path without its last segment.
    assertEquals("projects/p/databases/(default)/documents/app/mx", request.parent);
    assertEquals(1, request.structuredAggregationQuery.aggregations.size()); // the repeated alias is sent once
    // With the network switched off, the same aggregation below completes with UNAVAILABLE.
    client.syncEngine.remoteStore.networkEnabled = false;
    TaskCompletionSource<Object> offline = new TaskCompletionSource<>();
    new app.core.CallbackRunnable(client, new core.Query("app/mx/banners", null), Collections.singletonList(AggregateField.count()), offline, 1).run();
    TestData.idleUntil(() -> offline.getTask().isComplete());
    assertEquals(FirebaseFirestoreException.Code.UNAVAILABLE, ((FirebaseFirestoreException) offline.getTask().getException()).getCode());
  }

  @Test public void adsSettings() throws Exception {
    // A successful response carrying the settings JSON {} is passed to the callback. The next line
    // reads it back from the shared AdsServices instance.
    new app.ads.AppSettingsCallback(new com.google.android.gms.internal.ads.zzfoy(), new com.google.android.gms.internal.ads.zzfol("settings")).zza(new org.json.JSONObject("{\"isSuccessful\":true,\"appSettingsJson\":\"{}\"}"));
    assertEquals("{}", app.ads.AdsServices.INSTANCE.settings.zzh().json);
  }
}
