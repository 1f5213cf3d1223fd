/*
 * Checks library code on input built in the test itself. Glide's header parser chain reads the
 * image type and orientation from byte streams and from a file descriptor. A request client
 * fetches from a local HTTP server, covering both a success and an error. Blob and JSON mappers
 * run on a cursor and a report fragment. png() and jpg() build the images in code, and network()
 * starts its server on a free port and stops it in finally.
 */
package app;

import com.velrorel.showbyshow.TestData;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, manifest = Config.NONE)
/** Library branches merged into the app that compute from their input: image headers, a request, blobs. */
public class LibCheckTest {
  /**
   * Built by hand so that no image file is needed. It carries no orientation, and the test below
   * expects -1 for it.
   */
  static byte[] png() { return new byte[]{(byte)0x89,'P','N','G',0x0d,0x0a,0x1a,0x0a, 0,0,0,13,'I','H','D','R', 0,0,0,1,0,0,0,1,8,6,0,0,0, 0,0,0,0}; }
  /**
   * Two-byte markers frame one segment holding the Exif header and a TIFF block, and
   * getOrientation is expected to read 6 from that block.
   */
  static byte[] jpg() throws IOException {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    o.write(new byte[]{(byte)0xFF,(byte)0xD8});
    byte[] tiff = {'M','M',0,42,0,0,0,8, 0,1, 0x01,0x12, 0,3, 0,0,0,1, 0,6,0,0, 0,0,0,0};
    byte[] exifHdr = {'E','x','i','f',0,0};
    // The segment length counts its own two length bytes plus the payload: 2 + 6 + 26 = 34. It is
    // written high byte first, here 0 then 34.
    int len = 2 + exifHdr.length + tiff.length;
    o.write(new byte[]{(byte)0xFF,(byte)0xE1,(byte)(len>>8),(byte)len}); o.write(exifHdr); o.write(tiff);
    o.write(new byte[]{(byte)0xFF,(byte)0xDA,0,2}); o.write(new byte[]{(byte)0xFF,(byte)0xD9});
    return o.toByteArray();
  }
  @Test public void glide() throws Exception {
    List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
    LruArrayPool pool = new LruArrayPool();
    assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageHeaderParserChain.getType(parsers, new ByteArrayInputStream(png()), pool));
    assertEquals(-1, ImageHeaderParserChain.getOrientation(parsers, new ByteArrayInputStream(png()), pool));
    assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParserChain.getType(parsers, new ByteArrayInputStream(jpg()), pool));
    assertEquals(6, ImageHeaderParserChain.getOrientation(parsers, new ByteArrayInputStream(jpg()), pool));
    // The same JPEG, written to a temp file, goes through the file-descriptor readers. A fresh
    // descriptor and rewinder are opened for each read, one for the type and one for the
    // orientation.
    File f = File.createTempFile("img", ".jpg"); try (FileOutputStream out = new FileOutputStream(f)) { out.write(jpg()); }
    ParcelFileDescriptorRewinder r = new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY));
    assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParserChain.getType(parsers, new ParcelFileDescriptorTypeReader(r, pool)));
    ParcelFileDescriptorRewinder r2 = new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY));
    assertEquals(6, ImageHeaderParserChain.getOrientation(parsers, new ParcelFileDescriptorOrientationReader(r2, pool)));
  }
  @Test public void network() throws Exception {
    // Port 0 lets the system pick a free port, which is read back through getAddress. Only /hello
    // has a handler, so any other path gets the server's default 404.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/hello", ex -> { byte[] b = "hola mundo".getBytes("UTF-8"); ex.sendResponseHeaders(200, b.length); ex.getResponseBody().write(b); ex.close(); });
    server.start();
    try {
      net.NetworkClient client = new net.NetworkClient(RuntimeEnvironment.getApplication());
      // idleUntil runs the main looper until the future is done, so results posted to that looper
      // get through before get() is called.
      Future f = client.request(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/hello", null, null);
      TestData.idleUntil(f::isDone);
      assertEquals("hola mundo", f.get());
      com.google.android.gms.internal.ads.zzcig g = new com.google.android.gms.internal.ads.zzcig();
      // A GetRequest added straight to the shared static queue, with g as its listener, yields the
      // raw NetworkResponse. Its bytes are then decoded as UTF-8.
      net.NetworkClient.requestQueue.add(new net.GetRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/hello", g));
      TestData.idleUntil(g::isDone);
      assertEquals("hola mundo", new String(((com.android.volley.NetworkResponse) g.get()).data, "UTF-8"));
      // The unregistered path fails, and the Future reports the failure as an ExecutionException
      // whose cause is a VolleyError.
      Future bad = client.request(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/missing", null, null);
      TestData.idleUntil(bad::isDone);
      try { bad.get(); fail(); } catch (java.util.concurrent.ExecutionException e) { assertTrue(e.getCause() instanceof com.android.volley.VolleyError); }
    } finally { server.stop(0); }
  }
  @Test public void blobs() throws Exception {
    // BLOB_CONCAT joins the bytes column of every row in order, so rows 1,2,3 and 4,5 give
    // 1,2,3,4,5.
    MatrixCursor c = new MatrixCursor(new String[]{"bytes"});
    c.addRow(new Object[]{new byte[]{1,2,3}}); c.addRow(new Object[]{new byte[]{4,5}});
    assertArrayEquals(new byte[]{1,2,3,4,5}, (byte[]) app.core.CursorBlobMapper.BLOB_CONCAT.apply(c));
    // The uuid arrives Base64-encoded and comes back as the text abc-123. The unknown extra field
    // does not fail the parse.
    String uuid = android.util.Base64.encodeToString("abc-123".getBytes("UTF-8"), android.util.Base64.NO_WRAP);
    report.BinaryImage img = (report.BinaryImage) app.core.CursorBlobMapper.NAME_MAPPER.parse(new JsonReader(new StringReader(
      "{\"baseAddress\":4096,\"size\":100,\"name\":\"libapp.so\",\"uuid\":\"" + uuid + "\",\"extra\":1}")));
    assertEquals(4096, img.baseAddress); assertEquals(100, img.size); assertEquals("libapp.so", img.name); assertEquals("abc-123", img.uuid);
  }
}
