package app;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.JsonReader;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.*;
import com.google.firebase.firestore.AggregateField;
import java.io.StringReader;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, manifest = Config.NONE)
/** Library branches merged into the app, run against the stand-ins: event store, mappers, local store, aggregation, ads. */
public class LibSmokeTest {
  database.DatabaseHelper db() { return new database.DatabaseHelper(RuntimeEnvironment.getApplication(), null, new database.DatabaseHelper.Config(200, 10_000_000L, 4)); }
  runtime.DocumentBuilderFactory ctx() { return new runtime.DocumentBuilderFactory("cct", "x".getBytes(), Priority.DEFAULT); }
  EventInternal ev(String payload) { return EventInternal.builder().setTransportName("t1").setEventMillis(1).setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("json"), payload.getBytes())).build().toBuilder().addMetadata("k","v").build(); }

  @Test public void eventStore() {
    database.DatabaseHelper h = db();
    SQLiteDatabase sql = h.getDatabase();
    long id1 = (Long) new app.core.StoreTask(h, ev("ab"), ctx(), 0).apply(sql);
    long id2 = (Long) new app.core.StoreTask(h, ev("abcdefghij"), ctx(), 0).apply(sql);
    assertTrue(id1 > 0 && id2 > id1);
    assertEquals(Boolean.TRUE, new app.core.BannerTask(h, ctx(), 0).apply(sql));
    List l = h.loadBatch(ctx());
    assertEquals(2, l.size());
    assertEquals("abcdefghij", new String(((com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) l.get(1)).getEvent().getEncodedPayload().getBytes()));
    List joined = (List) new app.core.BannerTask(h, ctx(), 1).apply(sql);
    assertEquals("v", ((com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) joined.get(0)).getEvent().getMetadata().get("k"));
    List contexts = (List) app.core.TransportQueryMapper.TRANSPORT_QUERY.apply(sql);
    assertEquals(1, contexts.size());
    assertEquals("cct", ((TransportContext) contexts.get(0)).getBackendName());
    upload.UploadManager um = new upload.UploadManager(h, null);
    assertEquals(2, ((List) new app.handlers.MultiCallback(um, ctx(), 1).execute()).size());
    Map<String,Integer> failed = new HashMap<>(); failed.put("t1", 3);
    new app.handlers.MultiCallback(um, failed, 0).execute();
    assertEquals(2, ((List) new app.handlers.DualCallback(um, ctx()).execute()).size());
    assertEquals(Long.valueOf(3), h.loadMetrics().get("t1").values().iterator().next());
  }

  @Test public void mappers() throws Exception {
    MatrixCursor c = new MatrixCursor(new String[]{"n"}); c.addRow(new Object[]{7L});
    assertEquals(Boolean.TRUE, app.core.SwitchingCallback.DATA_NAMES.apply(c));
    assertEquals(Boolean.TRUE, app.core.SwitchingCallback.CURSOR_MOVE.apply(c));
    assertEquals(7L, app.core.SwitchingCallback.CURSOR_LONG.apply(c));
    assertEquals(7L, app.core.TransportQueryMapper.CURSOR_RESULT.apply(c));
    c.moveToPosition(-1);
    assertEquals(7L, app.core.TaskResultMapper.CURSOR_COUNT.apply(c));
    report.ThreadFrame t = (report.ThreadFrame) app.core.SwitchingCallback.CURSOR_LONG.parse(new JsonReader(new StringReader("{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":1,\"symbol\":\"f\"}]}")));
    assertEquals("main", t.name); assertEquals(1, t.frames.size());
    report.NativeLibrary nl = (report.NativeLibrary) app.core.TransportQueryMapper.CURSOR_NAME.parse(new JsonReader(new StringReader("{\"libraryName\":\"a\",\"buildId\":\"b\",\"arch\":\"c\"}")));
    assertEquals("b", nl.buildId);
    assertNotNull(app.core.TaskResultMapper.NAME_MAPPER.apply(new report.ReportIdentity("r1")));
    assertTrue(((byte[]) app.core.CursorBlobMapper.NAME_MAPPER.apply(new data.SerializableReport("m", "e", 5))).length > 0);
    assertEquals(403, app.core.SwitchingCallback.CURSOR_LONG.then(Tasks.forResult(null)));
    try { app.core.TaskResultMapper.SIGNED_RESULT.then(Tasks.forException(new rpc.FirestoreException(new rpc.FirestoreCode("UNAVAILABLE", "down")))); fail(); }
    catch (com.google.firebase.firestore.FirebaseFirestoreException e) { assertEquals(com.google.firebase.firestore.FirebaseFirestoreException.Code.UNAVAILABLE, e.getCode()); }
    app.core.TransportQueryMapper.NAME_MAPPER.onFailure(new Exception("x"));
    app.core.SwitchingCallback.CURSOR_LONG.onFailure(new Exception("x"));
    app.core.TaskResultMapper.NAME_MAPPER.onFailure(new Exception("x"));
    app.core.TaskResultMapper.RESULT_SET_MAPPER.onFailure(new Exception("x"));
    app.core.CursorBlobMapper.NAME_MAPPER.onFailure(new Exception("x"));
    assertNotNull(app.core.TaskResultMapper.NAME_MAPPER.extract(RuntimeEnvironment.getApplication()));
    assertNotNull(app.core.SwitchingCallback.CURSOR_LONG.extract(RuntimeEnvironment.getApplication()));
    assertNotNull(app.core.CursorBlobMapper.NAME_MAPPER.extract(RuntimeEnvironment.getApplication()));
    assertNotNull(app.core.TransportQueryMapper.NAME_MAPPER.extract(RuntimeEnvironment.getApplication()));
  }

  @Test public void localStore() throws Exception {
    local.LocalStore store = new local.LocalStore();
    model.DocumentKey key = model.DocumentKey.fromPath("c/d");
    store.targetsById.put(1, new local.TargetState(1, 0, model.Version.NONE, model.Version.NONE, bytes.ByteSequence.EMPTY));
    Map<Integer, remote.TargetChange> changes = new HashMap<>();
    changes.put(1, new remote.TargetChange(new bytes.ByteSequence(new byte[]{1}), Collections.singleton(key), Collections.<model.DocumentKey>emptySet()));
    Map<model.DocumentKey, model.DocumentState> docs = new HashMap<>();
    model.Version v = new model.Version(10, 0);
    docs.put(key, new model.DocumentState(key, model.DocumentState.Type.FOUND, v, v, Collections.<String,Object>singletonMap("a", 1), false, false));
    storage.WatchUpdate u = new storage.WatchUpdate(v, changes, new HashMap<>(), docs, new HashSet<>());
    Map result = (Map) new app.core.StoreTask(store, u, v, 0).get();
    assertEquals(1, result.size());
    assertEquals(v, store.targetCache.lastRemoteVersion());
    model.DocumentState found = docs.get(key);
    assertEquals(Boolean.TRUE, new app.handlers.MultiCallback(new core.Query("c", null), Collections.emptySet(), 0).apply(found));
    assertSame(found, new app.core.SwitchingCallback(10).then(Tasks.forResult(found)));
    assertNull(new app.core.SwitchingCallback(10).then(Tasks.forResult(new model.DocumentState(key, model.DocumentState.Type.NO_DOCUMENT, v, v, null, false, false))));
  }

  @Test public void aggregation() throws Exception {
    util.AsyncQueue q = new util.AsyncQueue();
    remote.GrpcCallProvider provider = new remote.GrpcCallProvider(Tasks.forResult((remote.GrpcCallProvider.Channel) new remote.LocalFirestoreServer()), q);
    remote.Datastore ds = new remote.Datastore(new remote.Datastore.Serializer("projects/p/databases/(default)"), new remote.FirestoreChannel(provider, q), q);
    core.FirestoreClient client = new core.FirestoreClient(new remote.RemoteStore(ds, true));
    TaskCompletionSource tcs = new TaskCompletionSource();
    new app.core.CallbackRunnable(client, new core.Query("app/mx/banners", null), Collections.singletonList(AggregateField.count()), tcs, 1).run();
    long end = System.currentTimeMillis() + 5000;
    while (!tcs.getTask().isComplete() && System.currentTimeMillis() < end) { Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    assertTrue(tcs.getTask().isSuccessful());
    System.out.println("aggregation result " + tcs.getTask().getResult());
    client.syncEngine.remoteStore.networkEnabled = false;
    TaskCompletionSource tcs2 = new TaskCompletionSource();
    new app.core.CallbackRunnable(client, new core.Query("app/mx/banners", null), Collections.singletonList(AggregateField.count()), tcs2, 1).run();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertFalse(tcs2.getTask().isSuccessful());
  }

  @Test public void ads() throws Exception {
    com.google.android.gms.internal.ads.zzcep view = new com.google.android.gms.internal.ads.zzcep();
    view.settings.zzf = true;
    new app.ads.AdNavigator(RuntimeEnvironment.getApplication(), view).navigate("http://127.0.0.1/x");
    assertEquals(1, view.navigations.size());
    com.google.android.gms.internal.ads.zzfoy rec = new com.google.android.gms.internal.ads.zzfoy();
    new app.ads.AppSettingsCallback(rec, new com.google.android.gms.internal.ads.zzfol("settings")).zza(new org.json.JSONObject("{\"isSuccessful\":true,\"appSettingsJson\":\"{}\"}"));
    assertEquals("{}", app.ads.AdsServices.INSTANCE.settings.zzh().json);
    app.ads.SignalCollector sc = new app.ads.SignalCollector("1.0", null, null);
    new app.ads.FetchTask(sc, true).run();
    assertEquals(1, sc.errorReporter.reports.size());
    new net.ConnectivityReceiver().onReceive(RuntimeEnvironment.getApplication(), new android.content.Intent());
    assertNotNull(app.core.CursorBlobMapper.NAME_MAPPER.processRegistrar(() -> new ArrayList<>()));
    app.handlers.ActivityCallbackKind.MAIN.onInitializationComplete(null);
  }
}
