/*
 * Coroutine body that ensures one mask image is stored as a PNG in the app's private Images
 * directory. It builds the URL from the shared image base URL, the mask's image name and ".png",
 * then reads the whole response. It writes the file only when no file of that name exists yet.
 * Each invoke goes through create, so every run uses a fresh instance with the same context and
 * mask. Any Exception from network, decoding or file I/O is logged and swallowed, so the body
 * returns Unit even when nothing is saved.
 */
package app.core;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.MaskOnlineModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.TextStreamsKt;
import utils.AppUtils;

@DebugMetadata(c = "com.velrorel.showbyshow.BackPresenter$downloadMasks$1$1", f = "BackPresenter.kt", l = {}, m = "invokeSuspend")
public final class MaskDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContextWrapper contextWrapper;
    public final MaskOnlineModel mask;

    public MaskDownloader(ContextWrapper contextWrapper, MaskOnlineModel maskOnlineModel, Continuation<? super MaskDownloader> completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) completion);
        this.contextWrapper = contextWrapper;
        this.mask = maskOnlineModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MaskDownloader(this.contextWrapper, this.mask, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it once, with Unit as the value it
        // resumes with.
        return ((MaskDownloader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure. This sits outside the try, so such
        // a failure is not logged here.
        ResultKt.throwOnFailure(obj);
        try {
            // getDir creates the directory when it is missing, and MODE_PRIVATE limits access to
            // this app.
            File dir = this.contextWrapper.getDir("Images", ContextWrapper.MODE_PRIVATE);
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(BackPresenter.Companion.getUrlImgs());
            String lclImg = mask.getLclImg();
            Checks.checkNotNull(lclImg);
            urlBuilder.append(lclImg);
            urlBuilder.append(".png");
            String urlText = urlBuilder.toString();
            URL url = new URL(urlText);
            AppUtils.log("url: " + url);
            // The bytes are read before the existence check below, so the request is made whether
            // or not the file is already on disk.
            byte[] content = TextStreamsKt.readBytes(url);
            StringBuilder nameBuilder = new StringBuilder();
            String imageName = mask.getLclImg();
            Checks.checkNotNull(imageName);
            nameBuilder.append(imageName);
            nameBuilder.append(".png");
            File imageFile = new File(dir, nameBuilder.toString());
            // Canonical paths resolve ".." and links. A name such as "../x" resolves outside dir
            // and fails this prefix test, and the exception goes to the catch below, so nothing is
            // written.
            if (!imageFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Invalid mask name: " + imageName);
            }
            if(imageFile.exists()){
                String absolutePath = imageFile.getPath();
                Checks.checkExpressionIsNotNull(absolutePath, "file.getPath()");
                BitmapFactory.decodeFile(absolutePath);
                StringBuilder message = new StringBuilder();
                message.append("Mask: ");
                String maskName = mask.getLclImg();
                Checks.checkNotNull(maskName);
                message.append(maskName);
                message.append(" exist");
                AppUtils.log(message.toString());
            } else {
                // The bytes are decoded and re-encoded rather than copied, so the saved file is
                // always PNG. Bytes that do not decode give a null bitmap, and the compress call
                // then throws into the catch.
                Bitmap bmp = BitmapFactory.decodeByteArray(content, 0, content.length);
                OutputStream fileOutputStream = new FileOutputStream(imageFile);
                try {
                    // The quality value 100 has no effect for PNG, which is lossless.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    // Closing in finally releases the file handle even when compress or flush
                    // throws.
                    fileOutputStream.close();
                }
                StringBuilder message = new StringBuilder();
                message.append("Mask: ");
                String maskName = mask.getLclImg();
                Checks.checkNotNull(maskName);
                message.append(maskName);
                message.append(" saved");
                AppUtils.log(message.toString());
            }
        } catch (Exception e) {
            AppUtils.log("error images " + e);
        }
        return Unit.INSTANCE;
    }
}
