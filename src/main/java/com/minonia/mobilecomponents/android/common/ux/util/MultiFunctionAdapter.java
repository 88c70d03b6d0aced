/*
 * One class implements several single-method interfaces, and the int kind set at construction
 * picks which operation each method performs. The apply() overloads from IOFunction, IOTriFunction
 * and IOQuadFunction switch on kind to a java.nio.file.Files or commons-io call, casting their
 * Object arguments to the types that call expects. onApplyWindowInsets switches on kind to one of
 * three inset handlers. Kinds with no matching case go to each switch's default branch.
 */
package com.minonia.mobilecomponents.android.common.ux.util;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.instabug.crash.nonFatals.ignorenonfatalsvalidation.IgnoreNonFatalValidator;
import com.instabug.crash.nonFatals.ignorenonfatalsvalidation.IgnoreNonFatalValidatorKt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;
import java.util.function.BiPredicate;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.json.JSONObject;

public final class MultiFunctionAdapter implements OnApplyWindowInsetsListener, IgnoreNonFatalValidator, IOFunction, IOSupplier, IOTriFunction, IOQuadFunction {
    /**
     * Set at construction and read by every dispatching method; the same number selects unrelated
     * operations in different methods, for example 0 in onApplyWindowInsets versus apply(Object).
     */
    public final int kind;

    @Override
    public Object apply(Object obj) {
        // Any kind not listed, such as 0 or 1, reaches the default branch and deletes the path if
        // it exists; a cast throws ClassCastException when obj is not the File or Path that case
        // expects.
        try {
            switch (this.kind) {
                case 4:
                    return Long.valueOf(FileUtils.lastModified((File) obj));
                case 7:
                    return Files.list((Path) obj);
                case 23:
                    return Files.probeContentType((Path) obj);
                case 27:
                    return Boolean.valueOf(Files.isHidden((Path) obj));
                case 9:
                    return Files.readAllBytes((Path) obj);
                case 19:
                    return Files.newBufferedReader((Path) obj);
                case 21:
                    return Files.readSymbolicLink((Path) obj);
                case 12:
                    return Files.readAllLines((Path) obj);
                case 14:
                    return Long.valueOf(Files.size((Path) obj));
                default:
                    return Files.deleteIfExists((Path) obj);
            }
        } catch (Throwable th) {
            // Every throwable, including checked IOException from Files, is rethrown unchanged
            // rather than wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // Arguments are the path, a second operand and an options array; for example kind 11 moves
        // obj to obj2 with copy options obj3, and unlisted kinds create a symbolic link at obj
        // that points to obj2.
        switch (this.kind) {
            case 6:
                return Files.write((Path) obj, (byte[]) obj2, (OpenOption[]) obj3);
            case 8:
                return Files.walk((Path) obj, ((Integer) obj2).intValue(), (FileVisitOption[]) obj3);
            case 11:
                return Files.move((Path) obj, (Path) obj2, (CopyOption[]) obj3);
            case 13:
                return Files.readAttributes((Path) obj, (Class) obj2, (LinkOption[]) obj3);
            case 15:
                return Files.createTempFile((String) obj, (String) obj2, (FileAttribute[]) obj3);
            case 16:
                return Files.newBufferedWriter((Path) obj, (Charset) obj2, (OpenOption[]) obj3);
            case 18:
                return Files.copy((Path) obj, (Path) obj2, (CopyOption[]) obj3);
            case 25:
                return Files.write((Path) obj, (Iterable) obj2, (OpenOption[]) obj3);
            case 26:
                return Files.newByteChannel((Path) obj, (Set) obj2, (FileAttribute[]) obj3);
            case 10:
                return Files.getAttribute((Path) obj, (String) obj2, (LinkOption[]) obj3);
            default:
                return Files.createSymbolicLink((Path) obj, (Path) obj2, (FileAttribute[]) obj3);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        int i = this.kind;
        // The first argument is cast before the kind is checked, so it must be a Path for every
        // kind.
        Path path = (Path) obj;
        if (i != 17) {
            if (i != 20) {
                if (i != 22) {
                    // Any kind other than 17, 20 and 22 creates a temp file in the directory path,
                    // with prefix obj2 and suffix obj3.
                    return Files.createTempFile(path, (String) obj2, (String) obj3, (FileAttribute[]) obj4);
                }
                return Files.write(path, (Iterable) obj2, (Charset) obj3, (OpenOption[]) obj4);
            }
            return Files.setAttribute(path, (String) obj2, obj3, (LinkOption[]) obj4);
        }
        // Kind 17 searches from path down to depth obj2 and keeps the entries that the BiPredicate
        // accepts.
        return Files.find(path, ((Integer) obj2).intValue(), (BiPredicate) obj3, (FileVisitOption[]) obj4);
    }

    public MultiFunctionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public Object get() {
        // The result does not depend on kind, so every instance returns it the same way.
        return IOUtils.a();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kinds 0 and 1 choose the primary and secondary handlers, and any other kind uses the
        // default handler.
        switch (this.kind) {
            case 0:
                return InsetUtilsKt.onApplyInsetsPrimary(v, insets);
            case 1:
                return InsetUtilsKt.onApplyInsetsSecondary(v, insets);
            default:
                return InsetUtilsKt.onApplyInsetsDefault(v, insets);
        }
    }

    @Override
    public boolean validateIgnoreNonFatalResponse(JSONObject jSONObject, JSONObject jSONObject2) {
        // Ignores kind and passes both JSON objects on unchanged.
        return IgnoreNonFatalValidatorKt.a(jSONObject, jSONObject2);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
