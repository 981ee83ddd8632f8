/*
 * A suspendable block that copies a URL's content into the shared Pictures directory. invoke
 * builds a fresh copy with create and runs its body at once. invokeSuspend does the blocking
 * download and write, logs any I/O failure and always ends with NoResult. The body never suspends,
 * so callers must run it off the main thread.
 */
package common;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import continuations.Resumable;
import coroutines.SuspendBlock;
import functions.Func2;
import results.NoResult;
import tasks.TaskScope;
import util.Helpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads url into the public Pictures folder under its file name.
 */
public final class SaveUrlTask extends SuspendBlock implements Func2 {
    public final String url;

    public SaveUrlTask(String url, Resumable<? super SaveUrlTask> continuation) {
        super(continuation);
        this.url = url;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveUrlTask) (Object) create((TaskScope) scope, (Resumable) continuation)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Helpers.throwOnFailure(result);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The file name is the URL's last path segment; for example, .../img/cat.png is saved as
        // cat.png, replacing any file of that name.
        File file = new File(folder, Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream()) {
            // The folder is created only after the stream opens, so a failed request creates
            // nothing.
            folder.mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("SaveUrlTask", "save " + url, e);
        }
        return NoResult.INSTANCE;
    }

    @Override
    public final Resumable<NoResult> create(Object value, Resumable<?> continuation) {
        // Copies only url; the new block's completion is the given continuation, so each launch
        // gets its own instance.
        return (Resumable<NoResult>) (Resumable) new SaveUrlTask(url, (Resumable) continuation);
    }
}
